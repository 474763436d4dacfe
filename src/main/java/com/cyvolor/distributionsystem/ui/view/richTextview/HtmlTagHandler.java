package com.cyvolor.distributionsystem.ui.view.richTextview;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets TagHandlers see the attributes of the tags they handle, which Html.TagHandler does not
 * pass. The html must start with {@link #HOOK}: when Html meets that tag, this handler puts itself
 * in front of Html's own parser handler, answers the registered tags itself (with attributes) and
 * forwards everything else unchanged.
 */
public class HtmlTagHandler implements Html.TagHandler, ContentHandler {
    public static final String HOOK = "<html_hook/>";
    private final Map<String, TagHandler> mHandlers = new HashMap<>();
    private ContentHandler mWrapped;
    private Editable mOutput;

    /** Registers a handler for a tag name (case-insensitive). */
    public HtmlTagHandler register(String tag, TagHandler handler) {
        mHandlers.put(tag.toLowerCase(), handler);
        return this;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening && mWrapped == null && "html_hook".equalsIgnoreCase(tag)) {
            mOutput = output;
            mWrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        TagHandler handler = mHandlers.get(localName.toLowerCase());
        if (handler != null) {
            handler.handleTag(true, localName, mOutput, atts);
        } else {
            mWrapped.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        TagHandler handler = mHandlers.get(localName.toLowerCase());
        if (handler != null) {
            handler.handleTag(false, localName, mOutput, null);
        } else {
            mWrapped.endElement(uri, localName, qName);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        mWrapped.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        mWrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        mWrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        mWrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        mWrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        mWrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        mWrapped.endPrefixMapping(prefix);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        mWrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        mWrapped.skippedEntity(name);
    }

    /** Handles one tag; attributes is null for closing tags. */
    public interface TagHandler {
        void handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }
}

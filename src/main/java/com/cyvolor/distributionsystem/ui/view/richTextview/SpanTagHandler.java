/*
 * Colors text inside span tags while HTML is turned into styled text, reading the color and
 * background-color declarations of the style attribute. The opening tag records the colors and
 * where the span starts. The closing tag applies one color span from that start to the current
 * end. The colors and start are held in single fields, so a nested span replaces the outer span's
 * values.
 */
package com.cyvolor.distributionsystem.ui.view.richTextview;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;

public class SpanTagHandler implements HtmlTagHandler.TagHandler {
    private String fontColor = "";
    private String backgroundColor = "";
    private int startIndex = 0;


    @Override
    public void handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        String tagName = tag.toLowerCase();
        if (tagName.equals("span")) {
            handleSpan(opening, tag.toLowerCase(), output, attributes);
        }
    }

    private void handleSpan(boolean opening, String tag, Editable output, Attributes attributes) {
        if (tag.equalsIgnoreCase("span")) {
            if (opening) {
                // Cleared on each opening tag so an earlier span's colors do not carry over.
                fontColor = "";
                backgroundColor = "";
                for(int i=0;i<attributes.getLength();i++) {
                    if (attributes.getLocalName(i).equals("style")) {
                        String value = attributes.getValue(i);
                        // For style "color: #ff0000; background-color: blue" this gives fontColor
                        // "#ff0000" and backgroundColor "blue".
                        for (String declaration : value.split(";")) {
                            String item = declaration.trim();
                            if (item.startsWith("background-color:")) {
                                backgroundColor = item.substring("background-color:".length()).trim();
                            } else if (item.startsWith("color:")) {
                                fontColor = item.substring("color:".length()).trim();
                            }
                        }
                    }
                }
                // The span's content begins at the current end of the output.
                startIndex = output.length();
            } else {
                int endIndex = output.length();
                // The text color wins, so a span with both colors gets only a ForegroundColorSpan.
                // A value Color.parseColor cannot read makes it throw IllegalArgumentException.
                if (!"".equals(fontColor)) {
                    output.setSpan(new ForegroundColorSpan(Color.parseColor(fontColor)), startIndex ,
                            endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (!"".equals(backgroundColor)) {
                    output.setSpan(new BackgroundColorSpan(Color.parseColor(backgroundColor)), startIndex ,
                            endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }
}

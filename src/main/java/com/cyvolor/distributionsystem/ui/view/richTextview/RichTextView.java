/*
 * setHtml converts html into styled text, prefixing HtmlTagHandler.HOOK so the registered span
 * handler is installed before any other tag is parsed. Each picture becomes a UrlDrawable
 * placeholder of imageSize and starts a Glide load. When a load finishes, load scales the picture,
 * hands it to the placeholder and sets the text again so it is laid out at the new size. After
 * conversion, each ImageSpan is covered by a ClickableSpan over the same range, which calls the
 * listener with that source, all sources and its index.
 */
package com.cyvolor.distributionsystem.ui.view.richTextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows an html text with its pictures. Pictures load in the background and are then scaled to the
 * text width; a tap on one reports it with all the pictures of the text. Span colours in the html
 * are applied by SpanTagHandler.
 */
public class RichTextView extends TextView {
    /**
     * Read at click time, so it may be set before or after setHtml; while it is null, taps on
     * pictures do nothing.
     */
    private ImageClickListener mImageClickListener;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImageClickListener(ImageClickListener listener) {
        mImageClickListener = listener;
    }

    /**
     * @param imageSize width and height of each picture until it has loaded
     */
    public void setHtml(String html, final int imageSize) {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Returned at once, so the text first lays out with an imageSize square before the
                // picture arrives.
                UrlDrawable drawable = new UrlDrawable();
                drawable.setBounds(0, 0, imageSize, imageSize);
                load(source, drawable);
                return drawable;
            }
        };
        // A null html is treated as empty, and the hook always comes first.
        Spanned spanned = Html.fromHtml(HtmlTagHandler.HOOK + (html == null ? "" : html), imageGetter,
                new HtmlTagHandler().register("span", new SpanTagHandler()));
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        ImageSpan[] imageSpans = text.getSpans(0, text.length(), ImageSpan.class);
        // Sources are collected in the order getSpans returns the spans, and each click reports
        // its index into this array.
        final String[] images = new String[imageSpans.length];
        for (int i = 0; i < imageSpans.length; i++) {
            images[i] = imageSpans[i].getSource();
            final int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mImageClickListener != null) {
                        mImageClickListener.onImageClick(images[position], images, position);
                    }
                }
            }, text.getSpanStart(imageSpans[i]), text.getSpanEnd(imageSpans[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // ClickableSpans receive taps only when a LinkMovementMethod handles the touches.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
    }

    private void load(String source, final UrlDrawable target) {
        // Loading through the application context ties the request to the application rather than
        // to the screen showing this view.
        Glide.with(getContext().getApplicationContext()).load(source).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                // max(1, …) keeps the division below from using 0 or a negative size when the
                // picture reports no intrinsic size.
                int intrinsicWidth = Math.max(1, resource.getIntrinsicWidth());
                // Before the view is laid out its width can be 0, and then the picture keeps its
                // own width.
                if (width <= 0) {
                    width = intrinsicWidth;
                }
                // Example: a 1080 px view with 24 px padding on each side gives 1032; a 500 × 250
                // picture then gets height 1032 × 250 / 500 = 516.
                int height = width * Math.max(1, resource.getIntrinsicHeight()) / intrinsicWidth;
                resource.setBounds(0, 0, width, height);
                // The placeholder's bounds decide the space the ImageSpan takes; the picture's
                // bounds decide what it draws.
                target.setBounds(0, 0, width, height);
                target.mDrawable = resource;
                // Setting the text again lays it out with the new picture size.
                setText(getText());
            }
        });
    }

    /** Placeholder that draws the picture once it has loaded. */
    private static class UrlDrawable extends Drawable {
        /**
         * Null until the load finishes, and until then nothing is drawn.
         */
        Drawable mDrawable;

        @Override
        public void draw(Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Reported the same whatever the loaded picture is.
            return PixelFormat.TRANSLUCENT;
        }
    }

    public interface ImageClickListener {
        void onImageClick(String url, String[] images, int position);
    }
}

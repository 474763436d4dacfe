/*
 * Draws the image as usual, then hands the canvas, the view's size and one red stroke paint to a
 * VideoDraw to paint over it; reflash requests a repaint.
 */
package com.renvonia.gviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PlaybackView extends AppCompatImageView {
    private VideoDraw mVideoDraw;
    private Context mContext;
    private Paint mPaint;

    /**
     * The int argument is unused, and the VideoDraw is set here rather than through setVideoDraw.
     */
    public PlaybackView(Context context, int i, VideoDraw videoDraw) {
        super(context);
        mVideoDraw = videoDraw;
        mContext = context;

        initPaint();
    }

    public PlaybackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initPaint();

    }

    public void setVideoDraw(VideoDraw videoDraw) {
        mVideoDraw = videoDraw;
    }

    /**
     * The same paint object is passed to every onDrawVideo call, so any change made to it there
     * carries into later frames.
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // A view inflated from XML has no VideoDraw until setVideoDraw is called
        if (mVideoDraw != null) {
            mVideoDraw.onDrawVideo(canvas, getWidth(), getHeight(), mPaint);
        }
    }

    /**
     * Only schedules a later call to draw.
     */
    public void reflash() {
        invalidate();
    }
}

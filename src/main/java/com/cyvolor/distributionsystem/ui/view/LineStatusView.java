/*
 * Draws a day as a horizontal bar of 48 half-hour cells, filling a run of cells with a highlight
 * colour and the rest with light grey. setBottomLineData turns a time string into a starting cell
 * through TimeUtils.getHalfIndex and stores how many cells to fill. onMeasure sets the cell width
 * to one forty-eighth of the measured width, and onDraw paints the cells left to right.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolor.distributionsystem.utils.TimeUtils;

public class LineStatusView extends View {
    private Paint mPaint;
    private int mHalfHourNumber = 0;
    private int mHalfIndex = 0;
    private float mXSapn;
    private String thickColor = "#4638e8";

    public LineStatusView(Context context) {
        this(context, null);
    }

    public LineStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        load();
    }

    private void load() {
        mPaint = new Paint();
        mPaint.setColor(Color.RED);
        // MULTIPLY blends each rectangle with what is already on the canvas instead of replacing
        // it.
        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        mPaint.setXfermode(mode);

    }

    private int cacucateSpanWidth() {
        return getWidth() / 6 - getPaddingLeft() - getPaddingRight();

    }

    private int cacucateSpanHeight() {

        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public void setBottomLineData(String time, int halfHourNumber) {
        mHalfHourNumber = halfHourNumber;
        mHalfIndex = TimeUtils.getHalfIndex(time);
        invalidate();
    }

    @Override
    protected void onMeasure( int widthMeasureSpec,  int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cell width; e.g. a bar 480px wide has 10px cells.
        mXSapn = (float) (getMeasuredWidth()*1.0/48);
    }
    /**
     * The colour must be a string Color.parseColor accepts, or the next draw throws; no redraw is
     * requested.
     */
    public void setThickColor(String color)
    { thickColor = color; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int what = Color.parseColor(thickColor);
        int white = Color.parseColor("#e7e7e7");
        float startX = 0, startX1=0, endX1=0;
        // startX stays 0 for cell 0 and then advances one span per cell, so cell i covers i*span
        // to (i+1)*span.
        for (int i = 0; i < 48; ++i) {
            startX1 = (float)(startX + mXSapn);
            if (i == 0) startX = 0;
            else startX = startX1;
            endX1 = startX + (float)(mXSapn);
            // Fills cells mHalfIndex through mHalfIndex + mHalfHourNumber - 1; e.g. index 16 with
            // a count of 3 fills 16, 17 and 18, and a count of 0 fills none.
            if (i >= mHalfIndex && i < mHalfIndex + mHalfHourNumber) {
                mPaint.setColor(what);
            } else {
                mPaint.setColor(white);
            }
            canvas.drawRect(startX, 0, endX1, getHeight(), mPaint);


        }

    }

    private void setSpanPadding(int spanPadding) {
    }
}

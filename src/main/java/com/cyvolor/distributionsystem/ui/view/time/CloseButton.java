/*
 * Draws a cross between the padded corners of the view, optionally over a filled circle whose
 * color swaps while the view is pressed. The constructor reads four styled attributes and init
 * builds the paints from them. onDraw paints the circle and then the lines, and onTouchEvent
 * changes the circle paint's color and repaints before handing the event to View's normal
 * handling.
 */
package com.cyvolor.distributionsystem.ui.view.time;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvolor.distributionsystem.R;

public class CloseButton extends View {

    private Paint mPaint;
    private int circleColor;
    private Paint circlePaint;
    private int circlePressColor;
    /**
     * Fixed at construction, this flag decides whether circlePaint is created at all and whether
     * touches change any color.
     */
    private final boolean needDrawCircle;

    public CloseButton(Context context) {
        this(context, null);
    }

    public CloseButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index within the CloseButton styleable: 0 is the circle color, 1
        // the pressed circle color, 2 the draw-circle flag and 3 the line color; both circle
        // colors default to white.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CloseButton);
        int lineColor = ta.getColor(3, Color.parseColor("#cccccc"));
        circleColor = ta.getColor(0, Color.WHITE);
        circlePressColor = ta.getColor(1, Color.WHITE);
        needDrawCircle = ta.getBoolean(2, false);
        ta.recycle();

        init(lineColor, circleColor);
    }

    private void init(int lineColor, int circleColor) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(lineColor);

        if (needDrawCircle) {
            circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(circleColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 先draw circle, 防止遮盖close字样
        if (needDrawCircle) {
            // Center and radius both come from the width alone, so the circle fills a square view;
            // width 48 gives center (24, 24) and radius 24.
            int r = getWidth() / 2;
            canvas.drawCircle(r, r, r, circlePaint);
        }

        int startX = getPaddingLeft();
        int endX = getWidth() - getPaddingRight();
        int startY = getPaddingTop();
        int endY = getHeight() - getPaddingBottom();
        canvas.drawLine(startX, startY, endX, endY, mPaint);
        canvas.drawLine(endX, startY, startX, endY, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // circlePaint exists only when the circle is drawn, so this return also keeps press
        // handling away from a null paint.
        if (!needDrawCircle) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                circlePaint.setColor(circlePressColor);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                circlePaint.setColor(circleColor);
                invalidate();
                break;
            }
        }

        return super.onTouchEvent(event);
    }
}

/*
 * Draws a coloured disc or ring behind a text view's text, in a square sized from the width. Three
 * setters pick what is drawn and record paintType, which onDraw uses to choose the paint.
 * setIsOnLine colours circlePaint by online and ACC state, setHighLight colours selectedPaint, and
 * setCustomPaint sets style, width and colours directly. The circle is drawn first and the text
 * goes on top through the superclass draw.
 */
package com.cyvolor.distributionsystem.ui.view.vehicle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class VehicleCircleView extends AppCompatTextView {


    private static final int DEFAULT_CIRCLE_WIDTH = 3;
    /**
     * Stays zero until setCustomPaint selects a ring; onDraw subtracts it from the diameter so the
     * stroke stays inside the view.
     */
    private int strokeWidth;

    private Paint circlePaint;
    private final int OFFLINE_COLOR = Color.parseColor("#D7D7D7");
    private final int ONLINE_COLOR = Color.parseColor("#19CE32");
    private final int ONLINE_ACC = Color.parseColor("#e48a29");
    private final int SELECTED_COLOR = Color.parseColor("#FFA500");
    private Paint selectedPaint;
    private int paintType = 0; // 画笔类型 0 一般画笔 1 被选择了的画笔 2 自定义画笔

    public VehicleCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTool();

    }

    public VehicleCircleView(Context context) {
        this(context, null);
    }

    /**
     * 初始化 画笔工具
     */
    private void initTool() {
        circlePaint = new Paint();
        circlePaint.setColor(OFFLINE_COLOR);
        circlePaint.setAntiAlias(true);
        selectedPaint = new Paint();
        selectedPaint.setColor(ONLINE_COLOR);
        selectedPaint.setAntiAlias(true);
    }

    /**
     * 设置车辆绘制模式
     *
     * @param isOnLine 车辆是否在线
     */
    public void setIsOnLine(boolean isOnLine, boolean isAcc) {
        // Changes only the colour, so a style or stroke width left by setCustomPaint stays on
        // circlePaint.
        paintType = 0;
        if (isOnLine) {
            if (isAcc) {
                circlePaint.setColor(ONLINE_ACC);
            } else {
                circlePaint.setColor(ONLINE_COLOR);
            }
        } else {
            circlePaint.setColor(OFFLINE_COLOR);
        }
        setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * 设置高亮显示
     *
     * @param highLight
     */
    public void setHighLight(boolean highLight) {
        // When not highlighted, the circle uses the same colour as an online vehicle.
        paintType = 1;
        if (highLight) {
            selectedPaint.setColor(SELECTED_COLOR);
        } else {
            selectedPaint.setColor(ONLINE_COLOR);
        }
        setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * 自定义背景画笔
     *
     * @param isStoke 圆是否为实心的
     */
    public void setCustomPaint(boolean isStoke, int circleColor, int textColor) {
        setCustomPaint(isStoke, DEFAULT_CIRCLE_WIDTH, circleColor, textColor);
    }

    /**
     * 自定义背景画笔
     *
     * @param isStoke        圆是否为实心的
     * @param strokeWidth    画笔宽度
     * @param circleColor    背景颜色
     * @param circleTextView 内部字体颜色
     */
    public void setCustomPaint(boolean isStoke, int strokeWidth, int circleColor, int circleTextView) {
        paintType = 2;
        // isStoke true gives a filled disc with no inset; false gives a ring inset by strokeWidth.
        circlePaint.setStyle(isStoke ? Paint.Style.FILL : Paint.Style.STROKE);
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(strokeWidth);
        this.strokeWidth = isStoke ? 0 : strokeWidth;
        setTextColor(circleTextView);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width is used and super is not called, so the view is always square; a 48-pixel
        // width gives 48 by 48 whatever the height spec.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 获取圆形显示的宽度
        float viewLength = (float) (getWidth() - strokeWidth) / 2;
        switch (paintType) {
            case 0:
                canvas.drawCircle(getWidth() / 2f, getWidth() / 2f, viewLength, circlePaint);
                break;
            case 1:
                canvas.drawCircle(getWidth() / 2f, getWidth() / 2f, viewLength, selectedPaint);
                break;
            case 2:
                canvas.drawCircle(getWidth() / 2f, getWidth() / 2f, viewLength, circlePaint);
                break;
        }

        // Called after the circle so the text is painted over it.
        super.onDraw(canvas);
    }
}

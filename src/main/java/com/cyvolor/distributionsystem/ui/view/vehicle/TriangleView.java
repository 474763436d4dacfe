/*
 * Draws a triangle that fills the view and points up, down, left or right, with an optional
 * outline. The constructor reads direction, fill, stroke and border colours from attributes, and
 * initTool then builds both paints from those fields. On each draw, makePath traces the three
 * corners for the current direction and fills them. If the stroke is on, it outlines the two sides
 * meeting at the tip in borderColor and the base in antDirectionBorderColor.
 */
package com.cyvolor.distributionsystem.ui.view.vehicle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolor.distributionsystem.R;

public class TriangleView extends View {

    /**
     * These values match the integers the setDirection attribute supplies; makePath switches on
     * them, and any other value draws nothing.
     */
    private static final int DIRECTION_UP = 0;// 箭头朝上

    private static final int DIRECTION_DOWN = 1;// 箭头朝下

    private static final int DIRECTION_LEFT = 2;// 箭头朝左

    private static final int DIRECTION_RIGHT = 3;// 箭头朝右

    private static final int DEFAULT_COLOR = Color.WHITE;// 默认颜色白色

    private Paint mFillPaint;// 填充画笔 暂不支持设置透明度

    private Paint mStrokePaint;// 边框画笔

    private int mDirection;// 旋转方向

    private int fillColor;// 填充色

    private boolean isStrokeEnable;// 边框是否启用

    private float strokeWidth;// 边框宽度

    private int antDirectionBorderColor;// 反方向边框颜色

    private int borderColor;// 边框颜色

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
        // With no direction set the triangle points left; strokeWidth defaults to one pixel and
        // all three colours default to white.
        mDirection = ta.getInt(R.styleable.TriangleView_setDirection, DIRECTION_LEFT);
        fillColor = ta.getColor(R.styleable.TriangleView_fillColor, DEFAULT_COLOR);
        isStrokeEnable = ta.getBoolean(R.styleable.TriangleView_isEnableStroke, false);
        strokeWidth = ta.getDimension(R.styleable.TriangleView_strokeWidth, 1);
        antDirectionBorderColor = ta.getColor(R.styleable.TriangleView_antDirectionBorderColor, DEFAULT_COLOR);
        borderColor = ta.getColor(R.styleable.TriangleView_borderColor, DEFAULT_COLOR);
        ta.recycle();
        // Runs after the attributes are read because it copies fillColor and strokeWidth into the
        // paints.
        initTool();
    }

    /**
     * This constructor reads no attributes, so the fields keep Java defaults: direction 0 (up),
     * fillColor 0, stroke off and strokeWidth 0.
     */
    public TriangleView(Context context) {
        super(context);
        initTool();
    }

    /**
     * 初始化
     */
    private void initTool() {
        mFillPaint = new Paint();
        mFillPaint.setColor(fillColor);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setAntiAlias(true);
        // The stroke paint gets its colour line by line in makePath, since the sides and the base
        // use different colours.
        mStrokePaint = new Paint();
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(this.strokeWidth);
        mStrokePaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes whatever the mode, so with wrap_content the view takes the whole
        // size the parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Changes only the fill paint, not fillColor; invalidate schedules a redraw with the new
     * colour.
     */
    public void setTriangleColor(int color) {
        mFillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制路径
        makePath(getWidth(), getHeight(), canvas);
    }

    /**
     * 绘制路径
     */
    private void makePath(int width, int height, Canvas canvas) {
        // For width 40 and height 20 pointing up, the corners are (0,20), (20,0) and (40,20);
        // width / 2 is integer division, so width 41 also puts the tip at x 20.
        Path path = new Path();
        switch (mDirection) {
            case DIRECTION_UP:
                path.moveTo(0, height);
                path.lineTo(width / 2, 0);
                path.lineTo(width, height);
                path.close();
                canvas.drawPath(path, mFillPaint);
                // The outline is drawn after the fill so it sits on top of it.
                if (isStrokeEnable) {
                    mStrokePaint.setColor(borderColor);
                    canvas.drawLine(width / 2, 0, 0, height, mStrokePaint);
                    canvas.drawLine(width / 2, 0, width, height, mStrokePaint);
                    mStrokePaint.setColor(antDirectionBorderColor);
                    canvas.drawLine(0, height, width, height, mStrokePaint);
                }
                break;
            case DIRECTION_DOWN:
                path.moveTo(0, 0);
                path.lineTo(width / 2, height);
                path.lineTo(width, 0);
                path.close();
                canvas.drawPath(path, mFillPaint);
                if (isStrokeEnable) {
                    mStrokePaint.setColor(borderColor);
                    canvas.drawLine(width / 2, height, 0, 0, mStrokePaint);
                    canvas.drawLine(width / 2, height, width, 0, mStrokePaint);
                    mStrokePaint.setColor(antDirectionBorderColor);
                    canvas.drawLine(0, 0, width, 0, mStrokePaint);
                }
                break;
            // Pointing left, the tip is at the middle of the left edge and the base runs down the
            // right edge.
            case DIRECTION_LEFT:
                path.moveTo(width, 0);
                path.lineTo(0, height / 2);
                path.lineTo(width, height);
                path.close();
                canvas.drawPath(path, mFillPaint);
                if (isStrokeEnable) {
                    mStrokePaint.setColor(borderColor);
                    canvas.drawLine(0, height / 2, width, 0, mStrokePaint);
                    canvas.drawLine(0, height / 2, width, height, mStrokePaint);
                    mStrokePaint.setColor(antDirectionBorderColor);
                    canvas.drawLine(width, 0, width, height, mStrokePaint);
                }
                break;
            case DIRECTION_RIGHT:
                path.moveTo(0, 0);
                path.lineTo(width, height / 2);
                path.lineTo(0, height);
                path.close();
                canvas.drawPath(path, mFillPaint);
                if (isStrokeEnable) {
                    mStrokePaint.setColor(borderColor);
                    canvas.drawLine(width, height / 2, 0, 0, mStrokePaint);
                    canvas.drawLine(width, height / 2, 0, height, mStrokePaint);
                    mStrokePaint.setColor(antDirectionBorderColor);
                    canvas.drawLine(0, 0, 0, height, mStrokePaint);
                }
                break;
        }
    }
}

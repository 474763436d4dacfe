/*
 * Draws a vertical timeline with one row per task label. Each row has a ring at 70dp, a
 * description at 100dp and a line joining it to the next row, and the last task is drawn in the
 * theme colour. The view sizes itself from the task count and the width of a fixed sample string,
 * ignoring the parent's constraints. Only setTaskDescriptions requests layout and redraw, so call
 * setTasks first.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作阶段显示
 */

public class WorkStageView extends View {

    /**
     * 小圆点的半径
     */
    public int point_radius = (int) (dp2px(9) + 0.5);


    /**
     * onMeasure reads its size without a null check, so setTasks must not receive null.
     */
    private List<String> tasks = new ArrayList<>();
    /**
     * Stays null until setTaskDescriptions is called, and onDraw draws nothing while it is null.
     */
    private List<String> mTaskDescriptions;

    private int mBlueColor = CommonUtil.getColor(R.color.theme_color);
    private int mGrayColor = Color.parseColor("#A9A9A9");

    private Paint mTextPaint;//文字画笔
    private Paint mWhitePaint;//画笔

    private float mTextWidth;


    public WorkStageView(Context context) {
        this(context, null);
    }


    public WorkStageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public WorkStageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();


    }

    private void initPaint() {
        mTextPaint = new Paint();
        mTextPaint.setColor(mGrayColor);
        mTextPaint.setTextSize(sp2px(17));
        mTextPaint.setAntiAlias(true);
        // This fixed width stands in for the description column in calculateX, so longer
        // descriptions are clipped.
        mTextWidth = mTextPaint.measureText("2017-6-14    17:52");


        //中心颜色
        mWhitePaint = new Paint();
        mWhitePaint.setColor(Color.WHITE);
        mWhitePaint.setTextSize(sp2px(17));
        mWhitePaint.setAntiAlias(true);

        //外环
        Paint circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(mBlueColor);
        circlePaint.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (tasks == null || mTaskDescriptions == null) {
            return;
        }


        if (tasks.size() > 0) {

            int length = tasks.size();
            if (tasks.size() != mTaskDescriptions.size()) {
                // Rows drawn are the smaller of the two sizes: 4 tasks and 3 descriptions give 3
                // rows.
                length = tasks.size() < mTaskDescriptions.size() ? tasks.size() : mTaskDescriptions.size();
            } else {
                length = tasks.size();
            }

            for (int i = 0; i < length; i++) {
                // Compared against tasks.size() rather than length, so when descriptions are
                // shorter no row is highlighted. With 4 tasks and 3 descriptions, i stops at 2.
                if (i == tasks.size() - 1) {
                    mTextPaint.setColor(mBlueColor);
                    // Filling the inner circle with blue makes the last point a solid dot; other
                    // rows keep a white centre, so they show as rings.
                    mWhitePaint.setColor(mBlueColor);
                } else {
                    mTextPaint.setColor(mGrayColor);
                    mWhitePaint.setColor(Color.WHITE);
                }


                // calculateY gives the text baseline, and the circles are centred 6dp above it.
                canvas.drawText(tasks.get(i), getPaddingLeft(), calculateY(i), mTextPaint);
                //外环半径
                canvas.drawCircle(getPaddingLeft() + dp2px(70), calculateY(i) - dp2px(6), point_radius, mTextPaint);
                //内环半径
                canvas.drawCircle(getPaddingLeft() + dp2px(70), calculateY(i) - dp2px(6), point_radius - dp2px(2.5f), mWhitePaint);
                //绘制描述文字
                canvas.drawText(mTaskDescriptions.get(i), getPaddingLeft() + dp2px(100), calculateY(i), mTextPaint);

                //连接线
                if (i < tasks.size() - 1) {
                    canvas.drawLine(dp2px(70) + getPaddingLeft(), calculateY(i), dp2px(70) + getPaddingLeft(), calculateY(i + 1), mTextPaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int measuredHeightSpec = 0;
        int measuredWidthSpec = 0;

        /*测量高度*/
        int height = (int) (calculateY(tasks.size()) - dp2px(8) + 0.5);
        // Height is n*30dp + 22dp, so 3 tasks give 112dp; both specs are EXACTLY regardless of the
        // parent.
        measuredHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        /*测量宽度*/
        int width = calculateX();
        // Only left padding is added, so right padding gets no room.
        measuredWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        setMeasuredDimension(measuredWidthSpec, measuredHeightSpec);
    }

    private int calculateX() {
        return (int) (getPaddingLeft() + dp2px(100) + mTextWidth);
    }

    private float calculateY(int index) {
        // Row 0's baseline sits at 30dp, with each row 30dp lower: index 2 gives 90dp.
        return index * dp2px(30) + dp2px(30);
    }


    /**
     * convert dp to its equivalent px
     */

    public float dp2px(float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getResources().getDisplayMetrics());
    }

    public float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }


    public void setTasks(List<String> tasks) {
        // Neither relayout nor redraw is requested here.
        this.tasks = tasks;
    }

    public void setTaskDescriptions(List<String> taskDescriptions) {
        mTaskDescriptions = taskDescriptions;
        requestLayout();
        invalidate();
    }
}

/*
 * Layout container that draws two red vertical lines over its full height. They mark the start and
 * end of a window of cells on a 48-cell grid spanning its width. onMeasure fixes the cell width,
 * onDraw places the lines at mHalfIndex and mHalfIndex + mHalfHourNumber cells, and
 * setBottomLineData moves them.
 */
package com.cyvolor.distributionsystem.ui.view.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cyvolor.distributionsystem.ui.adapter.VehicleChartAdapter;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;

public class VehicleBackgroundView extends LinearLayout {
    public static final String TAG = "VehicleBackgroundView";

    private Paint mPaint;
    /**
     * Cell width, set to the measured width / 48 on every measure.
     */
    float xSapn;

    private RecyclerView mRecyclerView;
    private VehicleChartAdapter mAdapter;

    private int mHalfHourNumber = 16;
    private int mHalfIndex = 0;
    private int paddingLeft = CommonUtil.dp2pxInt(50);

    public VehicleBackgroundView(Context context) {
        this(context, null);
    }

    public VehicleBackgroundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VehicleBackgroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        load();
    }

    private void load() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.parseColor("#ff0000"));

        // A ViewGroup skips onDraw by default, so without this the lines are never drawn.
        setWillNotDraw(false);
    }

    public void setBottomLineData(String time,int HalfHourNumber) {
        mHalfHourNumber = HalfHourNumber;
        mHalfIndex = TimeUtils.getHalfIndex(time);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtil.d(TAG, "宽度=" + MeasureSpec.getSize(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        xSapn = (float) (width*1.0/48);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw runs before the children draw, so the lines sit beneath them. For example, a
        // width of 960 gives xSapn 20, and mHalfIndex 16 with 16 cells puts the lines at x 320 and
        // 640.
        canvas.drawLine(mHalfIndex*xSapn,0,mHalfIndex*xSapn,getHeight(),mPaint);
        canvas.drawLine((mHalfIndex+mHalfHourNumber)*xSapn,0,(mHalfIndex+mHalfHourNumber)*xSapn,getHeight(),mPaint);


    }

}

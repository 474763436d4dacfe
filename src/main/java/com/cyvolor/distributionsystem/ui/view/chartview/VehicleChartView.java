/*
 * Hosts a vertical RecyclerView of vehicle rows and paints a light gray band behind the cells of
 * the highlighted window. The 48-cell grid starts at paddingLeft and leaves 20 px on the right.
 * setBottomLineData moves the band, while getData, getAdapter and setNewData all go through the
 * one VehicleChartAdapter built in load.
 */
package com.cyvolor.distributionsystem.ui.view.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.CarChartBean;
import com.cyvolor.distributionsystem.ui.adapter.VehicleChartAdapter;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.util.List;

public class VehicleChartView extends FrameLayout {
    private Paint mPaint;

    private VehicleChartAdapter mAdapter;
    private int mHalfHourNumber = 16;
    private int mHalfIndex = 0;
    private int paddingLeft = CommonUtil.dp2pxInt(50);

    public VehicleChartView(Context context) {
        this(context, null);
    }

    public VehicleChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VehicleChartView( Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        load();
    }

    private void load() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        // Declares that the RecyclerView's size does not depend on adapter content, so data
        // changes need not re-layout it.
        recyclerView.setHasFixedSize(true);
        addView(recyclerView);
        mAdapter = new VehicleChartAdapter(R.layout.item_vehicle_view);
        mAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#f3f3f3"));

        // FrameLayout skips onDraw unless this flag is cleared. onDraw then paints before the
        // children, so the band lies behind the rows.
        setWillNotDraw(false);

    }

    public void setBottomLineData(String time,int HalfHourNumber) {
        mHalfHourNumber = HalfHourNumber;
        // Invalidates, so a new window shows on the next frame.
        mHalfIndex = TimeUtils.getHalfIndex(time);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mWidth = getWidth() - paddingLeft-20;
        // Cell width is rounded to whole pixels, so 48 cells may end a few pixels short of or past
        // the right margin. For example, a width of 1060 with paddingLeft 100 gives mWidth 940 and
        // cells of 20.
        int mChartWidth = (int) (mWidth * 1.0 / 48 + 0.5);
        int startX = paddingLeft;
        // Cell i starts at paddingLeft + i*mChartWidth, with index 0 pinned to paddingLeft. With
        // the numbers above and cells 16 to 31 in the window, the band spans x 420 to 740.
        for (int index = 0; index < 48; index++) {
            startX += mChartWidth;
            if (index == 0)
                startX = paddingLeft;

            if (index >= mHalfIndex && index < mHalfIndex + mHalfHourNumber) {
                canvas.drawRect(startX, 0, startX + mChartWidth, getHeight(), mPaint);
            }
        }
    }




    /**
     * position indexes the adapter's current list and must be within its size, since List.get
     * throws otherwise.
     */
    public CarChartBean getData(int position) {
        return mAdapter.getData().get(position);
    }

    public VehicleChartAdapter getAdapter() {
        return mAdapter;
    }

    public void setNewData(List<CarChartBean> list) {
            // Only the rows change; the band keeps its window.
            mAdapter.setNewData(list);

    }
}

/*
 * Shows a day's dispatch chart as two vertically linked lists, a fixed left column and a right
 * content area, both fed the same list of CarChartBean rows fetched for one date. onCreate builds
 * the views and adapters in initView, loads today's data, then wires the toolbar and list
 * listeners. initListener must come after initView because it uses mLeftAdapter. The selected day
 * lives in mCalendar: the previous and next buttons shift it by one day and the date picker
 * replaces it, and each change is followed by loadData. mShownTime keeps the day of the last
 * successful load so that a failed request can roll mCalendar and the toolbar text back to it.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.CarChartBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.VehicleChartLeftAdapter;
import com.cyvolor.distributionsystem.ui.adapter.VehicleChartRightAdapter;
import com.cyvolor.distributionsystem.ui.view.CustomHorizontalScrollView;
import com.cyvolor.distributionsystem.ui.view.LineDecoration.LineDecoration;
import com.cyvolor.distributionsystem.ui.view.chartview.ScaleView;
import com.cyvolor.distributionsystem.ui.view.dialog.DateTimePickerDialog;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomVehicleChartToolbar;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.util.Calendar;
import java.util.List;

public class VehicleChartActivity extends BaseActivity {

    @BindView(R.id.recyclerView_left)
    RecyclerView mRecyclerViewLeft;
    @BindView(R.id.recyclerView_right)
    RecyclerView mRecyclerViewRight;
    @BindView(R.id.horizontal_scroll_view_content)
    CustomHorizontalScrollView mHorizontalScrollViewContent;
    @BindView(R.id.scale_view)
    ScaleView mScaleView;
    @BindView(R.id.cmt_toolBar)
    CustomVehicleChartToolbar mCmtToolBar;

    private VehicleChartLeftAdapter mLeftAdapter;
    private VehicleChartRightAdapter mRightAdapter;

    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Only the previous and next handlers set this to 0; both the success and failure callbacks of
     * loadData set it back to 1.
     */
    private int stelst = 1;   //1：空闲，0：网络请求中
    /**
     * Initialised from mCalendar, which must stay declared above this field so it is already set;
     * it starts at the current time to match the first load of today's date.
     */
    private long mShownTime = mCalendar.getTimeInMillis();

    @Override
    protected boolean canScreenOritationLandscape() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_chart);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            getIntent().getBooleanExtra("is_choose_type", false);
        }

        initView();
        // mCalendar also starts at the current time, so the first request and the remembered day
        // agree.
        loadData(TimeUtils.getNowDate());
        initListener();
    }

    private void initListener() {
        mCmtToolBar.setOnCustomToolBarClickListener(new CustomVehicleChartToolbar.OnCustomToolBarClickListener() {
            @Override
            public void onLeftTitleClick() {
                finish();
            }

            @Override
            public void onCenterTitleClick() {

            }

            @Override
            public void onMenuClick() {
                DateTimePickerDialog dialog = new DateTimePickerDialog(1, VehicleChartActivity.this, 5, "yyyy-MM-dd");
                // Opens the picker on the currently selected day rather than on today.
                dialog.setCurTime(mCalendar.getTimeInMillis());
                dialog.showDialog("选择时间", "确定", "取消", new DateTimePickerDialog.DateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(boolean isSelect, Calendar calendar) {
                        if (isSelect) {
                            // The calendar passed in becomes mCalendar itself, so later day shifts
                            // change that same object.
                            mCalendar = calendar;
                            mCalendar.set(Calendar.MINUTE, 0);
                            String time = TimeUtils.getDateFromCalendar(mCalendar, "-");
                            loadData(time);
                            mCmtToolBar.setMenuText(time);
                        }
                    }
                });
            }

            @Override
            public void OnPreDataClick() {
                // The flag is cleared when the request ends, so taps meanwhile show a toast instead
                // of starting another request.
                if (stelst == 1) {
                    stelst = 0;
                    // Moves mCalendar back one day before the request, so day 10 becomes day 9; if
                    // the request fails, onFiles restores day 10.
                    String time = alterTime(-1);
                    loadData(time);
                    mCmtToolBar.setMenuText(time);
                } else {
                    ToastUtils.show("小派正努力为您获取数据。。。");
                }

            }

            @Override
            public void OnNextDataClick() {
                if (stelst == 1) {
                    stelst = 0;
                    // Calendar.add carries over the month end, so day 31 of a 31-day month becomes
                    // day 1 of the next month.
                    String time = alterTime(1);
                    loadData(time);
                    mCmtToolBar.setMenuText(time);
                } else {
                    ToastUtils.show("小派正努力为您获取数据。。。");
                }

            }
        });

        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


    /**
     * 获取当前选中的日期
     *
     * @return yyyy-MM-dd
     */
    private String alterTime() {
        // Formats mCalendar without changing it; onFiles uses this to rebuild the toolbar text
        // after a rollback.
        return TimeUtils.getFormatTime("yyyy-MM-dd", mCalendar.getTimeInMillis());
    }

    /**
     * 按天调整当前选中的日期
     * basetime 正数为未来时间，负数为过去时间
     *
     * @param basetime 调整的天数
     * @return yyyy-MM-dd
     */
    private String alterTime(int basetime) {
        // Changes mCalendar in place and carries across year boundaries, so -1 from the first of
        // January gives the last of December of the year before.
        mCalendar.add(Calendar.DATE, basetime);
        return alterTime();
    }


    private void initView() {
        //默认显示时间
        mCmtToolBar.setMenuText(TimeUtils.getNowDate());
        mCmtToolBar.setLeftTitleDrawable(R.drawable.ic_back);
        mCmtToolBar.setCenterTitle("调度看板");

        LineDecoration decoration = new LineDecoration.Builder(this)
                .setBackground(Color.GRAY)
                .setWithoutLast(true)
                .build();

        mRecyclerViewLeft.addItemDecoration(decoration);
        mRecyclerViewRight.addItemDecoration(decoration);
        //联动两个 RecyclerView
        syncScroll(mRecyclerViewLeft, mRecyclerViewRight);

        mLeftAdapter = new VehicleChartLeftAdapter(R.layout.item_car_chart_left);
        mRecyclerViewLeft.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewLeft.setHasFixedSize(true);
        mRecyclerViewLeft.setAdapter(mLeftAdapter);

        mRightAdapter = new VehicleChartRightAdapter(R.layout.item_car_chart_right);
        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewRight.setLayoutManager(rightLayoutManager);
        mRecyclerViewRight.setHasFixedSize(true);
        mRecyclerViewRight.setAdapter(mRightAdapter);


    }

    @SuppressLint("ClickableViewAccessibility")
    private void syncScroll(final RecyclerView leftList, final RecyclerView rightList) {
        leftList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return rightList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
        rightList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return leftList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
        leftList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Offsets are forwarded only while this list is dragging or settling. scrollBy on
                // the other list leaves that list idle, so its own listener does not send the
                // offset back and no loop forms.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rightList.scrollBy(dx, dy);
                }
            }
        });
        rightList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Mirror of the left listener, forwarding right-list movement to the left list.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    leftList.scrollBy(dx, dy);
                }
            }
        });


    }


    //加载数据
    private void loadData(String dateStr) {

        // Taken when the request starts, after mCalendar has moved to the requested day, so the
        // success callback records the day this response belongs to even if the picker changes
        // mCalendar before the response arrives.
        final long requestTime = mCalendar.getTimeInMillis();
        RetrofitClient.getOrderManager().getChartData(
                mApplication.getToken(),
                mApplication.getCompanyId(),
                dateStr
        )
                .compose(SchedulersTransformer.<Object, List<CarChartBean>>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<List<CarChartBean>>(false) {
                    @Override
                    protected void onSuccess(List<CarChartBean> data) {

                        stelst = 1;
                        // Both adapters get the same list object, so row i on the left pairs with
                        // row i on the right.
                        mLeftAdapter.setNewData(data);
                        mRightAdapter.setNewData(data);
                        // Only a successful load advances the remembered day.
                        mShownTime = requestTime;
                        stelst = 1;

                    }

                    @Override
                    protected void onFiles(Object data) {
                        // Failure path: the selected day and the toolbar label fall back to the
                        // last day that loaded. For example, with day 10 shown, tapping previous
                        // sets day 9, and a failure returns both to day 10. Resetting the flag
                        // lets the user try again.
                        mCalendar.setTimeInMillis(mShownTime);
                        mCmtToolBar.setMenuText(alterTime());
                        stelst = 1;
                    }
                });

    }
}

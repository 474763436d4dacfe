/*
 * Shows an operating analysis screen with three pie charts and lists for profit, expenditure and
 * surplus over a chosen time range. A tab strip placed in the toolbar picks today, this week, this
 * month or a custom range. Each tab choice, a pull-to-refresh and a sticky RxBus event all end in
 * initHttpSwich, which stores startTime and endTime in fields and fetches the data. The first item
 * of the response fills the three adapters, pies and total labels, and item clicks are then wired
 * again. The stored times travel as extras into the three detail activities opened from list items
 * or chart areas.
 */
package com.cyvolor.distributionsystem.ui.view.chartview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.bean.OperatingLookBean;
import com.cyvolor.distributionsystem.interf.IMenuClickListener;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.MainActivity;
import com.cyvolor.distributionsystem.ui.view.dialog.GuideDialogFragment;
import com.cyvolor.distributionsystem.ui.view.dialog.HomeMenuDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.StartOrEndTimeNumberPickerDialog;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomCommonToolbar;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.DataTimeUtils;
import com.cyvolor.distributionsystem.utils.SpUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.AbstractChartView;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * desc   : 带经营分析界面
 */
public class ManagerChartFragment extends BaseFragment implements IMenuClickListener {

    /**
     * 顶部工具栏
     */
    @BindView(R.id.chart_toolbar)
  public  CustomCommonToolbar mChartToolbar;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound views
     * are only usable between those two calls.
     */
    Unbinder unbinder;

    @BindView(R.id.mRecyclerViewShouYi)
    RecyclerView mRecyclerViewShouYi;
    @BindView(R.id.mRecyclerViewKaiZhiFenXi)
    RecyclerView mRecyclerViewKaiZhiFenXi;
    @BindView(R.id.pie_chart_view)
    PieChartView mPieChartView;
    @BindView(R.id.pie_kaizhifenxi_chart_view)
    PieChartView mKaiZhiPieChartView;

    public static final String POPWINDOW_MENU = "menu";

    /**
     * 顶部标题下标签
     */
    private TabLayout mTabLayout;
    /**
     * 菜单弹窗
     */
    private Dialog mHomeMenuDialog;

    @BindView(R.id.iv_column_empty)
    ImageView mIvColumnEmpty;


    @BindView(R.id.tv_ProfitSum)
    TextView tv_ProfitSum;

    @BindView(R.id.tv_ExpenditureSum)
    TextView tv_ExpenditureSum;

    @BindView(R.id.tv_SurplusSum)
    TextView tv_SurplusSum;


    /**
     * Created in initRecyView and refilled by every successful request; initLinsetset checks it
     * for null before attaching the profit item listener.
     */
    private ShouYIFenXiAdapter shouYIFenXiAdapter;

    private KaiZhiFenXiAdapter kaiZhiFenXiAdapter;
    private YingYuFenXiAdapter yingYuFenXiAdapter;
    /**
     * Start and end of the range last requested, set by initHttpSwich before the response arrives.
     * The custom-tab refresh sends them again, and every detail screen receives them as extras.
     */
    private String startTime;
    private String endTime;
    private String mStartTime;
    private String mEndTime;

    @BindView(R.id.ll_pie)
    LinearLayout mLlPie;
    @BindView(R.id.line_chart_view)
    LineChartView mLineChartView;
    @BindView(R.id.flt_pie_root)
    FrameLayout mFltPieRoot;
    @BindView(R.id.flt_column_root)
    FrameLayout mFltColumnRoot;
    @BindView(R.id.ll_pie_chart)
    LinearLayout mLlPieChart;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.flt_line_root)
    FrameLayout mFltLineRoot;
    @BindView(R.id.mMarp)
    SmartRefreshLayout mMarp;
    @BindView(R.id.pcv_YingYuFenXi)
    PieChartView pcv_YingYuFenXi;

    @BindView(R.id.mRecyclerViewYingyuFenXi)
    RecyclerView mRecyclerViewYingyuFenXi;

    @BindView(R.id.ll_dibuwaiceng)
    LinearLayout ll_dibuwaiceng;

    @BindView(R.id.ll_dibuwaiceng2)
    LinearLayout ll_dibuwaiceng2;

    @BindView(R.id.ll_dibuwaiceng3)
    LinearLayout ll_dibuwaiceng3;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_chart, container, false);
        // Views are bound before any init method runs, because each of those methods touches bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initRecyView();
        initKaiZhiFenXiRecy();
        initYingYuFenXiRecy();
        initToolbar();
        // The first load is the current month, which matches the tab that getTabLayout selects by
        // default (index 2).
        getCurrentMonth();
        // This must come after initToolbar: a sticky event may arrive as soon as the subscription
        // starts and read mTabLayout, and the refresh listener set here reads it too.
        onCompanyChange();
        // The guide appears once: the flag defaults to true and is stored as false before the
        // dialog is shown, so later calls skip it while the stored value stays false.
        if (SpUtil.get("showGuide", true)) {
            SpUtil.put("showGuide", false);
            new GuideDialogFragment().show(getChildFragmentManager(), "guide");
        }
        return view;
    }

    /**
     * Each of the three init...Recy methods gives its list a vertical LinearLayoutManager and a
     * new adapter; the surplus list reuses the profit item layout item_shouyifenxi.
     */
    private void initYingYuFenXiRecy() {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewYingyuFenXi.setLayoutManager(linearLayoutManager1);
        yingYuFenXiAdapter = new YingYuFenXiAdapter(R.layout.item_shouyifenxi);
        mRecyclerViewYingyuFenXi.setAdapter(yingYuFenXiAdapter);
    }

    private void initKaiZhiFenXiRecy() {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewKaiZhiFenXi.setLayoutManager(linearLayoutManager1);
        // Expenditure rows use their own item layout, unlike the profit and surplus lists.
        kaiZhiFenXiAdapter = new KaiZhiFenXiAdapter(R.layout.item_kai_zhi_fen_xi);
        mRecyclerViewKaiZhiFenXi.setAdapter(kaiZhiFenXiAdapter);

    }

    private void initRecyView() {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewShouYi.setLayoutManager(linearLayoutManager1);
        shouYIFenXiAdapter = new ShouYIFenXiAdapter(R.layout.item_shouyifenxi);
        mRecyclerViewShouYi.setAdapter(shouYIFenXiAdapter);
    }

    @SuppressLint("CheckResult")
    private void onCompanyChange() {
        // Listens for String events on the main thread, and bindToLifecycle ties the subscription
        // to this fragment's lifecycle. Because the stream is sticky, a string posted before this
        // call can be delivered right after subscribing.
        RxBus.getDefault().toObservableStickyOnMain(String.class)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Only this exact string switches to the month tab; any other string is
                        // ignored.
                        if (s.equals("10009")) {
                            TabLayout.Tab tabAt = mTabLayout.getTabAt(2);
                            if (tabAt != null) {
                                // select() changes the tab from code and does not go through the
                                // click listeners set in initFanShe, so the month request is made
                                // explicitly on the next line.
                                tabAt.select();
                                getCurrentMonth();
                            }
                        }

                    }
                });

        //设置 Footer 为 经典样式
        SmartRefreshLayout
                .setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
                    // The creator is registered through a static method of SmartRefreshLayout, not
                    // on mMarp, so it is a default shared by layouts of that class rather than a
                    // setting for this screen alone.
                    @NonNull
                    @Override
                    public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                        return new ClassicsFooter(context);
                    }
                });

        // 下拉刷新时按当前选中的标签重新请求
        mMarp.setOnRefreshListener(refreshLayout -> {
            // Reloads by the selected tab's index, using the same mapping as the tab clicks in
            // initFanShe, except that index 3 resends the stored range instead of opening the
            // picker.
            TabLayout.Tab tabAt = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
            if (tabAt != null) {
                if (tabAt.getPosition() == 0) {
                    getTodayData();
                } else if (tabAt.getPosition() == 1) {
                    getCurrentWeek();
                } else if (tabAt.getPosition() == 2) {
                    getCurrentMonth();
                } else if (tabAt.getPosition() == 3) {
                    // isJuge is false because startTime and endTime were already cut after the
                    // colon when they were first stored.
                    initHttpSwich(startTime, endTime, false);
                } else {
                    // Positions above 3 land here; getTabLayout adds only four tabs.
                    ToastUtils.show("当前选择的TabLayout下标有问题");
                }
            }

        });
    }


    @Override
    public void initToolbar() {
        // If no toolbar view was bound, the whole setup is skipped, including creation of the tab
        // layout, and mTabLayout stays null.
        if (mChartToolbar == null) {
            return;
        }
        mChartToolbar.setVisibility(View.VISIBLE);
        //标题左侧图标
        mChartToolbar.setLeftTitleDrawable(R.drawable.home_personage_normal);
        //标题右侧菜单图标
        mChartToolbar.setMenuDrawable(R.drawable.home_more_option_selector);
        //右侧小图标
        mChartToolbar.setLittleMenuShow(false);
        mChartToolbar.setOnCustomToolBarClickListener(new CustomCommonToolbar.OnCustomToolBarClickListener() {
            // Casts the host to MainActivity, so the fragment must be hosted there for the left
            // title to open the drawer.
            @Override
            public void onLeftTitleClick() {
                ((MainActivity) mActivity).drawerToggle();
            }

            @Override
            public void onMenuClick() {
                // The qualified call runs the fragment's onMenuClick and not this listener's own
                // method of the same name, which would only call itself.
                ManagerChartFragment.this.onMenuClick();
            }

            @Override
            public void onCenterTitleClick() {

            }

            @Override
            public void onLittleMenuClick() {

            }
        });

        mTabLayout = getTabLayout();

        // Full width, with a height taken in pixels from the y120 dimension resource.
        FrameLayout.LayoutParams layoutParams = new FrameLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , mActivity.getResources().getDimensionPixelOffset(R.dimen.y120));
        mChartToolbar.setCenterView(mTabLayout, layoutParams);

        // Called after the tabs are in place; the resizing itself is posted and runs later.
        setIndicatorWidth(mTabLayout);
    }

    @NonNull
    private TabLayout getTabLayout() {
        // Inflated with a null parent, so the root's layout params from XML are not applied;
        // initToolbar supplies FrameLayout params when it places this view.
        TabLayout tabLayout = (TabLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_home_radio_group, null);
        tabLayout.addTab(tabLayout.newTab().setText("本日"));
        tabLayout.addTab(tabLayout.newTab().setText("本周"));
        // The true argument selects this tab, so index 2 is the starting selection, and
        // onCreateView's month request matches it.
        tabLayout.addTab(tabLayout.newTab().setText("本月"), true);
        tabLayout.addTab(tabLayout.newTab().setText("自定义"));
        // The indicator uses the selected text color, which is the second argument (normal, then
        // selected) of setTabTextColors below.
        tabLayout.setSelectedTabIndicatorColor(CommonUtil.getColor(R.color.main_text_color));

        //设置选中和未选中的颜色
        tabLayout.setTabTextColors(CommonUtil.getColor(R.color.gray_text_color)
                , CommonUtil.getColor(R.color.main_text_color));
        // Must run after all four tabs exist, since it walks getTabCount() and attaches a listener
        // to each tab view.
        initFanShe(tabLayout);
        return tabLayout;
    }

    /**
     * Gives each tab's view its own click listener that sends the request for that tab. Because
     * these are click listeners, tapping the tab that is already selected still reloads. A null
     * tab or null view ends the whole method with return, so the tabs after it get no listener. A
     * reflection failure is caught for that tab alone, and the loop continues.
     */
    private void initFanShe(TabLayout tabLayout) {

        int tabCount = tabLayout.getTabCount();
        for (int x = 0; x < tabCount; x++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(x);
            if (tabAt == null) {
                return;
            }
            Class<? extends TabLayout.Tab> tabClass = tabAt.getClass();
            try {
                // This reads the "view" field of TabLayout.Tab (support library 28). If that field is
                // missing, the exception is caught below and that tab's taps trigger no request.
                Field mView = tabClass.getDeclaredField("view");
                mView.setAccessible(true);
                View view = (View) mView.get(tabAt);
                if (view == null) {
                    return;
                }
                // The index is stored as the view's tag and read back in onClick to pick the
                // request: 0 today, 1 week, 2 month, 3 the custom range picker.
                view.setTag(x);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int tag = (int) view.getTag();
                        switch (tag) {
                            case 0:
                                getTodayData();
                                break;
                            case 1:
                                getCurrentWeek();
                                break;
                            case 2:
                                getCurrentMonth();
                                break;
                            case 3:
                                // The custom tab sends no request on its own; the request waits
                                // for a selection in the picker.
                                initSelectDialog();
                                break;
                        }

                    }

                });

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the range picker. On a selection it toasts both strings and requests with isJuge true,
     * so each string is cut after its first colon. Cancelling does nothing, and the last range and
     * data stay.
     */
    private void initSelectDialog() {

        StartOrEndTimeNumberPickerDialog dialog=new StartOrEndTimeNumberPickerDialog(getActivity(), 5);
       dialog.showDialog(new StartOrEndTimeNumberPickerDialog.OnDateTimeSelectListener() {
            @Override
            public void onDateTimeSelect(String startNumber, String endNumber) {
                ToastUtils.show(startNumber+" "+endNumber);
                initHttpSwich(startNumber, endNumber,true);
            }

            @Override
            public void onDateTimeConcanl(String startNumber, String endNumber) {

            }
        });

    }

    /*
     *http网络请求判断是否要格式化时间
     * */
    private void initHttpSwich(String startTimeSwich, String endTimeSwich, boolean isJuge ) {
        // With isJuge true, each value keeps only the text after its first ':', so "start:X"
        // becomes "X". Without a colon, indexOf gives -1, the substring starts at 0, and the whole
        // string is kept.
        if (isJuge){

             endTime = endTimeSwich.substring(endTimeSwich.indexOf(":") + 1);
             startTime = startTimeSwich.substring(startTimeSwich.indexOf(":") + 1);

        }else {
             // Values from the tab helpers and the refresh path are stored unchanged.
             endTime =endTimeSwich;
             startTime =startTimeSwich;
        }
        // The fields are updated before the request is sent, so detail screens opened while it is
        // in flight already use the new range. The arguments go in the order token, endTime,
        // startTime.
        RetrofitClient.getVehicleManager().getOperatingData(mApplication.getToken(), endTime, startTime)
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribe(new BaseObserver<List<OperatingLookBean>>(getActivity(),true) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess(List<OperatingLookBean> list) {
                        // Only the first element of the response list is read; it carries all
                        // three analyses and their totals. An empty list only ends the refresh and
                        // shows a toast, so the charts and lists keep their previous content.
                        if (list.size() > 0) {
                            mMarp.finishRefresh(true);
                            mLlPie.setVisibility(View.GONE);
                            shouYIFenXiAdapter.setNewData(list.get(0).getProfitList());
                            // Each section is filled in the same order: adapter rows, then pie
                            // slices, then the total label.
                            initPieChartView(list.get(0).getProfitList());
                            tv_ProfitSum.setText("总收益: " + list.get(0).getProfitSum());
                             kaiZhiFenXiAdapter.setNewData(list.get(0).getExpenditureList());
                            initKiazhiChartView(list.get(0).getExpenditureList());
                            tv_ExpenditureSum.setText("总支出: " + list.get(0).getExpenditureSum());
                            yingYuFenXiAdapter.setNewData(list.get(0).getSurplusList());
                            initYingYuFenXiChartView(list.get(0).getSurplusList());
                             tv_SurplusSum.setText("总盈余: " + list.get(0).getSurplusSum());
                        } else {
                            mMarp.finishRefresh(true);
                            ToastUtils.show("请求数据源为空");
                        }
                        // Listeners are attached again after both empty and non-empty results, so
                        // item clicks are wired once any response has come back.
                        initLinsetset();
                    }

                    @Override
                    protected void onFiles(Object o) {
                        // A failure ends the refresh as unsuccessful and keeps the data already
                        // shown; item clicks are still wired.
                        mMarp.finishRefresh(false);
                        initLinsetset();
                    }
                });
    }

    /**
     * 本日
     */
    private void getTodayData() {
        // Today runs from the day's begin time up to the current time, both taken from TimeUtils
        // and sent as they are.
        initHttpSwich(TimeUtils.getTodayBeginTime(), TimeUtils.getNowDateTimes(),false);

    }

    /**
     * 本周
     */
    private void getCurrentWeek() {
        // Week bounds come from DataTimeUtils and, like today and month, skip the colon cutting.
        initHttpSwich(DataTimeUtils.getWeekBegin(), DataTimeUtils.getWeekEnds(),false);

    }

    /**
     * 本月
     */
    private void getCurrentMonth() {
        // Used for the first load, the month tab, its refresh and the sticky event.
        initHttpSwich(DataTimeUtils.getMonthStart(), DataTimeUtils.getMonthEnd(),false);

    }


    /**
     * A BitmapDrawable gives back its own bitmap; any other drawable is drawn into a new bitmap of
     * its intrinsic width and height.
     */
    private Bitmap resourceToBitmap(int resId) {
        Drawable drawable = getResources().getDrawable(resId);

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // An opaque drawable needs no alpha channel, so it gets RGB_565; any other opacity gets
        // ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(width, height, (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }


    /**
     * Null or empty input gives black. A value without a leading '#' gets one, so "FF0000" becomes
     * "#FF0000" before parsing. Color.parseColor throws IllegalArgumentException for text it
     * cannot parse.
     */
    private int getColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.BLACK;
        }
        if (!color.startsWith("#")) {
            color = "#" + color;
        }
        return Color.parseColor(color);
    }

    /**
     * 设置X轴指定显示的最大数量
     *
     * @param chart
     * @param max
     */
    private void setMaxVisible(AbstractChartView chart, float max) {
        // The top of the maximum viewport is raised a quarter above max, so max 80 gives 100 and
        // leaves headroom above the tallest value.
        float currentMax = max + max / 4;
        Viewport maximumViewport = new Viewport(chart.getMaximumViewport());
        maximumViewport.top = currentMax;
        chart.setMaximumViewport(maximumViewport);
        // The same viewport, narrowed to 8 x units from its left edge, becomes the current view,
        // so the visible window spans 8 x units.
        maximumViewport.right = maximumViewport.left + 8;
        chart.setCurrentViewport(maximumViewport);
    }

    /**
     * 显示y轴
     */
    private void initAxisY(float maxValues, AbstractChartData chartData) {
        // A non-positive maximum is raised to 1 so the step maxValues / 5 stays positive: 0 gives
        // a range from 0 to 1 in steps of 0.2.
        if (maxValues <= 0) {
            maxValues = 1;
        }
        Axis axisY = Axis.generateAxisFromRange(0, maxValues, maxValues / 5);

        // Label width is the digit count of the maximum's integer part, so 1234.5 gives 4.
        int maxLabelChars = String.valueOf((int) maxValues).length();
        axisY.setTextColor(CommonUtil.getColor(R.color.colorH2));
        axisY.setMaxLabelChars(maxLabelChars);

        Axis axisY2 = new Axis();
        axisY2.setValues(null);
        axisY2.setTextColor(Color.BLACK);
        axisY2.setHasSeparationLine(true);


        chartData.setAxisYLeft(axisY2);
    }

    /**
     * 显示X轴
     */
    private void initAxisX(List<AxisValue> mAxisXValues, AbstractChartData chartData) {
        // Auto generation is off, so only the given values label the X axis.
        Axis axisX = new Axis();
        axisX.setAutoGenerated(false);
        axisX.setTextColor(Color.BLACK);
        axisX.setTextSize(14);
        axisX.setValues(mAxisXValues);


        chartData.setAxisXBottom(axisX);
    }
    /*
     *收益分析中饼图的填充
     * */
    private void initPieChartView(List<OperatingLookBean.ProfitListBean> profitList) {
        // The pie is turned 90 degrees with animation, and touches on slices are ignored.
        mPieChartView.setChartRotationEnabled(true);
        mPieChartView.setChartRotation(90, true);
        mPieChartView.setValueTouchEnabled(false);

        PieChartData pieChartData = new PieChartData();

        List<SliceValue> values = new ArrayList<>();


        // Each entry's percent string loses its last character before parsing, so "25.5%" becomes
        // 25.5f. An empty string makes substring throw, and a non-numeric remainder makes
        // parseFloat throw NumberFormatException.
        for (int i = 0; i < profitList.size(); i++) {
            String percent = profitList.get(i).getPercent();
            percent = percent.substring(0, percent.length() - 1);
            float valuesText = Float.parseFloat(percent);

            float value = valuesText;
            String percentName = profitList.get(i).getName();


            // The color depends on the entry's index, 0 through 5. A percent of exactly 0 adds no
            // slice, and entries past index 5 are skipped, so at most six slices are drawn.
            if (i==0){
                if (value!=0){
                    // Labels are empty strings, so enabling labels below puts no text on the
                    // slices.
                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.onecar)).setLabel("");

                    values.add(sliceValue);
                }


            }else if (i==1){
                if (value!=0) {

                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.twocar)).setLabel("");

                    values.add(sliceValue);
                }
            }else if (i==2){
                if (value!=0) {

                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.thress)).setLabel("");
                    values.add(sliceValue);
                }


            }else if (i==3){
                if (value!=0) {

                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.frwire)).setLabel("");
                    values.add(sliceValue);
                }


            }else if (i==4){
                if (value!=0) {

                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.frtes)).setLabel("");
                    values.add(sliceValue);
                }


            }else if (i==5){
                if (value!=0) {


                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.wu)).setLabel("");
                    values.add(sliceValue);
                }

            }

        }




        // Slices sit with no gap between them, and labels stay inside the pie with no background.
        pieChartData.setValues(values);
        pieChartData.setSlicesSpacing(0);//圆圈线区域设置

        pieChartData.setValueLabelBackgroundEnabled(false);//设置饼状图上的数字把背景移除可以设置背景颜色
        pieChartData.setHasLabels(true);//多边标签
        pieChartData.setHasLabelsOutside(false);//多边标签

        mPieChartView.setPieChartData(pieChartData);
    }

    /*
     *开支分析中饼图的填充
     * */
    private void initKiazhiChartView(List<OperatingLookBean.ExpenditureListBean> expenditureListBeans) {
        // Built with the same steps as initPieChartView, from the expenditure list into its own
        // pie view. The index-to-color mapping is shared, so the nth entry has the same color in
        // every section.
        mKaiZhiPieChartView.setChartRotationEnabled(true);
        mKaiZhiPieChartView.setChartRotation(90, true);
        mKaiZhiPieChartView.setValueTouchEnabled(false);

        PieChartData pieChartData = new PieChartData();

        List<SliceValue> values = new ArrayList<>();

        for (int i = 0; i < expenditureListBeans.size(); i++) {
            String percent = expenditureListBeans.get(i).getPercent();
            // Same last-character strip and parse as in the profit pie, with the same exceptions
            // on empty or non-numeric text.
            percent = percent.substring(0, percent.length() - 1);
            float valuesText = Float.parseFloat(percent);
            float value = valuesText;
            String percentName = expenditureListBeans.get(i).getName();
            if (i==0){
               if (value!=0){
                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.onecar)).setLabel("");
                    values.add(sliceValue);
                }

            }else if (i==1){
                if (value!=0) {


                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.twocar)).setLabel("");
                    values.add(sliceValue);
                }
            }else if (i==2){
                if (value!=0) {


                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.thress)).setLabel("");
                    values.add(sliceValue);
                }


            }else if (i==3){
                if (value!=0) {

                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.frwire)).setLabel("");
                    values.add(sliceValue);
                }


            }else if (i==4){
                if (value!=0) {

                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.frtes)).setLabel("");
                    values.add(sliceValue);
                }


            }else if (i==5){
                if (value!=0) {

                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.wu)).setLabel("");
                    values.add(sliceValue);
                }

            }

        }


        pieChartData.setValues(values);
        pieChartData.setSlicesSpacing(0);//圆圈线区域设置

        pieChartData.setValueLabelBackgroundEnabled(false);//设置饼状图上的数字把背景移除可以设置背景颜色
        pieChartData.setHasLabels(true);//多边标签
        pieChartData.setHasLabelsOutside(false);//多边标签

        mKaiZhiPieChartView.setPieChartData(pieChartData);
    }

    /*
     *盈余分析中饼图的填充
     * */
    private void initYingYuFenXiChartView(List<OperatingLookBean.SurplusListBean> surplusListBeans) {
        // The surplus pie, built like the other two from the surplus list into pcv_YingYuFenXi.
        pcv_YingYuFenXi.setChartRotationEnabled(true);
        pcv_YingYuFenXi.setChartRotation(90, true);
        pcv_YingYuFenXi.setValueTouchEnabled(false);

        PieChartData pieChartData = new PieChartData();

        List<SliceValue> values = new ArrayList<>();

        for (int i = 0; i < surplusListBeans.size(); i++) {
            String percent = surplusListBeans.get(i).getPercent();
            // Same parsing; a surplus percent of exactly 0 adds no slice.
            percent = percent.substring(0, percent.length() - 1);
            float valuesText = Float.parseFloat(percent);
            float value = valuesText;
            String percentName = surplusListBeans.get(i).getName();
            if (i==0){

                if (value!=0) {
                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.onecar)).setLabel("");
                    values.add(sliceValue);
                }
            }else if (i==1){

                if (value!=0) {
                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.twocar)).setLabel("");
                    values.add(sliceValue);
                }
            }else if (i==2){
                if (value!=0) {

                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.thress)).setLabel("");
                    values.add(sliceValue);
                }



            }else if (i==3){
                if (value!=0) {

                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.frwire)).setLabel("");
                    values.add(sliceValue);
                }



            }else if (i==4){
                if (value!=0) {

                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.frtes)).setLabel("");
                    values.add(sliceValue);
                }

            }else if (i==5){
                if (value!=0) {

                    SliceValue sliceValue = new SliceValue(value, CommonUtil.getColor(R.color.wu)).setLabel("");
                    values.add(sliceValue);
                }

            }

        }


        pieChartData.setValues(values);
        pieChartData.setSlicesSpacing(0);//圆圈线区域设置

        pieChartData.setValueLabelBackgroundEnabled(false);//设置饼状图上的数字把背景移除可以设置背景颜色
        pieChartData.setHasLabels(true);//多边标签
        pieChartData.setHasLabelsOutside(false);
        pcv_YingYuFenXi.setPieChartData(pieChartData);
    }



    /*
     * Tab的下划线宽度设置
     * */
    public void setIndicatorWidth(final TabLayout tabLayout) {
        // Posted so it runs after the tab views have been laid out, when their text views may
        // already have a width.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // 10dp and 5dp are converted to pixels once for all tabs. At a density where
                    // 10dp is 30px, a 120px label gives a 150px tab with a 30px margin on each
                    // side.
                    int dp10 = CommonUtil.dp2pxInt(10);
                    int dp5 = CommonUtil.dp2pxInt(5);

                    int childCount = mTabStrip.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field    mTextView = tabView.getClass().getDeclaredField("textView");
                        mTextView.setAccessible(true);

                        // The label TextView is read from the tab view's "textView" field by
                        // reflection. A missing field leaves the loop with the exception logged,
                        // and tabs after that point keep their old size.
                        TextView mTextView1 = (TextView) mTextView.get(tabView);
                        tabView.setPadding(dp5, 0, dp5, 0);

                        //测量mTextView的宽度
                        int width = mTextView1.getWidth();

                        // Before layout the width is 0, so the text is measured with unspecified
                        // specs to get its natural width instead.
                        if (width == 0) {
                            mTextView1.measure(0, 0);
                            width = mTextView1.getMeasuredWidth();
                        }

                        //设置tab宽度和左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab is as wide as its label plus 10dp, with 10dp margins on both
                        // sides and 5dp horizontal padding.
                        params.width = width + dp10;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //监听饼图旁边列表,进入详情界面
    public void initLinsetset() {
        // Each adapter check returns early, so a null adapter also leaves the adapters after it
        // without a listener. Each call replaces the adapter's previous listener through its
        // setter.
        if (shouYIFenXiAdapter==null){
            return;
        }
        shouYIFenXiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The range is read when the item is clicked, so it is whatever the latest request
                // stored. isType is 1 for profit, 2 for expenditure and 3 for surplus, the same
                // values used in onViewClicked.
                Intent intent=new Intent(getActivity(), ShouYiFenXiActivity.class);
                intent.putExtra("startTime",startTime);
                intent.putExtra("endTime",endTime);
                intent.putExtra("isType",1);
                startActivity(intent);
            }
        });
        if (kaiZhiFenXiAdapter==null){
            return;
        }
        kaiZhiFenXiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), KaiZhiFenXiActivity.class);
                intent.putExtra("startTime",startTime);
                intent.putExtra("endTime",endTime);
                intent.putExtra("isType",2);
                startActivity(intent);
            }
        });
        if (yingYuFenXiAdapter==null){
            return;
        }
        yingYuFenXiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), YingYuFenXiActivity.class);
                intent.putExtra("startTime",startTime);
                intent.putExtra("endTime",endTime);
                intent.putExtra("isType",3);
                startActivity(intent);
            }
        });
    }

    /**
     * A click on a section's frame, list or pie opens that section's detail screen with the stored
     * range and the same isType values as the item listeners. The surplus section also answers the
     * three ll_dibuwaiceng layouts.
     */
    @OnClick({R.id.flt_line_root,R.id.flt_pie_root,R.id.flt_column_root,R.id.mRecyclerViewKaiZhiFenXi,R.id.pie_kaizhifenxi_chart_view, R.id.mRecyclerViewShouYi,R.id.pie_chart_view,R.id.mRecyclerViewYingyuFenXi,R.id.pcv_YingYuFenXi, R.id.ll_dibuwaiceng,R.id.ll_dibuwaiceng2,R.id.ll_dibuwaiceng3,})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            //开支分析界面
            case R.id.flt_column_root:
            case R.id.mRecyclerViewKaiZhiFenXi:
            case R.id.pie_kaizhifenxi_chart_view:
               intent=new Intent(getActivity(), KaiZhiFenXiActivity.class);
               intent.putExtra("startTime",startTime);
               intent.putExtra("endTime",endTime);
               intent.putExtra("isType",2);
                startActivity(intent);
                break;
            //收益分析界面
            case R.id.flt_pie_root:
            case R.id.mRecyclerViewShouYi:
            case R.id.pie_chart_view:
                intent=new Intent(getActivity(), ShouYiFenXiActivity.class);
                intent.putExtra("startTime",startTime);
                intent.putExtra("endTime",endTime);
                intent.putExtra("isType",1);
                startActivity(intent);
                break;

                //盈余分析界面
            case R.id.flt_line_root:
            case R.id.mRecyclerViewYingyuFenXi:
            case R.id.pcv_YingYuFenXi:
            case R.id.ll_dibuwaiceng:
            case R.id.ll_dibuwaiceng2:
            case R.id.ll_dibuwaiceng3:
                intent=new Intent(getActivity(), YingYuFenXiActivity.class);
                intent.putExtra("startTime",startTime);
                intent.putExtra("endTime",endTime);
                intent.putExtra("isType",3);
                startActivity(intent);

                break;

        }
    }

    @Override
    public void onMenuClick() {
        // The menu dialog is built on first use and reused after that. Its dismiss listener clears
        // the toolbar's selected menu state, which is set just below before each show.
        if (mHomeMenuDialog == null) {
            mHomeMenuDialog = new HomeMenuDialog(getActivity(), R.style.CustomDialog);
            mHomeMenuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mChartToolbar != null) {
                        mChartToolbar.setMenuSelected(false);
                    }
                }
            });
        }
        if (mChartToolbar != null) {
            mChartToolbar.setMenuSelected(true);
        }
        if (mHomeMenuDialog != null) {
            mHomeMenuDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the superclass has run; unbinder comes from onCreateView,
        // which must have run first.
        unbinder.unbind();
    }


}

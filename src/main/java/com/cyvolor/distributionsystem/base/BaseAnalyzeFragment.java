/*
 * Shows a column chart of analysis data fetched from a server for a date range, with a radio group
 * that switches among up to four data series. onCreateView inflates the layout once and caches it,
 * then sets the default range to the first of the current month through today. lazyLoad, the date
 * picker and the error panel all go through getVehicleAnalyzeDataFromServer, which stores the
 * range and subscribes to the subclass's getObservable. On success it keeps the result in mData
 * and mList, trims the radio group and redraws. refreshViewByRadiobuttonId maps the checked button
 * to a series index and that series' maximum, and initData builds the chart model with the
 * InitData helper. The host activity must be a BaseChartAnalyzeActivity, because the radio
 * listener and the date picker cast getActivity() to it to record the selection and the dates.
 */
package com.cyvolor.distributionsystem.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.VehicleAnalyzeBean;
import com.cyvolor.distributionsystem.constant.BaseColumnChartData;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.view.chartview.CustomColumnChartView;
import com.cyvolor.distributionsystem.ui.view.chartview.CustomSimpleColumnChartValueFormatter;
import com.cyvolor.distributionsystem.ui.view.dialog.DateStartEndTimePickerDialog;
import com.cyvolor.distributionsystem.utils.CommonUtil;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;

public abstract class BaseAnalyzeFragment extends BaseFragment {
    /**
     * Radio button checked when no selection is given.
     */
    public static final int DEFAULT_CHECK_ID = R.id.btn_order_count;
    @BindView(R.id.chart_view)
    CustomColumnChartView mChartView;
    @BindView(R.id.btn_order_count)
    Button mBtnOrderCount;
    @BindView(R.id.btn_volume)
    Button mBtnVolume;
    @BindView(R.id.btn_working_hours)
    Button mBtnWorkingHours;
    @BindView(R.id.btn_amount)
    Button mBtnAmount;
    @BindView(R.id.start_time_text)
    TextView mStartTimeText;
    @BindView(R.id.end_time_text)
    TextView mEndTimeText;
    @BindView(R.id.ll_time_container)
    LinearLayout mLlTimeContainer;
    @BindView(R.id.iv_error)
    ImageView mIvError;
    @BindView(R.id.tv_error_description)
    TextView mTvErrorDescription;
    @BindView(R.id.flt_error)
    LinearLayout mFltError;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;


    /**
     * Cached root view, so a second onCreateView returns the same bound views without inflating,
     * binding or adding listeners again.
     */
    private View mRootView;
    /**
     * Chart model rebuilt by each initData call; initAxisX and initAxisY write axes onto it, so it
     * must be assigned before either of them runs.
     */
    private ColumnChartData data;
    /**
     * Series groups whose indices 0 to 3 match the order count, volume, working hours and amount
     * buttons; it stays null until the first successful fetch, and while null every redraw does
     * nothing.
     */
    private List<List<? extends BaseColumnChartData>> mList;
    /**
     * Latest server result; it supplies the per-series maximum that initData uses as the Y-axis
     * top.
     */
    protected VehicleAnalyzeBean mData;
    /**
     * Current range in yyyy-MM-dd form; the picker and every fetch overwrite it, and the retry
     * click reuses it.
     */
    protected String mFirstStartTime;
    protected String mFirstEndTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Returning early skips the date defaults and the listener setup, so these run only once
        // per fragment instance.
        if (mRootView != null) {
            return mRootView;
        }
        mRootView = inflater.inflate(R.layout.activity_vehicle_analyze, container, false);

        ButterKnife.bind(this, mRootView);

        // 默认展示当月的第一天到今天的时间
        Calendar instance = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mFirstEndTime = sdf.format(instance.getTime());

        // The end date is formatted before the calendar is moved to day 1, because the same
        // Calendar object is changed; on the 17th, for example, the range runs from the 1st to the
        // 17th of that month.
        instance.set(Calendar.DAY_OF_MONTH, 1);
        mFirstStartTime = sdf.format(instance.getTime());

        mStartTimeText.setText(mFirstStartTime);
        mEndTimeText.setText(mFirstEndTime);

        mChartView.setZoomEnabled(false);

        // 通用版隐藏方量和金额按钮
        if (mApplication.getMyself().getCompany().isIsUniversal()) {
            mBtnVolume.setVisibility(View.GONE);
            mBtnAmount.setVisibility(View.GONE);
        }

        // The listener fires on taps and also on mRadioGroup.check in lazyLoad. It records the id
        // on the activity before redrawing, so the selection is known there even when mList is
        // still null.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // 记录选中的RadioButton
                ((BaseChartAnalyzeActivity) getActivity()).setRgCheckId(checkedId);

                refreshViewByRadiobuttonId(checkedId);
            }
        });

        return mRootView;
    }

    // 根据选择标记刷新图表
    private void refreshViewByRadiobuttonId(int checkedId) {
        // Before the first successful fetch there is nothing to draw.
        if (mList == null) {
            return;
        }
        // Each button id maps to a fixed index in mList, so the server's group order must follow
        // the button order.
        switch (checkedId) {
            case R.id.btn_order_count:
                initData(mList.get(0), ((float) mData.getMaxOrder()));
                break;
            case R.id.btn_volume:
                initData(mList.get(1), ((float) mData.getMaxVolume()));
                break;
            case R.id.btn_working_hours:
                initData(mList.get(2), ((float) mData.getMaxWorkTime()));
                break;
            case R.id.btn_amount:
                initData(mList.get(3), ((float) mData.getMaxAmount()));
                break;

            // Covers -1, which getCheckedRadioButtonId returns when nothing is checked; the chart
            // is left as it is.
            default:
                break;
        }
    }

    // 按当前选中的按钮刷新图表
    public void refreshView() {
        int checkedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
        refreshViewByRadiobuttonId(checkedRadioButtonId);
    }

    /**
     * The host passes its saved selection and range: -1 means no selection, and empty or null
     * strings fall back to the range already held in the fields.
     */
    public void lazyLoad(int rgCheckId, String startTime, String endTime) {

        if (rgCheckId == -1) {
            // 未选中时使用默认按钮
            rgCheckId = DEFAULT_CHECK_ID;
        }

        String finalStartTime = TextUtils.isEmpty(startTime) ? mFirstStartTime : startTime;
        String finalEndTime = TextUtils.isEmpty(endTime) ? mFirstEndTime : endTime;

        // Checking first lets the listener record the id and redraw from any earlier mList; the
        // fetch below redraws again with fresh data.
        mRadioGroup.check(rgCheckId);

        getVehicleAnalyzeDataFromServer(rgCheckId, finalStartTime, finalEndTime);
    }

    private void getVehicleAnalyzeDataFromServer(int rgCheckId, String startTime, String endTime) {

        // The range is stored before the request, so a retry from the error panel or a later
        // picker call uses the same dates.
        this.mFirstStartTime = startTime;
        this.mFirstEndTime = endTime;

        mStartTimeText.setText(mFirstStartTime);
        mEndTimeText.setText(mFirstEndTime);

        // getObservable takes no arguments; the fields have already been updated to the requested
        // range when it is called here.
        getObservable().compose(SchedulersTransformer.<Object, VehicleAnalyzeBean>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<VehicleAnalyzeBean>(false) {

                    @Override
                    protected void onSuccess(VehicleAnalyzeBean data) {

                        mData = data;
                        mList = mData.getList();

                        // 只保留与数据组数对应的按钮
                        int viewCount = mList.size() > 4 ? 4 : mList.size();
                        // With 2 groups and 4 children this removes min(2, 2) = 2 views starting
                        // at index 2, leaving order count and volume. Removed buttons are not
                        // added back, so a later fetch with more groups finds 2 children and
                        // removes min(0, -2), which is nothing.
                        int removeCount = Math.min(4 - viewCount, mRadioGroup.getChildCount() - viewCount);
                        if (removeCount > 0) {
                            mRadioGroup.removeViews(viewCount, removeCount);
                        }

                        // Draws the series for the id passed in, which may differ from the button
                        // checked now if the user changed it during the request.
                        refreshViewByRadiobuttonId(rgCheckId);
                    }

                    @Override
                    protected void onFiles(Object o) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Error state: the chart is hidden and the panel is made clickable so a
                        // tap retries through onViewClicked; the description is shown with the
                        // network icon.
                        mChartView.setVisibility(View.GONE);
                        mFltError.setClickable(true);
                        mTvErrorDescription.setVisibility(View.VISIBLE);
                        mIvError.setImageResource(R.drawable.ic_net_error);
                    }
                });
    }

    /**
     * Redraws the chart for one series, with max as the top of the Y axis.
     */
    private void initData(List<? extends BaseColumnChartData> list, float max) {
        // Empty state, unlike the error state, leaves the panel unclickable and hides the
        // description. A zero max is also treated as empty, since it would give a zero step of max
        // / 5.
        if (list == null || list.size() == 0 || max == 0) {
            mChartView.setVisibility(View.GONE);
            mFltError.setClickable(false);
            mTvErrorDescription.setVisibility(View.GONE);
            mIvError.setImageResource(R.drawable.ic_data_empty);
            return;
        }

        mChartView.setVisibility(View.VISIBLE);

        InitData initData = new InitData(list).invoke();
        List<AxisValue> axisValues = initData.getAxisValues();
        int numColumns = initData.getNumColumns();
        List<Column> columns = initData.getColumns();

        data = new ColumnChartData(columns);  //用一个数据类 包裹 多个柱子 的列表
        initAxisX(axisValues); //x 轴分段名称

        // Y 轴从 0 到最大值，分成 5 段
        Axis axisY = Axis.generateAxisFromRange(0, max, max / 5);
        // Counts the digits of the integer part so labels are wide enough; for example, max 1234.5
        // becomes "1234", which is 4 characters.
        int maxLabelLength = String.valueOf((int) max).length();
        axisY.setTextColor(CommonUtil.getColor(R.color.colorH2));  //设置字体颜色
        axisY.setMaxLabelChars(maxLabelLength);
        data.setAxisYLeft(axisY);

        data.setValueLabelBackgroundAuto(false);
        data.setValueLabelsTextColor(CommonUtil.getColor(R.color.theme_color));
        data.setValueLabelBackgroundColor(Color.WHITE); // 数据背景矩形的颜色
        data.setFillRatio(0.4f); // 柱子宽度百分比 0~1f

        mChartView.setInteractive(true);
        // Lets the user zoom until roughly 8 columns fill the view; for example, 24 columns gives
        // a max zoom of 3.
        mChartView.setMaxZoom((float) numColumns * 1f / 8);
        mChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL); // 设置父容器滑动

        // The data is set before the maximum viewport is read, so that viewport reflects these
        // columns.
        mChartView.setColumnChartData(data);

        // Y 轴顶部留出空间，当前视口默认显示8列
        Viewport maxViewport = new Viewport(mChartView.getMaximumViewport());
        // Adds headroom above the tallest column for its label; for example, a max of 70 gives a
        // top of 80.
        maxViewport.top = max + max / 7;
        mChartView.setMaximumViewport(maxViewport);

        // This is the same object as maxViewport. Moving right to left + 8 (for example 0 to 8)
        // shows the first 8 columns, and the rest are reached by scrolling.
        Viewport currentViewport = maxViewport;
        currentViewport.right = currentViewport.left + 8;
        mChartView.setCurrentViewport(currentViewport);
    }

    /**
     * Turns one series into chart columns and X-axis labels; invoke must be called before the
     * getters, otherwise they return null or 0.
     */
    private class InitData {
        private List<? extends BaseColumnChartData> mList;
        private int mNumColumns;
        private List<Column> mColumns;
        private List<AxisValue> mAxisValues;

        public InitData(List<? extends BaseColumnChartData> list) {
            mList = list;
        }

        public int getNumColumns() {
            return mNumColumns;
        }

        public List<Column> getColumns() {
            return mColumns;
        }

        public List<AxisValue> getAxisValues() {
            return mAxisValues;
        }

        public InitData invoke() {
            // Each group in the list becomes one column at X position i.
            mNumColumns = mList.size(); // 列的数量

            mColumns = new ArrayList<>();
            List<SubcolumnValue> values;
            mAxisValues = new ArrayList<>();

            for (int i = 0; i < mNumColumns; ++i) {
                values = new ArrayList<>();

                List<Float> listValueY = mList.get(i).getListValueY();
                for (int j = 0; j < listValueY.size(); ++j) {
                    // Index 0 of every Y list is skipped, so a list of n values gives n - 1
                    // stacked subcolumns, and a one-value list gives an empty column.
                    if (j == 0) {
                        // 第一个值不展示
                        continue;
                    }
                    values.add(new SubcolumnValue(listValueY.get(j), mApplication.getResources().getColor(R.color.color_chart2)));
                }

                Column column = new Column(values);
                // value 在柱子顶部，保留1位小数
                column.setFormatter(new CustomSimpleColumnChartValueFormatter(1));
                column.setHasLabels(true);
                column.setHasLabelsOnlyForSelected(false);
                mColumns.add(column);


                String axisValue = mList.get(i).getAxisValueX();
                // Shortening applies only when a subclass overrides showMore; for example,
                // "ABCDEFG" becomes "ABCD...", while "ABCD" is kept whole.
                if (showMore() && axisValue.length() > 4) {
                    axisValue = axisValue.substring(0, 4) + "...";
                }

                // The label is tied to column index i, which lines it up with the column added
                // above.
                AxisValue axisValueX = new AxisValue(i).setLabel(axisValue);
                mAxisValues.add(axisValueX);
            }
            return this;
        }
    }

    // 返回 true 时较长的 X 轴名称会被缩略
    protected boolean showMore() {
        return false;
    }

    // 取第一组和最后一组数据中的最大 Y 值
    protected float getAxisYMaxValue(List<? extends BaseColumnChartData> list) {
        List<Float> firstValues = list.get(0).getListValueY();
        float max = firstValues.get(0);
        for (int i = 0; i < firstValues.size(); i++) {
            float value = firstValues.get(i);
            if (value > max) {
                max = value;
            }
        }
        List<Float> lastValues = list.get(list.size() - 1).getListValueY();
        for (int i = 0; i < lastValues.size(); i++) {
            float value = lastValues.get(i);
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


    /**
     * With auto-generation off, the X axis shows only the labels passed in, one per column index.
     */
    private void initAxisX(List<AxisValue> axisValues) {
        Axis axisX = new Axis();
        axisX.setAutoGenerated(false);
        axisX.setLineColor(MyApplication.mContext.getResources().getColor(R.color.theme_color));  //x 轴线的颜色
        axisX.setTextColor(CommonUtil.getColor(R.color.black));  //x 轴文字颜色
        axisX.setTextSize(14);//设置字体大小

        // 使用传入的分段名，完整显示
        axisX.setValues(axisValues);

        data.setAxisXBottom(axisX); //x 轴在底部
    }

    private void initAxisY(List<AxisValue> axisValues) {
        Axis axisY = new Axis();
        axisY.setAutoGenerated(true);
        axisY.setLineColor(MyApplication.mContext.getResources().getColor(R.color.theme_color));  //y 轴线的颜色
        axisY.setTextColor(R.color.black);  //y 轴文字颜色
        axisY.setTextSize(14);//设置字体大小
        axisY.setValues(axisValues);
        data.setAxisYLeft(axisY);  // Y 轴在左边
    }

    /**
     * 点击事件都写在这里面
     */
    @OnClick({ // 点击事件
            R.id.btn_order_count,
            R.id.btn_volume,
            R.id.btn_working_hours,
            R.id.btn_amount,
            R.id.ll_time_container, // 选择时间
            R.id.flt_error, // 加载失败
    })
    public void onViewClicked(View view) {
        // The four series buttons also reach this method but fall into default; series changes are
        // handled by the radio group listener.
        int id = view.getId();
        switch (id) {
            // 选择时间
            case R.id.ll_time_container:
                // The current time is passed as the latest end date the picker offers.
                long currentTime = System.currentTimeMillis();

                DateStartEndTimePickerDialog pickerDialog;

                pickerDialog = new DateStartEndTimePickerDialog(1,
                        getContext(), 5, "yyyy-MM-dd");

                pickerDialog.setStartTime(mFirstStartTime);
                pickerDialog.setEndCurTime(currentTime);
                pickerDialog.showDialog("开始日期", "结束日期",
                        "确定", "取消", new DateStartEndTimePickerDialog.DateCustomerTimeSelectListener() {
                            //点击返回时间；
                            @Override
                            public void onDateTimeSelect(boolean isEnd, String startTime, String endTime, Calendar instance1, Calendar instance2) {
                                // Callbacks with isEnd false are ignored; only a completed
                                // selection changes the range.
                                if (!isEnd) {
                                    return;
                                }
                                mStartTimeText.setText(startTime);
                                mEndTimeText.setText(endTime);

                                mFirstStartTime = startTime;
                                mFirstEndTime = endTime;

                                // Storing the dates on the activity means a later lazyLoad call
                                // gets this range back instead of the month default.
                                BaseChartAnalyzeActivity activity = (BaseChartAnalyzeActivity) getActivity();
                                activity.setStartTime(startTime);
                                activity.setEndTime(endTime);

                                // 刷新页面
                                getVehicleAnalyzeDataFromServer(mRadioGroup.getCheckedRadioButtonId(), startTime, endTime);
                            }
                        });
                break;
            // 加载失败
            case R.id.flt_error:
                // Retries with the stored range and the current selection.
                getVehicleAnalyzeDataFromServer(mRadioGroup.getCheckedRadioButtonId(), mFirstStartTime, mFirstEndTime);
                break;

            default:
                break;
        }
    }

    /**
     * Supplies the request for each fetch; it is called after mFirstStartTime and mFirstEndTime
     * are set to the range being requested.
     */
    protected abstract Observable<BaseResult<VehicleAnalyzeBean>> getObservable();

}

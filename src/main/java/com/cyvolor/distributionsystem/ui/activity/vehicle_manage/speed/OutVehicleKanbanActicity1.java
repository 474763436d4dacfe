/*
 * Shows server-supplied vehicle dispatch figures in a scrollable SmartTable, filtered by a date
 * range and loaded 15 rows per page with pull-to-refresh and load-more. onCreate binds the views,
 * attaches the refresh listeners, styles the table and requests the first page for today. Every
 * request goes through initSetData: mode 1 rebuilds the columns from the response's first row and
 * replaces the table, and mode 2 skips that row and appends the rest. The five date buttons and
 * both refresh listeners share the startTimes/endTimes range and the PageNumber counter, so the
 * buttons change what later refreshes and load-mores fetch.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage.speed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.BaseResultTwo;
import com.cyvolor.distributionsystem.bean.OutVehicleKanBanBean2;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.utils.DataTimeUtils;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 出车看板
 * */

public class OutVehicleKanbanActicity1 extends BaseActivity implements View.OnClickListener {
    /**
     * Scratch reference to the response row being read; both loops in initSetData overwrite it for
     * each row.
     */
    private List<String> array;
    /**
     * Start and end of the range sent with every request, as date strings. The button handlers
     * compare them with equals against the date helpers' output to decide whether to reload.
     */
    private String startTimes;
    private String  endTimes;
    private TextView tv_shangyue, tv_shangzhou,tv_today, tv_Week, tv_month;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * One-based page counter used only by load-more. Refresh and every button click set it to 1,
     * load-more advances it before its request, and onError may step it back.
     */
    private int PageNumber = 1;
    /**
     * Held as a string because the request takes the page size as text. The button handlers pass
     * the literal "15" instead of reading this field.
     */
    private String PageSize = "15";
    private SmartTable table;
    private List<String> mlistData = new ArrayList<>();
    /**
     * Columns built from the header row of the last refresh. The same list object is handed to
     * each new TableData, so clearing it also empties the columns of the table on screen until the
     * new header is read.
     */
    private List<Column> mlistColumn = new ArrayList<>();
    private List<String> arrydata;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it looks up table and mSmartRefreshLayout and sets the
        // initial dates, and initData uses all of them.
        setContentView(R.layout.activity_outvehiclekanban1);
        initView();
        initRefresh();
        initData();
    }

    @Override
    protected String getToolbarTitle() {
        return "出车计划";
    }

    private void initView() {
        tv_shangyue = findViewById(R.id.tv_shangyue);
        tv_shangyue.setOnClickListener(this);
        tv_shangzhou = findViewById(R.id.tv_shangzhou);
        tv_shangzhou.setOnClickListener(this);
        tv_today = findViewById(R.id.tv_today);
        tv_today.setOnClickListener(this);
        tv_Week = findViewById(R.id.tv_Week);
        tv_Week.setOnClickListener(this);
        tv_month = findViewById(R.id.tv_month);
        tv_month.setOnClickListener(this);
        mSmartRefreshLayout = findViewById(R.id.refresh_advertising);
        table = findViewById(R.id.table);

        // Gives each table cell 15dp of vertical padding, converted to pixels for the current
        // screen density.
        int PADDING = (int) DensityUtils.dp2px(this, 15f);
        table.getConfig().setVerticalPadding(PADDING);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle
                (SpinnerStyle.Scale));
        // Start and end are the same day, so the first request covers only today. The today button
        // compares against TimeUtils.getNowDate, so it reloads only if that value differs from
        // these strings.
        startTimes = TimeUtils.getTodayDate();
        endTimes = TimeUtils.getTodayDate();

    }

    private void initRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always returns to page 1 in mode 1, so the columns are rebuilt from
                // whatever header the server now sends.
                PageNumber = 1;
                initSetData(startTimes, endTimes, PageNumber, PageSize, 1);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is raised before the request. If the request fails, onError lowers
                // it again, so the next load-more asks for the same page.
                PageNumber = PageNumber + 1;
                initSetData(startTimes, endTimes, PageNumber, PageSize, 2);
            }
        });
    }

    /**
     * Sets up table display options and then issues the first request, which has to come after
     * initView has set the dates.
     */
    private void initData() {
        Column<String> name = new Column<>("部门/渠道", "city");
        name.setFixed(true);
        final Column<String> sectorColumn = new Column<>("板块", "name");
        final Column<String> targetColumn = new Column<>("目标值", "count");
        final Column<String> restaurantColumn = new Column<>("餐饮", "restaurant");
        final Column<String> ka = new Column<>("KA", "ka");
        final Column<String> wholesale = new Column<>("流通批发", "wholesale");
        final Column<String> industry = new Column<>("工业加工", "industry");
        final Column<String> other = new Column<>("其他", "other");
        name.setAutoMerge(false);
        //不显示Y方向的序号
        table.getConfig().setShowYSequence(false);
        //不显示X轴的序号
        table.getConfig().setShowXSequence(false);
        //不显示表头标题
        table.getConfig().setShowTableTitle(false);
//设置表格内容的背景隔行换色
        BaseCellBackgroundFormat backgroundFormat = new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // The row index counts content rows, so rows 0, 2, 4 and so on get the huise
                // color, and odd rows get 0.
                if (cellInfo.row % 2 == 0) {
                    return ContextCompat.getColor(mContext, R.color.huise);
                }
                return 0;
            }
        };
        table.getConfig().setContentCellBackgroundFormat(backgroundFormat);
        //设置表格内容网格线样式
        table.getConfig().setContentGridStyle(new
                LineStyle(-1f, ContextCompat.getColor(this, R.color.touming)));
        // First load: page 1 in mode 1, so it also builds the columns.
        initSetData(startTimes, endTimes, PageNumber, PageSize, 1);
    }

    //1:刷新;2:数据追加
    private void initSetData(String startTime, String endTime, int pageNumber, String pageSize,
                             int isRefresh) {
        //页码
        String number = String.valueOf(pageNumber);
        // Sends the token, the company id as a string, the date range, the page number and the
        // page size. The subscriber below handles the result, and isRefresh selects rebuild or
        // append. Because pageNumber is captured here, onError can tell whether PageNumber has
        // moved on since this request was sent.
        RetrofitClient.getMessageManager().getOutVehicleLookData(mApplication.getToken(),
                String.valueOf(mApplication.getCompanyId()), startTime, endTime,
                number, pageSize)
                .compose(CustomSchedulers.io_main_and_exception(this))
                .subscribe(new BaseObserver<BaseResultTwo>(this) {
                    @Override
                    protected void onSuccess(BaseResultTwo t) {
                        // Raw list. Each element is cast to List<String>, so the server must send
                        // every row as a list of strings, with row 0 holding the column titles.
                        List data = t.getData();
                        if (isRefresh == 1) {
                            //刷新
                            mlistColumn.clear();
                            List<OutVehicleKanBanBean2> listBean2 = new ArrayList<>();
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    array = (List<String>) data.get(i);
                                    // Header row: each cell becomes a column titled with that text
                                    // and bound to the field "param" plus its index. For example,
                                    // three titles give param0, param1 and param2, and the first
                                    // column is pinned so it stays in view when the table scrolls
                                    // sideways.
                                    if (i == 0) {
                                        for (int j = 0; j < array.size(); j++) {
                                            final String key = array.get(j);
                                            Column<String> column = new Column<>(key,
                                                    "param" + j);
                                            mlistColumn.add(column);
                                            if (j == 0) {
                                                column.setFixed(true);
                                            }
                                        }
                                    } else {
                                        // A data row needs at least 9 cells, and only the first 9
                                        // are passed to the bean, so any extra cells are dropped.
                                        // A shorter row still takes a place in the table as an
                                        // empty bean and shows a toast.
                                        if (array.size() >= 9) {
                                            listBean2.add(new OutVehicleKanBanBean2(array.get(0),
                                                    array.get(1), array.get(2),
                                                    array.get(3), array.get(4),
                                                    array.get(5), array.get(6),
                                                    array.get(7), array.get(8)));
                                        } else {
                                            listBean2.add(new OutVehicleKanBanBean2());
                                            ToastUtils.show("服务器返回的数据多了表头的个数或者少了，请检查代码···");
                                        }
                                    }
                                }
                            }
                            // The title text is never drawn, because the table title was turned
                            // off in initData.
                            TableData<OutVehicleKanBanBean2> tableData = new
                                    TableData<>("不需要表头",
                                    listBean2, mlistColumn);
                            // The item click handler is empty, so tapping a cell does nothing.
                            tableData.setOnItemClickListener(new TableData.OnItemClickListener() {
                                @Override
                                public void onClick(Column column, String value, Object o, int
                                        col, int row) {

                                }
                            });
                            // Replaces all table contents, including rows appended by earlier
                            // load-mores.
                            table.setTableData(tableData);
                            // Closes the refresh header 500 ms later and marks the refresh as
                            // successful.
                            mSmartRefreshLayout.finishRefresh(500, true);
                        } else if (isRefresh == 2) {
                            //追加
                            List<OutVehicleKanBanBean2> listBean2 = new ArrayList<>();
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    array = (List<String>) data.get(i);
                                    // 第一行是表头，追加时跳过
                                    if (i != 0) {
                                        if (array.size() >= 9) {
                                            listBean2.add(new OutVehicleKanBanBean2(array.get(0),
                                                    array.get(1), array.get(2),
                                                    array.get(3), array.get(4),
                                                    array.get(5), array.get(6),
                                                    array.get(7), array.get(8)));
                                        } else {
                                            listBean2.add(new OutVehicleKanBanBean2());
                                        }
                                    }
                                }
                            }
                            // Appends the new rows below the existing ones under the current
                            // columns.
                            table.addData(listBean2, true);
                            // Ends only the load-more animation, marked as successful.
                            mSmartRefreshLayout.finishLoadMore(true);
                        }
                    }

                    @Override
                    protected void onFiles(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                        // Steps back only for a failed load-more, and only if PageNumber still
                        // equals the page that failed. For example, if page 3 fails, the counter
                        // returns to 2 and the next load-more retries page 3. If a refresh or
                        // button has reset it to 1 in the meantime, it is left alone.
                        if (isRefresh == 2 && PageNumber == pageNumber) PageNumber = pageNumber - 1;
                        // Both finish calls are made because the error path does not check which
                        // gesture is running. A failed refresh header closes after 3000 ms, marked
                        // as failed.
                        mSmartRefreshLayout.finishLoadMore(false);
                        mSmartRefreshLayout.finishRefresh(3000, false);

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shangyue:
                tv_shangzhou.setBackground(null);
                tv_shangzhou.setTextColor(ContextCompat.getColor(mContext, R.color.colorH2));
                tv_shangyue.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_shangyue.setBackground(ContextCompat.getDrawable(mContext, R.drawable
                        .radius_button_unenable_shape3));
                tv_month.setBackground(null);
                tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.colorH2));
                tv_Week.setTextColor(ContextCompat.getColor(mContext, R.color.colorH2));
                tv_Week.setBackground(null);
                tv_today.setTextColor(ContextCompat.getColor(mContext, R.color.colorH2));
                tv_today.setBackground(null);
                // Reloads page 1 in mode 1 only when the range actually changes. Tapping the
                // button that is already selected leaves the table as it is.
                if(!startTimes.equals(DataTimeUtils.getMonthStarts())||!endTimes.equals(DataTimeUtils.getMonthEnds()))
                {
                    startTimes=DataTimeUtils.getMonthStarts();
                    endTimes=DataTimeUtils.getMonthEnds();
                    initSetData(startTimes, endTimes, 1, "15", 1);
                }
                // The counter is reset whether or not a request was made.
                PageNumber=1;
                break;
            case R.id.tv_shangzhou:
                tv_shangzhou.setBackground(ContextCompat.getDrawable(mContext, R.drawable
                        .radius_button_unenable_shape3));
                tv_shangzhou.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_shangyue.setTextColor(ContextCompat.getColor(mContext, R.color.colorH2));
                tv_shangyue.setBackground(null);
                tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.colorH2));
                tv_month.setBackground(null);
                tv_Week.setTextColor(ContextCompat.getColor(mContext, R.color.colorH2));
                tv_Week.setBackground(null);
                tv_today.setTextColor(ContextCompat.getColor(mContext, R.color.colorH2));
                tv_today.setBackground(null);
                // Uses the helpers for the beginning and end of last week, and reloads only when
                // either bound differs.
                if(!startTimes.equals(DataTimeUtils.getBeginDayOfLastWeek())||!endTimes.equals(DataTimeUtils.getEndDayOfLastWeek()))
                {
                    startTimes=DataTimeUtils.getBeginDayOfLastWeek();
                    endTimes=DataTimeUtils.getEndDayOfLastWeek();
                    initSetData(startTimes, endTimes, 1, "15", 1);
                }
                PageNumber=1;
                break;
            case R.id.tv_today:
                tv_today.setBackground(ContextCompat.getDrawable(mContext, R.drawable
                        .radius_button_unenable_shape3));
                tv_today.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_Week.setBackground(null);
                tv_Week.setTextColor(ContextCompat.getColor(mContext, R.color
                        .colorH2));
                tv_month.setBackground(null);
                tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.colorH2));
                tv_shangyue.setBackground(null);
                tv_shangyue.setTextColor(ContextCompat.getColor(mContext, R.color.colorH2));
                tv_shangzhou.setTextColor(ContextCompat.getColor(mContext, R.color
                        .colorH2));
                tv_shangzhou.setBackground(null);
                // Sets start and end to the same getNowDate value, so the range is one day.
                if(!startTimes.equals(TimeUtils.getNowDate())||!endTimes.equals(TimeUtils.getNowDate()))
                {
                    startTimes=TimeUtils.getNowDate();
                    endTimes=TimeUtils.getNowDate();
                    initSetData(startTimes, endTimes, 1, "15", 1);
                }
                PageNumber=1;
                break;
            case R.id.tv_Week:
                tv_shangyue.setTextColor(ContextCompat.getColor(mContext, R.color.colorH2));
                tv_shangyue.setBackground(null);
                tv_shangzhou.setTextColor(ContextCompat.getColor(mContext, R.color.colorH2));
                tv_shangzhou.setBackground(null);
                tv_today.setBackground(null);
                tv_today.setTextColor(ContextCompat.getColor(mContext, R.color
                        .colorH2));
                tv_Week.setBackground(ContextCompat.getDrawable(mContext, R.drawable
                        .radius_button_unenable_shape3));
                tv_Week.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_month.setBackground(null);
                tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.colorH2));
                // Uses the getWeekBegin/getWeekEnds pair. It reloads only if either bound changed
                // since the last selection.
                if(!startTimes.equals(DataTimeUtils.getWeekBegin())||!endTimes.equals(DataTimeUtils.getWeekEnds()))
                {
                    startTimes=DataTimeUtils.getWeekBegin();
                    endTimes=DataTimeUtils.getWeekEnds();
                    initSetData(startTimes, endTimes, 1, "15", 1);
                }
                PageNumber=1;
                break;
            case R.id.tv_month:
                tv_shangyue.setBackground(null);
                tv_shangyue.setTextColor(ContextCompat.getColor(mContext, R.color
                        .colorH2));
                tv_shangzhou.setBackground(null);
                tv_shangzhou.setTextColor(ContextCompat.getColor(mContext, R.color
                        .colorH2));
                tv_today.setBackground(null);
                tv_today.setTextColor(ContextCompat.getColor(mContext, R.color
                        .colorH2));
                tv_Week.setBackground(null);
                tv_Week.setTextColor(ContextCompat.getColor(mContext, R.color
                        .colorH2));
                tv_month.setTextColor(ContextCompat.getColor(mContext, R.color
                        .white));
                tv_month.setBackground(ContextCompat.getDrawable(mContext, R.drawable
                        .radius_button_unenable_shape3));
                // Uses getMonthStart/getMonthEnd, a different pair from the
                // getMonthStarts/getMonthEnds used by the tv_shangyue branch.
                if(!startTimes.equals(DataTimeUtils.getMonthStart())||!endTimes.equals(DataTimeUtils.getMonthEnd()))
                {
                    startTimes=DataTimeUtils.getMonthStart();
                    endTimes=DataTimeUtils.getMonthEnd();
                    initSetData(startTimes, endTimes, 1, "15", 1);
                }
                PageNumber=1;
                break;
            default:
                break;

        }

    }
}

/*
 * Lists speeding alarm records in pages, filtered by a search text and a start and end date, and
 * opens a detail or track screen for a row. Every query goes through initQuestHttp, which takes a
 * mode: 1 replaces the list, 2 replaces it and closes the pull-to-refresh header, and 3 appends a
 * page and closes the load-more footer. The search box, the date pickers, the tv_days label,
 * refresh and load-more all call it and share startTime, endTime, the last search text and
 * PageNumber. A request counter lets only the newest response change the list. initView must run
 * first, because it creates the views and the adapter that all later calls use.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage.speed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.SpeedSlarmBen;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 超速异常记录
 */
public class SpeedSlarm extends BaseActivity implements View.OnClickListener {
    /**
     * 超速异常记录
     */
    @Override
    protected String getToolbarTitle() {
        return "超速异常记录";
    }
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Empty list the adapter starts with; responses later replace or extend the adapter's data
     * through setNewData and addData.
     */
    private List<SpeedSlarmBen> mList = new ArrayList<>();

    /**
     * The start label's text is parsed back to set the date the start picker opens on, so it must
     * stay in a form TimeUtils.getDate_not_yy_mm_dd can parse, or the picker keeps its previous
     * date.
     */
    private TextView tv_startTime, tv_endTime;
    private TextView tv_days;

    private SpeedSlarmAdapter mSpeedSlarmAdapter;
    private EditText et_search;
    /**
     * Start date sent as DateStart by every query except the first load; it is set from
     * TimeUtils.getNowDate, from the start picker and from the tv_days tap.
     */
    private String startTime;//日期时间选择器
    /**
     * The end date the user picked, null until the end picker is used. Until then the queries
     * send startTime as the end date too.
     */
    private String endTime;

    /**
     * Page last asked for by load-more. Only the load-more listener increments it, and every
     * other load resets it to 1. initQuestHttp sends its own parameter of the same name.
     */
    private int PageNumber = 1;
    private int mRefresh = 1;
    private int states = 0;
    /**
     * Last trimmed search text, which refresh and the date pickers resend so a new query keeps the
     * current filter; resultLoadMord holds the same value for load-more.
     */
    private String resultResert = "";//搜索输入框
    private String resultLoadMord = "";//加载更多
    /**
     * Starts as today's date, and the tv_days tap changes it to yesterday. The tv_days query
     * uses it as both the start and the end date, so it queries one day.
     */
    private String zuotian ="";//默认当前日期
    /**
     * Count of requests sent; each initQuestHttp call takes the next number, and a response whose
     * number is no longer the latest is dropped.
     */
    private int mRequestSeq = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speedslarm1);
        initView();
    }

    private void initView() {
        // Must be set before the first query below, which sends it as both dates.
        zuotian =  TimeUtils.getNowDate();
        tv_days = findViewById(R.id.tv_days);
        tv_days.setOnClickListener(this);
        //查询输入框
        et_search = findViewById(R.id.et_search);
        //刷新
        mSmartRefreshLayout = findViewById(R.id.srl_repair);
        //设置 Header 为 经典样式
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //设置 Footer 为 经典样式
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRecyclerView = findViewById(R.id.mRecyclerView);

        //排序中的开始时间
        tv_startTime = findViewById(R.id.tv_startTime);
        tv_startTime.setText(TimeUtils.getNowDate());
        // Matches the label, so later queries use today until another start date is picked.
        startTime = TimeUtils.getNowDate();
        //排序中的结束时间
        tv_startTime.setOnClickListener(this);
        tv_endTime = findViewById(R.id.tv_endTime);

        // The end label shows today, but endTime stays null, so queryEnd falls back to startTime
        // until the end picker is used.
        tv_endTime.setText(TimeUtils.getNowDate());
        tv_endTime.setOnClickListener(this);
        // Creates mSpeedSlarmAdapter, which initOnClick registers on and every response writes to,
        // so it has to run before them.
        initAdapter(mList);
        //默认加载车牌号为空，当前页为第一页，每页显示条数为15，开始时间和结束时间均为当前日期
        initQuestHttp("", 1, 15, zuotian, zuotian, 1,1);
        //刷新
        initRefresh();
        //搜索
        initSearch();
        //监听
        initOnClick();
    }

    private void initOnClick() {
        // Fires only for the two child views that the adapter registers with addOnClickListener.
        mSpeedSlarmAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_detailedLook:
                        //超速异常详情
                        Intent intent = new Intent(mContext, SpeedingAlarmDetailsActivity.class);
                        // position indexes the adapter's current data, so it reflects the latest
                        // replace or append.
                        SpeedSlarmBen speedSlarmBen = (SpeedSlarmBen) adapter.getData().get(position);
                        intent.putExtra("Guid", speedSlarmBen.getAlertGuid());
                        // The detail screen gets today's date, not the chosen startTime.
                        intent.putExtra("startTime", TimeUtils.getNowDate());
                        intent.putExtra("VehicleName", speedSlarmBen.getVehicleName());
                        intent.putExtra("VehicleCode", speedSlarmBen.getVehicleCode());
                        startActivity(intent);
                        break;
                    case R.id.tv_TrajectoryLook:
                        //轨迹详情
                        SpeedSlarmBen mSpeedSlarmBens = (SpeedSlarmBen) adapter.getData().get(position);
                        Intent intent2 = new Intent(mContext, TrajectoryLookActivity.class);
                        intent2.putExtra("CarId", mSpeedSlarmBens.getCarId());
                        // The track screen takes the record's GPS time as DateStart and its
                        // ContinuteTimeLong value as DateEnd.
                        intent2.putExtra("DateStart", mSpeedSlarmBens.getGpsTime());
                        intent2.putExtra("DateEnd", mSpeedSlarmBens.getContinuteTimeLong());
                        intent2.putExtra("Guid1", mSpeedSlarmBens.getAlertGuid());
                        intent2.putExtra("VehicleName",mSpeedSlarmBens.getVehicleName());
                        intent2.putExtra("VehicleCode",mSpeedSlarmBens.getVehicleCode());
                        startActivity(intent2);
                        break;
                }
            }
        });
    }

    private void initSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only logs under the tag test; the query itself is sent from afterTextChanged.
                Log.e("test", charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String result = editable.toString().trim();
                // Both stored copies are updated so that later refresh, picker and load-more
                // requests reuse this filter.
                resultResert = result;
                resultLoadMord = result;
                // Sends a request on every edit. It always asks for page 1, uses startTime and the
                // picked end date (startTime until one is picked), and mode 1 replaces the list.
                initQuestHttp(result, 1, 15,startTime,queryEnd(), 1,0);
            }
        });
    }

    /**
     * 刷新
     */
    private void initRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses the last search text and the chosen dates (the start date
                // as both bounds until an end date is picked). It always asks for page 1, and
                // mode 2 replaces the list and closes the header.
                initQuestHttp(resultResert, 1, 15, startTime, queryEnd(), 2,1);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Counts up before the request. Every request that is not an append resets it to 1
                // in initQuestHttp, so after a search or refresh the next load-more asks for page
                // 2.
                PageNumber++;
                // Load-more queries the same dates as refresh. Mode 3 appends the new rows and
                // closes the footer.
                initQuestHttp(resultLoadMord, PageNumber, 15, startTime, queryEnd(), 3,1);
            }
        });
    }


    /**
     * 网络请求获取数据
     *
     * @param CarNo
     * @param PageNumber
     * @param PageSize
     * @param DateStart
     * @param DateEnd
     */
    private void initQuestHttp(String CarNo, int PageNumber, int PageSize, String DateStart, String DateEnd, int mRefresh,int states) {
        // A search, refresh or date change restarts paging: for example, after pages 1 to 3 were
        // loaded, a refresh sets the field back to 1 and the next load-more asks for page 2. The
        // request itself sends the parameter PageNumber, not the field.
        if (mRefresh != 3) this.PageNumber = 1;
        // Captured by the observer; comparing it with mRequestSeq when the response arrives shows
        // whether a later request was started in the meantime.
        final int seq = ++mRequestSeq;
        // Sends the token and company id from mApplication together with the search text, page,
        // page size and both dates.
        RetrofitClient.getCustomerManager()
                .getSpeedSlarm(mApplication.getToken(), CarNo, PageNumber, PageSize, mApplication.getCompanyId(), DateStart, DateEnd)
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribe(new BaseObserver<List<SpeedSlarmBen>>(false) {
                    @Override
                    protected void onSuccess(List<SpeedSlarmBen> data) {
                        // Example: typing A and then AB sends requests 1 and 2. If response 1
                        // arrives last, mRequestSeq is 2 and it is dropped, so the list keeps the
                        // results for AB. The dropped request still closes its own header or
                        // footer as failed, so the indicator does not stay open.
                        if (seq != mRequestSeq) {
                            if (mRefresh == 2) mSmartRefreshLayout.finishRefresh(false);
                            else if (mRefresh == 3) mSmartRefreshLayout.finishLoadMore(false);
                            return;
                        }
                        // Mode 1 is used by the first load, search and date changes, which show no
                        // refresh indicator, so nothing needs closing.
                        if (mRefresh == 1) {
                            mSpeedSlarmAdapter.setNewData(data);
                        } else if (mRefresh == 2) {
                            mSpeedSlarmAdapter.setNewData(data);
                            mSpeedSlarmAdapter.notifyDataSetChanged();
                            // Closes the header 1000 ms later, marked successful.
                            mSmartRefreshLayout.finishRefresh(1000, true);
                        } else {
                            // Appends the page after the rows already shown.
                            mSpeedSlarmAdapter.addData(data);
                            mSpeedSlarmAdapter.notifyDataSetChanged();
                            mSmartRefreshLayout.finishLoadMore(true);
                        }
                    }

                    @Override
                    protected void onFiles(Object message) {
                        // A failure closes both the header and the footer whatever the mode, skips
                        // the request number check and leaves the list as it was.
                        mSmartRefreshLayout.finishRefresh(1000,false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }
                });
    }

    //适配器初始化数据
    private void initAdapter(List<SpeedSlarmBen> mList) {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mSpeedSlarmAdapter = new SpeedSlarmAdapter(R.layout.item_speedslarm);
        // Seeds the adapter with the empty mList, so the list is empty until the first response
        // arrives.
        mSpeedSlarmAdapter.setNewData(mList);
        mRecyclerView.setAdapter(mSpeedSlarmAdapter);
    }
    private Date date ;
    /**
     * Date the start picker opens on. It keeps its value between taps, so if parsing the label
     * fails, the picker opens on the last parsed date or, the first time, on the current time.
     */
    Calendar selectedDate = Calendar.getInstance();
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //开始时间
            case R.id.tv_startTime:
                hideSoftInput(view);
                try {
                    String nowDate = tv_startTime.getText().toString();
                    date = TimeUtils.getDate_not_yy_mm_dd(nowDate);
                    // Parses the label text so the picker opens on the date shown; on a
                    // ParseException the stack trace is printed and the picker still opens.
                    selectedDate.setTime(TimeUtils.getDate_not_yy_mm_dd(nowDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The setType flags make the picker show year, month and day only.
                TimePickerView start = new TimePickerBuilder(this, new OnTimeSelectListener()  {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Formats the picked date as yyyy-MM-dd and writes it to both the label
                        // and the query value, so the two stay equal.
                        startTime = getTimes(date);
                        tv_startTime.setText(startTime);
                        // Queries from the chosen day to the picked end date (only the chosen day
                        // until one is picked), with the current search text, and replaces the list.
                        initQuestHttp(resultResert, 1, 15, startTime, queryEnd(), 1,1);
                    }
                })
                        .setDate(selectedDate)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                start.show();
                break;
            //结束时间
            case R.id.tv_endTime:
                hideSoftInput(view);
                TimePickerView endEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // endTime stops being null here, so from now on refresh, load-more and
                        // search send it instead of startTime.
                        endTime = getTimes(date);
                        tv_endTime.setText(endTime);
                        initQuestHttp(resultResert, 1, 15, startTime, endTime, 1,1);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                // The end picker always opens on the current date, whatever the end label shows.
                endEndTime.setDate(Calendar.getInstance());
                endEndTime.show();
                break;
            case R.id.tv_days:
                //昨日
                zuotian = TimeUtils.getTimesYesterdayZeroSpeed();
                startTime = zuotian;
                tv_startTime.setText(zuotian);
                // This query sends that date as both bounds. Later refresh, load-more and search
                // requests send queryEnd(), which is endTime if the end picker was used.
                initQuestHttp(resultResert, 1, 15, zuotian, zuotian, 1,1);
                break;
        }
    }
    /** The end date the queries send: the picked one, or startTime until one is picked. */
    private String queryEnd() {
        return endTime == null ? startTime : endTime;
    }

    private String getTimes(Date date) {//可根据需要自行截取数据显示
        // Builds a new formatter on each call, with the default locale; month and day are
        // zero-padded, so month 3, day 5 becomes -03-05 after the four-digit year.
        SimpleDateFormat getTime = new SimpleDateFormat("yyyy-MM-dd");
        return getTime.format(date);
    }
}

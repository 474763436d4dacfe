/*
 * Shows the fuel details for one record, identified by the "id" intent extra, for one month at a
 * time. The month is held in the date field. The previous and next arrows, the month picker and
 * pull-to-refresh each change or keep that field and then call initData. initData requests the
 * details for date and mId, then either fills the list and the total or clears them and shows an
 * empty layout. Network success and failure both end the refresh animation.
 */
package com.cyvolor.distributionsystem.ui.fragment.statistic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.OilStatisticsDetailsRst;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.OilStatisticsAdapter;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Activity whose toolbar title is the "name" intent extra. The views are bound in onCreate by
 * ButterKnife.bind, which must run before initView touches any of them.
 */
public class OilStatisticsDetailsAct extends BaseActivity {
    @BindView(R.id.iv_pre_date)
    ImageView mIvPreDate;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_next_date)
    ImageView mIvNextDate;
    @BindView(R.id.tvVehicleNumber)
    TextView mTvVehicleNumber;
    @BindView(R.id.tvGasolineOrderNumber)
    TextView mTvGasolineOrderNumber;
    @BindView(R.id.tvGasolineVolume)
    TextView mTvGasolineVolume;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.sum)
    TextView mSum;
    @BindView(R.id.rcy_oil)
    RecyclerView mRcyOil;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private OilStatisticsAdapter mAdapter;
    /**
     * Month currently shown and requested, kept in step with the mTvTime text. The picker stores
     * it in yyyy-MM form.
     */
    private String date;
    /**
     * Record id sent with every request. It is 0 when the intent carries no "id" extra.
     */
    private int mId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_oilstatistics_details);
        ButterKnife.bind(this);
        mId = getIntent().getIntExtra("id", 0);
        initView();
        date = TimeUtils.getNowDates();
        initData();
    }

    @Override
    protected String getToolbarTitle() {
        return getIntent().getStringExtra("name");
    }

    private void initView() {
        mTvTime.setText(TimeUtils.getNowDates());
        mAdapter = new OilStatisticsAdapter();
        mRcyOil.setLayoutManager(new LinearLayoutManager(this));
        mRcyOil.setAdapter(mAdapter);
        mIvPreDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lines compute getYMonth from the old date, so the label and the field get
                // the same value. If the field were reassigned first, the label would be shifted a
                // second time.
                mTvTime.setText(TimeUtils.getYMonth(date));
                date = TimeUtils.getYMonth(date);
                initData();
            }
        });
        mIvNextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the previous-month handler: the label and the field are both
                // derived from the date before reassignment.
                mTvTime.setText(TimeUtils.getXMonth(date));
                date = TimeUtils.getXMonth(date);
                initData();
            }
        });
        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView build = new TimePickerBuilder(OilStatisticsDetailsAct.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = TimeUtils.timeStamp2Date(date, "yyyy-MM");
                        mTvTime.setText(time);
                        OilStatisticsDetailsAct.this.date = time;
                        initData();
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false}).build();
                // The picker always opens on the current calendar date, not on the month currently
                // displayed.
                build.setDate(Calendar.getInstance());
                build.show();
            }
        });
        // The list has no paging, so load-more is turned off. Pull-to-refresh just repeats the
        // request for the same month.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }


    /**
     * Subscribes through judgeBaseResultWithLife(this), so the result is tied to this activity.
     * Every outcome of the request calls finishRefresh, so a pull-to-refresh never stays spinning.
     */
    private void initData() {
        RetrofitClient.getTaskManager().getOilStatisticsDetails(mApplication.getMyself().getToken(), date, mId)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(new BaseObserver<OilStatisticsDetailsRst>(this) {
                    @Override
                    protected void onSuccess(OilStatisticsDetailsRst rst) {
                        mRefresh.finishRefresh(true);
                        // A null result is shown as an empty month: no rows, a total of "0" and
                        // the empty layout.
                        if (rst == null) {
                            mAdapter.setNewData(null);
                            mTotal.setText("0");
                            mAdapter.setEmptyView(R.layout.item_oil_statistics_empty, mRcyOil);
                            return;
                        }
                        // The pattern always keeps at least one integer digit and exactly two
                        // decimals. For example, 12.5 becomes "12.50" and 0 becomes "0.00".
                        DecimalFormat etNumber = new DecimalFormat("###############0.00");
                        mTotal.setText(etNumber.format(rst.SumVolume));
                        if (rst.List == null || rst.List.size() == 0) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_oil_statistics_empty, mRcyOil);
                            mTotal.setText("0");
                        } else {
                            mAdapter.setNewData(rst.List);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mAdapter.setNewData(null);
                        mRefresh.finishRefresh(true);
                        mAdapter.setEmptyView(R.layout.item_oil_statistics_empty, mRcyOil);
                        mTotal.setText("0");
                    }

                    @Override
                    protected void onFiles(Object o) {
                    }
                });
    }

}

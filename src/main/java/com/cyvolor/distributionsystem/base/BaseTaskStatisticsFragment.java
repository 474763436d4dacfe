/*
 * Base fragment for a statistics screen that shows totals for a date range above a list of rows.
 * The first onCreateView inflates the layout, binds its views, builds the list adapter, loads
 * today's range and attaches an item listener; later calls return the cached root view. loadData
 * fetches through the subclass's getObservable, stores any non-empty range bounds in mStartTime
 * and mEndTime, and on success fills the summary TextViews and the adapter. Subclasses supply the
 * request and may set or hide the title text or swap the row layout.
 */
package com.cyvolor.distributionsystem.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.StatisticsBean;
import com.cyvolor.distributionsystem.interf.ILoadData;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity;
import com.cyvolor.distributionsystem.ui.adapter.StatisticsAdapter;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BaseTaskStatisticsFragment extends BaseFragment implements ILoadData {
    @BindView(R.id.base_search_recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_statistics_finish_sum)
    TextView mTvFinishSum;
    @BindView(R.id.tv_statistics_concrete_volume)
    TextView mTvConcreteVolume;
    @BindView(R.id.tv_statistics_work_hours)
    TextView mTvWorkHours;
    @BindView(R.id.tv_statistics_concrete_amount)
    TextView mTvConcreteAmount;
    @BindView(R.id.tv_statistics_car_number)
    TextView mTvCarNumber;
    @BindView(R.id.tv_item_vehicle_statistics_fuel)
    TextView mTvStatisticsFuel;
    @BindView(R.id.tv_item_vehicle_statistics_concrete_volume)
    TextView tv_item_vehicle_statistics_concrete_volume;
    @BindView(R.id.tv_item_vehicle_statistics_concrete_amount)
    TextView tv_item_vehicle_statistics_concrete_amount;
    private boolean mIsAddCheckFuel;
    private String mStartTime, mEndTime;
    private View mRootView;
    private StatisticsAdapter mAdapter;


    /**
     * Subclasses build the request for the given range. loadData has already replaced any empty
     * argument with the stored bound before it calls this.
     */
    protected abstract Observable<BaseResult<StatisticsBean>> getObservable(String startTime, String endTime);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached, so a recreated fragment view gets the same inflated tree and
        // bindings, and the first load runs only once per fragment instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.activity_statistics, container, false);
            ButterKnife.bind(this, mRootView);
            // initView must run before loadData and initListener, because it creates mAdapter and
            // both of them use it.
            initView();
            loadData(TimeUtils.getTodayDate(), TimeUtils.getTodayDate());
            initListener();
        }
        return mRootView;
    }

    private void initView() {
        initStartAndEndTime(null, null);
        mAdapter = new StatisticsAdapter(getAdapterItemRes());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // For a company flagged universal, the concrete volume and amount fields are hidden in
        // both the summary and the header row.
        if (mApplication.getMyself().getCompany().isIsUniversal()) {
            tv_item_vehicle_statistics_concrete_volume.setVisibility(View.GONE);
            tv_item_vehicle_statistics_concrete_amount.setVisibility(View.GONE);
            mTvConcreteVolume.setVisibility(View.GONE);
            mTvConcreteAmount.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData(String startTime, String endTime) {
        // When the user is not logged in, no request is sent; after a one-second delay on the main
        // thread the prompt toast is shown and the login screen is opened.
        if (!LoginActivity.isLogined()) {
            // 如果未登录
            Observable.just("请先登录!")
                    .delay(1, TimeUnit.SECONDS)
                    .compose(SchedulersTransformer.io_main_and_exception(this))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            ToastUtils.show("请先登录!");
                            LoginActivity.show();
                        }
                    });
            return;
        }

        // An empty argument falls back to the stored bound, and a non-empty one replaces it, so
        // later calls with empty strings repeat the last range; for example, loadData(null, X)
        // keeps the stored start and stores X as the new end.
        if (TextUtils.isEmpty(startTime)) {
            startTime = getStartTime();
        } else {
            setStartTime(startTime);
        }

        if (TextUtils.isEmpty(endTime)) {
            endTime = getEndTime();
        } else {
            setEndTime(endTime);
        }

        getObservable(startTime, endTime)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(new BaseObserver<StatisticsBean>(false) {
                    @Override
                    protected void onSuccess(StatisticsBean bean) {
                        // A null body leaves the list and the totals as they were.
                        if (bean == null) {
                            return;
                        }

                        mAdapter.setNewData(bean.getDyList());

                        mTvFinishSum.setText(String.valueOf(bean.getCheckedSumOrders()));

                        // Empty volume or amount strings are shown as "0.0".
                        mTvConcreteVolume.setText(TextUtils.isEmpty(bean.getCheckedSumVolume()) ? "0.0" : bean.getCheckedSumVolume());
                        // The work time is converted to a Double and formatted with two decimals
                        // in the default locale, so 7.5 becomes "7.50".
                        mTvWorkHours.setText(String.format("%.2f", Double.valueOf(bean.getCheckedSumWorkTime())));
                        mTvConcreteAmount.setText(TextUtils.isEmpty(bean.getCheckedSumAmount()) ? "0.0" : bean.getCheckedSumAmount());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onFiles(Object data) {

                    }

                });
    }

    /**
     * initView calls this with nulls, so both bounds start as today's date; an empty argument here
     * also falls back to today.
     */
    private void initStartAndEndTime(String start, String end) {
        if (TextUtils.isEmpty(start)) {
            mStartTime = TimeUtils.getTodayDate();
        } else {
            mStartTime = start;
        }
        if (TextUtils.isEmpty(end)) {
            mEndTime = TimeUtils.getTodayDate();
        } else {
            mEndTime = end;
        }
    }

    /**
     * 获取开始时间
     */
    protected String getStartTime() {
        return mStartTime;
    }

    /**
     * 获取结束时间
     */
    protected String getEndTime() {
        return mEndTime;
    }

    /**
     * 设置开始时间
     */
    private void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    /**
     * 设置结束时间
     */
    private void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    /**
     * 子类设置标题信息（如，司机，或者车牌等）
     */
    protected void setTitleName(String name) {
        // mTvCarNumber is bound only in onCreateView, so call this and setIsShowTitleName only
        // after the view exists.
        mTvCarNumber.setText(name);
    }

    protected void setIsShowTitleName(boolean isShow) {
        mTvCarNumber.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * initView reads this once to build StatisticsAdapter; subclasses may override it to return
     * another row layout.
     */
    protected int getAdapterItemRes() {
        return R.layout.item_statistics;
    }
}

/*
 * Loads vehicle statistics for a start and end date and shows them as a per-vehicle list plus
 * summary totals. onCreateView binds the views, sets up the adapter, hides the concrete-related
 * columns for universal companies, and then loads today's figures. loadData is the ILoadData entry
 * point. With no logged-in user it only shows a delayed login prompt. Otherwise it fills blank
 * dates from mStartTime and mEndTime, or stores the dates passed in, and then requests the data.
 * On success the adapter gets the new list and the total views are rewritten.
 */
package com.cyvolor.distributionsystem.ui.fragment.statistic;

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

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.StatisticsCarBean;
import com.cyvolor.distributionsystem.interf.ILoadData;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity;
import com.cyvolor.distributionsystem.ui.adapter.StatisticsCarAdapter;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * The fields in the mTvCar group show summary totals. The tv_item_ group are the matching header
 * labels that hide along with them.
 */
public class VehicleStatisticsFragment extends BaseFragment implements ILoadData {

    @BindView(R.id.rcy_car_statistics)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_car_item_vehicle_statistics_concrete_amount)
    TextView mTvCarConcreteAmount;
    @BindView(R.id.tv_car_item_vehicle_statistics_concrete_volume)
    TextView mTvCarConcreteVolume;
    @BindView(R.id.tv_car_item_vehicle_statistics_work_hours)
    TextView mTvCarWorkHours;
    @BindView(R.id.tv_car_item_vehicle_statistics_finish_sum)
    TextView mTvCarFinishSum;
    @BindView(R.id.tv_car_item_vehicle_statistics_square_volume)
    TextView mTvCarSquareVolume;

    @BindView(R.id.tv_item_vehicle_statistics_concrete_volume)
    TextView tv_item_vehicle_statistics_concrete_volume;
    @BindView(R.id.tv_item_vehicle_statistics_concrete_amount)
    TextView tv_item_vehicle_statistics_concrete_amount;
    @BindView(R.id.tv_item_vehicle_statistics_work_hours)
    TextView tv_item_vehicle_statistics_work_hours;
    @BindView(R.id.tv_item_vehicle_statistics_square_volume)
    TextView tv_item_vehicle_statistics_square_volume;
    private StatisticsCarAdapter mCarAdapter;

    /**
     * Last known range, starting at today. Blank arguments to loadData fall back to these values,
     * and non-blank ones replace them.
     */
    private String mStartTime;
    private String mEndTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView reads the bound views.
        View view = inflater.inflate(R.layout.activity_car_statistics, container, false);
        ButterKnife.bind(this, view);
        initView();
        // The first load covers today only, with the same date as both start and end.
        loadData(TimeUtils.getTodayDate(), TimeUtils.getTodayDate());
        return view;
    }

    private void initView() {
        // Passing null makes both stored times default to TimeUtils.getTodayDate().
        initStartAndEndTime(null, null);
        mCarAdapter = new StatisticsCarAdapter(R.layout.item_car_statistics);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCarAdapter.bindToRecyclerView(mRecyclerView);
        // The adapter's empty layout appears whenever setNewData receives no rows.
        mCarAdapter.setEmptyView(R.layout.item_data_empty);
        // Universal companies hide the concrete amount, concrete volume and square volume header
        // labels and totals, and get a different work-hours header. Other companies keep the
        // layout's defaults.
        if (mApplication.getMyself().getCompany().isIsUniversal()) {
            tv_item_vehicle_statistics_concrete_volume.setVisibility(View.GONE);
            tv_item_vehicle_statistics_concrete_amount.setVisibility(View.GONE);
            tv_item_vehicle_statistics_square_volume.setVisibility(View.GONE);
            mTvCarConcreteVolume.setVisibility(View.GONE);
            mTvCarConcreteAmount.setVisibility(View.GONE);
            mTvCarSquareVolume.setVisibility(View.GONE);
            tv_item_vehicle_statistics_work_hours.setText("工作时长");
        }
    }

    private Observable<BaseResult<StatisticsCarBean>> getObservable(String startTime, String endTime) {
        return RetrofitClient.getVehicleManager().vehicleStatistics(mApplication.getToken(), mApplication.getCompanyId(), startTime, endTime);
    }

    private void initStartAndEndTime(String startTime, String endTime) {
        // An empty or null argument falls back to today. Anything else is stored as given.
        if (TextUtils.isEmpty(startTime)) {
            mStartTime = TimeUtils.getTodayDate();
        } else {
            mStartTime = startTime;
        }
        if (TextUtils.isEmpty(endTime)) {
            mEndTime = TimeUtils.getTodayDate();
        } else {
            mEndTime = endTime;
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData(@NotNull String startTime, @NotNull String endTime) {

        // Not logged in: no request is made. After a one-second delay, applied on the main thread
        // through io_main_and_exception(this), a toast is shown and the login screen is opened.
        if (!LoginActivity.isLogined()) {
            Observable.just("请先登录!").delay(1, TimeUnit.SECONDS)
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
        // A blank start time is replaced by the stored one. A given start time is stored, so a
        // later call with blanks reuses it. End time follows the same rule.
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

        getObservable(startTime, endTime).compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(new BaseObserver<StatisticsCarBean>(false) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess(StatisticsCarBean bean) {
                        // A null bean leaves the list and totals exactly as they were.
                        if (bean == null) return;
                        mCarAdapter.setNewData(bean.getStatisticsList());

                        if(bean.getCheckedSumAmount() !=0) {
                            mTvCarConcreteAmount.setText(bean.getCheckedSumAmount() + "");
                        }else{
                            mTvCarConcreteAmount.setText(bean.getCheckedSumAmount() + "");
                        }
                        if(bean.getCheckedSumVolume() !=0){
                            mTvCarConcreteVolume.setText(bean.getCheckedSumVolume() + "");
                        }else{
                            mTvCarConcreteVolume.setText(bean.getCheckedSumVolume() + "");
                        }
                        if(bean.getCheckedSumVolume() !=0){
                            mTvCarSquareVolume.setText(bean.getCheckedSumComVolume() + "");
                        }else{
                            mTvCarSquareVolume.setText(bean.getCheckedSumComVolume() + "");
                        }
                        if(bean.getCheckedSumWorkTime() !=0){
                            // Formats to two decimals using the default locale. For example, a
                            // work time of 7.5 is shown as "7.50".
                            mTvCarWorkHours.setText(String.format("%.2f", bean.getCheckedSumWorkTime()) + "");
                        }else{
                            mTvCarWorkHours.setText(String.format("%.2f", bean.getCheckedSumWorkTime()) + "");
                        }
                        // The finished-orders total is written without a zero check.
                        mTvCarFinishSum.setText(bean.getCheckedSumOrders() + "");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only the base observer's error handling runs, so the list and totals
                        // keep their previous values.
                        super.onError(t);
                    }

                    @Override
                    protected void onFiles(Object o) {
                    }
                });

    }

    protected String getStartTime() {
        return mStartTime;
    }

    protected String getEndTime() {
        return mEndTime;
    }

    private void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    private void setEndTime(String endTime) {
        mEndTime = endTime;
    }
}

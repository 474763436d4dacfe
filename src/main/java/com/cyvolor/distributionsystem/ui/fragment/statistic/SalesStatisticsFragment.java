/*
 * Plugs the business statistics request into the shared task statistics fragment. getObservable
 * asks the customer service for sales statistics using the app's token and company id over the
 * given start and end times.
 */
package com.cyvolor.distributionsystem.ui.fragment.statistic;

import com.cyvolor.distributionsystem.base.BaseTaskStatisticsFragment;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.StatisticsBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;

import io.reactivex.Observable;

/**
 * 业务统计
 */
public class SalesStatisticsFragment extends BaseTaskStatisticsFragment {

    @Override
    protected Observable<BaseResult<StatisticsBean>> getObservable(String startTime, String endTime) {
        return RetrofitClient.getCustomerManager().salesStatistics(mApplication.getToken(), mApplication.getCompanyId(), startTime, endTime);
    }
}

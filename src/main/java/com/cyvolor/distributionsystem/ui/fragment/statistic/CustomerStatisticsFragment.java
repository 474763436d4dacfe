/*
 * Overrides getObservable so that the shared task statistics fragment shows customer statistics,
 * requested with the app's token and company id over the given start and end times.
 */
package com.cyvolor.distributionsystem.ui.fragment.statistic;

import com.cyvolor.distributionsystem.base.BaseTaskStatisticsFragment;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.StatisticsBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;

import io.reactivex.Observable;

public class CustomerStatisticsFragment extends BaseTaskStatisticsFragment {

    @Override
    protected Observable<BaseResult<StatisticsBean>> getObservable(String startTime, String endTime) {
        return RetrofitClient.getCustomerManager().customerStatistics(mApplication.getToken(), mApplication.getCompanyId(), startTime, endTime);
    }
}

/*
 * Gives the shared task statistics fragment its data source: a car-type task statistics request
 * for the app's token and company over the given start and end times.
 */
package com.cyvolor.distributionsystem.ui.fragment.statistic;

import com.cyvolor.distributionsystem.base.BaseTaskStatisticsFragment;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.StatisticsBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;

import io.reactivex.Observable;

public class CarTypeStatisticsFragment extends BaseTaskStatisticsFragment {

    @Override
    protected Observable<BaseResult<StatisticsBean>> getObservable(String startTime, String endTime) {
        return RetrofitClient.getVehicleManager().carTypeTaskStatistics(mApplication.getToken(), mApplication.getCompanyId(), startTime, endTime);
    }
}

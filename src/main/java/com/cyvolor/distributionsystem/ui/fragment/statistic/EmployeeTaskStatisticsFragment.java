/*
 * Shows employee task statistics in the shared task statistics fragment. It requests employee task
 * figures for the token, company and time range, and changes the base view's title text once that
 * view has been built.
 */
package com.cyvolor.distributionsystem.ui.fragment.statistic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolor.distributionsystem.base.BaseTaskStatisticsFragment;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.StatisticsBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;

import io.reactivex.Observable;

public class EmployeeTaskStatisticsFragment extends BaseTaskStatisticsFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView so the base layout already exists when the title text is
        // set. The returned view is passed back unchanged.
        setTitleName("姓名");
        return view;
    }

    @Override
    protected Observable<BaseResult<StatisticsBean>> getObservable(String startTime, String endTime) {
        return RetrofitClient.getEmployeeManager().employeeTaskStatistics(mApplication.getToken(),
                mApplication.getCompanyId(), startTime, endTime);
    }
}

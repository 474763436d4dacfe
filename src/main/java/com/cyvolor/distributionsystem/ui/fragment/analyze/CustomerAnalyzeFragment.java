/*
 * Customer analysis page. It gives the base analysis fragment the customer-analysis request for
 * the application's token and company id and the base class's first start and end times, and
 * answers true to the base class's showMore hook.
 */
package com.cyvolor.distributionsystem.ui.fragment.analyze;

import com.cyvolor.distributionsystem.base.BaseAnalyzeFragment;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.VehicleAnalyzeBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;

import io.reactivex.Observable;

/**
 * 功能：客户分析
 */
public class CustomerAnalyzeFragment extends BaseAnalyzeFragment {

    @Override
    protected boolean showMore() {
        return true;
    }

    @Override
    protected Observable<BaseResult<VehicleAnalyzeBean>> getObservable() {
        return RetrofitClient.getProjectManager().getCustomerAnalysis(mApplication.getToken(), mApplication.getCompanyId(), mFirstStartTime, mFirstEndTime);
    }
}

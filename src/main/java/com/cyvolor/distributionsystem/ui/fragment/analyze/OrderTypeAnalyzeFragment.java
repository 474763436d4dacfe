/*
 * Order-type analysis page. Its only override gives the base analysis fragment the
 * order-type-analysis request, built from the application's token and company id and the base
 * class's first start and end times.
 */
package com.cyvolor.distributionsystem.ui.fragment.analyze;

import com.cyvolor.distributionsystem.base.BaseAnalyzeFragment;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.VehicleAnalyzeBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;

import io.reactivex.Observable;

/**
 * 功能：订单类型分析
 */
public class OrderTypeAnalyzeFragment extends BaseAnalyzeFragment {

    @Override
    protected Observable<BaseResult<VehicleAnalyzeBean>> getObservable() {
        return RetrofitClient.getOrderManager().getOrderTypeAnalysis(mApplication.getToken(), mApplication.getCompanyId(), mFirstStartTime, mFirstEndTime);
    }
}

/*
 * Vehicle analysis page. It gives the base analysis fragment the vehicle-analysis request, built
 * from the application's token and company id and the base class's first start and end times, and
 * starts a load as soon as its view is created.
 */
package com.cyvolor.distributionsystem.ui.fragment.analyze;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAnalyzeFragment;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.VehicleAnalyzeBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;

import io.reactivex.Observable;

/**
 * 功能：车辆分析
 */
public class VehicleAnalyzeFragment extends BaseAnalyzeFragment {

    /**
     * The base class builds the view first. lazyLoad is then called with the order-count button id
     * and two empty strings, so a load starts inside onCreateView itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        lazyLoad(R.id.btn_order_count, "", "");
        return view;
    }

    @Override
    protected Observable<BaseResult<VehicleAnalyzeBean>> getObservable() {
        return RetrofitClient.getVehicleManager().getVehicleAnalysis(mApplication.getToken(), mApplication.getCompanyId(), mFirstStartTime, mFirstEndTime);
    }
}

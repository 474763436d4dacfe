package com.cyvolor.distributionsystem.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.CarChartBean;
import com.cyvolor.distributionsystem.ui.view.chartview.ScaleView;

import java.util.List;

public class VehicleChartRightAdapter extends BaseQuickAdapter<CarChartBean, BaseViewHolder> {
    public VehicleChartRightAdapter(int layoutResId, @Nullable List<CarChartBean> data) {
        super(layoutResId, data);
    }

    public VehicleChartRightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarChartBean item) {
        // A null item returns early, leaving the row's ScaleView as it was last set; a null plan
        // clears it (ScaleView draws no cells for a null status).
        if (item == null) return;
        String plan = item.getPlan();
        ScaleView ca = (ScaleView) helper.getView(R.id.scale_view_plan);
        // Each character of the plan is passed to ScaleView in order.
        ca.setStatus(plan == null ? null : plan.toCharArray());
    }
}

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
        // A null item or plan returns early, leaving the row's ScaleView as it was last set.
        if (item == null) return;
        String plan = item.getPlan();
        if (plan == null) return;
        ScaleView ca = (ScaleView) helper.getView(R.id.scale_view_plan);
        // Each character of the plan is passed to ScaleView in order.
        ca.setStatus(plan.toCharArray());
    }
}

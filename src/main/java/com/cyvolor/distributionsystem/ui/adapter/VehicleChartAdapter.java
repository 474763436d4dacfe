/*
 * Binds vehicles into chart rows: the code and type name as text, a background line built from the
 * adapter's order time and plan time, and a ScaleView fed with the characters of the plan string.
 * The values from setPlanTime and setOrderTime apply to every row, so they should be set before
 * binding.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.CarChartBean;
import com.cyvolor.distributionsystem.ui.view.chartview.ScaleView;
import com.cyvolor.distributionsystem.ui.view.chartview.VehicleBackgroundView;
import com.cyvolor.distributionsystem.utils.LogUtil;

public class VehicleChartAdapter extends BaseAdapter<CarChartBean> {

    /**
     * Defaults to 0 until setPlanTime is called, and is passed on doubled, so a plan time of 3
     * becomes 6.
     */
    private int mPlanTime;
    /**
     * Stays null until setOrderTime is called, and is handed unchanged to every row's background
     * view.
     */
    private String mOrderTime;

    public VehicleChartAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setPlanTime(int planTime) {
        mPlanTime = planTime;
    }

    public void setOrderTime(String orderTime) {
        mOrderTime = orderTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarChartBean item) {
        helper.setText(R.id.tv_vehicle_number, item.getCode())
                .setText(R.id.tv_vehicle_type, item.getTypeName());
        // Logs each vehicle code at error level on every bind.
        LogUtil.e("自编号  " + item.getCode());
        VehicleBackgroundView backgroundView = helper.getView(R.id.vehicle_bg_view);
        backgroundView.setBottomLineData(mOrderTime, mPlanTime * 2);

        String plan = item.getPlan();
        // A null plan passes null, and ScaleView draws no cells for a null status.
        ScaleView ca = (ScaleView) helper.getView(R.id.sv_plan);
        ca.setStatus(plan == null ? null : plan.toCharArray());
    }
}

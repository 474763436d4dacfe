/*
 * Fills the fixed left column of the vehicle chart with each vehicle's code and name. One
 * constructor takes an initial list; the other starts empty.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.CarChartBean;

import java.util.List;

public class VehicleChartLeftAdapter extends BaseQuickAdapter<CarChartBean, BaseViewHolder> {
    public VehicleChartLeftAdapter(int layoutResId, @Nullable List<CarChartBean> data) {
        super(layoutResId, data);
    }

    public VehicleChartLeftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarChartBean item) {
        // String.valueOf turns a null value into the text "null" instead of throwing.
        helper.setText(R.id.tv_car_number, String.valueOf(item.getCode()));
        helper.setText(R.id.tv_car_name, String.valueOf(item.getName()));
    }
}

/*
 * Binds monitored cars to a fixed row layout, showing the name, the number as text and an online
 * label coloured green when online and grey otherwise.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.MonitorCarBean;
import com.cyvolor.distributionsystem.utils.CommonUtil;

public class VehicleMonitorSearchAdapter extends BaseAdapter<MonitorCarBean>{
    public VehicleMonitorSearchAdapter() {
        super(R.layout.item_expandable_car_lv1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitorCarBean item) {
        helper.setText(R.id.tv_car_name,item.getName());
        // String.valueOf keeps setText from treating a numeric value as a string resource id.
        helper.setText(R.id.tv_car_number, String.valueOf(item.getNumber()));
        helper.setTextColor(R.id.tv_car_online,item.isOnline()? CommonUtil.getColor(R.color.colorGreen2) : Color.GRAY);
    }
}

/*
 * Binds the name, phone and remark of each outside vehicle in the selection list.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.OutSideVehicleBean;

/**
 * description：外部车辆选择
 */

public class ExternalVehicleChooseAdapter extends BaseAdapter<OutSideVehicleBean> {

    public ExternalVehicleChooseAdapter() {
        super(R.layout.item_external_vehicle_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutSideVehicleBean item) {

        // A null entry leaves the row's views as they were, whether from the layout or from an
        // earlier binding.
        if (item != null) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_phone, item.getTel());
            helper.setText(R.id.tv_remark, item.getRemark());
        }
    }
}

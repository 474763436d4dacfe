/*
 * Binds order-check list items onto ItemTaskView rows. Each row always shows order state, checkbox
 * mode, name, short order time, vehicle and a picture marker. When the signed-in user's company is
 * universal, the row is relabeled for a customer name and one section is hidden. Otherwise the
 * tenant name is filled in instead.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.OrderCheckListBean;
import com.cyvolor.distributionsystem.ui.view.ItemTaskView;
import com.cyvolor.distributionsystem.utils.TimeUtils;

public class OrderCheckAdapter extends BaseAdapter<OrderCheckListBean> {
    public OrderCheckAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCheckListBean item) {
        ItemTaskView itemView = (ItemTaskView) helper.itemView;
        itemView.setOrderState(true);
        // In checkbox mode the state is not passed on, so the row keeps whatever state the view
        // already had.
        if (!item.isCheckBox()) {
            itemView.setCurrState(item.getState());
        }
        itemView.setIsCheckBox(item.isCheckBox(), R.drawable.ic_has_checked);
        // The company flag is read from the application's current user on every bind, so this must
        // only run after that user is loaded.
        if (MyApplication.mApplication.getMyself().getCompany().isIsUniversal()){
            helper.getView(R.id.ll_kefName).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_project_namess)).setText("客户名称:");
            helper.setText(R.id.tv_project_name, item.getName());
            helper.setText(R.id.tv_time, TimeUtils.getShortDateTime(item.getOrderTime()));
            helper.setText(R.id.tv_vehicle, item.getVehicle());
            helper.setVisible(R.id.iv_has_pic, item.isImageState());
        }else {
            helper.setText(R.id.tv_project_name, item.getName());
            helper.setText(R.id.tv_time, TimeUtils.getShortDateTime(item.getOrderTime()));
            helper.setVisible(R.id.iv_has_pic, item.isImageState());
            helper.setText(R.id.tv_vehicle, item.getVehicle());
            // Only the non-universal branch fills tvCustomerName.
            helper.setText(R.id.tvCustomerName, item.getTenantName());
            helper.setVisible(R.id.iv_has_pic, item.isImageState());
        }
    }

}

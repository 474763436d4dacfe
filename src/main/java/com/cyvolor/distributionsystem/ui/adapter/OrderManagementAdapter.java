/*
 * Binds order management items onto ItemTaskView rows and sets up the action button of each row.
 * The order's state drives three things: the vehicle text and its color, the button label, and the
 * button background. The button's click is registered with the base adapter, so the host reacts
 * through the library's child-click listener.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.OrderManagementBean;
import com.cyvolor.distributionsystem.ui.view.ItemTaskView;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;

/**
 * 订单管理适配器
 */
public class OrderManagementAdapter extends BaseAdapter<OrderManagementBean> {
    private static final int REQUEST_CODE_ASSIGN = 4;

    public OrderManagementAdapter(Activity activity) {
        super(R.layout.item_order_management);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderManagementBean item) {
        ItemTaskView itemView = (ItemTaskView) helper.itemView;
        itemView.setOrderState(true);
        itemView.setCurrState(item.getState());

        helper.setText(R.id.tv_order_arrive_time, TimeUtils.getShortDateTime(item.getOrderTime()));
        // State 0 has no vehicle yet, so "未指派" is shown in red in place of a vehicle name.
        helper.setText(R.id.tv_order_vehicle, item.getState() == 0 ? "未指派" : item.getVehicle());
        //字体颜色
        helper.setTextColor(R.id.tv_order_vehicle, CommonUtil.getColor(item.getState() == 0 ? R.color.btn_red : R.color.item_right_text));
        helper.setText(R.id.tv_order_title, item.getName());
        helper.setText(R.id.tv_order_work_address, item.getAddress());
        // Button label by state: 0 gives "指派" and 4 gives "查看", both with the blue background. Any
        // other state gives "撤销". The state 4 case is handled separately below.
        if (item.getState() == 0) {
            helper.setText(R.id.tv_order_assign, "指派");
            helper.setBackgroundRes(R.id.tv_order_assign, R.drawable.selector_bottom_rounded_rect_blue);
        } else if (item.getState() != 4) {
            helper.setText(R.id.tv_order_assign, "撤销");
            helper.setBackgroundRes(R.id.tv_order_assign, R.drawable.ic_order_management_bg);
        }
       if (item.getState() ==4){
            helper.setText(R.id.tv_order_assign, "查看");
            helper.setBackgroundRes(R.id.tv_order_assign, R.drawable.selector_bottom_rounded_rect_blue);
        }
        // Registered on every bind, so clicks reach the host's child-click listener with the row
        // position.
        helper.addOnClickListener(R.id.tv_order_assign);
    }

    public void setChooseType(boolean chooseType) {
    }

}

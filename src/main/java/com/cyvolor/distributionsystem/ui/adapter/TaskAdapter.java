/*
 * Binds home-screen tasks into ItemTaskView rows. It maps the order state to a view state, fills
 * in name, address, short order time and contact, and shows the bottom action bar only for main
 * tasks. The action button's label and background also come from the state. Taps on call, go and
 * navigate are reported to the adapter's child-click listener.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.task.HomeTaskBean;
import com.cyvolor.distributionsystem.function.OrderHelper;
import com.cyvolor.distributionsystem.ui.view.ItemTaskView;
import com.cyvolor.distributionsystem.utils.TimeUtils;

public class TaskAdapter extends BaseAdapter<HomeTaskBean> {

    public TaskAdapter(Context context) {
        super(R.layout.item_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTaskBean item) {
        // The row layout's root must be an ItemTaskView, otherwise this cast throws
        // ClassCastException.
        ItemTaskView view = (ItemTaskView) helper.itemView;
        // 订单状态映射到列表项的显示状态
        switch (item.getState()) {
            // The mapping is 1→0, 2→2, 3/6/7→1, 4→3 and 5→4. Any other state skips setCurrState,
            // so the view keeps the state it was last given.
            case 1:
                view.setCurrState(0);
                break;
            case 2:
                view.setCurrState(2);
                break;
            case 3:
            case 6:
            case 7:
                view.setCurrState(1);
                break;
            case 4:
                view.setCurrState(3);
                break;
            case 5:
                view.setCurrState(4);
                break;
        }

        helper.setText(R.id.tv_home_task, item.getName())
                .setText(R.id.tv_home_destination, item.getAddress())
                .setText(R.id.tv_arrive_time, TimeUtils.getShortDateTime(item.getOrderTime()));

        // 联系电话
        String contactPhone = item.getContactPhone();
        if (TextUtils.isEmpty(contactPhone)) {  // 验空防止显示null
            contactPhone = "";
        }
        // Person and phone are joined by three spaces, so an empty phone leaves just the person
        // followed by the spaces.
        helper.setText(R.id.tv_contact_person, item.getContactPerson() + "   " + contactPhone);

        // 设置按钮的显示与隐藏
        helper.getView(R.id.rlt_bottom).setVisibility(item.isMain() ? View.VISIBLE : View.GONE);

        // The label and the button background both come from the same state value, so they always
        // change together.
        helper.setText(R.id.stv_go, HomeTaskBean.getStateStrToChange(item.getState()));
        // 动态设置Btn的背景色
        helper.getView(R.id.stv_go).setBackground(OrderHelper.getBtnSelectorBg(item.getState()));

        // 注册点击事件
        helper.addOnClickListener(R.id.ll_call)
                .addOnClickListener(R.id.stv_go)
                .addOnClickListener(R.id.ll_navigate);

    }
}

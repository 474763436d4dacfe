/*
 * Shows orders by handing each ListOrderBean to the row's OrderView, which draws the whole row
 * itself.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.order.ListOrderBean;
import com.cyvolor.distributionsystem.ui.view.order.OrderView;

/**
 * @function 订单显示
 */
public class DispatchAdapter extends BaseAdapter<ListOrderBean> {

    public DispatchAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, ListOrderBean item) {
        OrderView mOrderView = helper.getView(R.id.order_view);
        // Every row is refreshed with the flag set to true.
        mOrderView.refreshView(item,true);
    }


}

/*
 * Fills a BaseQuickAdapter list of OrderTypeBean items by writing each item's name into the
 * tv_vehicleType view of the layout passed to the constructor.
 */
package com.cyvolor.distributionsystem.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.OrderTypeBean;

public class SelectionAdapter extends BaseQuickAdapter<OrderTypeBean, BaseViewHolder> {

    public SelectionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTypeBean item) {
        helper.setText(R.id.tv_vehicleType, item.getName());
    }
}

/*
 * Shows each OrderTypeBean as a row with its name and a fixed count label. Taps on the row's
 * delete icon are forwarded to the adapter's child-click listener.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.OrderTypeBean;

public class AddCarTypeAdapter extends BaseQuickAdapter<OrderTypeBean, BaseViewHolder> {

    public AddCarTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTypeBean item) {
        // The count text is a constant, so every row reads one vehicle whatever the bean holds.
        helper.setText(R.id.tv_car_type, item.getName())
                .setText(R.id.tv_car_count, "1辆")
                .addOnClickListener(R.id.iv_delete_car_type);
    }
}

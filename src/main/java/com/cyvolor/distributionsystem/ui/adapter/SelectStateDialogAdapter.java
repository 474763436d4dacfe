/*
 * Fills the state-picker dialog's rows with each OrderBean's name, using the fixed
 * item_select_state_dialog layout; no child-view clicks are registered.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.OrderBean;

public class SelectStateDialogAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public SelectStateDialogAdapter( ) {
        super(R.layout.item_select_state_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
            helper.setText(R.id.tv_dialog_select_state_content,item.getName() );
    }

}

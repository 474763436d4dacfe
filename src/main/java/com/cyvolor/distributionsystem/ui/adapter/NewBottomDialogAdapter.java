/*
 * Lists items that supply their own label, writing each item's getString() into the tv_name view
 * of the layout passed to the constructor.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.constant.IGetItemString;

public class NewBottomDialogAdapter<T extends IGetItemString> extends BaseQuickAdapter<T, BaseViewHolder> {

    public NewBottomDialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.tv_name, item.getString());
    }
}

package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;

/**
 * Bottom-dialog list of plain items: each row shows String.valueOf(item) in tv_name.
 */
public class BottomDialogAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BottomDialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.tv_name, String.valueOf(item));
    }
}

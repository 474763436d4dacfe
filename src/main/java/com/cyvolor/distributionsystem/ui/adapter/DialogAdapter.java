/*
 * Lists phone number strings, each with a call button whose taps reach the adapter's child-click
 * listener.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;

public class DialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tel, item)
                .addOnClickListener(R.id.btn_call);

    }
}

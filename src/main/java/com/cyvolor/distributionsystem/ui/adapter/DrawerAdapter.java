/*
 * Binds side-menu rows: each ItemDrawerBean supplies an icon resource, a label and a message count
 * for the row's badge.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.ItemDrawerBean;

/**
 * description：侧滑菜单适配器
 */

public class DrawerAdapter extends BaseAdapter<ItemDrawerBean> {
    public DrawerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemDrawerBean item) {
        // The badge shows only when isShowNewMsg is true and the count is nonzero, so a count of 0
        // stays hidden; its text is set to the count either way.
        helper.setImageDrawable(R.id.iv_icon, mContext.getResources().getDrawable(item.getIcon()))
                .setText(R.id.tv_menu, item.getMenu())
                .setVisible(R.id.tv_message_number, item.isShowNewMsg() && item.getMsgNumber() != 0)
                .setText(R.id.tv_message_number, String.valueOf(item.getMsgNumber()));
    }
}

/*
 * Binds each ClientManageBean to a name line and a remark line, and reports taps on the detail
 * icon as child clicks.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.ClientManageBean;

/**
 * 客户管理适配器
 */

public class ClientManageAdapter extends BaseAdapter<ClientManageBean> {

    public ClientManageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientManageBean item) {
        // A null entry leaves the recycled row showing whatever it was last bound to.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_client_name, item.getName());
        helper.setText(R.id.tv_client_remark, item.getRemark());
        helper.addOnClickListener(R.id.iv_client_detail);
    }
}

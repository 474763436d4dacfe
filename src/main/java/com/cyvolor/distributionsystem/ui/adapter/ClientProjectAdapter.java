/*
 * Shows each ClientProjectBean as a row, using its customer name as the project name and showing
 * its address.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.ClientProjectBean;

/**
 * 客户项目
 */

public class ClientProjectAdapter extends BaseAdapter<ClientProjectBean> {


    public ClientProjectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientProjectBean item) {
        // A null item is skipped, leaving the row's previous text in place.
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_project_name, item.getCustomerName());
        helper.setText(R.id.tv_project_address, item.getAddress());
    }
}

/*
 * Lists tenants to choose from, showing each one's name and remark in the item_tenant_choose
 * layout.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.TenantChooseBean;

public class TenantChooseAdapter extends BaseAdapter<TenantChooseBean> {

    public TenantChooseAdapter() {
        super(R.layout.item_tenant_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, TenantChooseBean item) {
        // A null item writes nothing, so the row keeps its earlier text.
        if (item != null) {
            helper.setText(R.id.tv_custom_name, item.getName());
            helper.setText(R.id.tv_remark, item.getRemark());
        }
    }
}

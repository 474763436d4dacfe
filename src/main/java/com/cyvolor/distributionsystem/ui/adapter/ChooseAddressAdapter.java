/*
 * Lists Baidu map search results, writing each PoiInfo's address and name into a row.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;

public class ChooseAddressAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {


    /**
     * The row layout is fixed here, so callers pass no resource id.
     */
    public ChooseAddressAdapter() {
        super(R.layout.item_choose_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.tv_address, item.address)
                .setText(R.id.tv_name, item.name);
    }
}

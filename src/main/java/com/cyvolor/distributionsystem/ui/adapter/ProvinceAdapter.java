/*
 * Lists Province entries by name, writing into the text view of whichever row layout the caller
 * passes to the constructor; that layout must contain a view with the id text.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.province.Province;

public class ProvinceAdapter extends BaseAdapter<Province> {

    public ProvinceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Province item) {
        helper.setText(R.id.text, item.getName());
    }
}

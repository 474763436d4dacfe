/*
 * Lists City items by name, writing each one into the text view of the row layout given to the
 * constructor.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.province.City;

public class CityAdapter extends BaseAdapter<City> {
    public CityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, City item) {
        helper.setText(R.id.text, item.getName());


    }
}

/*
 * Shows any item through its toString() in item_spinner's text view, so each item's class decides
 * its label; items must not be null.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;

public class TextAdapter<T> extends BaseAdapter<T> {

    public TextAdapter() {
        super(R.layout.item_spinner);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.text, item.toString());
    }
}

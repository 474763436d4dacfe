/*
 * Abstract base that fixes the row layout to item_text and leaves all binding to subclasses, which
 * must implement convert as a public method.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;

public abstract class StringAdapter<T> extends BaseAdapter<T> {

    public StringAdapter() {
        super(R.layout.item_text);
    }

    @Override
    public abstract void convert(BaseViewHolder helper, T item);
}

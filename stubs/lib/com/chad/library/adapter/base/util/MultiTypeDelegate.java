// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): only the members this app calls.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

/** Maps each item to a view type and each view type to the row layout BaseQuickAdapter inflates. */
public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray mLayouts = new SparseIntArray();

    protected abstract int getItemType(T entity);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }

    public final int getDefItemViewType(T entity) {
        return getItemType(entity);
    }

    public final int getLayoutId(int viewType) {
        return mLayouts.get(viewType);
    }
}

package com.cyvolor.distributionsystem.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;

import java.util.List;

/**
 * Single-layout list adapter. Once attached to its RecyclerView it shows the common "no data" view
 * while the list is empty (initEmptyView; adapters that want none override it empty).
 */
public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        initEmptyView();
    }

    protected void initEmptyView() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            // Inflated without the list as parent: a list gets its layout manager after its adapter.
            setEmptyView(View.inflate(recyclerView.getContext(), R.layout.item_data_empty, null));
        }
    }

    /**
     * Ends a load-more page: an empty page means there is no more data.
     */
    public void onLoadMoreCompeted(List<T> list) {
        if (list == null || list.isEmpty()) {
            loadMoreEnd();
        } else {
            loadMoreComplete();
        }
    }
}

/*
 * Builds the whole page in code: a SmartRefreshLayout wrapping a vertical RecyclerView, with
 * pull-down routed to onRefresh() and pull-up to onLoadingMore(). The subclass adapter from
 * getAdapter() is bound during onCreateView, and loadData() runs afterwards from onViewCreated, so
 * the list and adapter already exist when the first load starts. After each load a subclass calls
 * onLoadCompeted() to stop the refresh header or load-more footer.
 */
package com.cyvolor.distributionsystem.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A page that is one pull-to-refresh list: pulling down calls onRefresh(), pulling up
 * onLoadingMore(); loadData() runs once the view exists.
 */
public abstract class BaseRefreshFragment<T> extends BaseFragment {
    /**
     * Stays null when getAdapter() returns null; the list then has no adapter bound.
     */
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    protected RecyclerView mRecyclerView;
    /**
     * Set only in onCreateView, so setRefreshLayoutEnable must not be called before the view is
     * created; it has no null check, unlike onLoadCompeted.
     */
    private SmartRefreshLayout mRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRefreshLayout = new SmartRefreshLayout(getContext());
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Qualified because the anonymous listener's own onRefresh(RefreshLayout) hides
                // the fragment's onRefresh(), and an unqualified zero-argument call would not
                // compile.
                BaseRefreshFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The listener has no method named onLoadingMore, so this unqualified call reaches
                // the fragment.
                onLoadingMore();
            }
        });
        mAdapter = getAdapter();
        if (mAdapter != null) {
            mAdapter.bindToRecyclerView(mRecyclerView);
        }
        return mRefreshLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    protected abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    protected abstract void onRefresh();

    /**
     * Next page; by default there is none.
     */
    protected void onLoadingMore() {
        // Finishing at once keeps the footer from spinning forever when a page has no next page.
        onLoadCompeted();
    }

    /**
     * First load of the page; nothing by default (pages that load in lazyLoad() need none).
     */
    protected void loadData() {
    }

    /**
     * Ends the refresh or load-more state.
     */
    protected void onLoadCompeted() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            // Both finishes are called so one helper ends whichever gesture started; true reports
            // the load-more as successful.
            mRefreshLayout.finishLoadMore(true);
        }
    }

    protected void setRefreshLayoutEnable(boolean enable) {
        mRefreshLayout.setEnableRefresh(enable);
        mRefreshLayout.setEnableLoadMore(enable);
    }
}

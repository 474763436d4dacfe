package com.cyvolor.distributionsystem.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomSearchToolbar;

import butterknife.ButterKnife;

/**
 * A search screen: a search toolbar over a paged result list. A search (keyboard search action)
 * stores searchContent and loads page 1 with loadData(content, false); the adapter's load-more
 * loads the next page with loadData(content, true).
 */
public abstract class BaseSearchActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    protected CustomSearchToolbar mToolbar;
    protected String searchContent;
    protected int pageNumber = 1;
    protected int pageSize = 20;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_search_list);
        mToolbar = findViewById(R.id.search_toolbar);
        ButterKnife.bind(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter adapter = getAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber++;
                loadData(searchContent, true);
            }
        }, mRecyclerView);
        mToolbar.setOnSearchListener(new CustomSearchToolbar.OnSearchListener() {
            @Override
            public void onSearch(String text) {
                searchContent = text;
                pageNumber = 1;
                hideSoftInput(mToolbar.mEditText);
                loadData(text, false);
            }
        });
        mToolbar.setOnToolbarClickListener(new CustomSearchToolbar.OnToolbarClickListener() {
            @Override
            public void onMenuClick(View view) {
            }

            @Override
            public void onBack(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    /**
     * Creates the result adapter; called once in onCreate.
     */
    protected abstract BaseQuickAdapter getAdapter();

    /**
     * Loads page pageNumber of the results for content, appending them when isLoadMore.
     */
    protected abstract void loadData(String content, boolean isLoadMore);
}

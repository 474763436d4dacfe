package com.cyvolor.distributionsystem.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.LineDecoration.RectDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A titled list screen: optional header and sub-header, then a pull-to-refresh list. Pulling calls
 * onSubRefreshing(); with getLoadMoreEnable() the adapter's load-more calls onSubLoadMore(). Taps
 * go to onSubItemClick / onSubLongItemClick. onCreate ends with onBeforeInitData() and initData().
 */
public abstract class BaseListWithRefreshActivity<T> extends BaseActivity {
    protected BaseAdapter<T> mAdapter;
    /**
     * Free slot for a header view a subclass keeps (GasolineRecordListActivity's sub-header).
     */
    protected View mview;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list_refresh);
        LinearLayout header = findViewById(R.id.ll_header);
        header.setOrientation(LinearLayout.VERTICAL);
        addHeader(header, getHeaderView());
        addHeader(header, getSubHeaderView());
        if (showTopLine()) {
            View line = new View(this);
            line.setBackgroundColor(Color.LTGRAY);
            header.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (showItemLine()) {
            recyclerView.addItemDecoration(new RectDecoration.Builder(this)
                    .setMarginBottom(1, 1).setBackground(Color.LTGRAY).setWithoutLast(false).build());
        }
        mRefreshLayout = findViewById(R.id.refresh_layout);
        // Pages are loaded through the adapter's load-more row, not the refresh layout's footer.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onSubRefreshing();
            }
        });

        mAdapter = getAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onSubItemClick(adapter, view, position);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                onSubLongItemClick(adapter, view, mAdapter.getData().get(position), position);
                return true;
            }
        });
        if (getLoadMoreEnable()) {
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    onSubLoadMore();
                }
            }, recyclerView);
        }
        onBeforeInitData();
        initData();
    }

    private static void addHeader(LinearLayout root, View header) {
        if (header != null) {
            root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    protected abstract BaseAdapter<T> getAdapter();

    /**
     * Loads the first data; runs at the end of onCreate.
     */
    protected abstract void initData();

    /**
     * Runs just before initData(), e.g. to read the intent.
     */
    protected void onBeforeInitData() {
    }

    protected void onSubItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected void onSubLongItemClick(BaseQuickAdapter adapter, View childView, T data, int position) {
    }

    /**
     * Pull-to-refresh. Subclasses reload and call onLoadCompeted(); by default the spinner just
     * stops.
     */
    protected void onSubRefreshing() {
        onLoadCompeted();
    }

    /**
     * The adapter asks for the next page (only with getLoadMoreEnable()).
     */
    protected void onSubLoadMore() {
    }

    protected boolean getLoadMoreEnable() {
        return false;
    }

    /**
     * Fixed view above the list; null for none.
     */
    protected View getHeaderView() {
        return null;
    }

    /**
     * Second fixed view, under the header; null for none.
     */
    protected View getSubHeaderView() {
        return null;
    }

    /**
     * Divider lines between the rows.
     */
    protected boolean showItemLine() {
        return false;
    }

    /**
     * A line between the headers and the list.
     */
    protected boolean showTopLine() {
        return true;
    }

    protected SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * Ends the pull-to-refresh state.
     */
    protected void onLoadCompeted() {
        mRefreshLayout.finishRefresh();
    }
}

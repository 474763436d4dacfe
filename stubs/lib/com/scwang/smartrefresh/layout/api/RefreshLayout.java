// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** What refresh and load-more listeners may do with the layout that called them. */
public interface RefreshLayout {
    void finishRefresh();

    void finishRefresh(boolean success);

    void finishRefresh(int delayed, boolean success);

    void finishLoadMore(boolean success);

    void finishLoadMore(int delayed, boolean success, boolean noMoreData);

    void finishLoadMoreWithNoMoreData();

    void setNoMoreData(boolean noMoreData);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    boolean isEnableLoadMore();

    boolean autoRefresh();
}

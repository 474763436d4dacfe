// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list: inflates the row layout, hands each row to {@link #convert}, reports item and
 * child clicks, and adds a footer row, an empty view and a load-more row around the data.
 * Rows: data..., then the footer (if it has views), then the load-more row (if a load-more listener is set, load
 * more is enabled and there is data). With an empty view set and no data, the empty view is the only row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_LOAD_MORE = 0x10000222;
    private static final int TYPE_FOOTER = 0x10000333;
    private static final int TYPE_EMPTY = 0x10000555;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private MultiTypeDelegate<T> mMultiTypeDelegate;
    private RecyclerView mRecyclerView;

    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private LinearLayout mLoadMoreView;
    private ProgressBar mLoadMoreProgress;
    private TextView mLoadMoreText;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadState = LOAD_IDLE;
    private int mPreLoadNumber = 1;
    private boolean mLoadOnlyWhenFullPage;
    private boolean mLoadPosted;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the list (the given list itself is kept) and resets the load-more state. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadState = LOAD_IDLE;
        updateLoadMoreView();
        notifyDataSetChanged();
    }

    public void addData(T data) {
        int before = mData.size();
        mData.add(data);
        notifyAdded(before, 1);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        if (mData.size() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position);
        }
    }

    public void addData(Collection<? extends T> newData) {
        int before = mData.size();
        mData.addAll(newData);
        notifyAdded(before, newData.size());
    }

    private void notifyAdded(int before, int count) {
        if (before == 0) {
            notifyDataSetChanged();
        } else if (count > 0) {
            notifyItemRangeInserted(before, count);
        }
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index);
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mData.size() - position);
        }
    }

    // ---- expandable items ----

    /** Inserts the sub items of the IExpandable item at position after it; returns how many were inserted. */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate) {
        T item = getItem(position);
        if (!(item instanceof IExpandable) || ((IExpandable) item).isExpanded()) return 0;
        IExpandable expandable = (IExpandable) item;
        List<T> subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        expandable.setExpanded(true);
        // Only the item's direct sub items are inserted here. The library also inserts the sub
        // items of any sub item already marked expanded, and counts them in the returned number.
        if (count > 0) mData.addAll(position + 1, subItems);
        if (animate) {
            notifyItemChanged(position);
            if (count > 0) notifyItemRangeInserted(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    /** Removes the shown sub items (and theirs) of the IExpandable item at position; returns how many were removed. */
    public int collapse(int position, boolean animate) {
        T item = getItem(position);
        if (!(item instanceof IExpandable) || !((IExpandable) item).isExpanded()) return 0;
        int removed = collapseAt(position);
        if (animate) {
            notifyItemChanged(position);
            if (removed > 0) notifyItemRangeRemoved(position + 1, removed);
        } else {
            notifyDataSetChanged();
        }
        return removed;
    }

    private int collapseAt(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable) || !((IExpandable) item).isExpanded()) return 0;
        IExpandable expandable = (IExpandable) item;
        int count = expandable.getSubItems() == null ? 0 : expandable.getSubItems().size();
        int removed = 0;
        for (int i = 0; i < count; i++) {
            removed += collapseAt(position + 1 + i);
        }
        mData.subList(position + 1, position + 1 + count).clear();
        expandable.setExpanded(false);
        return removed + count;
    }

    // ---- view types and rows ----

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    /** View type of the data item at position. */
    protected int getDefItemViewType(int position) {
        return mMultiTypeDelegate != null ? mMultiTypeDelegate.getDefItemViewType(mData.get(position)) : 0;
    }

    /** Row layout of a data view type. */
    protected int getLayoutId(int viewType) {
        return mMultiTypeDelegate != null ? mMultiTypeDelegate.getLayoutId(viewType) : mLayoutResId;
    }

    private boolean isEmptyShown() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    private int getFooterCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getLoadMoreCount() {
        return mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (isEmptyShown()) return 1;
        return mData.size() + getFooterCount() + getLoadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) return TYPE_EMPTY;
        if (position < mData.size()) return getDefItemViewType(position);
        if (position == mData.size() && getFooterCount() == 1) return TYPE_FOOTER;
        return TYPE_LOAD_MORE;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Unlike the library, no span lookup is set here. With a GridLayoutManager, the footer,
        // empty and load-more rows therefore take one span instead of the full width.
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Every holder here is a plain BaseViewHolder cast to K, whereas the library instantiates
        // the adapter's own K subclass by reflection.
        K holder;
        switch (viewType) {
            case TYPE_EMPTY:
                holder = (K) new BaseViewHolder(detach(mEmptyLayout));
                break;
            case TYPE_FOOTER:
                boolean horizontal = isHorizontal(parent);
                mFooterLayout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                        horizontal ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                        horizontal ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = (K) new BaseViewHolder(detach(mFooterLayout));
                break;
            case TYPE_LOAD_MORE:
                holder = (K) new BaseViewHolder(detach(getLoadMoreView()));
                break;
            default:
                View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
                holder = (K) new BaseViewHolder(itemView);
                bindItemClicks(holder);
        }
        holder.mAdapter = this;
        return holder;
    }

    private static boolean isHorizontal(ViewGroup parent) {
        if (!(parent instanceof RecyclerView)) return false;
        RecyclerView.LayoutManager lm = ((RecyclerView) parent).getLayoutManager();
        return lm != null && lm.canScrollHorizontally() && !lm.canScrollVertically();
    }

    /** The footer, empty and load-more rows are single views: take them from a previous holder if needed. */
    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
        return view;
    }

    private void bindItemClicks(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = positionOf(holder);
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = positionOf(holder);
                return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
            }
        });
    }

    /** Data position of a holder: its adapter position, or its last layout position while the list is being updated. */
    int positionOf(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        return position != RecyclerView.NO_POSITION ? position : holder.getLayoutPosition();
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Here a page is requested once a row within mPreLoadNumber of the end of the data is
        // bound. The library measures from getItemCount(), which also counts the footer and
        // load-more rows, so with the default of 1 it waits until the load-more row itself is
        // bound.
        if (position >= mData.size() - mPreLoadNumber) requestLoadMore();
        switch (holder.getItemViewType()) {
            case TYPE_EMPTY:
            case TYPE_FOOTER:
            case TYPE_LOAD_MORE:
                return;
            default:
                convert(holder, mData.get(position));
        }
    }

    // ---- recycler view, footer, empty view ----

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /** Adds a view to the footer row (after the data); returns its index in the footer. */
    public int addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = new LinearLayout(footer.getContext());
        boolean hadFooter = getFooterCount() == 1;
        mFooterLayout.addView(detach(footer));
        if (!hadFooter && !isEmptyShown()) notifyItemInserted(mData.size());
        return mFooterLayout.getChildCount() - 1;
    }

    public void removeAllFooterView() {
        if (getFooterCount() == 0) return;
        boolean emptyShown = isEmptyShown();
        mFooterLayout.removeAllViews();
        if (!emptyShown) notifyItemRemoved(mData.size());
    }

    /** Shows emptyView as the only row while there is no data. */
    public void setEmptyView(View emptyView) {
        boolean wasShown = isEmptyShown();
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(detach(emptyView));
        if (mData.isEmpty() && !wasShown) notifyDataSetChanged();
    }

    /** Inflates the layout into the RecyclerView bound with bindToRecyclerView (which must come first). */
    public void setEmptyView(int layoutResId) {
        if (mRecyclerView == null) throw new IllegalStateException("bindToRecyclerView must be called before setEmptyView(int)");
        setEmptyView(layoutResId, mRecyclerView);
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---- load more ----

    /** Setting the listener turns load more on. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        int before = getItemCount();
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadState = LOAD_IDLE;
        notifyLoadMoreRow(before);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        if (mRecyclerView == null) bindToRecyclerView(recyclerView);
        setOnLoadMoreListener(listener);
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getItemCount();
        mLoadMoreEnable = enable;
        notifyLoadMoreRow(before);
    }

    private void notifyLoadMoreRow(int countBefore) {
        int after = getItemCount();
        if (after > countBefore) {
            notifyItemInserted(countBefore);
        } else if (after < countBefore) {
            notifyItemRemoved(after);
        }
    }

    /** Loads the next page when a row this close to the end of the data is bound (default 1). */
    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) mPreLoadNumber = preLoadNumber;
    }

    /** From now on, load more is not requested while the rows do not fill the RecyclerView. */
    public void disableLoadMoreIfNotFullPage() {
        // The library checks the shown rows once and turns load more off through setEnableLoadMore
        // when they do not fill the RecyclerView. Here a flag is kept instead and tested before
        // every request.
        mLoadOnlyWhenFullPage = true;
    }

    /** The page asked for has arrived: the next one may be requested. */
    public void loadMoreComplete() {
        setLoadState(LOAD_IDLE);
    }

    /** There are no more pages: the load-more row says so and no further page is requested. */
    public void loadMoreEnd() {
        setLoadState(LOAD_END);
    }

    /** The page failed: the load-more row offers a retry on tap. */
    public void loadMoreFail() {
        setLoadState(LOAD_FAIL);
    }

    private void setLoadState(int state) {
        mLoadState = state;
        updateLoadMoreView();
    }

    private void requestLoadMore() {
        if (getLoadMoreCount() == 0 || mLoadState != LOAD_IDLE || mLoadPosted) return;
        mLoadPosted = true;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                mLoadPosted = false;
                if (getLoadMoreCount() == 0 || mLoadState != LOAD_IDLE) return;
                if (mLoadOnlyWhenFullPage && !isFullPage()) return;
                setLoadState(LOAD_LOADING);
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        };
        // Posted: the listener usually changes the data, which is not allowed while the RecyclerView binds rows.
        if (mRecyclerView != null) {
            mRecyclerView.post(request);
        } else {
            request.run();
        }
    }

    private boolean isFullPage() {
        RecyclerView rv = mRecyclerView;
        return rv != null && (rv.canScrollVertically(1) || rv.canScrollVertically(-1)
                || rv.canScrollHorizontally(1) || rv.canScrollHorizontally(-1));
    }

    private View getLoadMoreView() {
        if (mLoadMoreView == null) {
            Context context = mContext;
            float density = context.getResources().getDisplayMetrics().density;
            mLoadMoreView = new LinearLayout(context);
            mLoadMoreView.setGravity(Gravity.CENTER);
            mLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
            mLoadMoreProgress = new ProgressBar(context);
            int size = (int) (20 * density);
            mLoadMoreView.addView(mLoadMoreProgress, new LinearLayout.LayoutParams(size, size));
            mLoadMoreText = new TextView(context);
            mLoadMoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mLoadMoreText.setPadding((int) (8 * density), 0, 0, 0);
            mLoadMoreView.addView(mLoadMoreText);
            mLoadMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadState == LOAD_FAIL) {
                        setLoadState(LOAD_IDLE);
                        requestLoadMore();
                    }
                }
            });
            updateLoadMoreView();
        }
        return mLoadMoreView;
    }

    private void updateLoadMoreView() {
        if (mLoadMoreView == null) return;
        mLoadMoreProgress.setVisibility(mLoadState == LOAD_LOADING ? View.VISIBLE : View.GONE);
        mLoadMoreText.setText(mLoadState == LOAD_LOADING ? "正在加载中..."
                : mLoadState == LOAD_FAIL ? "加载失败，请点我重试"
                : mLoadState == LOAD_END ? "没有更多数据了" : "");
    }

    // ---- listener interfaces ----

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}

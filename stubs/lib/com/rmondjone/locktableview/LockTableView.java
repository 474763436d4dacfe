// Stand-in for LockTableView / XRecyclerView (com.github.RmondJone, not served by Maven Central): only the members this app calls.
package com.rmondjone.locktableview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rmondjone.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * A table of strings shown in a container: the first row (the head) and the first column can stay in place while
 * the rest scrolls; every row's scrolling part moves sideways together. Rows below the head are an XRecyclerView
 * whose pull-to-refresh and load-more reach the OnLoadingListener.
 */
public class LockTableView {
    private final Context mContext;
    private final LinearLayout mContainer;
    private ArrayList<ArrayList<String>> mTableDatas;

    private boolean mLockFristColumn = true;
    private boolean mLockFristRow = true;
    private int mMaxColumnWidth = 100;
    private int mMinColumnWidth = 70;
    private int mMinRowHeight = 20;
    private int mMaxRowHeight = 60;
    private int mTextViewSize = 16;
    private int mFristRowBackGroudColor;
    private int mTableHeadTextColor;
    private int mTableContentTextColor;
    private int mOnItemSeletor;
    private int mCellPadding;
    private String mNullableString = "N/A";

    private OnTableViewListener mTableViewListener;
    private OnTableViewRangeListener mTableViewRangeListener;
    private OnLoadingListener mOnLoadingListener;
    private OnItemClickListenter mOnItemClickListenter;
    private OnItemLongClickListenter mOnItemLongClickListenter;

    private final ArrayList<Integer> mColumnMaxWidths = new ArrayList<>();
    private final ArrayList<Integer> mRowMaxHeights = new ArrayList<>();
    private final ArrayList<HorizontalScrollView> mScrollViews = new ArrayList<>();
    private LinearLayout mHeadRow;
    private TextView mLockHeadView;
    private LinearLayout mUnLockHeadView;
    private XRecyclerView mTableScrollView;
    private RowAdapter mAdapter;
    private int mScrollX;
    private boolean mSyncing;

    public LockTableView(Context context, LinearLayout contentView, ArrayList<ArrayList<String>> tableDatas) {
        mContext = context;
        mContainer = contentView;
        mTableDatas = tableDatas;
    }

    // ---- settings (sizes in dp, text size in sp, colours as colour resources) ----

    public LockTableView setLockFristColumn(boolean lock) {
        mLockFristColumn = lock;
        return this;
    }

    public LockTableView setLockFristRow(boolean lock) {
        mLockFristRow = lock;
        return this;
    }

    public LockTableView setMaxColumnWidth(int dp) {
        mMaxColumnWidth = dp;
        return this;
    }

    public LockTableView setMinColumnWidth(int dp) {
        mMinColumnWidth = dp;
        return this;
    }

    public LockTableView setMinRowHeight(int dp) {
        mMinRowHeight = dp;
        return this;
    }

    public LockTableView setMaxRowHeight(int dp) {
        mMaxRowHeight = dp;
        return this;
    }

    public LockTableView setTextViewSize(int sp) {
        mTextViewSize = sp;
        return this;
    }

    public LockTableView setFristRowBackGroudColor(int colorRes) {
        mFristRowBackGroudColor = colorRes;
        return this;
    }

    public LockTableView setTableHeadTextColor(int colorRes) {
        mTableHeadTextColor = colorRes;
        return this;
    }

    public LockTableView setTableContentTextColor(int colorRes) {
        mTableContentTextColor = colorRes;
        return this;
    }

    /** Background of a row while pressed. */
    public LockTableView setOnItemSeletor(int colorRes) {
        mOnItemSeletor = colorRes;
        return this;
    }

    public LockTableView setCellPadding(int dp) {
        mCellPadding = dp;
        return this;
    }

    /** Shown in place of null or empty cells. */
    public LockTableView setNullableString(String text) {
        mNullableString = text;
        return this;
    }

    public LockTableView setTableViewListener(OnTableViewListener listener) {
        mTableViewListener = listener;
        return this;
    }

    public LockTableView setTableViewRangeListener(OnTableViewRangeListener listener) {
        mTableViewRangeListener = listener;
        return this;
    }

    public LockTableView setOnLoadingListener(OnLoadingListener listener) {
        mOnLoadingListener = listener;
        return this;
    }

    public LockTableView setOnItemClickListenter(OnItemClickListenter listener) {
        mOnItemClickListenter = listener;
        return this;
    }

    public LockTableView setOnItemLongClickListenter(OnItemLongClickListenter listener) {
        mOnItemLongClickListenter = listener;
        return this;
    }

    // ---- building ----

    /** Builds the table into the container, replacing what it held. */
    public void show() {
        mScrollViews.clear();
        measure();
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        mHeadRow = new LinearLayout(mContext);
        mLockHeadView = new TextView(mContext);
        mUnLockHeadView = new LinearLayout(mContext);
        HorizontalScrollView headScroll = newScrollView();
        headScroll.addView(mUnLockHeadView);
        mHeadRow.addView(mLockHeadView);
        mHeadRow.addView(headScroll);
        root.addView(mHeadRow);
        fillHead();

        mTableScrollView = new XRecyclerView(mContext);
        mTableScrollView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RowAdapter();
        mTableScrollView.setAdapter(mAdapter);
        mTableScrollView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (mOnLoadingListener != null) mOnLoadingListener.onRefresh(mTableScrollView, mTableDatas);
            }

            @Override
            public void onLoadMore() {
                if (mOnLoadingListener != null) mOnLoadingListener.onLoadMore(mTableScrollView, mTableDatas);
            }
        });
        root.addView(mTableScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mContainer.removeAllViews();
        mContainer.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows these rows (the first is the head) in the table already built. */
    public void setTableDatas(ArrayList<ArrayList<String>> tableDatas) {
        mTableDatas = tableDatas;
        measure();
        if (mAdapter == null) return;
        fillHead();
        mAdapter.notifyDataSetChanged();
    }

    /** Column widths and row heights in dp, from the text of every cell, kept within the min/max settings. */
    private void measure() {
        mColumnMaxWidths.clear();
        mRowMaxHeights.clear();
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextViewSize,
                mContext.getResources().getDisplayMetrics()));
        float density = mContext.getResources().getDisplayMetrics().density;
        int lineHeight = (int) Math.ceil((paint.getFontMetrics().bottom - paint.getFontMetrics().top) / density);
        for (ArrayList<String> row : mTableDatas) {
            for (int c = 0; c < row.size(); c++) {
                int width = (int) Math.ceil(paint.measureText(text(row.get(c))) / density) + 2 * mCellPadding;
                width = Math.max(mMinColumnWidth, Math.min(mMaxColumnWidth, width));
                if (c < mColumnMaxWidths.size()) {
                    mColumnMaxWidths.set(c, Math.max(mColumnMaxWidths.get(c), width));
                } else {
                    mColumnMaxWidths.add(width);
                }
            }
            mRowMaxHeights.add(Math.max(mMinRowHeight, Math.min(mMaxRowHeight, lineHeight + 2 * mCellPadding)));
        }
    }

    private String text(String value) {
        return value == null || value.length() == 0 ? mNullableString : value;
    }

    private HorizontalScrollView newScrollView() {
        HorizontalScrollView view = new SyncScrollView(mContext);
        view.setHorizontalScrollBarEnabled(false);
        mScrollViews.add(view);
        return view;
    }

    private void fillHead() {
        boolean hasHead = mLockFristRow && !mTableDatas.isEmpty();
        mHeadRow.setVisibility(hasHead ? View.VISIBLE : View.GONE);
        if (mFristRowBackGroudColor != 0) mHeadRow.setBackgroundColor(color(mFristRowBackGroudColor));
        if (hasHead) fillRow(mTableDatas.get(0), 0, mLockHeadView, mUnLockHeadView, true);
    }

    /** Fills one row: the first cell into lockCell (when the first column is locked), the others into cells. */
    private void fillRow(ArrayList<String> row, int rowIndex, TextView lockCell, LinearLayout cells, boolean head) {
        cells.removeAllViews();
        lockCell.setVisibility(mLockFristColumn ? View.VISIBLE : View.GONE);
        for (int c = 0; c < row.size(); c++) {
            TextView cell = c == 0 && mLockFristColumn ? lockCell : new TextView(mContext);
            cell.setText(text(row.get(c)));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextViewSize);
            int colorRes = head ? mTableHeadTextColor : mTableContentTextColor;
            if (colorRes != 0) cell.setTextColor(color(colorRes));
            int pad = dp(mCellPadding);
            cell.setPadding(pad, pad, pad, pad);
            int width = c < mColumnMaxWidths.size() ? mColumnMaxWidths.get(c) : mMinColumnWidth;
            int height = rowIndex < mRowMaxHeights.size() ? mRowMaxHeights.get(rowIndex) : mMinRowHeight;
            cell.setLayoutParams(new LinearLayout.LayoutParams(dp(width), dp(height)));
            if (cell != lockCell) cells.addView(cell);
        }
    }

    private int dp(int dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    // ---- what the app reads back ----

    public XRecyclerView getTableScrollView() {
        return mTableScrollView;
    }

    public ArrayList<Integer> getColumnMaxWidths() {
        return mColumnMaxWidths;
    }

    public ArrayList<Integer> getRowMaxHeights() {
        return mRowMaxHeights;
    }

    public ArrayList<HorizontalScrollView> getScrollViews() {
        return mScrollViews;
    }

    public View getLockHeadView() {
        return mLockHeadView;
    }

    public View getUnLockHeadView() {
        return mUnLockHeadView;
    }

    // ---- rows ----

    /** Scrolls every other row's scroll view along with this one and reports the scroll. */
    private class SyncScrollView extends HorizontalScrollView {
        SyncScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (mSyncing) return;
            mSyncing = true;
            mScrollX = l;
            for (HorizontalScrollView other : mScrollViews) {
                if (other != this) other.scrollTo(l, 0);
            }
            mSyncing = false;
            if (mTableViewListener != null) mTableViewListener.onTableViewScrollChange(l, t);
            if (mTableViewRangeListener != null) {
                if (l == 0) mTableViewRangeListener.onLeft(this);
                if (!canScrollHorizontally(1)) mTableViewRangeListener.onRight(this);
            }
        }
    }

    private class RowHolder extends RecyclerView.ViewHolder {
        final TextView lockCell = new TextView(mContext);
        final LinearLayout cells = new LinearLayout(mContext);
        final HorizontalScrollView scroll = newScrollView();

        RowHolder(LinearLayout row) {
            super(row);
            scroll.addView(cells);
            row.addView(lockCell);
            row.addView(scroll);
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        private int firstRow() {
            return mLockFristRow ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return Math.max(0, mTableDatas.size() - firstRow());
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(mContext);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (mOnItemSeletor != 0) {
                StateListDrawable background = new StateListDrawable();
                background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color(mOnItemSeletor)));
                row.setBackground(background);
            }
            final RowHolder holder = new RowHolder(row);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (mOnItemClickListenter != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListenter.onItemClick(v, position);
                    }
                }
            });
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (mOnItemLongClickListenter == null || position == RecyclerView.NO_POSITION) return false;
                    mOnItemLongClickListenter.onItemLongClick(v, position);
                    return true;
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(final RowHolder holder, int position) {
            int rowIndex = position + firstRow();
            fillRow(mTableDatas.get(rowIndex), rowIndex, holder.lockCell, holder.cells, !mLockFristRow && rowIndex == 0);
            holder.scroll.post(new Runnable() {
                @Override
                public void run() {
                    mSyncing = true;
                    holder.scroll.scrollTo(mScrollX, 0);
                    mSyncing = false;
                }
            });
        }
    }

    // ---- listener interfaces ----

    public interface OnTableViewListener {
        void onTableViewScrollChange(int x, int y);
    }

    public interface OnTableViewRangeListener {
        void onLeft(HorizontalScrollView view);

        void onRight(HorizontalScrollView view);
    }

    public interface OnLoadingListener {
        void onRefresh(XRecyclerView view, ArrayList<ArrayList<String>> mTableDatas);

        void onLoadMore(XRecyclerView view, ArrayList<ArrayList<String>> mTableDatas);
    }

    public interface OnItemClickListenter {
        void onItemClick(View item, int position);
    }

    public interface OnItemLongClickListenter {
        void onItemLongClick(View item, int position);
    }
}

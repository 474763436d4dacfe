/*
 * Shows the rows of an IndexableAdapter in a RecyclerView, with a WaveSideBar over its right edge
 * and an optional centred letter overlay. The adapter's wrapper list is the source for both
 * drawing and jumping. RowAdapter reads it for every count, type and bind, and scrollToIndex
 * searches it for title rows, so both work from the same positions. setAdapter registers two
 * observers on the adapter: one refreshes the rows and one rebuilds the bar letters. A letter
 * picked on the bar reaches scrollToIndex through the bar's listener; it flashes the overlay if
 * setOverlayStyle_Center was called and scrolls to that letter's title row.
 */
package com.cyvolor.distributionsystem.ui.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolor.distributionsystem.ui.picker.database.DataObserver;
import com.cyvolor.distributionsystem.ui.picker.database.IndexBarDataObserver;
import com.cyvolor.distributionsystem.ui.view.WaveSideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An indexed list: the rows of an IndexableAdapter in a RecyclerView with a letter bar on the
 * right. Choosing a letter scrolls its title row to the top and, with the center overlay on,
 * shows the letter large in the middle for a moment.
 */
public class IndexableLayout extends FrameLayout {
    /** Group by first letter only, keeping the given order inside a letter. */
    public static final int MODE_FAST = 0;
    /** Order by the whole pinyin inside a letter. */
    public static final int MODE_ALL_LETTERS = 1;
    /**
     * The fixed bar contents, used while showAllLetter is on or before an adapter exists.
     */
    private static final List<String> ALL_LETTERS = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final RecyclerView mRecyclerView;
    private final WaveSideBar mIndexBar;
    /**
     * Null until setOverlayStyle_Center runs; scrollToIndex checks it before each use.
     */
    private TextView mOverlay;
    private IndexableAdapter<?> mAdapter;
    private boolean mShowAllLetter = true;
    /**
     * Remembered so that an adapter given later to setAdapter receives the current mode.
     */
    private int mCompareMode = MODE_FAST;
    /**
     * Posted only after the overlay exists. Using a single instance lets removeCallbacks cancel a
     * pending hide.
     */
    private final Runnable mHideOverlay = new Runnable() {
        @Override
        public void run() {
            mOverlay.setVisibility(GONE);
        }
    };

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Children are added list first, bar second and overlay last. A FrameLayout draws later
        // children on top, so the bar covers the list's right 24 dp.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new WaveSideBar(context);
        addView(mIndexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));
        mIndexBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                scrollToIndex(index);
            }
        });
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /** MODE_FAST or MODE_ALL_LETTERS; applies from the next setDatas. */
    public void setCompareMode(int mode) {
        mCompareMode = mode;
        if (mAdapter != null) {
            mAdapter.mCompareMode = mode;
        }
    }

    /** true: the bar always offers A-Z and #; false: only the letters present. */
    public void showAllLetter(boolean show) {
        mShowAllLetter = show;
        // Rebuilt at once so the bar changes without waiting for new data; with no adapter it
        // still shows ALL_LETTERS.
        updateIndexBar();
    }

    public <T extends IndexableEntity> void setAdapter(final IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.mCompareMode = mCompareMode;
        final RowAdapter<T> rows = new RowAdapter<>(adapter);
        mRecyclerView.setAdapter(rows);
        // The observers hold this RowAdapter, so each adapter notification reaches the
        // RecyclerView or the bar.
        adapter.registerDataObserver(new DataObserver() {
            @Override
            public void onChanged() {
                rows.notifyDataSetChanged();
            }
        });
        adapter.registerIndexBarDataObserver(new IndexBarDataObserver() {
            @Override
            public void onChanged() {
                updateIndexBar();
            }
        });
        // Builds the bar now from the adapter's current letters instead of waiting for its first
        // index-bar change.
        updateIndexBar();
    }

    /** Shows the chosen letter in a square in the middle of the list. */
    public void setOverlayStyle_Center() {
        // A second call does nothing, so at most one overlay view is ever added.
        if (mOverlay != null) {
            return;
        }
        mOverlay = new TextView(getContext());
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        mOverlay.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        // Black at 0x99 alpha, about 60 % opaque.
        background.setColor(0x99000000);
        background.setCornerRadius(dp(8));
        mOverlay.setBackground(background);
        // Hidden until the first letter is chosen.
        mOverlay.setVisibility(GONE);
        addView(mOverlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    private void updateIndexBar() {
        // With showAllLetter false and an adapter reporting A, C and #, the bar shows only those
        // three letters.
        List<String> letters = mShowAllLetter || mAdapter == null ? ALL_LETTERS : mAdapter.getIndexLetters();
        // setIndexItems also clears the bar's highlighted item.
        mIndexBar.setIndexItems(letters.toArray(new String[0]));
    }

    private void scrollToIndex(String index) {
        if (mOverlay != null) {
            mOverlay.setText(index);
            mOverlay.setVisibility(VISIBLE);
            // Cancelling before posting restarts the 800 ms timer, so dragging over several
            // letters keeps the overlay up until 800 ms after the last one.
            removeCallbacks(mHideOverlay);
            postDelayed(mHideOverlay, 800);
        }
        if (mAdapter == null) {
            return;
        }
        // Linear search for the first title row whose title equals the letter. With rows [title A,
        // a1, a2, title C, c1], choosing C finds i = 3. Choosing B finds nothing and the list
        // stays put, which can happen while all letters are shown.
        ArrayList<? extends EntityWrapper<?>> rows = mAdapter.getWrappers();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isTitle() && index.equals(rows.get(i).getIndexTitle())) {
                RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
                // An offset of 0 puts the title row at the top edge, whereas scrollToPosition
                // would only bring it into view.
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(i, 0);
                }
                return;
            }
        }
    }

    private int dp(int value) {
        // Truncates toward zero: 24 dp at density 2.75 gives 66 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** The RecyclerView side of an IndexableAdapter: title rows (type 0) and entry rows (type 1). */
    private static class RowAdapter<T extends IndexableEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final IndexableAdapter<T> mAdapter;

        RowAdapter(IndexableAdapter<T> adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getItemCount() {
            // Read from the adapter each time, so after notifyDataSetChanged the count follows the
            // current wrapper list.
            return mAdapter.getWrappers().size();
        }

        @Override
        public int getItemViewType(int position) {
            // 0 for title rows and 1 for entries; onCreateViewHolder relies on the same two
            // values.
            return mAdapter.getWrappers().get(position).isTitle() ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == 0 ? mAdapter.onCreateTitleViewHolder(parent) : mAdapter.onCreateContentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EntityWrapper<T> row = mAdapter.getWrappers().get(position);
            if (row.isTitle()) {
                mAdapter.onBindTitleViewHolder(holder, row.getIndexTitle());
            } else {
                // The position counts title rows too, and the whole wrapper list is passed along.
                mAdapter.onBindContentViewHolder(holder, row.getData(), position, mAdapter.getWrappers());
            }
        }
    }
}

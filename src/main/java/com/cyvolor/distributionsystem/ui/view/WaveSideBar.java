/*
 * Draws its items as a vertically centred column and maps each touch to an item. It uses the same
 * itemHeight and top offset as onDraw, so hit areas line up with the drawn letters. mSelected
 * links touching and drawing: a DOWN or MOVE sets it and redraws, and UP or CANCEL clears it.
 * setIndexItems swaps the items and clears the selection, so the next touch reports again even on
 * the same item.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical index bar (e.g. A-Z). Touching or dragging over it selects the item under the finger,
 * draws it enlarged in the theme blue and reports it to the listener once per change.
 */
public class WaveSideBar extends View {
    private String[] mIndexItems = new String[0];
    /**
     * Index of the highlighted item, or -1 for none.
     */
    private int mSelected = -1;
    private OnSelectIndexItemListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexItems(String... indexItems) {
        mIndexItems = indexItems;
        mSelected = -1;
        requestLayout();
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    /** The item height: the text size with some spacing, shrunk when the bar is too short. */
    private float itemHeight() {
        float height = mTextSize * 1.5f;
        if (mIndexItems.length > 0 && getHeight() > 0) {
            // Example: 12 sp at density 2 is 24 px, so 36 px per item. With 27 items on an 810 px
            // bar the limit is 30 px, which wins.
            height = Math.min(height, (float) getHeight() / mIndexItems.length);
        }
        return height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        // Centres the column; when the items were shrunk to fit, top is 0.
        float top = (getHeight() - itemHeight * mIndexItems.length) / 2;
        for (int i = 0; i < mIndexItems.length; i++) {
            boolean selected = i == mSelected;
            mPaint.setColor(selected ? Color.parseColor("#3F8CFF") : Color.GRAY);
            // Unselected text also shrinks to 80 % of a squeezed row. The selected item stays at
            // 1.4 times the text size and may spill into its neighbours.
            mPaint.setTextSize(selected ? mTextSize * 1.4f : Math.min(mTextSize, itemHeight * 0.8f));
            // ascent is negative, so subtracting half of descent + ascent centres the glyphs on
            // the middle of the row.
            float baseline = top + itemHeight * i + itemHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mIndexItems[i], getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexItems.length == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = itemHeight();
                float top = (getHeight() - itemHeight * mIndexItems.length) / 2;
                // With top 0 and 30 px items, a touch at y = 100 gives 3. Touches above or below
                // the column clamp to the first or last item.
                int index = (int) ((event.getY() - top) / itemHeight);
                index = Math.max(0, Math.min(mIndexItems.length - 1, index));
                if (index != mSelected) {
                    mSelected = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onSelectIndexItem(mIndexItems[index]);
                    }
                }
                // Claiming the DOWN keeps the MOVE events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing clears the highlight without notifying the listener.
                mSelected = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}

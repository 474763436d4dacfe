/*
 * Draws dividers under RecyclerView rows and lets chosen rows get a taller line. A Builder
 * collects insets, indents, a color (light gray when unset), skip flags that default to true, and
 * either one child index or an array of indices sharing one height. build() hands these to the
 * decoration. getItemOffsets reserves a 1px bottom gap plus left and right insets on every row it
 * does not skip. onDrawOver picks each row's line height: mHeight for a matching index, otherwise
 * 1px. Indices are compared with the position among attached children, so the taller line stays at
 * a visible slot rather than following an adapter item.
 */
package com.cyvolor.distributionsystem.ui.view.LineDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * RecyclerView列表项间隔线，两侧边距可设置，px
 *
 */
public class RvLine extends RecyclerView.ItemDecoration {

    /**
     * Item insets in px, returned as the sides of outRect.
     */
    private int marginLeft;
    private int marginRight;
    /**
     * Line indents in px, measured inward from the list's horizontal padding.
     */
    private int bottomMarginLeft;
    private int bottomMarginRight;
    /**
     * ARGB line color. 0 means unset and becomes light gray.
     */
    private int background;
    //不画第一个item
    private boolean withoutFirst = true;
    //不画最后一个item
    private boolean withoutLast = true;

    /**
     * -1 means no single index is set. It is checked before mIndexs.
     */
    private int mIndex = -1;

    /**
     * Height in px for matched rows, shared by both index forms and never converted from dip.
     */
    private int mHeight;

    /**
     * Kept by reference, so edits to the caller's array after build change which rows get the
     * taller line.
     */
    private int[] mIndexs;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RvLine() {
        this(null);
    }

    public RvLine(Builder builder) {
        mPaint.setStyle(Paint.Style.FILL);
        // Without a builder, no row is matched and every drawn line is 1px, with the first and
        // last rows skipped.
        if (null != builder) {
            marginLeft = builder.marginLeft;
            marginRight = builder.marginRight;

            bottomMarginLeft = builder.bottomMarginLeft;
            bottomMarginRight = builder.bottomMarginRight;

            background = builder.background;

            withoutFirst = builder.withoutFirst;
            withoutLast = builder.withoutLast;

            mIndex = builder.mIndex;
            mIndexs = builder.mIndexs;

            mHeight = builder.mHeight;
        }
        // An unset color and a color set to 0 both become light gray.
        if (background == 0) {
            background = Color.parseColor("#e2e2e2");
        }
        mPaint.setColor(background);
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //draw line
        int left;
        int right;
        int bottom;
        left = parent.getPaddingLeft();
        right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // i is the attached-child index. The skip flags and the index matching below use it, not
        // the adapter position.
        for (int i = 0; i < childCount; i++) {
            if (withoutFirst && i == 0) {
                continue;
            }
            if (withoutLast && i == childCount - 1) {
                continue;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Top is the row's visible bottom, past its layout margin and moved with the rounded
            // translationY.
            final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            // A matching single index wins and the array is not consulted. If it does not match,
            // the array is searched even when mIndex is set.
            if (mIndex != -1 && mIndex == i) {
                bottom = top + mHeight;
            } else if (mIndexs != null) {
                bottom = 0;
                // The loop stops at the first match; a miss leaves top + 1. Example with indices
                // {2, 5} and height 10: child 2 gets top + 10, and child 3 checks 2 and 5, matches
                // neither, and gets top + 1.
                for (int index : mIndexs) {
                    if (index == i) {
                        bottom = top + mHeight;
                        break;
                    } else {
                        bottom = top + 1;
                    }
                }
            } else {
                // 0 marks that no height was chosen, and the check below replaces it.
                bottom = 0;
            }
            //未设置高度时默认1px
            if (bottom == 0) {
                // This also covers an empty mIndexs array, whose loop never runs. A computed
                // bottom of exactly 0 (top + mHeight == 0) is handled the same way and becomes a
                // 1px line.
                bottom = top + 1;
            }
            // A height above 1 reaches past the 1px gap from getItemOffsets. Because this runs in
            // onDrawOver, the extra part is painted over the top of the next row.
            c.drawRect(left + bottomMarginLeft, top, right - bottomMarginRight, bottom, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int childCount = parent.getAdapter().getItemCount();
        if (withoutFirst && itemPosition == 0) {
            return;
        }
        if (withoutLast && itemPosition == childCount - 1) {
            return;
        }
        // The bottom gap is always 1px whatever mHeight is.
        outRect.set(marginLeft, 0, marginRight, 1);
    }

    public static class Builder {

        Context context;

        int marginLeft;
        int marginRight;
        int bottomMarginLeft;
        int bottomMarginRight;
        int background;

        /**
         * Both flags default to true, so a built RvLine skips the first and last rows unless
         * setWithoutFirst or setWithoutLast is called with false.
         */
        boolean withoutFirst = true;
        boolean withoutLast = true;

        private int mIndex = -1;

        private int mHeight;

        private int[] mIndexs;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 为第几个vh设置分割线的高度
         */
        public Builder setLineHeight(int index, int height) {
            // Both overloads write the same mHeight, so if both are called, both index settings
            // stay and the height is whichever call came last.
            this.mIndex = index;
            this.mHeight = height;
            return this;
        }

        /**
         * 为第几个vh设置分割线的高度
         */
        public Builder setLineHeight(int[] index, int height) {
            // No copy is made. Passing null leaves only the single index in use.
            this.mIndexs = index;
            this.mHeight = height;
            return this;
        }

        /**
         * The single-argument setters take pixels.
         */
        public Builder setMarginLeft(int marginLeft) {
            return setMarginLeft(TypedValue.COMPLEX_UNIT_PX, marginLeft);
        }

        public Builder setMarginRight(int marginRight) {
            return setMarginRight(TypedValue.COMPLEX_UNIT_PX, marginRight);
        }

        public Builder setBottomMarginLeft(int bottomMarginLeft) {
            return setBottomMarginLeft(TypedValue.COMPLEX_UNIT_PX, bottomMarginLeft);
        }

        public Builder setBottomMarginRight(int bottomMarginRight) {
            return setBottomMarginRight(TypedValue.COMPLEX_UNIT_PX, bottomMarginRight);
        }

        /**
         * Only COMPLEX_UNIT_DIP is converted, and the cast truncates fractions; any other unit is
         * stored unchanged as px.
         */
        public Builder setMarginLeft(int unit, int marginLeft) {
            if (unit == TypedValue.COMPLEX_UNIT_DIP) {
                this.marginLeft = (int) TypedValue.applyDimension(unit, marginLeft, context.getResources().getDisplayMetrics());
            } else {
                this.marginLeft = marginLeft;
            }
            return this;
        }

        public Builder setMarginRight(int unit, int marginRight) {
            if (unit == TypedValue.COMPLEX_UNIT_DIP) {
                this.marginRight = (int) TypedValue.applyDimension(unit, marginRight, context.getResources().getDisplayMetrics());
            } else {
                this.marginRight = marginRight;
            }
            return this;
        }

        public Builder setBottomMarginLeft(int unit, int marginLeft) {
            if (unit == TypedValue.COMPLEX_UNIT_DIP) {
                this.bottomMarginLeft = (int) TypedValue.applyDimension(unit, marginLeft, context.getResources().getDisplayMetrics());
            } else {
                this.bottomMarginLeft = marginLeft;
            }
            return this;
        }

        public Builder setBottomMarginRight(int unit, int marginRight) {
            if (unit == TypedValue.COMPLEX_UNIT_DIP) {
                this.bottomMarginRight = (int) TypedValue.applyDimension(unit, marginRight, context.getResources().getDisplayMetrics());
            } else {
                this.bottomMarginRight = marginRight;
            }
            return this;
        }

        public Builder setBackground(int background) {
            this.background = background;
            return this;
        }

        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
         */
        public Builder setBackground(String color) {
            this.background = Color.parseColor(color);
            return this;
        }

        public Builder setWithoutFirst(boolean withoutFirst) {
            this.withoutFirst = withoutFirst;
            return this;
        }

        public Builder setWithoutLast(boolean withoutLast) {
            this.withoutLast = withoutLast;
            return this;
        }

        /**
         * The array is shared with the new decoration, but the int settings are copied at this
         * point.
         */
        public RvLine build() {
            return new RvLine(this);
        }
    }

}

/*
 * Draws a thin divider under each row of a RecyclerView and reserves room for it. A Builder
 * collects the item insets, the line indents, the color and whether to skip the first and last
 * row, converting dip values to pixels, and build() copies these into the decoration. RecyclerView
 * calls getItemOffsets for each item to add left and right insets and a 1px bottom gap. onDrawOver
 * then paints a 1px rectangle into that gap with the single shared paint. Offsets decide skipping
 * by adapter position, while drawing decides it by index among the attached children.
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
public class LineDecoration extends RecyclerView.ItemDecoration {

    /**
     * Item insets in px, returned as the left and right sides of outRect in getItemOffsets.
     */
    private int marginLeft;
    private int marginRight;
    /**
     * Line indents in px: the line starts bottomMarginLeft inside the left padding and ends
     * bottomMarginRight inside the right padding.
     */
    private int bottomMarginLeft;
    private int bottomMarginRight;
    /**
     * ARGB line color. 0 means unset and is replaced with white, so a color whose value is 0
     * cannot be used.
     */
    private int background;
    //不画第一个item
    private boolean withoutFirst = true;
    //不画最后一个item
    private boolean withoutLast = true;

    /**
     * One fill paint serves every drawRect call; its color is set once in the constructor.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * With no builder the field defaults apply: a white line, no insets, and the first and last
     * rows skipped.
     */
    public LineDecoration() {
        this(null);
    }

    public LineDecoration(Builder builder) {
        mPaint.setStyle(Paint.Style.FILL);
        // A builder overwrites every setting, including the skip flags. Their Builder defaults are
        // false, so a built decoration draws under the first and last rows unless told otherwise.
        if (null != builder) {
            marginLeft = builder.marginLeft;
            marginRight = builder.marginRight;

            bottomMarginLeft = builder.bottomMarginLeft;
            bottomMarginRight = builder.bottomMarginRight;

            background = builder.background;

            withoutFirst = builder.withoutFirst;
            withoutLast = builder.withoutLast;
        }
        // Both an unset color and a color set to 0 end up white.
        if (background == 0) {
            background = Color.parseColor("#FFFFFF");
        }
        mPaint.setColor(background);
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //draw line
        int left;
        int right;
        int bottom;
        // The line spans the list's width inside its horizontal padding and is the same for every
        // child.
        left = parent.getPaddingLeft();
        right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // i is the index among attached children, so first and last here mean the first and last
        // visible rows, not adapter positions 0 and count-1.
        for (int i = 0; i < childCount; i++) {
            if (withoutFirst && i == 0) {
                continue;
            }
            if (withoutLast && i == childCount - 1) {
                continue;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Top is the child's visible bottom edge. Adding bottomMargin steps past the layout
            // margin, and the rounded translationY keeps the line with a moving row. Example:
            // bottom 300, margin 0 and translationY 12.6 give a top of 313.
            final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            // The height is fixed at 1px, matching the 1px gap reserved in getItemOffsets.
            bottom = top + 1;
            c.drawRect(left + bottomMarginLeft, top, right - bottomMarginRight, bottom, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For a removed item this can be NO_POSITION (-1), which matches neither skip test.
        int itemPosition = parent.getChildAdapterPosition(view);
        // getAdapter() is dereferenced directly, so an adapter must be set when offsets are
        // computed.
        int childCount = parent.getAdapter().getItemCount();
        // Returning without touching outRect gives a skipped item no inset and no gap.
        if (withoutFirst && itemPosition == 0) {
            return;
        }
        if (withoutLast && itemPosition == childCount - 1) {
            return;
        }
        // The left and right values inset the item. The bottom value of 1 reserves the strip under
        // it that onDrawOver paints.
        outRect.set(marginLeft, 0, marginRight, 1);
    }

    public static class Builder {

        /**
         * Used only to read display metrics for dip conversion. A null context throws
         * NullPointerException on the first dip setter.
         */
        Context context;

        int marginLeft;
        int marginRight;
        int bottomMarginLeft;
        int bottomMarginRight;
        int background;

        boolean withoutFirst = false;
        boolean withoutLast = false;

        public Builder(Context contxt) {
            this.context = contxt;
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
         * Only COMPLEX_UNIT_DIP is converted; every other unit, sp included, is stored as raw
         * pixels. The cast truncates: 15dip at density 1.5 is 22.5, which is stored as 22.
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
         * Each call creates a new decoration from the builder's current values, so later setter
         * calls do not change decorations already built.
         */
        public LineDecoration build() {
            return new LineDecoration(this);
        }
    }

}

/*
 * Adds a configurable gap around each RecyclerView item and fills the space below the item with a
 * colored band. A Builder gathers four item margins, two band indents, a color and skip flags,
 * converting dip to px, and build() copies them into the decoration. getItemOffsets returns all
 * four margins as the item's insets. onDrawOver paints a rectangle of height marginBottom starting
 * at each row's visible bottom, so the band fills exactly the reserved bottom gap. The top, left
 * and right margins are reserved but left unpainted. Offsets decide skipping by adapter position,
 * and drawing decides it by attached-child index.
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
public class RectDecoration extends RecyclerView.ItemDecoration {

    /**
     * Item insets in px that go straight to outRect. marginBottom also sets the painted band's
     * height.
     */
    private int marginTop;
    private int marginBottom;
    private int marginLeft;
    private int marginRight;
    /**
     * Band indents in px, measured inward from the list's left and right padding.
     */
    private int bottomMarginLeft;
    private int bottomMarginRight;
    /**
     * ARGB band color. 0 means unset and becomes white.
     */
    private int background;

    //不画第一个item
    private boolean withoutFirst = false;
    //不画最后一个item
    private boolean withoutLast = false;

    /**
     * One fill paint serves every row; its color is fixed in the constructor.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Without a builder every margin is 0, so items get no gap and each band has zero height and
     * draws nothing. Only the white default color takes effect.
     */
    public RectDecoration() {
        this(null);
    }

    public RectDecoration(Builder builder) {
        mPaint.setStyle(Paint.Style.FILL);
        // Class and Builder defaults for the skip flags are both false, so with either constructor
        // the band is drawn under every row.
        if (null != builder) {
            marginTop = builder.marginTop;
            marginBottom = builder.marginBottom;
            marginLeft = builder.marginLeft;
            marginRight = builder.marginRight;

            bottomMarginLeft = builder.bottomMarginLeft;
            bottomMarginRight = builder.bottomMarginRight;

            background = builder.background;

            withoutFirst = builder.withoutFirst;
            withoutLast = builder.withoutLast;
        }
        // An unset color and a color set to 0 both become white.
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
        left = parent.getPaddingLeft();
        // The horizontal span is the list's width inside its padding, computed once for all rows.
        right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // i counts attached children, so the skip flags act on the first and last visible rows.
        for (int i = 0; i < childCount; i++) {
            if (withoutFirst && i == 0) {
                continue;
            }
            if (withoutLast && i == childCount - 1) {
                continue;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Top is the child's on-screen bottom edge, past its layout margin and shifted by the
            // rounded translationY, so the band follows rows as they animate.
            final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            // Example: row bottom 200, bottomMargin 0, translationY 0 and marginBottom 8 paint
            // rows 200 to 208, which is the 8px gap reserved under the item. A marginBottom of 0
            // gives an empty rect.
            bottom = top + marginBottom;
            // With a list width of 1080, no padding and indents of 16 and 16, the band runs from x
            // 16 to x 1064.
            c.drawRect(left + bottomMarginLeft, top, right - bottomMarginRight, bottom, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Can be NO_POSITION (-1) for a removed item, which neither skip test matches.
        int itemPosition = parent.getChildAdapterPosition(view);
        // getAdapter() must be non-null here, or this throws NullPointerException.
        int childCount = parent.getAdapter().getItemCount();
        // A skipped item keeps outRect untouched and so gets no margins at all, not just no bottom
        // gap.
        if (withoutFirst && itemPosition == 0) {
            return;
        }
        if (withoutLast && itemPosition == childCount - 1) {
            return;
        }
        // Every margin applies at once. Two stacked items are separated by marginBottom of the
        // upper item plus marginTop of the lower one, and only the first part is painted.
        outRect.set(marginLeft, marginTop, marginRight, marginBottom);
    }

    public static class Builder {

        /**
         * Read only for dip conversion, through its display metrics.
         */
        Context context;

        int marginTop;
        int marginBottom;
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
        public Builder setMarginTop(int marginTop) {
            return setMarginTop(TypedValue.COMPLEX_UNIT_PX, marginTop);
        }

        public Builder setMarginBottom(int marginBottom) {
            return setMarginBottom(TypedValue.COMPLEX_UNIT_PX, marginBottom);
        }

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
         * Only COMPLEX_UNIT_DIP is converted; any other unit is stored unchanged as px. Example:
         * 8dip at density 3.0 gives 24px, and fractions are truncated by the cast.
         */
        public Builder setMarginTop(int unit, int marginTop) {
            if (unit == TypedValue.COMPLEX_UNIT_DIP) {
                this.marginTop = (int) TypedValue.applyDimension(unit, marginTop, context.getResources().getDisplayMetrics());
            } else {
                this.marginTop = marginTop;
            }
            return this;
        }

        public Builder setMarginBottom(int unit, int marginBottom) {
            if (unit == TypedValue.COMPLEX_UNIT_DIP) {
                this.marginBottom = (int) TypedValue.applyDimension(unit, marginBottom, context.getResources().getDisplayMetrics());
            } else {
                this.marginBottom = marginBottom;
            }
            return this;
        }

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
         * Each call builds a separate decoration from the current values; later setter calls leave
         * it unchanged.
         */
        public RectDecoration build() {
            return new RectDecoration(this);
        }
    }

}

/*
 * Lets a grid measure to the full height of all its rows instead of a bounded height, so it can
 * sit inside a scrolling parent without clipping.
 */
package com.cyvolor.distributionsystem.ui.view.vehicle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ScrollGridView extends GridView {

    public ScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollGridView(Context context) {
        super(context);
    }

    public ScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度取最大值，使全部条目展开显示（用于嵌套在滚动容器中）
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // A measure spec keeps its mode in the top two bits, so shifting right by two keeps the
        // size inside the bits below them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

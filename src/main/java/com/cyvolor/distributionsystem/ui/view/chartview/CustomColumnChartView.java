package com.cyvolor.distributionsystem.ui.view.chartview;

import android.content.Context;
import android.util.AttributeSet;

import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * The column chart of the analysis pages. While a finger is on the chart the parents may not take
 * the gesture, so a horizontally scrollable chart can be dragged inside a scrolling page.
 */
public class CustomColumnChartView extends ColumnChartView {

    public CustomColumnChartView(Context context) {
        super(context);
    }

    public CustomColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(isInteractive());
        }
        return super.onTouchEvent(event);
    }
}

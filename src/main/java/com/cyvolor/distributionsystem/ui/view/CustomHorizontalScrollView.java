package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chart's horizontal scroller: MyHorizontalScrollView, which keeps mostly horizontal drags
 * from the parents.
 */
public class CustomHorizontalScrollView extends MyHorizontalScrollView {

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A LinearLayout that drops every touch event unless setTouchEnable(true) has been called; touch
 * is off by default because the field starts false.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class NoTouchEventLinearLayout extends LinearLayout {

    private boolean touchEnable;

    public NoTouchEventLinearLayout(Context context) {
        super(context);
    }

    public NoTouchEventLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchEventLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isTouchEnable() {
        return touchEnable;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When disabled, the event reaches neither children nor this view, and returning false on
        // ACTION_DOWN means the rest of that gesture is not delivered here.
        return touchEnable && super.dispatchTouchEvent(event);
    }
}

/*
 * A HorizontalScrollView that claims a touch gesture once a move goes at least as far horizontally
 * as vertically from the down point, and then stops its ancestors from intercepting. The down
 * position is saved in lastX and lastY and compared on each move.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    private float lastX;
    private float lastY;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The superclass result stands unless a case below overrides it, so its own drag detection
        // still applies.
        boolean result = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float xdistance = Math.abs(ev.getX() - lastX);
                float ydistance = Math.abs(ev.getY() - lastY);
                // Example: a move of dx 5 and dy 3 intercepts, while dx 2 and dy 6 keeps the
                // superclass result.
                if (xdistance > 0 || ydistance > 0) {
                    if (xdistance >= ydistance) {
                        //当拖动的距离在x轴方向大于y轴方向时，我们进行事件的拦截。
                        requestDisallowInterceptTouchEvent(true);
                        result = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release is never intercepted, so a tap still reaches the child.
                result = false;
                break;
        }
        return result;
    }
}

/*
 * Makes a ScrollView stretch at its edges by shifting its single child's translationY instead of
 * scrolling. mLastY is shared by both touch methods so that each MOVE can compute its step. A
 * stretch starts when the finger drags down at the top or up at the bottom, and it continues while
 * mPulling is set. Those moves are consumed so ScrollView does not scroll, and on UP or CANCEL the
 * child animates back to 0.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView with elastic edges: dragging past the top or the bottom moves the content by half
 * the drag, and it springs back when released.
 */
public class ReboundScrollView extends ScrollView {
    private float mLastY;
    private boolean mPulling;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Recorded here too: when a child takes the DOWN, this view's onTouchEvent first sees the
        // gesture at a later MOVE and needs a starting Y.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                float translation = content.getTranslationY();
                if (mPulling || (atTop && dy > 0) || (atBottom && dy < 0)) {
                    // Half the drag: a 40 px pull moves the content 20 px.
                    translation += dy / 2;
                    // Pulling back past the rest position ends the stretch.
                    if (mPulling && Math.signum(translation) != Math.signum(content.getTranslationY())) {
                        translation = 0;
                    }
                    content.setTranslationY(translation);
                    // Once the content is back at exactly 0 the stretch ends, and this MOVE falls
                    // through to normal scrolling.
                    mPulling = translation != 0;
                    if (mPulling) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // Springs back over 300 ms, while the event still goes on to ScrollView below.
                    content.animate().translationY(0).setDuration(300).start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}

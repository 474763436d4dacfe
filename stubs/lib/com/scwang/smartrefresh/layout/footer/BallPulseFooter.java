// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** Footer of three dots that pulse one after another while loading. */
public class BallPulseFooter extends View implements RefreshFooter {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private ValueAnimator mPulse;
    private float mPhase;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void onStateChanged(RefreshState state, boolean success) {
        if (state == RefreshState.Loading) {
            if (mPulse == null) {
                mPulse = ValueAnimator.ofFloat(0f, 3f);
                mPulse.setDuration(750);
                mPulse.setRepeatCount(ValueAnimator.INFINITE);
                mPulse.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mPhase = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
            }
            mPulse.start();
        } else if (mPulse != null) {
            mPulse.cancel();
            mPhase = 0;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mPulse != null) mPulse.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 4 * getResources().getDisplayMetrics().density;
        float gap = radius * 3;
        float cy = getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            // The dot at the animation's current third is drawn full size, the others smaller.
            float distance = Math.abs(mPhase - i - 0.5f);
            float scale = mPulse != null && mPulse.isRunning() ? Math.max(0.5f, 1f - distance / 2f) : 1f;
            canvas.drawCircle(getWidth() / 2f + (i - 1) * gap, cy, radius * scale, mPaint);
        }
    }
}

// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A 60dp row with a spinner and a state text: the body of ClassicsHeader and ClassicsFooter. */
public abstract class ClassicsAbstract extends LinearLayout {
    private final ProgressBar mProgress;
    private final TextView mTitle;

    protected ClassicsAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * density));
        mProgress = new ProgressBar(context);
        int size = (int) (20 * density);
        addView(mProgress, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitle.setTextColor(Color.GRAY);
        mTitle.setPadding((int) (10 * density), 0, 0, 0);
        addView(mTitle);
        mProgress.setVisibility(View.GONE);
    }

    public View getView() {
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /** Shows the text, with the spinner turning while busy; a null text leaves the row as it is. */
    protected void show(String text, boolean busy) {
        if (text == null) return;
        mTitle.setText(text);
        mProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
    }
}

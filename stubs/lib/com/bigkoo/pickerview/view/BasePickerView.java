// Stand-in for Android-PickerView 4.x (not served by Maven Central): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * The frame of a picker: a title bar (cancel, title, confirm) over a row of wheels (Android NumberPickers), shown
 * in a dialog or over the bottom of the screen with a dimmed backdrop.
 */
public abstract class BasePickerView {
    protected final PickerOptions mOptions;
    protected final Context mContext;
    /** Holds the wheels. */
    protected final LinearLayout mWheels;
    private final LinearLayout mPanel;
    private FrameLayout mBackdrop;
    private ViewGroup mShownIn;
    private Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
        mContext = options.context;
        mPanel = new LinearLayout(mContext);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        mPanel.setClickable(true);

        LinearLayout titleBar = new LinearLayout(mContext);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.titleBgColor);
        int pad = dp(12);
        TextView cancel = text(options.cancelText, options.cancelColor, 17);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = text(options.titleText, options.titleColor, options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(options.submitText, options.submitColor, 17);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dismiss();
            }
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submit);
        mPanel.addView(titleBar);

        View divider = new View(mContext);
        divider.setBackgroundColor(options.dividerColor);
        mPanel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mWheels = new LinearLayout(mContext);
        mWheels.setGravity(Gravity.CENTER);
        mWheels.setBackgroundColor(options.bgColor);
        mWheels.setPadding(0, dp(8), 0, dp(8));
        mPanel.addView(mWheels);
    }

    /** The confirm button v was tapped: report the picked value. */
    protected abstract void onSubmit(View v);

    protected int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected TextView text(String text, int color, int sp) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    /** Adds a wheel (and its label, if given) to the row. */
    protected NumberPicker addWheel(String label) {
        // Wheels here are platform NumberPickers, not the library's own WheelView, so how a wheel
        // looks and scrolls follows the platform widget.
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Colour and text size reach the wheel only on Android 10 and later, where NumberPicker
        // gained these setters; the library applies them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mOptions.textColorCenter != null) wheel.setTextColor(mOptions.textColorCenter);
            if (mOptions.contentTextSize > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.contentTextSize,
                        mContext.getResources().getDisplayMetrics()));
            }
        }
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (label != null && label.length() > 0) {
            TextView unit = text(label, 0xFF333333, 15);
            unit.setPadding(0, 0, dp(6), 0);
            mWheels.addView(unit);
        }
        return wheel;
    }

    /**
     * Showing and dismissing take effect at once, with none of the library's slide-in and
     * slide-out animation.
     */
    public void show() {
        if (isShowing()) return;
        if (mOptions.isDialog) {
            mDialog = new Dialog(mContext);
            mDialog.setCanceledOnTouchOutside(mOptions.outSideCancelable);
            mDialog.setContentView(mPanel);
            mDialog.show();
            return;
        }
        ViewGroup parent = mOptions.decorView;
        if (parent == null) {
            Activity activity = activityOf(mContext);
            if (activity == null) throw new IllegalStateException("the picker needs an Activity or a decor view");
            // Without a decor view the panel goes into the activity's content view; the library
            // falls back to the window's decor view instead.
            parent = (ViewGroup) activity.findViewById(android.R.id.content);
        }
        mBackdrop = new FrameLayout(mContext);
        mBackdrop.setBackgroundColor(0x60000000);
        mBackdrop.setClickable(true);
        mBackdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOptions.outSideCancelable) dismiss();
            }
        });
        mBackdrop.addView(mPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        parent.addView(mBackdrop, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mShownIn = parent;
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : mShownIn != null;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
            ((ViewGroup) mPanel.getParent()).removeView(mPanel);
        } else if (mShownIn != null) {
            mShownIn.removeView(mBackdrop);
            mBackdrop.removeView(mPanel);
            mShownIn = null;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

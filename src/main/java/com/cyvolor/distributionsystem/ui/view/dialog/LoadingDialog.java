/*
 * Builds its whole content in code: a dark rounded box holding a ProgressBar and a message line.
 * The window has a transparent background, so only the box shows. setMessage can change the text
 * at any time. Builder collects the outside-touch flag, the message and the cancel listener, then
 * applies them after constructing the dialog, so its values replace the constructor's defaults.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small spinner with a message, shown while a request runs. Back cancels it; touching outside
 * does not unless enabled.
 */
public class LoadingDialog extends android.app.Dialog {
    private final TextView mMessageView;

    public LoadingDialog(Context context) {
        super(context);
        // Has to come before setContentView, because the window refuses feature requests once
        // content is set.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp as pixels: at density 3 this gives 60 px of padding and a 30 px gap above the
        // message.
        int padding = (int) (20 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black at 0xCC alpha, about 80 % opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        content.addView(new ProgressBar(context));
        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setPadding(0, padding / 2, 0, 0);
        mMessageView.setText("加载中...");
        content.addView(mMessageView);
        setContentView(content);
        if (getWindow() != null) {
            // Without this, the window's own background would frame the rounded box.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        mMessageView.setText(message);
    }

    public static class Builder {
        private final Context mContext;
        private boolean mCancelableOnTouchOutside;
        private String mMessage;
        private DialogInterface.OnCancelListener mOnCancelListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setmCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        /** A null or empty message keeps the default text. */
        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            mOnCancelListener = listener;
            return this;
        }

        public LoadingDialog build() {
            LoadingDialog dialog = new LoadingDialog(mContext);
            // Replaces the constructor's setting. The flag is false unless
            // setmCancelableOnTouchOutside(true) was called.
            dialog.setCanceledOnTouchOutside(mCancelableOnTouchOutside);
            if (mMessage != null && !mMessage.isEmpty()) {
                dialog.setMessage(mMessage);
            }
            // A null listener just leaves cancelling without a callback.
            dialog.setOnCancelListener(mOnCancelListener);
            return dialog;
        }
    }
}

/*
 * Shows a modal message box with one confirm button, built on MessageDialog. Both overloads follow
 * the same path. When the message is null or empty they swap in a fixed server-error notice;
 * otherwise they show the given text. The two-argument form also fixes the title. The dialog is
 * marked non-cancelable, and the click listener it gets does nothing on either button.
 */
package com.cyvolor.distributionsystem.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolor.distributionsystem.ui.view.dialog.MessageDialog;

/**
 *====================================
 * 类说明:自定义弹出窗口
 *====================================
 */
public class ToastWindow {

    /**
     * 展示内容
     * @param context
     * @param title 标题
     * @param str 提示信息
     */
    public static void showWindow(Context context, String title, String str) {
        // TextUtils.isEmpty is true for both null and "", so either one sends control to the
        // fallback branch below.
        if (!TextUtils.isEmpty(str)) {
            MessageDialog dialog = new MessageDialog(context);
            // Each setter returns the dialog, which lets the whole setup run as one chain that
            // ends in show().
            dialog.setTitle(title)
                    .setDialogCancelable(false)
                    .setShowConfirmOrCancel("确认", null)
                    .setMessage(str)
                    .setOnBtnClickListener(new MessageDialog.OnBtnClickListener() {
                        // Both callbacks are empty, so a listener is attached but adds no action
                        // of its own.
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onOk() {
                        }
                    })
                    .show();
        }else {
            // This is the fallback for a null or empty str: the caller's title is kept, but the
            // message is replaced by a fixed notice.
            MessageDialog dialog = new MessageDialog(context);
            dialog.setTitle(title)
                    .setDialogCancelable(false)
                    .setShowConfirmOrCancel("确认", null)
                    .setMessage("服务器出现异常，没有获取到返回值内容，setMessage == null")
                    .setOnBtnClickListener(new MessageDialog.OnBtnClickListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onOk() {
                        }
                    })
                    .show();
        }
    }

    /**
     * 展示内容
     * @param context
     * @param str 提示信息
     */
    public static void showWindow(Context context, String str) {
        // This is the same test as in the three-argument overload; only the title differs, fixed
        // to a constant string.
        if (!TextUtils.isEmpty(str)) {
            MessageDialog dialog = new MessageDialog(context);
            dialog.setTitle("提示")
                    .setDialogCancelable(false)
                    .setShowConfirmOrCancel("确认", null)
                    .setMessage(str)
                    .setOnBtnClickListener(new MessageDialog.OnBtnClickListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onOk() {
                        }
                    })
                    .show();
        }else {
            // This is the fallback for a null or empty str, with the same fixed notice as the
            // other overload.
            MessageDialog dialog = new MessageDialog(context);
            dialog.setTitle("提示")
                    .setDialogCancelable(false)
                    .setShowConfirmOrCancel("确认", null)
                    .setMessage("服务器出现异常，没有获取到返回值内容，setMessage == null")
                    .setOnBtnClickListener(new MessageDialog.OnBtnClickListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onOk() {
                        }
                    })
                    .show();
        }
    }
}

/*
 * Builds a confirmation dialog from the dialog_common layout that can show a message or take text
 * input, and reports button taps to an OnBtnClickListener. Each constructor calls load, which
 * inflates the layout, caches the button, title, message and input views and registers this class
 * as the buttons' click handler. The chained setters configure those views and return the dialog.
 * onClick sends a tap to the OK or cancel path, honouring the swapped-button flag. The OK path
 * checks the trimmed input before calling onOk and dismissing, so setters and the listener belong
 * before show.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;

public class CommonDialog extends Dialog implements View.OnClickListener {

    public CommonDialog(Context context) {
        super(context);
        // load runs after super so the window exists; it requests the no-title feature before
        // setting content.
        load(context);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        load(context);
    }

    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        load(context);
    }

    private Button btnCancel;
    private Button btnOk;
    private TextView tvTitle;
    private TextView tvDes;
    private EditText mEtContent;


    /**
     * When true, OK on blank input still calls onOk with an empty string; when false, a toast
     * shows the input's hint and the dialog stays open.
     */
    private boolean mAllowEditTextNull = true;
    private boolean defautlCanCancel = true;
    /**
     * true:左确定，右取消
     * false：左取消，右确定
     */
    private boolean isButtonPositionChange = false;
    /**
     * 弹出窗口时，如果点击确定按钮时是否自动关闭窗口
     */
    private boolean onClickOkBtnAutoDismiss = true;

    private void load(Context context) {
        // Must come before setContentView below, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_common, null);

        btnCancel = view.findViewById(R.id.btn_cancel);
        btnOk = view.findViewById(R.id.btn_ok);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDes = view.findViewById(R.id.tv_des);
        mEtContent = view.findViewById(R.id.et_content);
        setContentView(view);
        // Both buttons share this handler; onClick tells them apart by view id.
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    public CommonDialog setContentGravity(int gravity) {
        tvDes.setGravity(gravity);
        return this;
    }

    /**
     * 设置点击外部是否可取消
     */
    public CommonDialog setOutTouchCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * 设置对话框是否可取消
     */
    public CommonDialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    // 参数未使用，标题始终靠左
    @SuppressLint("RtlHardcoded")
    public CommonDialog setTitileGravity(int gravity) {
        tvTitle.setGravity(Gravity.LEFT);
        return this;
    }

    public CommonDialog setBtnOkText(String btnokText) {
        btnOk.setText(btnokText);
        return this;
    }

    public CommonDialog setBtnOkTextColor(int colorSrc) {
        btnOk.setTextColor(colorSrc);
        return this;
    }

    public CommonDialog setBtnCancelTextColor(int colorSrc) {
        btnCancel.setTextColor(colorSrc);
        return this;
    }

    //设置确定按钮颜色
    public CommonDialog setBtnOkBackgrounColor(int colorSrc) {
        btnOk.setBackgroundColor(colorSrc);
        return this;
    }

    //设置取消按钮颜色
    public CommonDialog setBtnCancelBackgrounColor(int colorSrc) {
        btnCancel.setBackgroundColor(colorSrc);
        return this;
    }

    public CommonDialog setBtnCanCelText(String btnCanCelText) {
        btnCancel.setText(btnCanCelText);
        return this;
    }

    /**
     * True when the input holds any non-whitespace text, e.g. "  ab " gives true and "   " gives
     * false; ClickOkButton uses it to decide whether the empty-input rule applies.
     */
    private boolean canCancel() {
        return mEtContent.getText().toString().trim().length() != 0;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 设置对话框标题
     */
    public CommonDialog setTitle(String title) {
        // A null or empty title leaves the layout's current title text unchanged.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        return this;
    }

    public CommonDialog setTitleAndColor(String title, int color) {
        setTitle(title);
        tvTitle.setTextColor(color);
        return this;
    }

    public CommonDialog setEtHint(String etHint) {
        mEtContent.setHint(etHint);
        return this;
    }

    public CommonDialog setEditable(boolean editable) {
        // Input and message text are mutually exclusive: showing one hides the other.
        mEtContent.setVisibility(editable ? View.VISIBLE : View.GONE);
        tvDes.setVisibility(!editable ? View.VISIBLE : View.GONE);
        return this;
    }

    public String getEditableMessage() {
        // Trims surrounding whitespace, so an input of "  42 " is reported to onOk as "42".
        return mEtContent.getText().toString().trim();
    }

    /**
     * 设置对话框的内容
     *
     * @param message 对话框的内容
     */
    public CommonDialog setMessage(String message) {
        // Forces message mode, so calling setMessage after setEditable(true) hides the input
        // again.
        mEtContent.setVisibility(View.GONE);
        tvDes.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            tvDes.setText(message);
        }
        return this;
    }

    public CommonDialog setMessageAndColor(String message, int color) {
        setMessage(message);
        tvDes.setTextColor(color);
        return this;
    }

    public CommonDialog setAllowEditTextNull(boolean allowEditTextNull) {
        mAllowEditTextNull = allowEditTextNull;
        return this;
    }


    @Override
    public void onClick(View view) {
        // With the swap flag set, the btn_cancel view runs the OK path and the btn_ok view the
        // cancel path, matching the labels set by setButtonChangePosition.
        switch (view.getId()) {
            case R.id.btn_cancel: {
                if (!isButtonPositionChange) {
                    ClickCancelButton();
                } else {
                    ClickOkButton();
                }
            }
            break;

            case R.id.btn_ok: {
                if (!isButtonPositionChange) {
                    ClickOkButton();
                } else {
                    ClickCancelButton();
                }
            }
            break;
            default:

        }
    }

    /**
     * 点击取消按钮
     */
    private void ClickCancelButton() {
        if (mOnBtnClickListener != null) {
            mOnBtnClickListener.onCancel();
        }
        // Cancel dismisses whether or not a listener is set.
        dismiss();
    }

    public CommonDialog setDialogNotCancel() {
        setCancelable(false);
        return this;
    }

    /**
     * 交换确定与取消按钮的位置
     *
     * @param cancelText
     * @param okText
     * @return
     */
    public CommonDialog setButtonChangePosition(String cancelText, String okText) {
        // Nothing shown resets this flag, so the swap lasts for this instance; e.g.
        // setButtonChangePosition("No", "Yes") puts "No" on btn_ok, and tapping it calls onCancel.
        // A later setBtnOkText relabels that same btn_ok view.
        isButtonPositionChange = true;
        btnOk.setText(cancelText);
        btnCancel.setText(okText);
        return this;
    }

    public CommonDialog setOnClickOkBtnAutoDismiss(boolean autoDismiss) {
        onClickOkBtnAutoDismiss = autoDismiss;
        return this;
    }

    private void ClickOkButton() {
        // Without a listener the input is not checked, and only the auto-dismiss flag decides
        // whether the dialog closes.
        if (mOnBtnClickListener != null) {

            if (!canCancel()) {
                if (mAllowEditTextNull) {
                    mOnBtnClickListener.onOk(getEditableMessage());
                } else {
                    CharSequence hint = mEtContent.getHint();
                    // Uses a fixed prompt when no hint is set; returning here skips dismissal so
                    // the user can retype.
                    ToastUtils.show(hint == null ? "请输入内容" : hint.toString());
                    return;
                }
            } else {
                mOnBtnClickListener.onOk(getEditableMessage());
            }


        }
        // With auto-dismiss off, the caller must dismiss the dialog itself, e.g. after accepting
        // the value given to onOk.
        if (onClickOkBtnAutoDismiss) {
            dismiss();
        }
    }

    public interface OnBtnClickListener {
        void onOk(String editTxt);

        void onCancel();
    }

    private OnBtnClickListener mOnBtnClickListener;

    /**
     * 设置点击事件回调监听
     *
     * @param listener
     */
    public CommonDialog setOnBtnClickListener(OnBtnClickListener listener) {
        mOnBtnClickListener = listener;
        return this;
    }

    /**
     * Adapter for callers that only need onOk; onCancel does nothing.
     */
    public abstract static class SimpleOnClickListener implements OnBtnClickListener {
        @Override
        public void onCancel() {
        }

        @Override
        public abstract void onOk(String editText);
    }

    public interface GetEditTextListener {
        void setEditText(EditText editText);
    }

    /**
     * The listener receives the input view at once and is not kept, so it can style or watch the
     * field; a null listener is ignored.
     */
    public CommonDialog setGetEditTextListener(GetEditTextListener listener) {
        if (listener != null) {
            listener.setEditText(mEtContent);
        }
        return this;
    }
}

/*
 * Builds a confirmation dialog from the dialog_common1 layout that shows either a message or a
 * text input, reporting taps to an OnBtnClickListener. Each constructor calls load, which inflates
 * the layout, caches its views and registers this class as the click handler for both buttons.
 * Chained setters configure the views and return the dialog; setEditTexthint pre-fills the input
 * and moves the cursor to its end. onClick routes a tap to the OK or cancel path according to the
 * swap flag. The OK path checks the trimmed input before calling onOk and, by default, dismissing.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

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

public class CommonEtDialog extends Dialog implements View.OnClickListener {

    public CommonEtDialog(Context context) {
        super(context);
        load(context);
    }

    public CommonEtDialog(Context context, int themeResId) {
        super(context, themeResId);
        // load must follow super, and inside it the no-title request precedes setContentView as
        // Android requires.
        load(context);
    }

    protected CommonEtDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        load(context);
    }

    private Button btnCancel;
    private Button btnOk;
    private TextView tvTitle;
    private TextView tvDes;
    private EditText mEtContent;

    /**
     * Found by the same id as mEtContent, so both fields point at one input view; setEditTexthint
     * writes through this field, the other methods through mEtContent.
     */
    private EditText et_content;
    private TextView tv_body;

    /**
     * When false, pressing OK on blank input toasts the hint and keeps the dialog open instead of
     * calling onOk.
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_common1, null);

        btnCancel = view.findViewById(R.id.btn_cancel);
        btnOk = view.findViewById(R.id.btn_ok);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDes = view.findViewById(R.id.tv_des);
        mEtContent = view.findViewById(R.id.et_content);
        setContentView(view);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        // These lookups run after setContentView but search the same inflated view, so they still
        // find its children.
        et_content = view.findViewById(R.id.et_content);
        tv_body = view.findViewById(R.id.tv_body);
    }

    // 将文本填入输入框，并把光标移到末尾
    public CommonEtDialog setEditTexthint (String hint){
        // Any exception is printed and swallowed, so the method still returns this for chaining.
        try {
            // Sets real text, not a hint, so OK submits it unless edited; e.g. "abc" fills the
            // field and puts the cursor at position 3. A null or empty argument leaves the field
            // as it was.
            if (!TextUtils.isEmpty(hint)){
                et_content.setText(hint);
                et_content.setSelection(et_content.getText().length());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }
    public CommonEtDialog setContentGravity(int gravity) {
        tvDes.setGravity(gravity);
        return this;
    }

    /**
     * 设置点击外部是否可取消
     */
    public CommonEtDialog setOutTouchCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * 设置对话框是否可取消
     */
    public CommonEtDialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    // 参数未使用，标题始终靠左
    public CommonEtDialog setTitileGravity(int gravity) {
        tvTitle.setGravity(Gravity.LEFT);
        return this;
    }

    public CommonEtDialog setBtnOkText(String btnokText) {
        btnOk.setText(btnokText);
        return this;
    }

    public CommonEtDialog setBtnOkTextColor(int colorSrc) {
        btnOk.setTextColor(colorSrc);
        return this;
    }

    public CommonEtDialog setBtnCancelTextColor(int colorSrc) {
        btnCancel.setTextColor(colorSrc);
        return this;
    }

    public CommonEtDialog setBtnOkBackgrounColor(int colorSrc) {
        btnOk.setBackgroundColor(colorSrc);
        return this;
    }

    public CommonEtDialog setBtnCancelBackgrounColor(int colorSrc) {
        btnCancel.setBackgroundColor(colorSrc);
        return this;
    }

    public CommonEtDialog setBtnCanCelText(String btnCanCelText) {
        btnCancel.setText(btnCanCelText);
        return this;
    }

    private boolean canCancel() {
        // True when any non-whitespace character is present: "  x " counts, "  " does not.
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
    public CommonEtDialog setTitle(String title) {
        // Empty or null titles keep whatever title the layout already shows.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        return this;
    }

    public CommonEtDialog setTitleAndColor(String title, int color) {
        setTitle(title);
        tvTitle.setTextColor(color);
        return this;
    }

    public CommonEtDialog setEtHint(String etHint) {
        mEtContent.setHint(etHint);
        return this;
    }

    public CommonEtDialog setEditable(boolean editable) {
        // Shows either the input or the message text, never both.
        mEtContent.setVisibility(editable ? View.VISIBLE : View.GONE);
        tvDes.setVisibility(!editable ? View.VISIBLE : View.GONE);
        return this;
    }

    public String getEditableMessage() {
        // The trimmed text is what onOk receives, e.g. " 12 " arrives as "12".
        return mEtContent.getText().toString().trim();
    }

    /**
     * 设置对话框的内容
     *
     * @param message 对话框的内容
     */
    public CommonEtDialog setMessage(String message) {
        // Switches to message mode, hiding the input even if setEditable(true) ran earlier.
        mEtContent.setVisibility(View.GONE);
        tvDes.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            tvDes.setText(message);
        }
        return this;
    }

    public CommonEtDialog setMessageAndColor(String message, int color) {
        setMessage(message);
        tvDes.setTextColor(color);
        return this;
    }

    public CommonEtDialog setAllowEditTextNull(boolean allowEditTextNull) {
        mAllowEditTextNull = allowEditTextNull;
        return this;
    }


    @Override
    public void onClick(View view) {
        // When the swap flag is set, each button id runs the other button's path, so behaviour
        // follows the labels set by setButtonChangePosition.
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
        // Cancel always closes the dialog, with or without a listener.
        dismiss();
    }

    public CommonEtDialog setDialogNotCancel() {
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
    public CommonEtDialog setButtonChangePosition(String cancelText, String okText) {
        // Once set here, nothing shown clears the flag; setButtonChangePosition("No", "Yes") puts
        // "No" on the btn_ok view, and tapping it cancels.
        isButtonPositionChange = true;
        btnOk.setText(cancelText);
        btnCancel.setText(okText);
        return this;
    }

    public CommonEtDialog setOnClickOkBtnAutoDismiss(boolean autoDismiss) {
        onClickOkBtnAutoDismiss = autoDismiss;
        return this;
    }

    private void ClickOkButton() {
        // With no listener, OK skips input checks and only the auto-dismiss flag decides whether
        // to close.
        if (mOnBtnClickListener != null) {

            if (!canCancel()) {
                if (mAllowEditTextNull) {
                    mOnBtnClickListener.onOk(getEditableMessage());
                } else {
                    CharSequence hint = mEtContent.getHint();
                    // A fixed prompt stands in when the input has no hint; the early return keeps
                    // the dialog open for correction.
                    ToastUtils.show(hint == null ? "请输入内容" : hint.toString());
                    return;
                }
            } else {
                mOnBtnClickListener.onOk(getEditableMessage());
            }


        }
        // When auto-dismiss is off, closing is left to the caller after it handles onOk.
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
    public CommonEtDialog setOnBtnClickListener(OnBtnClickListener listener) {
        mOnBtnClickListener = listener;
        return this;
    }

    /**
     * Lets callers implement only onOk; onCancel does nothing.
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
     * The input view is handed over immediately and the listener is not stored; a null listener is
     * ignored.
     */
    public CommonEtDialog setGetEditTextListener(GetEditTextListener listener) {
        if (listener != null) {
            listener.setEditText(mEtContent);
        }
        return this;
    }
}

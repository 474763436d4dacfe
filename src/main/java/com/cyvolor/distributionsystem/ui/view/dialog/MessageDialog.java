/*
 * Builds a reusable confirm dialog. Its layout is inflated and wired in the constructor, so each
 * chained setter can change the title, message, input field and buttons before or after show().
 * Button clicks go through onClick, which uses isButtonPositionChange to route each view to the ok
 * or cancel path. Both paths call the optional OnBtnClickListener first and then dismiss, except
 * that the ok path dismisses only while onClickOkBtnAutoDismiss is true. setEditable swaps the
 * message text for an input field, whose trimmed text getEditableMessage returns.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.utils.CommonUtil;

/**
 * 常用dialog
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

    private TextView btnCancel, btnOk, tvTitle, tvDes;
    private EditText mEtContent;
    private View view_Line;
    private OnBtnClickListener mOnBtnClickListener;
    private boolean mAllowEditTextNull = true;
    private boolean defautlCanCancel = true;//默认能取消Dialog
    /**
     * Read in onClick on every click. It is set only by setButtonChangePosition and never cleared
     * afterwards.
     */
    private boolean isButtonPositionChange = false;//ok按钮是否要改变位置
    /**
     * When false, the ok path leaves the dialog showing, so the listener's onOk must dismiss it
     * itself, for example after checking the input.
     */
    private boolean onClickOkBtnAutoDismiss = true;//点击确定按钮时是否让对话框消失

    public MessageDialog(Context context) {
        super(context);
        load(context);
    }

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        load(context);
    }

    protected MessageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        load(context);
    }

    private void load(Context context) {
        // The no-title feature has to be requested before setContentView below, because Android
        // rejects window features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = View.inflate(context, R.layout.dialog_common2, null);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Stretches the window to the full width reported by CommonUtil. The transparent
        // background lets the inflated layout draw its own backdrop.
        params.width = CommonUtil.getScreenWidth(context);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnOk = rootView.findViewById(R.id.btn_ok);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvDes = rootView.findViewById(R.id.tv_des);
        mEtContent = rootView.findViewById(R.id.et_content);
        view_Line = rootView.findViewById(R.id.view_vertory);
        setContentView(rootView);
        // Both buttons share this class as their listener, and onClick tells them apart by view
        // id.
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    /**
     * 设置没有editText的message内容居左和居中显示两种
     **/
    public MessageDialog setContentGravity(int gravity) {
        tvDes.setGravity(gravity);
        return this;
    }

    /**
     * 是否实现外部可以取消dialog
     */
    public MessageDialog setOutTouchCancelable(boolean outTouchCancelable) {
        setCanceledOnTouchOutside(outTouchCancelable);
        return this;
    }

    public MessageDialog setDialogCancelable(boolean isCancel) {
        setCancelable(isCancel); //Dialog是否可取消
        return this;
    }


    /**
     * 设置title内容居左显示
     **/
    @SuppressLint("RtlHardcoded")
    public MessageDialog setTitileGravity(int gravity) {
        tvTitle.setGravity(Gravity.LEFT);
        return this;
    }

    /**
     * 设置确定按钮文本
     */
    public MessageDialog setBtnOkText(String okBtnString) {
        btnOk.setText(okBtnString);
        return this;
    }

    /**
     * 设置确定按钮文本颜色
     */
    public MessageDialog setBtnOkTextColor(int btnColor) {
        btnOk.setTextColor(btnColor);
        return this;
    }

    /**
     * 设置取消按钮文本颜色
     */
    public MessageDialog setBtnCancelTextColor(int btnColor) {
        btnCancel.setTextColor(btnColor);
        return this;
    }


    /**
     * 设置确定按钮背景
     */
    public MessageDialog setBtnOkBackgrounColor(int resid) {
        btnOk.setBackgroundColor(resid);
        return this;
    }


    /**
     * 设置取消按钮背景
     */
    public MessageDialog setBtnCancelBackgrounColor(int resid) {
        btnCancel.setBackgroundColor(resid);
        return this;
    }


    /**
     * 设置取消按钮文本
     */
    public MessageDialog setBtnCanCelText(String SString) {
        btnCancel.setText(SString);
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public MessageDialog setTitle(String title) {
        // A null or empty title leaves whatever text the layout already holds.
        if (title != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        return this;
    }

    public MessageDialog setTitleAndColor(String title, int color) {
        setTitle(title);
        tvTitle.setTextColor(color);
        return this;
    }


    public MessageDialog setEtHint(String hint) {
        mEtContent.setHint(hint);
        return this;
    }

    public MessageDialog setEditable(boolean editable) {
        // The input field and the message text are mutually exclusive: true shows only the field,
        // and false shows only the message.
        mEtContent.setVisibility(editable ? View.VISIBLE : View.GONE);
        tvDes.setVisibility(editable ? View.GONE : View.VISIBLE);
        return this;
    }

    public String getEditableMessage() {
        // Leading and trailing whitespace is removed, so input made only of spaces yields an empty
        // string.
        return mEtContent.getText().toString().trim();
    }

    public MessageDialog setMessage(String message) {
        // The message view becomes visible even when the text is null or empty, while the input
        // field's visibility is left unchanged.
        tvDes.setVisibility(View.VISIBLE);
        if (message != null && !TextUtils.isEmpty(message)) {
            tvDes.setText(message);
        }
        return this;
    }

    public MessageDialog setMessageAndColor(String message, int color) {
        setMessage(message);
        tvDes.setTextColor(color);
        return this;
    }

    public MessageDialog setAllowEditTextNull(boolean isAllowNull) {
        mAllowEditTextNull = isAllowNull;
        return this;
    }

    /**
     * 是否显示确认 , 取消按钮
     *
     * @param showOk     确定
     * @param showCancel 取消
     */
    public MessageDialog setShowConfirmOrCancel(String showOk, String showCancel) {
        // TextUtils.isEmpty treats null as empty, so null hides a button. Example: ("OK", null)
        // shows only btn_ok and hides the divider, which appears only when both labels are
        // non-empty.
        if (!TextUtils.isEmpty(showOk)) {
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(showOk);
        } else {
            btnOk.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(showCancel)) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(showCancel);
        } else {
            btnCancel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(showOk) && !TextUtils.isEmpty(showCancel)) {
            view_Line.setVisibility(View.VISIBLE);
        } else {
            view_Line.setVisibility(View.GONE);
        }
        return this;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok: {
                // With the swap flag set, the btn_ok view runs the cancel path and btn_cancel runs
                // the ok path.
                if (!isButtonPositionChange) {
                    ClickOkButton();
                } else {
                    ClickCancelButton();
                }
            }
            break;
            case R.id.btn_cancel: {
                if (!isButtonPositionChange) {
                    ClickCancelButton();
                } else {
                    ClickOkButton();
                }
            }
            break;
            // Ids other than the two buttons are ignored.
            default:
                return;
        }
    }

    private void ClickOkButton() {
        // The listener runs before dismiss, so it still sees the dialog open.
        if (mOnBtnClickListener != null) {
            mOnBtnClickListener.onOk();
        }
        if (onClickOkBtnAutoDismiss) {
            dismiss();
        }
    }

    private void ClickCancelButton() {
        if (mOnBtnClickListener != null) {
            mOnBtnClickListener.onCancel();
        }
        // Unlike the ok path, cancel always dismisses, whatever onClickOkBtnAutoDismiss holds.
        dismiss();
    }

    /**
     * 设置对话框不能取消
     */
    public MessageDialog setDialogNotCancel() {
        setCancelable(false);
        return this;
    }

    /**
     * 交换确定和取消按钮的位置
     */
    public MessageDialog setButtonChangePosition(String btnCancelText, String btnOkText) {
        // Click routing in onClick makes btn_ok act as cancel, so each button carries the other's
        // label.
        isButtonPositionChange = true;
        // Later calls to setBtnOkText or setShowConfirmOrCancel still target the btn_ok view,
        // which after this call runs the cancel path.
        btnOk.setText(btnCancelText);
        btnCancel.setText(btnOkText);
        return this;
    }

    public MessageDialog setOnClickOkBtnAutoDismiss(boolean onClickOkBtnAutoDismiss) {
        this.onClickOkBtnAutoDismiss = onClickOkBtnAutoDismiss;
        return this;
    }

    public MessageDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
        return this;
    }

    /**
     * 在回调中拿到编辑框，进行设置
     */
    public MessageDialog setGetEditTextListener(GetEditTextListener listener) {
        if (listener != null) {
            // The EditText is handed over at once rather than at show time, so the callback can
            // set its input type, text or filters right away.
            listener.setEditText(mEtContent);
        }
        return this;
    }

    public interface OnBtnClickListener {
        void onOk();

        void onCancel();
    }

    public interface GetEditTextListener {
        void setEditText(EditText editText);
    }

    /**
     * 只需实现onOk的监听，onCancel默认不做处理
     */
    public static abstract class SimpleOnClickListener implements OnBtnClickListener {

        /**
         * Subclasses supply only onOk. onCancel does nothing, so a cancel click just dismisses.
         */
        @Override
        public abstract void onOk();

        @Override
        public void onCancel() {
        }

    }
}

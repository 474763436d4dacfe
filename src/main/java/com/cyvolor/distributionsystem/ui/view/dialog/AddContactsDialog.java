/*
 * A dialog for entering a contact's name and phone number, with an icon that asks to pick an
 * existing contact, plus cancel and OK buttons. Views are inflated in onCreate, which runs on the
 * first show(), so the setters and getters work only after that. Every click is forwarded to
 * OnDialogClickListener, and the dialog never closes itself. The caller typically fills the fields
 * through setEtDialogName and setEtDialogPhone after a contact has been chosen, then reads them
 * back through the getters when OK is pressed.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvolor.distributionsystem.R;

public class AddContactsDialog extends Dialog implements View.OnClickListener {
    private EditText mEtDialogName;
    private EditText mEtDialogPhone;
    private Context context;
    private final int REQUEST_CODE_CONTACT = 2;

    public AddContactsDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public AddContactsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected AddContactsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load();
    }

    private void load() {
        // Must precede setContentView, or Android refuses the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_add_contact, null);
        mEtDialogName = root.findViewById(R.id.et_name);
        mEtDialogPhone = root.findViewById(R.id.et_phone);
        ImageView mIvDialogChoose = root.findViewById(R.id.iv_choose_contact_person);
        Button mBtnCancel = root.findViewById(R.id.btn_cancel);
        Button mBtnOk = root.findViewById(R.id.btn_ok);
        mIvDialogChoose.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        setContentView(root);
    }

    public void show() {
        super.show();
    }

    /**
     * Null is turned into an empty string, so a missing name clears the field instead of passing
     * null to setText.
     */
    public AddContactsDialog setEtDialogName(String content) {
        if (content == null) {
            content = "";
        }
        mEtDialogName.setText(content);
        return this;
    }

    public AddContactsDialog setEtDialogPhone(String content) {
        if (content == null) {
            content = "";
        }
        mEtDialogPhone.setText(content);
        return this;
    }

    /**
     * Returns the trimmed text, so input that is only spaces comes back as an empty string.
     */
    public String getEtDialogName() {
        String name = mEtDialogName.getText().toString().trim();
        if (name == null) {
            return "";
        }
        return name;
    }

    public String getEtDialogPhone() {
        String phone = mEtDialogPhone.getText().toString().trim();
        if (phone == null) {
            return "";
        }
        return phone;
    }

    private OnDialogClickListener mOnDialogClickListener;

    @Override
    public void onClick(View v) {
        // Taps are only relayed; if no listener is registered, cancel and OK do nothing, not even
        // dismiss.
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onClickCancel();
                }
                break;
            case R.id.btn_ok:
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onClickOk();
                }
                break;
            // The choose-contact icon does not open a picker itself; the listener's
            // onChooseContact is expected to do it and then call the setters.
            case R.id.iv_choose_contact_person:
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onChooseContact();
                }
                break;
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.mOnDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onClickCancel();

        void onClickOk();

        void onChooseContact();
    }

}

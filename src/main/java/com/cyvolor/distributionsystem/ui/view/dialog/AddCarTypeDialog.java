/*
 * A dialog that asks for a car type and a car count, with cancel and OK buttons. The layout is
 * inflated in onCreate, which Dialog runs on the first show(). The setters and getters reach the
 * inflated views, so they need onCreate to have run first. Taps on cancel, OK and the car-type
 * text are forwarded to OnDialogClickListener. The dialog itself never dismisses on these taps, so
 * the listener decides when to close it and reads the values through the getters.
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
import android.widget.TextView;

import com.cyvolor.distributionsystem.R;

public class AddCarTypeDialog extends Dialog implements View.OnClickListener {
    private TextView mTvCarType;
    private EditText mEtCatCount;
    private Context context;

    public AddCarTypeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public AddCarTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected AddCarTypeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load();
    }

    private void load() {
        // The no-title feature must be requested before setContentView; Android rejects feature
        // requests after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_add_car_type, null);
        mTvCarType = root.findViewById(R.id.tv_car_type);
        mEtCatCount = root.findViewById(R.id.et_car_count);
        Button mBtnCancel = root.findViewById(R.id.btn_cancel);
        Button mBtnOk = root.findViewById(R.id.btn_ok);
        mTvCarType.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        setContentView(root);
    }

    public void show() {
        super.show();
    }

    /**
     * Throws NullPointerException if called before onCreate, because mTvCarType is still null.
     */
    public AddCarTypeDialog setTvDialogCarType(String content) {
        mTvCarType.setText(content);
        return this;
    }

    public AddCarTypeDialog setEtDialogCarCount(String content) {
        mEtCatCount.setText(content);
        return this;
    }

    public String getTvDialogCarType() {
        // Returns the visible text with leading and trailing whitespace removed.
        String carType = mTvCarType.getText().toString().trim();
        if (carType == null) {
            return "";
        }
        return carType;
    }

    public String getEtDialogCarCount() {
        String carCount = mEtCatCount.getText().toString().trim();
        if (carCount == null) {
            return "";
        }
        return carCount;
    }

    /**
     * Exposes the count field so callers can set its input type or attach watchers directly.
     */
    public EditText getEtCarTypeCountView() {
        return mEtCatCount;
    }

    private OnDialogClickListener mOnDialogClickListener;

    @Override
    public void onClick(View v) {
        // Dispatches by view id. With no listener set, every tap is ignored, including cancel.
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
            // Tapping the car-type text asks the listener to let the user choose a type; the text
            // view is not editable here.
            case R.id.tv_car_type:
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onChooseCarType();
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

        void onChooseCarType();
    }
}

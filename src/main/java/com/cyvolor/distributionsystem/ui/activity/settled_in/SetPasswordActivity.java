/*
 * Second registration step: checks the entered name, password and confirmation, then opens
 * RegisteredCompanyActivity. It passes the phone from the incoming intent and the trimmed name and
 * password as extras. Nothing is sent to the server from this screen.
 */
package com.cyvolor.distributionsystem.ui.activity.settled_in;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;

/**
 * 注册
 */
public class SetPasswordActivity extends BaseActivity {
    @BindView(R.id.et_settled_login_name)
    EditText mLoginName;

    @BindView(R.id.tv_settled_login_phone)
    TextView mLoginPhone;

    @BindView(R.id.et_settled_login_psw)
    EditText mLoginPsw;

    @BindView(R.id.et_settled_verify_login_psw)
    EditText mVerifyPsw;

    @BindView(R.id.btn_settled_get_set_psw_next)
    Button mNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settled_for_set_password);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The phone comes only from the launching intent and is shown read-only. It is read back
        // from the view when moving on.
        String phone = getIntent().getStringExtra("SETTLED_USER_PHONE");
        mLoginPhone.setText(phone);
    }

    @OnClick(R.id.btn_settled_get_set_psw_next)
    public void onViewClicked(View view) {
        // 检测用户名和密码是否填写完整
        boolean hasFillIn = checkHasFillIn();
        if (!hasFillIn) return;
        String phone = mLoginPhone.getText().toString().trim();
        // The extra keys must match those read in RegisteredCompanyActivity's initView.
        Intent intent = new Intent(getApplicationContext(), RegisteredCompanyActivity.class);
        intent.putExtra("SETTLED_USER_PHONE", phone);
        intent.putExtra("SETTLED_USER_NAME", mLoginName.getText().toString().trim());
        intent.putExtra("SETTLED_USER_PSW", mLoginPsw.getText().toString().trim());
        startActivity(intent);
    }

    /**
     * 检测填写完整
     */
    private boolean checkHasFillIn() {
        String userName = mLoginName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.show("请填写姓名");
            return false;
        }

        String password = mLoginPsw.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请填写密码");
            return false;
        }

        String versifyPsw = mVerifyPsw.getText().toString().trim();
        if (TextUtils.isEmpty(versifyPsw)) {
            ToastUtils.show("请填写验证密码");
            return false;
        }

        if (!password.equals(versifyPsw)) {
            ToastUtils.show("两次密码不一致");
            return false;
        }

        if (password.length() < 6) {
            ToastUtils.show("密码长度过短");
            return false;
        }

        return true;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.business_settled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this).unbind();
    }
}

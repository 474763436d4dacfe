/*
 * Shows the phone and account name that GetCodeActivity passed in and offers two paths. Logging
 * into the existing company calls LoginActivity.show() and closes this screen. Registering a new
 * company copies the phone, password and name extras unchanged to RegisteredCompanyActivity and
 * leaves this screen on the back stack.
 */
package com.cyvolor.distributionsystem.ui.activity.settled_in;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity;

public class LoginOrRegisteredActivity extends BaseActivity {

    @BindView(R.id.tv_settled_login_or_registered_login_phone)
    TextView mPhone;
    @BindView(R.id.tv_settled_login_or_registered_account_name)
    TextView mAccountName;
    @BindView(R.id.btn_settled_login_or_registered_login_company)
    Button mLoginHaveCompany;
    @BindView(R.id.btn_settled_login_or_registered_registered_new_company)
    Button mNewCompany;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settled_login_or_registered);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // An absent extra gives null, which setText displays as empty text.
        mPhone.setText(getIntent().getStringExtra("SETTLED_USER_PHONE"));
        mAccountName.setText(getIntent().getStringExtra("SETTLED_USER_NAME"));
    }

    @OnClick({R.id.btn_settled_login_or_registered_login_company, R.id.btn_settled_login_or_registered_registered_new_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //登录已有公司
            case R.id.btn_settled_login_or_registered_login_company:

                LoginActivity.show();
                // Finishing here means pressing back from the login screen does not return to this
                // choice.
                finish();
                break;
            //注册新公司
            case R.id.btn_settled_login_or_registered_registered_new_company:
                // The extras are copied straight from this screen's own Intent, so the keys must
                // match the ones GetCodeActivity writes.
                Intent intent = new Intent(getApplicationContext(), RegisteredCompanyActivity.class);
                intent.putExtra("SETTLED_USER_PHONE",getIntent().getStringExtra("SETTLED_USER_PHONE"));
                intent.putExtra("SETTLED_USER_PSW",getIntent().getStringExtra("SETTLED_USER_PSW"));
                intent.putExtra("SETTLED_USER_NAME",getIntent().getStringExtra("SETTLED_USER_NAME"));
                startActivity(intent);
                break;
            default:
                break;
        }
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

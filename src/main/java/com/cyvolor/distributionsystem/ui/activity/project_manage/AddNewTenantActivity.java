/*
 * Screen for creating a tenant (unit). The user enters a name and optional remarks, and the save
 * button submits them to the customer service together with the session token and company id. A
 * successful reply is handed back to the calling activity as the "bean" extra before the screen
 * closes. onCreate binds the views before initView reads them.
 */
package com.cyvolor.distributionsystem.ui.activity.project_manage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.NewTenantBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;

/**
 * @描述 添加单位(租户)
 */
public class AddNewTenantActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_customer);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Prefills the name from the caller's "search_text" extra. When the extra is absent it is
        // null and the field shows empty text. The cursor then moves to the end so typing appends.
        mEtName.setText(getIntent().getStringExtra("search_text"));
        mEtName.setSelection(mEtName.length());
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        save();
    }

    @SuppressLint("CheckResult")
    private void save() {
        String name = mEtName.getText().toString().trim();
        String remarks = mEtRemarks.getText().toString().trim();

        // Because the input is trimmed, a name of only spaces counts as empty: a prompt is shown
        // and no request is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入单位名称");
            return;
        }

        RetrofitClient.getCustomerManager()
                .createTenant(mApplication.getToken(), mApplication.getCompanyId(), name, remarks)
                .compose(SchedulersTransformer.<Object, NewTenantBean>thread_getBean_Exception(this))
                .subscribeWith(new BaseObserver<NewTenantBean>(this, true) {
                    @Override
                    protected void onSuccess(NewTenantBean data) {
                        ToastUtils.show("保存成功");
                        Intent intent = new Intent();
                        intent.putExtra("bean", data);
                        AddNewTenantActivity.this.setResult(RESULT_OK, intent);
                        AddNewTenantActivity.this.finish();
                    }

                    @Override
                    protected void onFiles(Object error) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected String getToolbarTitle() {
        return "新增客户";
    }
}

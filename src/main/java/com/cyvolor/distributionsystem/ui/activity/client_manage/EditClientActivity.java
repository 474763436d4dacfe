/*
 * One screen serves both to create a client and to edit one, chosen by the client_edit extra. In
 * edit mode it first loads the client's detail into the two fields. On save it sends the new name
 * and remark with the client id, then returns the updated detail bean and the original row
 * position so the caller can replace that row. In add mode it creates the client under the current
 * company and returns an empty Intent, which makes the caller reload its list. Both paths set
 * RESULT_OK and finish only after the server call succeeds.
 */
package com.cyvolor.distributionsystem.ui.activity.client_manage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.ClientDetailBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;

public class EditClientActivity extends BaseActivity {


    @BindView(R.id.et_client_name)
    EditText mEtClientName;
    @BindView(R.id.et_client_remark)
    EditText mEtClientRemark;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * False when the client_edit extra is absent, which selects add mode.
     */
    private boolean mIsClientEdit;
    /** 客户id */
    private int mClientId;
    /** 正在编辑的position */
    private int mPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so getToolbarTitle already sees the right
        // mIsClientEdit even if the base class asks for the title during its own onCreate.
        initIntent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_client);
        ButterKnife.bind(this);
        // The detail is loaded only in edit mode with a real id; -1 is the value used when the
        // client_id extra is missing.
        if (mIsClientEdit && mClientId != -1) {
            loadClientDetail();
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        mIsClientEdit = intent.getBooleanExtra("client_edit", false);
        mClientId = intent.getIntExtra("client_id", -1);
        mPosition = intent.getIntExtra("edit_position",-1);
    }

    /**
     * 因为是编辑客户，需要获取客户信息
     */
    @SuppressLint("CheckResult")
    private void loadClientDetail() {
        // Guards against a missing id here as well; the user sees a toast and no request is sent.
        if (mClientId == -1) {
            ToastUtils.show("客户详情加载失败");
            return;
        }
        RetrofitClient.getCustomerManager().getClientDetail(mApplication.getToken(), mClientId)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribeWith(new BaseObserver<ClientDetailBean>(this) {
                    @Override
                    protected void onSuccess(ClientDetailBean clientDetailBean) {
                        // A null detail leaves both fields empty.
                        if (clientDetailBean == null) {
                            return;
                        }
                        mEtClientName.setText(clientDetailBean.getName());
                        mEtClientRemark.setText(clientDetailBean.getRemark());
                    }

                    @Override
                    protected void onFiles(Object data) {
                    }
                });
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        // Both values are trimmed, so a name made only of spaces becomes empty and is rejected.
        // The remark may stay empty.
        String clientName = mEtClientName.getText().toString().trim();
        String clientRemark = mEtClientRemark.getText().toString().trim();
        if (TextUtils.isEmpty(clientName)) {
            ToastUtils.show("请输入客户名称");
            return;
        }
        // The mode set from the intent decides whether the save edits an existing client or
        // creates a new one.
        if (mIsClientEdit) {
            /** 编辑客户，并结果页需要将新的数据显示到列表 */
            editClient(clientName, clientRemark);
        } else {
            /** 新增客户，需要重新加载列表 */
            addNewClient(clientName, clientRemark);
        }
    }

    /**
     * 添加新的客户
     */
    @SuppressLint("CheckResult")
    private void addNewClient(String clientName, String clientRemark) {
        // Creates the client under the current company. This path uses
        // SchedulersTransformer.io_main_and_exception and a plain BaseResult, and the response
        // body is not read.
        RetrofitClient.getCustomerManager().createClient(mApplication.getToken(), mApplication.getCompanyId(), clientName, clientRemark)
                .compose(SchedulersTransformer.io_main_and_exception(this))
                .subscribeWith(new BaseObserver<BaseResult>(this) {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        ToastUtils.show("新增客户成功");
                        // An empty Intent, not null, is returned because ClientManageActivity
                        // ignores results with no Intent; with it, the caller reloads its list.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }

                    @Override
                    protected void onFiles(Object data) {

                    }
                });
    }

    /**
     * 编辑客户信息
     */
    @SuppressLint("CheckResult")
    private void editClient(String clientName, String clientRemark) {
        // Without a client id nothing can be edited, so the user sees a toast and no request is
        // sent.
        if (mClientId == -1) {
            ToastUtils.show("编辑客户失败");
            return;
        }
        RetrofitClient.getCustomerManager().editClient(mApplication.getToken(),
                mApplication.getCompanyId(), mClientId, clientName, clientRemark)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribeWith(new BaseObserver<ClientDetailBean>(this) {
                    @Override
                    protected void onSuccess(ClientDetailBean clientDetailBean) {
                        ToastUtils.show("客户编辑成功");
                        Intent intent = new Intent();
                        // The returned bean and the echoed position let the caller replace just
                        // that row. If the position is -1, because none was passed in, the caller
                        // reloads instead.
                        intent.putExtra("bean", clientDetailBean);
                        intent.putExtra("edit_position", mPosition);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onFiles(Object data) {

                    }
                });
    }

    @Override
    protected String getToolbarTitle() {
        // The title follows the mode: edit when client_edit was true, add otherwise.
        if (mIsClientEdit) {
            return getResources().getString(R.string.edit_client_manage);
        } else {
            return getResources().getString(R.string.add_client_manage);
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.bind(this).unbind();
        super.onDestroy();
    }
}

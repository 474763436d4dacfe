/*
 * Shows one client's name and remark above a list of that client's projects. The client arrives
 * from ClientManageActivity as a parcelable ClientManageBean under "bean". Its name and remark
 * fill the header, and its id, together with the stored token, drives the project-list request.
 * The result replaces the adapter's rows.
 */
package com.cyvolor.distributionsystem.ui.activity.client_manage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.ClientManageBean;
import com.cyvolor.distributionsystem.bean.ClientProjectBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.ClientProjectAdapter;
import com.cyvolor.distributionsystem.ui.view.LineDecoration.RectDecoration;

import java.util.List;

public class ClientProjectActivity extends BaseActivity {

    @BindView(R.id.tv_client_name)
    TextView mTvClientName;
    @BindView(R.id.tv_client_remark)
    TextView mTvClientRemark;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ClientManageBean mClientManageBean;

    private ClientProjectAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_project);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * Reads the client bean from the intent and fills the header only when the bean is present;
     * the project request is started afterwards.
     */
    private void initData() {
        Intent intent = getIntent();
        mClientManageBean = intent.getParcelableExtra("bean");
        if (mClientManageBean != null) {
            mTvClientName.setText(mClientManageBean.getName());
            mTvClientRemark.setText(mClientManageBean.getRemark());
        }
        loadData();
    }

    /**
     * Requests the projects of the client whose id is in mClientManageBean. On success the whole
     * returned list replaces the adapter data, and a null result leaves the list unchanged.
     */
    private void loadData() {
        /** 获取客户的项目列表 */
        int customerId = mClientManageBean.getId();
        RetrofitClient.getCustomerManager().getClientProjectList(mApplication.getToken(), customerId)
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribeWith(new BaseObserver<List<ClientProjectBean>>(this) {
                    @Override
                    protected void onSuccess(List<ClientProjectBean> projectBeans) {
                        if (projectBeans == null) {
                            return;
                        }
                        mAdapter.setNewData(projectBeans);
                    }

                    @Override
                    protected void onFiles(Object o) {
                    }
                });
    }

    private void initView() {
        // The adapter is bound to the RecyclerView so it drives the list's rows.
        mAdapter = new ClientProjectAdapter(R.layout.item_client_project);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter.bindToRecyclerView(mRecyclerView);
        addItemDecoration();
    }

    /**
     * 分割线
     */
    private void addItemDecoration() {
        // Same light gray bottom divider as the client list screen.
        RectDecoration decoration = new RectDecoration.Builder(getApplicationContext())
                .setMarginBottom(1, 1)
                .setBackground(Color.LTGRAY)
                .setWithoutLast(false)
                .build();
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    protected String getToolbarTitle() {
        // Toolbar title shown for this screen.
        return getResources().getString(R.string.client_project);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.bind(this).unbind();
        super.onDestroy();
    }
}

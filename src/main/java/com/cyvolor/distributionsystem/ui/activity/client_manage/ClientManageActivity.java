/*
 * Shows the current company's client list and routes to the edit, add and per-client project
 * screens. onCreate binds views, builds the adapter, requests the list with the stored token and
 * company id, and then attaches click listeners, so the adapter exists before data or listeners
 * use it. A row tap opens EditClientActivity in edit mode with the client id and row position. A
 * tap on the detail icon opens ClientProjectActivity with that row's bean, and the menu icon opens
 * EditClientActivity with no extras to add a client. onActivityResult either replaces the edited
 * row in place or reloads the whole list.
 */
package com.cyvolor.distributionsystem.ui.activity.client_manage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.ClientDetailBean;
import com.cyvolor.distributionsystem.bean.ClientManageBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.ClientManageAdapter;
import com.cyvolor.distributionsystem.ui.view.LineDecoration.RectDecoration;

import java.util.List;

public class ClientManageActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ClientManageAdapter mAdapter;

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell an edit
     * result from an add result.
     */
    private final int REQUEST_CODE_EDIT = 0x01;
    private final int REQUEST_CODE_ADD_NEW = 0x02;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_manage);
        ButterKnife.bind(this);
        initView();
        loadData();
        initListener();
    }

    private void initView() {
        // The adapter is created here, before loadData runs, because the request's onSuccess
        // writes straight into mAdapter.
        mAdapter = new ClientManageAdapter(R.layout.item_client_manage);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter.bindToRecyclerView(mRecyclerView);
        addItemDecoration();
    }

    /**
     * Requests every client of the current company and puts the result into the adapter. It is
     * called again after a new client is added, or when an edited row cannot be updated in place.
     */
    @SuppressLint("CheckResult")
    private void loadData() {
        /** 加载所有客户列表 */
        RetrofitClient.getCustomerManager().getAllClientList(mApplication.getToken(), mApplication.getCompanyId())
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribeWith(new BaseObserver<List<ClientManageBean>>(this, true) {
                    @Override
                    protected void onSuccess(List<ClientManageBean> beans) {
                        // A null list leaves the rows already shown unchanged instead of clearing
                        // them.
                        if (beans == null) {
                            return;
                        }
                        // setNewData replaces the adapter's whole data set with the fetched list.
                        mAdapter.setNewData(beans);
                    }

                    @Override
                    protected void onFiles(Object o) {
                    }
                });

    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter data directly and is sent as edit_position, so
                // the edit screen can send it back and only that row needs updating.
                ClientManageBean bean = mAdapter.getData().get(position);
                Intent intent = new Intent(getApplicationContext(), EditClientActivity.class);
                // client_edit set to true puts EditClientActivity into edit mode; without it that
                // screen would create a new client instead.
                intent.putExtra("client_edit", true);
                intent.putExtra("client_id", bean.getId());
                intent.putExtra("edit_position", position);
                /** 这里转到编辑客户界面，并需要回调 */
                startActivityForResult(intent, REQUEST_CODE_EDIT);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the iv_client_detail child view is handled; clicks on any other child view
                // do nothing.
                switch (view.getId()) {
                    case R.id.iv_client_detail:
                        ClientManageBean bean = mAdapter.getData().get(position);
                        Intent intent = new Intent(getApplicationContext(), ClientProjectActivity.class);
                        // The whole row bean is passed as a parcelable under "bean";
                        // ClientProjectActivity reads its id, name and remark.
                        intent.putExtra("bean", bean);
                        /** 这里转到客户-项目列表 */
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 分割线
     */
    private void addItemDecoration() {
        // Builds a light gray bottom divider between rows.
        RectDecoration decoration = new RectDecoration.Builder(getApplicationContext())
                .setMarginBottom(1, 1)
                .setBackground(Color.LTGRAY)
                .setWithoutLast(false)
                .build();
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    protected int getMenuIconResId() {
        // Icon for the toolbar menu item; tapping it leads to onMenuClick.
        return R.drawable.ic_order_add_gray;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no Intent are ignored. This is why EditClientActivity sends an empty
        // Intent, not none, after a successful add.
        if (data == null) {
            return;
        }
        // Any result other than RESULT_OK, such as the user backing out, leaves the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_EDIT:
                /** 回调中有了新的数据，可以用来更新列表 */
                ClientDetailBean detailBean = data.getParcelableExtra("bean");
                /** 如果EditClientActivity中没有回bean，或者定位错误，直接刷新列表 */
                int position = data.getIntExtra("edit_position", -1);
                if (mAdapter != null) {
                    // Falls back to a full reload when no bean came back, when the position is
                    // missing (-1 default), or when it is past the end of the list. For example,
                    // position 5 with 5 rows loaded gives 5 <= 5 and reloads.
                    if (detailBean == null || position == -1 || mAdapter.getData().size() <= position) {
                        loadData();
                    } else {
                        // Only id, name and remark are copied from the detail bean into the list
                        // bean shown by the row.
                        ClientManageBean clientManageBean = new ClientManageBean(detailBean.getId(), detailBean.getName(), detailBean.getRemark());
                        // setData replaces just the one row at that position.
                        mAdapter.setData(position, clientManageBean);
                    }
                }
                break;
            // Where a new client falls in the list is not known here, so the whole list is fetched
            // again.
            case REQUEST_CODE_ADD_NEW:
                /** 新增了客户，从新刷新列表 */
                loadData();
                break;
        }

    }

    @Override
    protected void onMenuClick(View view) {
        // With no extras, EditClientActivity reads client_edit as false and acts as the add-client
        // screen.
        Intent intent = new Intent(getApplicationContext(), EditClientActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ADD_NEW);
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.client_manage);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.bind(this).unbind();
        super.onDestroy();
    }
}

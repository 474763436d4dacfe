/*
 * Lists a company's employees in a pull-to-refresh list, fetched page by page, and either opens an
 * employee's details or, when started with the "is_choose_type" extra set to true, returns the
 * tapped employee's id and name to the caller. loadData is the single fetch path: the initial
 * load, pull-to-refresh, scroll paging and results from child screens all set pageNumber and then
 * call it, with isLoadMore deciding whether rows replace or extend the adapter's data.
 * Long-pressing a row deletes it on the server and then removes it from the list. The call icon
 * offers the employee's non-empty phone numbers. The floating button and the toolbar menu open the
 * search and add screens, whose results return through onActivityResult.
 */
package com.cyvolor.distributionsystem.ui.activity.empleyee_manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.employee_management.ListEmployeeBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.EmployeeManagerAdapter;
import com.cyvolor.distributionsystem.ui.view.dialog.CallPhoneDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:员工管理界面
 */
public class EmployeeManagerActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult; the three values differ so onActivityResult can
     * tell edit, search and add results apart.
     */
    public static final int REQUEST_EDIT = 1;
    public static final int REQUEST_ADD = 3;
    private static final int REQUEST_CODE_SEARCH = 2;
    private EmployeeManagerAdapter mAdapter;
    /**
     * True when this screen was started to pick an employee rather than manage them; read once in
     * onCreate, it then steers item clicks and search results.
     */
    private boolean mIsChooseType;
    /**
     * One-based page index sent with each request; it is incremented before a load-more request
     * and decremented again if that request fails, so a retry asks for the same page.
     */
    private int pageNumber = 1;
    @BindView(R.id.rv_employee_manager)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_float_button)
    ImageView mIvFloatSearch;
    @BindView(R.id.refresh_layout_employee_manager)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_manager);
        // Binding must come before initView, which uses the bound RecyclerView and refresh layout.
        ButterKnife.bind(this);
        mIsChooseType = getIntent().getBooleanExtra("is_choose_type", false);
        if (mIsChooseType) {
            mToolbar.setCenterTitle("选择业务员");
        }
        initView();
        // First load: page 1, an empty name filter, and rows that replace whatever the adapter
        // holds.
        loadData("",false);
        initListener();
    }

    private void initView() {
        mAdapter = new EmployeeManagerAdapter(this, R.layout.item_employee_manager);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Paging is driven by the adapter's scroll listener below; the refresh layout keeps only
        // pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);

        // A load-more request fires when two items remain below the visible end, rather than at
        // the very last row.
        mAdapter.setPreLoadNumber(2);
        mAdapter.disableLoadMoreIfNotFullPage();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 1 has shown its 15 rows, scrolling near the end sets
                // pageNumber to 2 and appends that page; onError sets it back to 1 if the call
                // fails.
                pageNumber++;
                loadData("",true);
            }
        },mRecyclerView);
    }

    /**
     * Requests page pageNumber with 15 rows per page, filtered by name; every caller here passes
     * an empty name. isLoadMore is final because the observer's callbacks read it after this
     * method returns.
     */
    private void loadData(String name,final boolean isLoadMore) {
        RetrofitClient.getEmployeeManager()
                .getEmployeeList(mApplication.getToken(), mApplication.getCompanyId(), pageNumber, 15, name)
                .compose(SchedulersTransformer.<Object, List<ListEmployeeBean>>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<List<ListEmployeeBean>>(this,true) {

                    @Override
                    protected void onSuccess(List<ListEmployeeBean> employees) {
                        // Load-more results are appended to the existing rows. Any other load
                        // replaces them, so a refresh after deletions or edits shows only the
                        // server's current first page.
                        if (isLoadMore) {
                            mAdapter.onLoadMoreCompeted(employees);
                            mAdapter.addData(employees);
                        } else {
                            mAdapter.setNewData(employees);
                        }
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    protected void onFiles(Object obj) {
                    }

                    @Override
                    public void onComplete() {
                        // For first-page loads the refresh indicator is also stopped on
                        // completion, before BaseObserver's own completion handling runs.
                        if (!isLoadMore) {
                            mRefreshLayout.finishRefresh();
                        }
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page request undoes the increment made before it and marks the
                        // adapter's load-more as failed; first-page failures leave pageNumber
                        // unchanged.
                        if(isLoadMore){
                            pageNumber--;
                            mAdapter.loadMoreFail();
                        }
                        super.onError(e);
                    }
                });
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Same paging step as the adapter listener; it is reached only if load-more is
                // enabled on the refresh layout, which initView turns off.
                pageNumber++;
                loadData("",true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 and replaces the list.
                pageNumber = 1;
                loadData("",false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ListEmployeeBean employee = mAdapter.getData().get(position);
                final long id = employee.getId();
                if (mIsChooseType) {
                    // In choose mode a disabled employee cannot be picked: a toast is shown and
                    // the screen stays open.
                    if(!employee.getIsValid()){
                        ToastUtils.show("该业务人员已停用!");
                        return;
                    }
                    // The picked employee's id and name go back to the caller under the
                    // "pump_employee_id" and "pump_employee_name" extras, and this screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("pump_employee_id", id);
                    intent.putExtra("pump_employee_name", employee.getName());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Outside choose mode the row opens the detail screen for that id; a RESULT_OK
                    // from there reloads page 1 in onActivityResult.
                    Intent intent = new Intent(EmployeeManagerActivity.this,EmployeeDetailActivity.class);
                    intent.putExtra("pump_employee_id", id);
                    startActivityForResult(intent, REQUEST_EDIT);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // employee and position are final because the dialog's callback uses them after
                // this listener returns; position is the row index at the moment of the long
                // press.
                final ListEmployeeBean employee = mAdapter.getData().get(position);
                new CommonDialog(EmployeeManagerActivity.this)
                        .setTitle("确定删除人员:" + employee.getName())
                        .setBtnOkText("删除")
                        .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                            @Override
                            public void onOk(String msg) {
                                // getId() is narrowed to int for the delete call, while item
                                // clicks pass it as a long.
                                deleteEmployee(employee.getId().intValue(), position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                // Returning true consumes the long press, so it is not also handled as a normal
                // click.
                return true;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ListEmployeeBean employee = mAdapter.getData().get(position);
                // Numbers are collected in the order main phone, then other phone, skipping null
                // or empty ones; if both are empty the list stays empty and a toast replaces the
                // dialog.
                ArrayList<String> datas = new ArrayList<>();
                String tel = employee.getTel();
                if (!TextUtils.isEmpty(tel)) {
                    datas.add(tel);
                }
                String otherTel = employee.getOtherTel();
                if (!TextUtils.isEmpty(otherTel)) {
                    datas.add(otherTel);
                }
                // Only the call icon acts; for other child views of the row the collected list is
                // simply dropped.
                if (view.getId() == R.id.iv_call_phone) {
                    if (!datas.isEmpty()) {
                        new CallPhoneDialog(EmployeeManagerActivity.this)
                                .setDatas(datas)
                                .setTitle("请选择要拨打的电话")
                                .show();
                    } else {
                        ToastUtils.show("号码有误");
                    }
                }
            }
        });
    }


    /**
     * Deletes on the server, then removes the row at position from the adapter only on success, so
     * the list is untouched when the call fails.
     */
    private void deleteEmployee(int id, final int position) {
        RetrofitClient.getEmployeeManager().deleteEmployee(mApplication.getToken(), id)
                .compose(CustomSchedulers.io_main_and_exception(this))
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        ToastUtils.show("删除成功!");
                        mAdapter.remove(position);
                    }

                    @Override
                    protected void onFiles(Object obj) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent stops here whatever its result code, so it reloads nothing.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Adding and editing both reload from page 1, replacing the list so that new or
                // changed rows appear.
                case REQUEST_ADD:
                    pageNumber = 1;
                    loadData("",false);
                    break;
                case REQUEST_EDIT:
                    pageNumber = 1;
                    loadData("",false);
                    break;
                // In choose mode, the search screen's result Intent, which carries the picked
                // employee's id and name, is forwarded unchanged to this screen's caller.
                case REQUEST_CODE_SEARCH://选择业务员，则直接返回
                    if (mIsChooseType) {
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        pageNumber = 1;
                        loadData("",false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected String getToolbarTitle() {
        return "人员管理";
    }

    @OnClick({R.id.iv_float_button})
    public void onViewClicked() {
        Intent intent = new Intent(getApplicationContext(), EmployeeManagerSearchActivity.class);
        // The search screen gets the same choose flag so it can return a picked employee directly.
        intent.putExtra("is_choose_type", mIsChooseType);
        startActivityForResult(intent, REQUEST_CODE_SEARCH);
    }

    @Override
    protected void onMenuClick(View view) {
        // Opens the detail screen without an employee id, under REQUEST_ADD.
        Intent intent = new Intent(EmployeeManagerActivity.this,EmployeeDetailActivity.class);
        startActivityForResult(intent, REQUEST_ADD);
    }

    @Override
    protected int getMenuIconResId() {
        return R.drawable.ic_order_add_gray;
    }
}

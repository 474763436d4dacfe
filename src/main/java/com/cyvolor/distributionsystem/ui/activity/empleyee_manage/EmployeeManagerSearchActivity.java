/*
 * Searches employees by the text entered in the search toolbar and shows paged results, with the
 * same choose and detail behaviour as the main employee list. BaseSearchActivity provides
 * searchContent, pageNumber, pageSize and mToolbar, and declares getAdapter and loadData, which
 * are overridden here to build the adapter and fill it from the server. When an edit made from the
 * results returns RESULT_OK, the current search is rerun and hasChangeState is set. Leaving by
 * either the toolbar back button or system back then reports RESULT_OK to the list screen.
 */
package com.cyvolor.distributionsystem.ui.activity.empleyee_manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseSearchActivity;
import com.cyvolor.distributionsystem.bean.employee_management.ListEmployeeBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.EmployeeManagerAdapter;
import com.cyvolor.distributionsystem.ui.view.dialog.CallPhoneDialog;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomSearchToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:员工管理-搜索
 */
public class EmployeeManagerSearchActivity extends BaseSearchActivity {

    /**
     * The only request code this screen uses, applied to results from the detail screen opened
     * here.
     */
    private static final int REQUEST_EDIT = 1;
    private EmployeeManagerAdapter mAdapter;
    private boolean mIsChooseType;
    /**
     * Set once an edit returns while a search term is present; it is never reset, so every later
     * exit reports RESULT_OK.
     */
    private boolean hasChangeState = false;
    /**
     * Reused on every call-icon tap and cleared at the start of each one, so the dialog receives
     * only the tapped employee's numbers.
     */
    private ArrayList<String> phones = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsChooseType = getIntent().getBooleanExtra("is_choose_type", false);
        // initListener uses mAdapter, which is assigned only in getAdapter, so it relies on
        // super.onCreate having built the adapter through getAdapter first.
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ListEmployeeBean employee = mAdapter.getData().get(position);
                final long id = employee.getId();
                // In choose mode the tapped employee's id and name are returned at once, under the
                // same extras the main list uses.
                if (mIsChooseType) {
                    Intent intent = new Intent();
                    intent.putExtra("pump_employee_id", id);
                    intent.putExtra("pump_employee_name", employee.getName());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(EmployeeManagerSearchActivity.this, EmployeeDetailActivity.class);
                    intent.putExtra("pump_employee_id", id);
                    startActivityForResult(intent, REQUEST_EDIT);
                }
            }
        });
        mToolbar.setOnToolbarClickListener(new CustomSearchToolbar.OnToolbarClickListener() {
            @Override
            public void onBack(View view) {
                if (hasChangeState) {
                    // The result carries no Intent; only the code RESULT_OK is set.
                    setResult(RESULT_OK);
                }
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT:
                    // With an empty search term nothing is reloaded, and hasChangeState keeps its
                    // value.
                    if (!TextUtils.isEmpty(searchContent)) {
                        hasChangeState = true;
                        loadData(searchContent, false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        mAdapter = new EmployeeManagerAdapter(this, R.layout.item_employee_manager);
        // Any child click in a row collects the numbers, other phone first and then main phone,
        // skipping null or empty ones.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                phones.clear();
                ListEmployeeBean employee = mAdapter.getData().get(position);
                if (!TextUtils.isEmpty(employee.getOtherTel())) {
                    phones.add(employee.getOtherTel());
                }
                if (!TextUtils.isEmpty(employee.getTel())) {
                    phones.add(employee.getTel());
                }
                if (!phones.isEmpty()) {
                    new CallPhoneDialog(view.getContext())
                            .setDatas(phones).setTitle("请选择要拨打的电话").show();
                } else {
                    ToastUtils.show("号码有误");
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(String searchContent, final boolean isLoadMore) {
        RetrofitClient.getEmployeeManager()
                .getEmployeeList(mApplication.getToken(), mApplication.getCompanyId(), pageNumber, pageSize, searchContent)
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribe(new BaseObserver<List<ListEmployeeBean>>(this) {
                    @Override
                    protected void onSuccess(List<ListEmployeeBean> listEmployeeBeans) {
                        // Example: a first search that returns 0 rows clears the list, shows the
                        // not-found toast and ends load-more, since 0 is below pageSize; a full
                        // page leaves load-more enabled.
                        int sizeData = listEmployeeBeans.size();
                        if (isLoadMore) {
                            mAdapter.onLoadMoreCompeted(listEmployeeBeans);
                            mAdapter.addData(listEmployeeBeans);
                        } else {
                            mAdapter.setNewData(listEmployeeBeans);
                            if (sizeData == 0) {
                                ToastUtils.show("未搜索到该员工");
                            }
                            if (sizeData < pageSize) {
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void onFiles(Object obj) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed page request decrements pageNumber so a retry asks for the same
                        // page; load-more is marked failed for first-page failures as well.
                        if (isLoadMore) {
                            pageNumber--;
                        }
                        mAdapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Gives the same result as the toolbar back button, so both exits report edits to the list
        // screen.
        if (hasChangeState) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}

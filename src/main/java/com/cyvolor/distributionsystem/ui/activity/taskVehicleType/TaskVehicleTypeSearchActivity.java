/*
 * Runs a keyword search over task vehicle types and lists the matches, on top of the search screen
 * base class. getAdapter creates the list adapter, and loadData fetches the whole filtered list in
 * one request and replaces what is shown. Tapping a row opens NewAddTaskVehicleTypeActivity to
 * edit that row. When the edit comes back with RESULT_OK, the current search runs again and
 * hasChangeState is set. Both the toolbar back button and the system back key then return
 * RESULT_OK, so the caller can refresh its own list.
 */
package com.cyvolor.distributionsystem.ui.activity.taskVehicleType;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseApplication;
import com.cyvolor.distributionsystem.base.BaseSearchActivity;
import com.cyvolor.distributionsystem.bean.TaskVehicleTypeBean;
import com.cyvolor.distributionsystem.bean.employee_management.ListEmployeeBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.EmployeeManagerAdapter;
import com.cyvolor.distributionsystem.ui.view.dialog.CallPhoneDialog;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomSearchToolbar;

import java.util.ArrayList;
import java.util.List;

public class TaskVehicleTypeSearchActivity extends BaseSearchActivity {

    /**
     * Request code that links the edit screen's result back to onActivityResult.
     */
    private static final int REQUEST_EDIT = 1;
    private EmployeeManagerAdapter mAdapter;
    private TaskVehicleTypeAdapter mTaskVehicleTypeAdapter;
    private boolean mIsChooseType;
    /**
     * Set once an edit has returned successfully and the list has been reloaded; both exit paths
     * read it to decide whether the caller gets RESULT_OK.
     */
    private boolean hasChangeState = false;
    private ArrayList<String> phones = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addDestoryActivity(this,"TaskVehicleTypeSearchActivity");
        mIsChooseType = getIntent().getBooleanExtra("is_choose_type",false);
        // initListener uses mTaskVehicleTypeAdapter, which is only assigned in getAdapter, so it
        // has to run after the adapter exists.
        initListener();
    }

    private void initListener() {
        //item点击事件
        mTaskVehicleTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the bean passed on is the row as
                // loadData last loaded it.
                TaskVehicleTypeBean taskVehicleTypeBean = mTaskVehicleTypeAdapter.getData().get(position);

                Intent intent = new Intent(TaskVehicleTypeSearchActivity.this, NewAddTaskVehicleTypeActivity.class);
                intent.putExtra("mTaskVehicleTypeBean",taskVehicleTypeBean); // 传入修改类型才传参
                startActivityForResult(intent,REQUEST_EDIT);
            }
        });

        //返回按钮
        mToolbar.setOnToolbarClickListener(new CustomSearchToolbar.OnToolbarClickListener() {
            @Override
            public void onBack(View view) {
                // Mirrors onBackPressed, so leaving through the toolbar reports changes the same
                // way as the back key.
                if (hasChangeState){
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
        // Results from other request codes and edits that did not return RESULT_OK are ignored and
        // leave the list as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT) {
            //数据增删改刷新数据
            if (!TextUtils.isEmpty(searchContent)){
                hasChangeState = true;
                loadData(searchContent, false);
            }

        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Kept in a field so initListener and loadData work on the same adapter instance that
        // getAdapter returns.
        mTaskVehicleTypeAdapter = new TaskVehicleTypeAdapter(R.layout.item_task_vehicle_type);
        mTaskVehicleTypeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            phones.clear();

            if (mAdapter == null){
                return;
            }
            ListEmployeeBean item = mAdapter.getData().get(position);

            if(!TextUtils.isEmpty(item.getOtherTel())){
                phones.add(item.getOtherTel());
            }
            if (!TextUtils.isEmpty(item.getTel())){
                phones.add(item.getTel());
            }
            if (!phones.isEmpty()){
                new CallPhoneDialog(view.getContext()).setDatas(phones).setTitle("请选择要拨打的电话").show();
            }else {
                ToastUtils.show("号码有误");
            }

        });
        return mTaskVehicleTypeAdapter;
    }

    @Override
    protected void loadData(String keyword, boolean loadMore) {
        if (loadMore) {
            // The query is unpaged, so the first response already holds every row.
            mTaskVehicleTypeAdapter.loadMoreEnd();
            return;
        }
        // Each request fetches the full list for the keyword, using the token, user id and company
        // id held by the application object.
        RetrofitClient.getVehicleManager().taskVehicleTypeList(mApplication.getToken(),mApplication.getId(),mApplication.getCompanyId(),-1,keyword)
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribe(new BaseObserver<List<TaskVehicleTypeBean>>( this,  true) {
                    @Override
                    protected void onSuccess(List<TaskVehicleTypeBean> taskVehicleTypeBeans) {

                        int length = taskVehicleTypeBeans.size();
                        if (loadMore){
                            mTaskVehicleTypeAdapter.onLoadMoreCompeted(taskVehicleTypeBeans);
                            mTaskVehicleTypeAdapter.addData(taskVehicleTypeBeans);

                        }else {
                            // setNewData replaces the whole list, so rows from an earlier keyword
                            // never linger.
                            mTaskVehicleTypeAdapter.setNewData(taskVehicleTypeBeans);
                            if (length == 0){
                                ToastUtils.show("未搜索到该员工");
                            }
                            // With fewer rows than pageSize, the adapter is told no more rows
                            // exist. For example, with a pageSize of 20, a result of 5 rows ends
                            // loading at once. A result of exactly 20 rows keeps load-more
                            // enabled, and the next load-more call ends it through the early
                            // return above.
                            if (length < pageSize){
                                mTaskVehicleTypeAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void onFiles(Object e) {
                        // A failed request marks the load-more footer as failed; rows already
                        // shown stay in place.
                        mTaskVehicleTypeAdapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Only a successful edit turns the result into RESULT_OK; otherwise the caller sees the
        // default cancelled result.
        if (hasChangeState){
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}

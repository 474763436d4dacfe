/*
 * Lets the user pick crew members and one person in charge from all of the company's employees.
 * onCreate reads the current choice from the intent: a leader id and name, plus comma-separated
 * employee ids and names. It passes that choice to ChooseEmployeeAdapter and loads the employee
 * list, then marks preset ids as checked and the leader as charger. The save menu reads the choice
 * back from the adapter, checks it, and returns it under the same four extra keys, so a caller can
 * pass the result straight back in next time.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.ChooseEmployeeBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.ChooseEmployeeAdapter;

import java.util.List;

/**
 * 车组派遣员工选择页面
 */
public class ChooseEmployeesActivity extends BaseActivity{
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Comma-separated employee ids from the caller, matched against each employee's id as text.
     */
    private String mArrIds;
    /**
     * -1 when the caller passed no leader.
     */
    private int mMainId;
    private ChooseEmployeeAdapter mAdapter;
    /**
     * True when neither a leader nor employee ids were given; loaded employees are then shown
     * without preset marks.
     */
    private boolean isAddType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_group);
        ButterKnife.bind(this);
        mMainId = getIntent().getIntExtra("mainId",-1);
        String mainName = getIntent().getStringExtra("mainName");
        mArrIds = getIntent().getStringExtra("employeeIds");
        String employeeNames = getIntent().getStringExtra("employeeNames");
        if (mMainId == -1 && TextUtils.isEmpty(mArrIds)){
            isAddType = true;
        }

        mAdapter = new ChooseEmployeeAdapter(R.layout.item_vehicle_group);

        // Hands the leader to the adapter whenever an id other than -1 was passed, including 0.
        if (mMainId != -1 || mMainId == 0){
            mAdapter.setMainId(mMainId);
            mAdapter.setMainName(mainName);
        }

        if (!TextUtils.isEmpty(mArrIds)){
            mAdapter.setEmployeeIds(mArrIds);
            mAdapter.setEmployeeNames(employeeNames);
        }

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadData();
        initListener();

    }

    private void loadData(){

        RetrofitClient.getEmployeeManager().getAllEmployeeList(mApplication.getToken(),mApplication.getCompanyId(),"")
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribe(new BaseObserver<List<ChooseEmployeeBean>>(false) {
                    @Override
                    protected void onSuccess(List<ChooseEmployeeBean> chooseEmployeeBeans) {
                        if (chooseEmployeeBeans == null){
                            return;
                        }
                        //有参传值则显示
                        if (!isAddType){
                            // Ids are compared as exact strings. For example, "3,7" splits into
                            // "3" and "7" and checks the employees with ids 3 and 7; an id written
                            // with a surrounding space would not match.
                            String[] ids = TextUtils.isEmpty(mArrIds) ? new String[0] : mArrIds.split(",");
                            for (int i = 0; i < chooseEmployeeBeans.size(); i++) {
                                ChooseEmployeeBean bean = chooseEmployeeBeans.get(i);
                                for (String id : ids) {
                                    if (String.valueOf(bean.getId()).equals(id)){
                                        bean.setChecked(true);
                                    }
                                }
                                // The leader is marked apart from the checked ids, so a leader
                                // whose id is missing from mArrIds is still flagged.
                                if (bean.getId() == mMainId){
                                    bean.setCharger(true);
                                }
                            }
                        }
                        mAdapter.setNewData(chooseEmployeeBeans);
                    }

                    @Override
                    protected void onFiles(Object e) {

                    }
                });
    }

    @Override
    protected String getMenuText() {
        return "保存";
    }

    @Override
    protected void onMenuClick(View view) {
        String employeeIds = mAdapter.getEmployeeIds();
        int mainId = mAdapter.getMainId();
        if (TextUtils.isEmpty(employeeIds)){
            ToastUtils.show("请选择车组人员!");
            return;
        }
        // Both -1 and 0 count as no leader having been chosen.
        if (mainId == -1 || mainId == 0){
            ToastUtils.show("请选择负责人!");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("mainId",mainId);
        intent.putExtra("mainName",mAdapter.getMainName());
        intent.putExtra("employeeIds",employeeIds);
        intent.putExtra("employeeNames",mAdapter.getEmployeeNames());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected String getToolbarTitle() {
        return "车组人员";
    }

    private void initListener() {

    }
}

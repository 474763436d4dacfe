/*
 * Lets the user pick an external vehicle for an order, from a locally cached and searchable list
 * or by creating a new one, then assigns the order to it on the server. The base chooser drives
 * this through the overrides: getObservable builds the list request, upDateDaoData replaces the
 * greenDAO cache with the result, getSearchValue filters that cache by name, and a tap or a new
 * vehicle leads into showConfirmDialog. Confirming calls assign, which returns RESULT_OK and
 * closes the screen on success. Cancelling on a freshly created vehicle stores it in the cache
 * instead.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.base.BaseChooseActivity;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.ListBaseResult;
import com.cyvolor.distributionsystem.bean.OutSideVehicleBean;
import com.cyvolor.distributionsystem.bean.order.ListOrderBean;
import com.cyvolor.distributionsystem.greendao.OutSideVehicleBeanDao;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.ExternalVehicleChooseAdapter;
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ExternalVehicleChooseActivity extends BaseChooseActivity<OutSideVehicleBean> {

    /**
     * Set only in createBeanDao, so it can still be null when a search runs; getSearchValue checks
     * for that.
     */
    private OutSideVehicleBeanDao mOutSideVehicleBeanDao;
    /**
     * Order being assigned; -1 when the starting intent has no "orderId" extra.
     */
    private int mOrderId;
    /**
     * Matched in onActivityResult to tell the add-vehicle screen's result apart from any other.
     */
    private final int REQUEST_CODE_ADD_NEW = 1;
    private ExternalVehicleChooseAdapter mAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ListOrderBean bean = getIntent().getParcelableExtra("bean");
        // Read before super.onCreate, so the id is already set if the base class calls back into
        // this subclass while creating.
        mOrderId = getIntent().getIntExtra("orderId", -1);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Kept in a field as well as returned, so the cancel path in showConfirmDialog can reload
        // the list.
        mAdapter = new ExternalVehicleChooseAdapter();
        return mAdapter;
    }

    @Override
    protected void createBeanDao() {
        mOutSideVehicleBeanDao = mApplication.getDaosession().getOutSideVehicleBeanDao();
    }

    @Override
    protected List<OutSideVehicleBean> getSearchValue(CharSequence content, int start, int before, int count) {
        // Returns an empty list rather than null, so callers can use the result directly.
        if (mOutSideVehicleBeanDao == null || content == null)return new ArrayList<>();
        // The trimmed text is wrapped in % for an SQL LIKE that matches names containing it
        // anywhere: " 12 " becomes "%12%". An empty or blank text gives "%%", which matches every
        // row.
        List<OutSideVehicleBean> outSideVehicleBeans = mOutSideVehicleBeanDao.queryBuilder()
                .where(OutSideVehicleBeanDao.Properties.Name.like("%" + content.toString().trim() + "%"))
                .build()
                .list();


        return outSideVehicleBeans;
    }

    @Override
    protected void onItemClick(List<OutSideVehicleBean> data, BaseQuickAdapter adapter, View view, int position) {
        OutSideVehicleBean bean = data.get(position);
        showConfirmDialog(bean, false);
    }

    @Override
    protected Observable<ListBaseResult<OutSideVehicleBean>> getObservable() {
        // Only builds the request for the company's external vehicles with the session token and
        // company id; nothing subscribes to it here.
        return RetrofitClient.getVehicleManager()
                .getOutSideDataList(mApplication.getToken(), mApplication.getCompanyId());
    }

    @Override
    protected void upDateDaoData(List<OutSideVehicleBean> beans) {
        // The cache is replaced, not merged: everything is deleted and the server list is inserted
        // in one transaction, so vehicles the server no longer returns disappear locally. An
        // exception from either step is caught and reported with a toast.
        try {
            mOutSideVehicleBeanDao.deleteAll();
            mOutSideVehicleBeanDao.insertInTx(beans);
        } catch (Exception e) {
            ToastUtils.show("请升级数据库!");
            e.printStackTrace();
        }

    }

    @Override
    protected void onClickAddNew() {
        Intent intent = new Intent(this, AddNewExternalVehicleActivity.class);
        String editTextContent = getEditTextContent();
        // The current search text is passed on under "search_text".
        intent.putExtra("search_text", editTextContent);
        startActivityForResult(intent, REQUEST_CODE_ADD_NEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or back-pressed add screen can return without an intent; that case stops
        // here before the codes are checked.
        if (data == null) return;
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADD_NEW) {
            // The created vehicle comes back under "bean"; if it is missing, showConfirmDialog
            // returns at its null check.
            OutSideVehicleBean bean = data.getParcelableExtra("bean");
            showConfirmDialog(bean, true);
        }

    }

    /**
     * fromNew marks a vehicle just returned by the add screen; only then does cancelling save it
     * locally.
     */
    private void showConfirmDialog(OutSideVehicleBean bean, boolean fromNew) {
        if (bean == null) return;
        new CommonDialog(this)
                .setTitle("是否选择该外派车辆")
                .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onOk(String remark) {
                        // Fixed arguments for this kind of assignment: assignType 0, empty admin
                        // code and name, driverType 1. The vehicle's phone becomes the driver
                        // phone and its id, as text, the car code.
                        assign(mOrderId, 0,""  ,"",1, bean.getTel(),String.valueOf(bean.getId()) );
                    }

                    @Override
                    public void onCancel() {
                        // A newly added vehicle that was not chosen is still saved locally and shown in the list
                        if (fromNew) {
                            if (mOutSideVehicleBeanDao == null && mAdapter == null) return;
                            // The vehicle is stored, the list is reloaded from the whole table
                            // (not the current search), and the search box is cleared so the new
                            // entry can be seen.
                            mOutSideVehicleBeanDao.insertInTx(bean);
                            mAdapter.setNewData(mOutSideVehicleBeanDao.queryBuilder().build().list());
                            cleanEditTextContent();
                        }
                    }
                })
                .show();
    }


    /**
     * Posts the assignment with the token and company id, and puts the logged-in user's id between
     * admin code and admin name. CustomSchedulers delivers the result on the main thread.
     */
    private void assign(int orderChoose, int assignType,
                        String adminCode, String adminName,
                        int driverType, String driverTel,
                        String carCode) {

        RetrofitClient.getOrderManager()
                .assignTask(mApplication.getToken(), mApplication.getCompanyId(),
                        orderChoose,assignType,
                        adminCode, mApplication.getId(),
                        adminName, driverType,
                        driverTel, carCode)
                .compose(CustomSchedulers.io_main_and_exception(this))
                .subscribe(new BaseObserver<BaseResult>(this) {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        ToastUtils.show("指派成功");
                        // RESULT_OK tells the screen that opened this one that the order was
                        // assigned, before it closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onFiles(Object fail) {

                    }
                });
    }
}

/*
 * Searches vehicles on the server by text, page by page, and lets the user edit a result or call
 * its contacts. getAdapter builds the adapter and its phone-dialog handler. initListener then adds
 * item-click and toolbar handlers to that same adapter. After an edit returns OK, the current
 * search is rerun and a flag is set. Leaving by either the toolbar back button or the system back
 * key then reports RESULT_OK to the caller.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseSearchActivity;
import com.cyvolor.distributionsystem.bean.car_management.CarBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.VehicleManagerAdapter;
import com.cyvolor.distributionsystem.ui.view.dialog.CallPhoneDialog;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomSearchToolbar;

import java.util.ArrayList;
import java.util.List;

public class VehicleManagerSearchActivity extends BaseSearchActivity {

    private VehicleManagerAdapter mAdapter;
    private static final int REQUEST_SEARCH_EDIT = 1;
    /**
     * Set once any edit returns OK and never cleared. It decides whether leaving reports
     * RESULT_OK.
     */
    private boolean hasChangeState = false;        //是否刷新了 之前列表

    private ArrayList<String> phones =new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and reads mAdapter, so getAdapter must already have assigned
        // it.
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(VehicleManagerSearchActivity.this, VehicleDetailActivity.class);
                intent.putExtra("pump_car_id", mAdapter.getData().get(position).getId());
                intent.putExtra("needResult", true);
                startActivityForResult(intent, REQUEST_SEARCH_EDIT);  //编辑
            }
        });

        mToolbar.setOnToolbarClickListener(new CustomSearchToolbar.OnToolbarClickListener() {
            @Override
            public void onBack(View v) {
                if (hasChangeState) {
                    // Sets only a result code, with no Intent attached.
                    setResult(Activity.RESULT_OK);
                }
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEARCH_EDIT:       //搜索结果进行编辑之后  刷新
                    hasChangeState = true;
                    // Reruns the current search as a first-page load, so the edited vehicle's row
                    // is replaced with fresh data.
                    loadData(searchContent, false);
                    break;
            }
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Builds a new adapter on each call and stores it in mAdapter, which loadData and
        // initListener use afterwards.
        mAdapter = new VehicleManagerAdapter(this, R.layout.item_car_manager);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click on a row opens the phone dialog; the handler does not check
                // which view was tapped.
                phones.clear();
                CarBean carBean = (CarBean) mAdapter.getData().get(position);
                String person[] = carBean.getContactPerson().split(",");
                String phone[] = carBean.getContactPhone().split(",");
                String tel[] = carBean.getContactOtherTel().split(",");
                // Loops over persons, not numbers, so phone and other-tel entries beyond
                // persons.length are never read. For person i, the other-tel entry comes first and
                // is skipped if blank; the phone entry follows and is not checked for blank.
                // Example: persons "Li,Wang", phones "111,222", tels ",333" gives "Li - 111",
                // "Wang - 333", "Wang - 222".
                for (int i = 0; i < person.length; i++) {
                    for (int j = 0; j < tel.length; j++) {
                        if (i == j) {
                            if (!TextUtils.isEmpty(tel[j])) {
                                phones.add(person[i]+" - "+tel[j]);
                            }
                        }
                    }
                    for (int j = 0; j < phone.length; j++) {
                        if (i == j) {
                            phones.add(person[i]+" - "+phone[j]);
                        }
                    }
                }
                if (!phones.isEmpty()) {
                    new CallPhoneDialog(view.getContext()).setDatas(phones).setTitle("请选择要拨打的电话").show();
                } else {
                    ToastUtils.show("号码有误");
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(String searchContent, final boolean isLoadMore) {
        // Sends the search text with pageNumber and pageSize. The isLoadMore flag decides whether
        // results are appended or replace the list.
        RetrofitClient.getVehicleManager().getVehicleList(mApplication.getToken(), mApplication.getCompanyId(),
                pageNumber, pageSize, searchContent, -1)
                .compose(SchedulersTransformer.<Object, List<CarBean>>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<List<CarBean>>(this) {
                    @Override
                    protected void onSuccess(List<CarBean> carBeans) {
                        int listSize = carBeans.size();
                        if (isLoadMore) {
                            mAdapter.onLoadMoreCompeted(carBeans);
                            mAdapter.addData(carBeans);
                        } else {
                            mAdapter.setNewData(carBeans);
                            if (listSize == 0) {
                                ToastUtils.show("未搜索到该车辆");
                            }
                            // A short first page ends paging right away. For example, with
                            // pageSize 10 and 4 results, load-more is marked finished. The
                            // load-more branch above appends without this check.
                            if (listSize < pageSize) {
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a failed load-more steps pageNumber back by one; a failed
                        // first-page search leaves it unchanged. Both cases mark the adapter's
                        // load-more as failed.
                        if (isLoadMore) {
                            pageNumber--;
                        }
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    protected void onFiles(Object t) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Mirrors the toolbar back handler, so both ways of leaving report the same result.
        if (hasChangeState) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }
}

/*
 * Shows a paged list of the company's vehicles with their contacts and lets the user choose a
 * number to call. loadData fetches pages of 15 rows. pageNumber is shared state: pull-to-refresh
 * resets it to 1 and replaces the list, while a load-more raises it first and appends the result.
 * A failed load-more steps it back. Tapping a child view in a row collects the first contact's
 * numbers into phones and opens CallPhoneDialog.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.car_management.CarBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.VehicleManagerAdapter;
import com.cyvolor.distributionsystem.ui.view.dialog.CallPhoneDialog;

import java.util.ArrayList;
import java.util.List;

public class QueryDriverActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_float_search)
    ImageView mIvFloatSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private VehicleManagerAdapter mAdapter;
    /**
     * 1-based number of the page to request next.
     */
    private int pageNumber = 1;
    /**
     * Reused buffer of "name - number" lines for the call dialog; cleared on every tap.
     */
    private List<String> phones = new ArrayList<>();

    @Override
    protected String getToolbarTitle() {
        return "司机查询";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_manager);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        initView();
        // First load uses the replace path, so the adapter shows exactly page 1.
        loadData("", false);
        initListener();
    }

    private void initView() {
        // activity_car_manager is shared with another screen; the floating search button is hidden
        // for this one.
        mIvFloatSearch.setVisibility(View.GONE);
        mAdapter = new VehicleManagerAdapter(this, R.layout.item_car_manager_sijichaxun);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Paging at the bottom is left to the adapter's load-more. The refresh layout's own
        // load-more is turned off here, so it only handles pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        // Load-more is requested when the list is two items from its end, before the user reaches
        // the last row.
        mAdapter.setPreLoadNumber(2);
        // A first page too short to fill the screen then does not trigger load-more.
        mAdapter.disableLoadMoreIfNotFullPage();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber++;
                loadData("", true);
            }
        }, mRecyclerView);
    }

    private void loadData(String keys, final boolean isLoadMore) {
        // Asks for page pageNumber with 15 rows, an empty search string and -1 as the last
        // argument.
        RetrofitClient.getVehicleManager().getVehicleList(
                mApplication.getToken(),
                mApplication.getCompanyId(),
                pageNumber, 15,
                "",
                -1)
                .compose(SchedulersTransformer.<Object, List<CarBean>>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<List<CarBean>>(false) {
                    @Override
                    protected void onSuccess(List<CarBean> carBeans) {
                        if (isLoadMore) {
                            // The new page is passed to onLoadMoreCompeted and then appended after
                            // the rows already shown.
                            mAdapter.onLoadMoreCompeted(carBeans);
                            mAdapter.addData(carBeans);
                        } else {
                            // Replace path: the list shows only this page.
                            mAdapter.setNewData(carBeans);
                        }
                    }

                    @Override
                    protected void onFiles(Object fail) {
                    }

                    @Override
                    public void onComplete() {
                        // Only a full load ended a pull-to-refresh, so only that path stops its
                        // indicator.
                        if (!isLoadMore) mRefreshLayout.finishRefresh();
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Marking the load-more as failed lets the adapter offer it again.
                        // pageNumber is stepped back so the next attempt asks for the same page.
                        if (isLoadMore) {
                            pageNumber--;
                            mAdapter.loadMoreFail();
                        }
                        super.onError(e);
                    }
                });
        // Rows are read from the adapter's data at tap time, so rows from appended pages are
        // included. Each loadData call sets this listener again, replacing the previous one.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CarBean bean = (CarBean) adapter.getData().get(position);
                // Contacts are comma-separated, and names[i] pairs with numbers[i] by position.
                // Example: names "A,B", numbers "111,222", spares ",333" give ["A - 111", "A -
                // 333"]; the empty spare before the comma is skipped.
                String[] names = bean.getContactPerson().split(",");
                String[] numbers = bean.getContactPhone().split(",");
                String[] reservedPhones = bean.getContactOtherTel().split(",");
                    phones.clear();
                    // Only the first contact is offered, with its phone and every spare number
                    for (int i = 0; i < names.length; i++) {
                        if (i == 0) {
                            phones.add(names[i] + " - " + numbers[i]);
                            for(int j=0;j<reservedPhones.length;j++){
                                if (!TextUtils.isEmpty(reservedPhones[j])) {
                                    phones.add(names[i] + " - " + reservedPhones[j]);
                                }
                            }
                        }
                    }
                    if (!phones.isEmpty()) {
                        new CallPhoneDialog(QueryDriverActivity.this)
                                .setDatas(phones)
                                .setTitle("请选择要拨打的电话").show();
                    } else {
                        ToastUtils.show("号码有误");
                    }
            }
        });
    }

    private void initListener() {
        // Pull-to-refresh restarts at page 1 with the replace path. The load-more branch mirrors
        // the adapter's.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNumber++;
                loadData("", true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                loadData("", false);
            }
        });
    }
}

/*
 * Shows the company's vehicles in a list and gives a route to view, edit, add, search, call
 * contacts of, and watch video from each vehicle. On creation, the vehicles are first read from
 * the local database on a background thread. Only when that table is empty does it fetch the first
 * page from the server. A pull-to-refresh, or an OK result from the detail or search screens,
 * fetches again from the server. The adapter is the shared state: both load paths replace its
 * data, and every click handler reads rows back from it by position.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.cyvolor.distributionsystem.bean.car_management.CarBean;
import com.cyvolor.distributionsystem.greendao.CarBeanDao;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.VehicleVideoActivity;
import com.cyvolor.distributionsystem.ui.adapter.VehicleManagerAdapter;
import com.cyvolor.distributionsystem.ui.view.LineDecoration.RvLine;
import com.cyvolor.distributionsystem.ui.view.dialog.CallPhoneDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Describe 车辆管理
 */
public class VehicleManagerActivity extends BaseActivity {
    //编辑
    public static final int REQUEST_EDIT = 1;
    //新增
    public static final int REQUEST_ADD_VICHCLE = 2;
    //跳转搜索
    private static final int REQUEST_CODE_SEARCH = 3;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_float_search)
    ImageView mIvFloatSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initView, so it must exist before loadload's result or any listener in
     * initListener touches it.
     */
    private VehicleManagerAdapter mAdapter;
    private LoadingDialog mLoadingDialog;

    /**
     * Nothing in this class changes it, so every server request asks for page 1.
     */
    private int pageNumber = 1;

    /**
     * Assigned inside loadload's background subscribe, on the io thread rather than the main
     * thread.
     */
    private CarBeanDao dao;

    /**
     * Reused across taps on the phone icon and cleared at the start of each tap, so it only ever
     * holds the entries for one vehicle.
     */
    List<String> phones = new ArrayList<>();   //联系人电话集合

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_manager);
        // Binding must come first because initView and initListener use the bound views; initView
        // must precede initListener because the listeners are set on mAdapter.
        ButterKnife.bind(this);
        initView();
        loadload();     //从数据库加载数据
        initListener();
    }

    //从数据库加载数据
    @SuppressLint("CheckResult")
    private void loadload() {
        // The query runs on the io scheduler, and its result is delivered on the main thread. The
        // list is sorted by Code ascending. An empty table emits nothing; it only triggers
        // loadData, whose own callback fills the adapter. The emitter never completes.
        Observable.create(new ObservableOnSubscribe<List<CarBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CarBean>> emitter) throws Exception {
                dao = mApplication.getDaosession().getCarBeanDao();
                QueryBuilder<CarBean> qb = dao.queryBuilder();
                allList = qb.orderAsc(CarBeanDao.Properties.Code).list();
                if (allList.isEmpty()) {
                    // Reached on the io thread, which is why loadData shows its dialog through
                    // runOnUiThread.
                    loadData();
                } else {
                    emitter.onNext(allList);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CarBean>>() {
                    @Override
                    public void accept(List<CarBean> carBeans) throws Exception {
                        mAdapter.setNewData(carBeans);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mAdapter = new VehicleManagerAdapter(this, R.layout.item_car_manager);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RvLine.Builder(this).build());
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(2);
        // The refresh layout's load-more is switched off, so only pull-to-refresh drives reloads
        // here.
        mAdapter.disableLoadMoreIfNotFullPage();
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // loadData is called both from loadload's io thread and from main-thread callbacks, so the
        // dialog is always created and shown on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(VehicleManagerActivity.this);
                }
                mLoadingDialog.show();
            }
        });
        // Requests page pageNumber with an empty search text. The response is cast to a List
        // before reaching the observer, and the server result is not written back to the database
        // here.
        RetrofitClient.getVehicleManager().getVehicleList(mApplication.getToken(), mApplication.getCompanyId(),
                pageNumber, 0, "", -1)
                .compose(SchedulersTransformer.<Object, Iterable<CarBean>>thread_getBean_Exception(this))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Iterable<CarBean>, List<CarBean>>() {
                    @Override
                    public List<CarBean> apply(Iterable<CarBean> carBeans) throws Exception {
                        return (List<CarBean>) carBeans;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseObserver<List<CarBean>>(false) {
                    @Override
                    protected void onSuccess(List<CarBean> body) {
                        // Replaces the whole list rather than appending, matching the single-page
                        // request.
                        mAdapter.setNewData(body);
                        mRefreshLayout.finishRefresh();
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Success and failure both end the refresh animation and dismiss the
                        // dialog, so neither is left running when the request fails.
                        mRefreshLayout.finishRefresh();
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
                    }

                    @Override
                    protected void onFiles(Object t) {

                    }
                });
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's id so the detail screen edits that vehicle. The edit
                // request code makes an OK result reload the list.
                Intent intent = new Intent(VehicleManagerActivity.this, VehicleDetailActivity.class);
                intent.putExtra("needResult", true);
                intent.putExtra("pump_car_id", mAdapter.getData().get(position).getId());
                startActivityForResult(intent, REQUEST_EDIT); // 编辑
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_call_phone:        //拨打电话
                        // The contact fields are parallel comma lists: index i in phone, person
                        // and other-tel belongs to one person. A number past the end of persons
                        // gets an empty name, and other-tel entries past numbers.length are never
                        // read. Each person gets the phone entry first, then the other-tel entry,
                        // and blank entries are skipped. Example: persons "Li,Wang", phones
                        // "111,222", tels ",333" gives "Li - 111", "Wang - 222", "Wang - 333".
                        phones.clear();
                        CarBean carBean = (CarBean) adapter.getData().get(position);
                        String[] numbers = carBean.getContactPhone().split(",");
                        String[] persons = carBean.getContactPerson().split(",");
                        String[] tels = carBean.getContactOtherTel().split(",");
                        for (int i = 0; i < numbers.length; i++) {
                            String person = i < persons.length ? persons[i] : "";
                            if (numbers[i].length() != 0) {      //去掉为空的
                                String phone = person+" - "+numbers[i];
                                phones.add(phone);
                            }
                            for (int j = 0; j < tels.length; j++) {
                                if (i == j && tels[j].length() != 0) {      //去掉为空的
                                    String tel = person +" - "+tels[j];
                                    phones.add(tel);
                                }
                            }
                        }
                        // If every number was blank, or the phone field was empty, the user gets a
                        // toast instead of an empty dialog.
                        if (!phones.isEmpty()) {
                            new CallPhoneDialog(VehicleManagerActivity.this).setDatas(phones).setTitle("请选择要拨打的电话").show();
                        } else {
                            ToastUtils.show("号码有误");
                        }
                        break;
                    case R.id.video_car:        //车辆视频

                        // Opens live video with the row's device code and name.
                        CarBean bean = (CarBean) adapter.getData().get(position);
                        VehicleVideoActivity.show(VehicleManagerActivity.this, bean.getDeviceCode(), bean.getName());
                        break;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent is ignored, even when its code is RESULT_OK.
        if (data == null) return;
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_EDIT:
                        // All three request codes do the same thing: refetch page 1 from the
                        // server and replace the list.
                        loadData();
                        break;
                    case REQUEST_ADD_VICHCLE:
                        loadData();
                        break;
                    case REQUEST_CODE_SEARCH:
                        loadData();
                        break;
                }
                break;
        }
    }

    /**
     * Holds the last database query result; written from the io thread in loadload.
     */
    private List<CarBean> allList = new ArrayList<>();

    @OnClick(R.id.iv_float_search)
    public void onViewClicked() {
        Intent intent = new Intent(getApplicationContext(), VehicleManagerSearchActivity.class);
        // Opened for a result so that an OK reply carrying an Intent triggers a reload.
        startActivityForResult(intent, REQUEST_CODE_SEARCH);
    }

    @Override
    protected void onMenuClick(View v) { // 新建车辆
        // Same detail screen as editing, but without a "pump_car_id" extra, under the add request
        // code.
        Intent intent = new Intent(this, VehicleDetailActivity.class);
        intent.putExtra("needResult", true);
        startActivityForResult(intent, REQUEST_ADD_VICHCLE);
    }

    @Override
    protected int getMenuIconResId() {
        return R.drawable.ic_order_add_gray;
    }

    @Override
    protected String getToolbarTitle() {
        return "车辆管理";
    }
}

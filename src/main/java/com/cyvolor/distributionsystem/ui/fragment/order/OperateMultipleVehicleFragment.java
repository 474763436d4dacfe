/*
 * Shows the vehicles of one order, passed in the "order_bean" argument, as a list and lets the
 * user act on each vehicle through buttons inside its row. loadData fills the list by fetching the
 * order's vehicles from the server. Several triggers refresh it again, either through loadData or
 * through the presenter's updateVehicleList: EventBus messages, RxBus strings, push notifications,
 * activity results, onResume and onRefresh. Row buttons call the order presenter with the vehicle
 * id, pass the id to the FunctionManager function stored under ASSIGN_ORDER, or open a task detail
 * screen. Salesman users cannot assign, complete or cancel, and can edit only when the order has a
 * single vehicle.
 */
package com.cyvolor.distributionsystem.ui.fragment.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.bean.MessageBeans;
import com.cyvolor.distributionsystem.bean.PushNotificationBean;
import com.cyvolor.distributionsystem.bean.car_management.VehicleBean;
import com.cyvolor.distributionsystem.bean.order.ListOrderBean;
import com.cyvolor.distributionsystem.constant.CustomEnum;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.presenter.OrderPresenterImpl;
import com.cyvolor.distributionsystem.ui.activity.task.MyTaskDetailActivity;
import com.cyvolor.distributionsystem.ui.activity.task.MyTaskDetailActivity1;
import com.cyvolor.distributionsystem.ui.adapter.MultiVehicleAdapter;
import com.cyvolor.distributionsystem.ui.contract.Order;
import com.cyvolor.distributionsystem.ui.fragment.manager.FunctionManager;
import com.cyvolor.distributionsystem.ui.view.dialog.LoadingDialog;
import com.cyvolor.distributionsystem.utils.ToastWindow;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单下多台车辆的操作页面
 */
public class OperateMultipleVehicleFragment extends BaseFragment implements Order.IOrderView<ListOrderBean> {
    //指派订单监听器的键
    public final static String ASSIGN_ORDER = OperateMultipleVehicleFragment.class.getName() + "assign_order";
    public static final String UPDATE_VIEW = OperateMultipleVehicleFragment.class.getName() + "update_view";
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_add_vehicle)
    ImageView mBtnAddVehicle;
    /**
     * Created in initRecyclerView. The success callback of loadData replaces its whole list, so
     * the adapter must exist before any fetch completes.
     */
    private MultiVehicleAdapter mAdapter;
    private OrderPresenterImpl mOrderPresenter;
    /**
     * Read from the arguments in onCreateView. Its code identifies the order for every fetch and
     * presenter refresh.
     */
    private ListOrderBean mOrderBean;
    private int caozuoguo = 0;//表示有操作过
    private int idFistet = 0;

    @SuppressLint("CheckResult")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operate_multiple_vehicle, container, false);
        // Registration for MessageBeans events that arrive at onMessageEvent. Unregistration
        // happens in onStop, and onStart registers again.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        // The fragment must be created with a non-null argument bundle holding "order_bean".
        // Otherwise mOrderBean stays null and the first loadData call throws when it reads the
        // code.
        mOrderBean = getArguments().getParcelable("order_bean");
        mOrderPresenter = new OrderPresenterImpl(this, this);
        // The adapter must exist before loadData runs, because the fetch callback writes into it.
        // The bus listeners are attached last.
        initRecyclerView();
        loadData();
        initListener();
        return view;
    }

    @SuppressLint("CheckResult")
    private void initListener() {
        // Both String subscriptions listen to the same sticky RxBus stream, and each reacts to one
        // value only. bindToLifecycle ties each subscription to the fragment's lifecycle.
        RxBus.getDefault().toObservableStickyOnMain(String.class).compose(bindToLifecycle()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {
                // This value goes through onRefresh, which asks the presenter to reload. The next
                // subscription's value calls loadData directly instead. Any other string is
                // ignored.
                if (str.equals("bianjibaocun")) {
                    onRefresh(0);
                }
            }
        });

        RxBus.getDefault().toObservableStickyOnMain(String.class).compose(bindToLifecycle()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {
                if (str.equals("tianjiacheliangchenggong")) {
                    loadData();
                }
            }

        });
        // Push types 1, 2 and 4 reload the vehicle list from the server. Every other type falls to
        // the default branch and does nothing.
        RxBus.getDefault().toObservableOnMain(PushNotificationBean.class).compose(bindToLifecycle()).subscribe(new Consumer<PushNotificationBean>() {
            @Override
            public void accept(PushNotificationBean str) throws Exception {
                switch (str.getPushType()) {
                    case 1:
                    case 2:
                    case 4:
                        loadData();
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * Delivered on the main thread only while this fragment is registered, which is from
     * onCreateView or onStart until onStop. Only code 3008 triggers a presenter refresh of this
     * order's vehicles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBeans message) {
        if (message.getCodes() == 3008) {
            mOrderPresenter.updateVehicleList(mOrderBean.getCode());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateView has already registered before the first onStart, and EventBus refuses a
        // second registration of the same subscriber. This check therefore only registers again
        // after an onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Fetches the order's vehicles, sending the session token, the company id and the order code.
     * On success the adapter's list is replaced with the returned vehicle list. On error,
     * BaseObserver's own handling runs first, then the exception message is shown as a toast.
     */
    public void loadData() {
        RetrofitClient.getOrderManager_V2().getOrderVehicles(mApplication.getToken(),
                mApplication.getCompanyId(), mOrderBean.getCode())
                .compose(CustomSchedulers.judgeBaseResultWithLife(this)).subscribe(new BaseObserver<ListOrderBean>(getActivity()) {

            @Override
            protected void onSuccess(ListOrderBean orderVehicles) {
                mAdapter.setNewData(orderVehicles.getVehicleList());
            }

            @Override
            protected void onFiles(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.show(e.getMessage());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new MultiVehicleAdapter();
        mRecyclerView.setHasFixedSize(true);
        // The adapter is bound to the RecyclerView before the layout manager is set.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data. size is the number of vehicles
                // shown at tap time, and it drives the salesman edit rule below.
                VehicleBean vehicleBean = mAdapter.getData().get(position);
                int size = mAdapter.getData().size();
                switch (view.getId()) {
                    case R.id.iv_assign://指派订单(指派车组)
                        // Assign reads the role from the current user's company, while the other
                        // actions use mApplication.getRoleId(). For non-salesmen, the vehicle id
                        // goes to whatever function FunctionManager holds under ASSIGN_ORDER.
                        if (mApplication.getMyself().getCompany().getRoleId() == CustomEnum.Role.SALESMAN) {
                            ToastWindow.showWindow(mActivity, "业务员不可以指派订单");
                        } else {
                            FunctionManager.getInstance().invokeWithParams(ASSIGN_ORDER, vehicleBean.getId());
                        }
                        break;
                    case R.id.iv_compete://完成订单
                        if (mApplication.getRoleId() == CustomEnum.Role.SALESMAN) {
                            ToastWindow.showWindow(mActivity, "业务员不可以点击完工");
                        } else {
                            mOrderPresenter.competeOrder(vehicleBean.getId());
                        }
                        break;
                    case R.id.iv_cancel://取消订单
                        if (mApplication.getRoleId() == CustomEnum.Role.SALESMAN) {
                            ToastWindow.showWindow(mActivity, "业务员不可以撤销订单");
                        } else {
                            mOrderPresenter.cancelOrder(vehicleBean.getId());
                        }
                        break;
                    case R.id.iv_edit://编辑订单
                        if (mApplication.getRoleId() == CustomEnum.Role.SALESMAN) {
                            // Example: a salesman on an order with 2 vehicles gets the warning and
                            // nothing is edited. With 1 vehicle the edit goes through. Other roles
                            // edit whatever the size.
                            if (size > 1) {
                                ToastWindow.showWindow(mActivity, "有一台以上的车，如果编辑会造成所有订单更改");
                            } else {
                                mOrderPresenter.editOrder(mOrderBean, vehicleBean, position);
                            }
                        } else {
                            mOrderPresenter.editOrder(mOrderBean, vehicleBean, position);
                        }

                        break;
                    case R.id.iv_delete://删除订单
                        // Delete has no role check, unlike assign, complete, cancel and edit.
                        mOrderPresenter.deleteOrder(vehicleBean.getId());
                        break;
                    case R.id.iv_look://查看订单
                        // Universal companies open MyTaskDetailActivity1 and others open
                        // MyTaskDetailActivity. Both get the same extras: type 1, the vehicle id
                        // as taskId, and its state as taskState.
                        boolean isUniversal = mApplication.getMyself().getCompany().isIsUniversal();
                        if (isUniversal) {
                            Intent intent1 = new Intent(mActivity, MyTaskDetailActivity1.class);
                            intent1.putExtra("type", 1);
                            intent1.putExtra("taskId", vehicleBean.getId());
                            intent1.putExtra("taskState", vehicleBean.getState());
                            startActivity(intent1);
                        } else {
                            Intent intent2 = new Intent(mActivity, MyTaskDetailActivity.class);
                            intent2.putExtra("type", 1);
                            intent2.putExtra("taskId", vehicleBean.getId());
                            intent2.putExtra("taskState", vehicleBean.getState());
                            startActivity(intent2);
                        }

                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onRefresh ignores its argument. So a RESULT_OK result triggers a presenter reload and a
        // loadData fetch, while any other result still reloads through loadData.
        if (resultCode == Activity.RESULT_OK) {
            onRefresh(1);
        }
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // isVisible() is false when the fragment is hidden or not added, so in that case the
        // presenter refresh is skipped.
        boolean isVisibleToUser = isVisible();
        if (isVisibleToUser) { // 界面可见
            if (mOrderPresenter != null)
                mOrderPresenter.updateVehicleList(mOrderBean.getCode());
            idFistet = 1;
        }
    }

    @OnClick(R.id.btn_add_vehicle)
    public void onViewClicked() {
        // The button is disabled before the request so repeated taps cannot start several
        // additions. The button and the loading dialog go to the presenter with the order code;
        // this method itself never re-enables the button or dismisses the dialog.
        mBtnAddVehicle.setEnabled(false);

        LoadingDialog dialog = new LoadingDialog(mActivity);
        dialog.setMessage("努力加载中···");
        dialog.show();
        mOrderPresenter.addOrderVehicle(mOrderBean.getCode(), dialog, mBtnAddVehicle);

    }

    @Override
    public void onRefresh(int type) {
        if (mOrderPresenter != null)
            mOrderPresenter.updateVehicleList(mOrderBean.getCode());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. The null check covers a view that was never bound.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // 移除指派成功监听器
        FunctionManager.getInstance().removeFunction(VehicleListFragment.ASSIGN_SUCCESS);
        // The key removed here is VehicleListFragment's ASSIGN_SUCCESS. Removal happens before
        // super.onDestroy.
        super.onDestroy();
    }
}

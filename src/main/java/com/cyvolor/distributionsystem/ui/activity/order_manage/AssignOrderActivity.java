/*
 * Shows one order in an OrderView above a content frame and lets the user assign vehicles to it.
 * onCreate reads the order from the launching intent, draws it and puts
 * OperateMultipleVehicleFragment into the frame. It also registers two FunctionManager callbacks:
 * one replaces the frame with a VehicleListFragment for a given order id, and the other swaps in
 * an updated order and redraws the header. The toolbar menu opens ExternalVehicleChooseActivity
 * for the order, and a RESULT_OK reply is passed to the vehicle list fragment. Push notifications
 * of types 1 to 4 refresh the operate fragment, and onDestroy undoes the callbacks and the
 * EventBus registration.
 */
package com.cyvolor.distributionsystem.ui.activity.order_manage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.MessageBeans;
import com.cyvolor.distributionsystem.bean.PushNotificationBean;
import com.cyvolor.distributionsystem.bean.order.ListOrderBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.ExternalVehicleChooseActivity;
import com.cyvolor.distributionsystem.ui.fragment.manager.FunctionManager;
import com.cyvolor.distributionsystem.ui.fragment.manager.FunctionWithParams;
import com.cyvolor.distributionsystem.ui.fragment.order.OperateMultipleVehicleFragment;
import com.cyvolor.distributionsystem.ui.fragment.order.VehicleListFragment;
import com.cyvolor.distributionsystem.ui.view.order.OrderView;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单指派车辆界面
 */
public class AssignOrderActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.order_view)
    OrderView mOrderView;
    @BindView(R.id.flt_content)
    FrameLayout mFltContent;
    /**
     * The current order. It is replaced by UPDATE_VIEW callbacks and by getOrderVehicles results,
     * and it is sent to ExternalVehicleChooseActivity.
     */
    private ListOrderBean mOrderBean;
    private OperateMultipleVehicleFragment mVehicleFragment;
    private VehicleListFragment mVehicleListFragment;

    /**
     * Request code matched in onActivityResult.
     */
    public static final int REQUEST_ASSIGN_EXVEHICLE = 0X01;
    /**
     * The order id last received by the ASSIGN_ORDER callback. It is null until that callback
     * runs, and in that case the menu sends a null orderId extra.
     */
    private Integer mOrderId;

    private int caozuoguo = 0;

    /**
     * Value of the StartFrom intent extra, copied onto the order bean.
     */
    private String StartFrom;
    private String zhipaiIsStatus = "0";
    private String stats = "0";

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_order);
        // Needed because of the @Subscribe method below; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Exceptions while reading the extras are printed and swallowed, so onCreate continues
        // with whatever mOrderBean then holds.
        try {
            mOrderBean = getIntent().getParcelableExtra("order_bean");
            StartFrom = getIntent().getStringExtra("StartFrom");
            // Reads latitude and longitude and writes them back unchanged, then records StartFrom
            // on the bean.
            double OrderLatitude = mOrderBean.getOrderLatitude();
            double OrderLatitude1 = mOrderBean.getOrderLongitude();
            mOrderBean.setOrderLatitude(OrderLatitude);
            mOrderBean.setOrderLongitude(OrderLatitude1);
            mOrderBean.setStartFrom(StartFrom);

        } catch (Exception e) {
            e.printStackTrace();
        }
        ButterKnife.bind(this);
        // The toolbar's menu view is cast to TextView before recoloring, so getMenuView must
        // return a TextView or this throws ClassCastException.
        TextView menuView = (TextView) mToolbar.getMenuView();
        menuView.setTextColor(getResources().getColor(R.color.normal_gradient_end));
        mOrderView.refreshView(mOrderBean, false);
        // The first fragment is added without a back stack entry, so going back from it leaves the
        // activity.
        showOperateMultipleVehicleFragment(mOrderBean);
        // Stores callbacks in the FunctionManager singleton under OperateMultipleVehicleFragment's
        // keys. ASSIGN_ORDER receives an order id and UPDATE_VIEW receives a fresh ListOrderBean.
        FunctionManager.getInstance().addFunction(new FunctionWithParams<Integer>(OperateMultipleVehicleFragment.ASSIGN_ORDER) {
            @Override
            public void funcWithParams(Integer o) {
                mOrderId = o;
                // The order time and work time come from the current mOrderBean, not from the
                // caller.
                showVehicleListFragment(o, mOrderBean.getOrderTime(), mOrderBean.getWorkTime());
            }
        }).addFunction(new FunctionWithParams<ListOrderBean>(OperateMultipleVehicleFragment.UPDATE_VIEW) {
            @Override
            public void funcWithParams(ListOrderBean listOrderBean) {
                mOrderBean = listOrderBean;
                mOrderView.refreshView(listOrderBean, false);
            }
        });

        // bindToLifecycle ends the subscription with the activity. Events arrive on the main
        // thread, so the fragment can be touched here directly.
        RxBus.getDefault().toObservableOnMain(PushNotificationBean.class)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<PushNotificationBean>() {
                    @Override
                    public void accept(PushNotificationBean pushNotificationBean) throws Exception {
                        // Types 1, 2, 3 and 4 fall through to the same onRefresh(1) call; any
                        // other type is ignored.
                        switch (pushNotificationBean.getPushType()) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                if (mVehicleFragment != null) {
                                    mVehicleFragment.onRefresh(1);
                                }
                                break;
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onSubBack() {
        // Calls the default back handling directly: it pops the VehicleListFragment if one is on
        // the back stack, and otherwise finishes the activity.
        super.onBackPressed();
    }


    /**
     * Replaces the frame's fragment and adds the transaction to the back stack, so back returns to
     * the operate fragment. workTime is passed as plan_hours.
     */
    private void showVehicleListFragment(int orderId, String orderTime, int workTime) {
        mVehicleListFragment = new VehicleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_time", orderTime);
        bundle.putInt("plan_hours", workTime);
        bundle.putInt("orderId", orderId);
        mVehicleListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flt_content, mVehicleListFragment)
                .addToBackStack(null)
                .commit();
    }


    private void refreshOperateFragment(ListOrderBean bean) {
        mOrderView.refreshView(bean, false);
        if (mVehicleFragment != null) {

        }
    }

    @Override
    public void setMenuButtonVisible(boolean visible) {
        // Shows a fixed label on the toolbar menu when visible, and empty text otherwise.
        mToolbar.setMenuText(visible ? "\u5916\u8bf7" : "");
    }

    /**
     * Creates a new operate fragment on each call and replaces whatever is in the frame, without a
     * back stack entry.
     */
    private void showOperateMultipleVehicleFragment(ListOrderBean bean) {
        mVehicleFragment = new OperateMultipleVehicleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("order_bean", bean);
        mVehicleFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.flt_content, mVehicleFragment).commit();
    }

    /**
     * Reloads the order's vehicles by order code, using the app's token and company id, then shows
     * a fresh operate fragment for the returned bean. On error it shows the exception message as a
     * toast.
     */
    private void refreshOperateFragmentAndShow() {
        RetrofitClient.getOrderManager_V2()
                .getOrderVehicles(mApplication.getToken(), mApplication.getCompanyId(), mOrderBean.getCode())
                .compose(CustomSchedulers.<ListOrderBean>judgeBaseResultWithLife(this))
                .subscribe(new BaseObserver<ListOrderBean>() {
                    @Override
                    protected void onSuccess(ListOrderBean listOrderBean) {
                        mOrderBean = listOrderBean;
                        showOperateMultipleVehicleFragment(listOrderBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    protected void onFiles(Object o) {

                    }

                });
    }


    @Override
    protected String getToolbarTitle() {
        return getString(R.string.assign_vehicle);
    }

    @Override
    protected void onMenuClick(View v) {
        // The chosen vehicle comes back through onActivityResult under REQUEST_ASSIGN_EXVEHICLE.
        Intent intent = new Intent(mContext, ExternalVehicleChooseActivity.class);
        intent.putExtra("bean", mOrderBean);
        intent.putExtra("orderId", mOrderId);
        startActivityForResult(intent, REQUEST_ASSIGN_EXVEHICLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled; any other result code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ASSIGN_EXVEHICLE:
                    // Null until the ASSIGN_ORDER callback has shown the vehicle list.
                    if (mVehicleListFragment != null) {
                        mVehicleListFragment.onAssignSuccess();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, then removes both callbacks so the singleton no
        // longer holds closures that reference this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        FunctionManager.getInstance().removeFunction(OperateMultipleVehicleFragment.ASSIGN_ORDER);
        FunctionManager.getInstance().removeFunction(OperateMultipleVehicleFragment.UPDATE_VIEW);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBeans messageBeans) {

    }
}

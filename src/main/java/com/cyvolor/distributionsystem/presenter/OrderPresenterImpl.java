/*
 * Handles the actions of the order screen. Each action either opens a CommonDialog whose OK button
 * starts the real request, or calls the server through RetrofitClient or OrderHelper and handles
 * the reply in an anonymous BaseObserver. Successes are announced by a toast and by posting the
 * same string event on RxBus, and some also call mView.onRefresh. Refreshing the vehicle list
 * instead updates the screen through FunctionManager and posts on both RxBus and EventBus. Token,
 * company id and current user id are read from MyApplication on every call.
 */
package com.cyvolor.distributionsystem.presenter;

import android.content.Intent;
import android.widget.ImageView;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.MessageBeans;
import com.cyvolor.distributionsystem.bean.OrderManagementBean;
import com.cyvolor.distributionsystem.bean.OrderTypeBean;
import com.cyvolor.distributionsystem.bean.car_management.VehicleBean;
import com.cyvolor.distributionsystem.bean.order.ListOrderBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskDetailBean;
import com.cyvolor.distributionsystem.function.OrderHelper;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.order_manage.EditOrderActivity;
import com.cyvolor.distributionsystem.ui.contract.Order;
import com.cyvolor.distributionsystem.ui.fragment.manager.FunctionManager;
import com.cyvolor.distributionsystem.ui.fragment.order.OperateMultipleVehicleFragment;
import com.cyvolor.distributionsystem.ui.view.dialog.BaseListPopFromBottomDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.LoadingDialog;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单列表管理主管理类
 */
public class OrderPresenterImpl implements Order.IOrderPresenter {

    /**
     * Request code for the EditOrderActivity started in editOrder; the fragment's onActivityResult
     * must match it to recognise that result.
     */
    public static final int REQUEST_EDIT_ORDER = 222;

    private Order.IOrderView<ListOrderBean> mView;
    private BaseFragment mContext;

    public OrderPresenterImpl(BaseFragment context, Order.IOrderView<ListOrderBean> view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * First step of adding a vehicle: fetches the order types and lets the user pick one in a
     * bottom list dialog, and addOrderVehicleReally then sends the choice. The no-arg observer
     * shows no dialog of its own, so this method closes the caller's loading dialog and re-enables
     * the caller's button.
     */
    @Override
    public void addOrderVehicle(String orderCode, LoadingDialog dialog, ImageView mBtnAddVehicle) {
        RetrofitClient.getOrderManager()
                .getOrderType(MyApplication.mApplication.getToken(), MyApplication.mApplication.getCompanyId())
                .compose(SchedulersTransformer.<Object, List<OrderTypeBean>>thread_getBean_Exception(mContext))
                .subscribe(new BaseObserver<List<OrderTypeBean>>() {
                    @Override
                    protected void onSuccess(List<OrderTypeBean> list) {
                        // The dialog passed in may be null or already closed.
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();

                        // Names stay in the same order as list, so a tap on index i picks
                        // list.get(i).
                        List<String> names = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            names.add(list.get(i).getName());
                        }

                        // Named dialog1 because dialog already refers to the caller's loading
                        // dialog in this scope.
                        BaseListPopFromBottomDialog dialog1 = new BaseListPopFromBottomDialog(mContext.mActivity);
                        dialog1.setDatas(names)
                                .setTitle("请选择" + mContext.getString(R.string.order_type))
                                .setOnDialogItemListener(new BaseListPopFromBottomDialog.OndialogItemClickListener() {
                                    @Override
                                    public void onDialogItemClick(int i) {
                                        OrderTypeBean typeBean = list.get(i);
                                        addOrderVehicleReally(orderCode, typeBean.getId(), typeBean.getName(), mBtnAddVehicle);
                                        dialog1.dismiss();
                                    }
                                })
                                .build().show();

                        // The button is re-enabled only once the picker is on screen.
                        if (dialog1.isShowing()) {
                            mBtnAddVehicle.setEnabled(true);
                            LogUtil.e("撤销禁止");
                        }
                    }

                    // Reached through onError after the ErrorHandler has run; the button is
                    // null-checked on this path.
                    @Override
                    protected void onFiles(Object e) {
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        if (mBtnAddVehicle != null) {
                            mBtnAddVehicle.setEnabled(true);
                            LogUtil.e("撤销禁止");
                        }
                    }
                });
    }

    //刷新订单
    @Override
    public void updateVehicleList(String orderCode) {
        // Reloads the vehicles of one order, with a loading dialog on the fragment's activity.
        RetrofitClient.getOrderManager_V2()
                .getOrderVehicles(MyApplication.mApplication.getToken(), MyApplication.mApplication.getCompanyId(), orderCode)
                .compose(CustomSchedulers.judgeBaseResultWithLife(mContext))
                .subscribe(new BaseObserver<ListOrderBean>(mContext.getActivity()) {
                    @Override
                    protected void onSuccess(ListOrderBean list) {
                        // A null vehicle list closes the hosting activity; otherwise the list goes
                        // to the handler registered under
                        // OperateMultipleVehicleFragment.UPDATE_VIEW. Either way, the list is then
                        // posted sticky on RxBus, and a MessageBeans with code 2008 is posted on
                        // EventBus.
                        if (list.getVehicleList() == null) {
                            mContext.mActivity.finish();
                        } else {
                            FunctionManager.getInstance().invokeWithParams(OperateMultipleVehicleFragment.UPDATE_VIEW, list);
                        }
                        RxBus.getDefault().postSticky(list);
                        MessageBeans msgBean = new MessageBeans();
                        msgBean.setCodes(2008);
                        EventBus.getDefault().post(msgBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onFiles(Object e) {
                    }
                });

    }

    //新增车辆
    private void addOrderVehicleReally(String orderCode, int typeId, String name, ImageView mBtnAddVehicle) {
        // Sends the order code, the current user id and the chosen type id and name. The no-arg
        // observer shows no loading dialog, so the button is re-enabled here on both success and
        // failure.
        RetrofitClient.getOrderManager_V2()
                .addOrderVehicle(MyApplication.mApplication.getToken(), MyApplication.mApplication.getCompanyId(), orderCode,
                        MyApplication.mApplication.getId(), typeId, name)
                .compose(CustomSchedulers.io_main_and_exception(mContext))
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult orderManagementBeans) {
                        if (mBtnAddVehicle != null) {
                            mBtnAddVehicle.setEnabled(true);
                            LogUtil.e("撤销禁止");
                        }
                        ToastUtils.show("新增成功");
                        // The view is refreshed with argument 5, then the shared string event is
                        // posted.
                        mView.onRefresh(5);//刷新订单
                        RxBus.getDefault().post("tianjiacheliangchenggong");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs the ErrorHandler, then onFiles, before the button is
                        // restored.
                        super.onError(e);
                        if (mBtnAddVehicle != null) {
                            mBtnAddVehicle.setEnabled(true);
                            LogUtil.e("撤销禁止");
                        }
                    }

                    @Override
                    protected void onFiles(Object e) {
                    }
                });
    }

    @Override
    public void editOrder(ListOrderBean order, VehicleBean vehicleBean, int position) {
        // Copies the vehicle's id, state, address and name and the order's customer name into an
        // OrderManagementBean sent under "bean". The row position is sent under "edit_position".
        // Because the fragment starts the activity, the result returns to the fragment with
        // REQUEST_EDIT_ORDER.
        Intent intent = new Intent(mContext.mActivity, EditOrderActivity.class);
        intent.putExtra("bean", new OrderManagementBean(vehicleBean.getId(),
                vehicleBean.getState(), order.getCustomerName(), vehicleBean.getAddress(), vehicleBean.getVehicleName()));
        intent.putExtra("edit_position", position);
        mContext.startActivityForResult(intent, REQUEST_EDIT_ORDER);
    }


    //撤销订单
    @Override
    public void cancelOrder(final int taskId) {

        // An editable dialog whose onOk receives the reason the user typed and passes it on;
        // cancel does nothing.
        new CommonDialog(mContext.mActivity)
                .setTitle("确定撤销订单?")
                .setEtHint("请输入撤销订单原因")
                .setEditable(true)
                .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onOk(String content) {
                        cancelOrderReally(taskId, content);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show();
    }

    private void cancelOrderReally(int id, String reason) {
        // Sends the token, the id, the current user's name and id, and the reason. The observer
        // built on the activity shows a loading dialog. On success it only shows a toast and posts
        // the string event, without calling mView.
        RetrofitClient.getOrderManager()
                .revokedOrder(MyApplication.mApplication.getToken(), id, MyApplication.mApplication.getMyself().getName(), MyApplication.mApplication.getId(), reason)
                .compose(CustomSchedulers.judgeBaseResultWithLife(mContext))
                .subscribe(new BaseObserver<HomeTaskDetailBean>(mContext.mActivity) {
                    @Override
                    protected void onSuccess(HomeTaskDetailBean msg) {
                        ToastUtils.show("撤销成功");
                        RxBus.getDefault().post("tianjiacheliangchenggong");
                    }

                    @Override
                    protected void onFiles(Object e) {

                    }
                });
    }


    //删除订单
    @Override
    public void deleteOrder(final int orderCode) {
        // Same flow as cancelling: the reason typed in the dialog goes to deleteOrderReally.
        new CommonDialog(mContext.mActivity)
                .setTitle("确认删除订单?")
                .setEtHint("请输入删除订单原因")
                .setEditable(true)
                .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onOk(String content) {
                        deleteOrderReally(orderCode, content);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show();
    }

    private void deleteOrderReally(final int orderCode, String reason) {

        // The false constructor stores a reference to null, so no loading dialog appears. On
        // success the view is refreshed with argument 2 and the string event is posted.
        OrderHelper.delelteOrder(mContext, orderCode, reason).subscribe(new BaseObserver<BaseResult>(false) {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                ToastUtils.show("删除成功");
                mView.onRefresh(2);//刷新订单
                RxBus.getDefault().post("tianjiacheliangchenggong");
            }

            @Override
            protected void onFiles(Object e) {

            }
        });
    }


    //完成订单
    @Override
    public void competeOrder(int taskId) {

        // The dialog is not editable, so onOk ignores its content and goes straight to
        // finishOrder.
        new CommonDialog(mContext.mActivity)
                .setTitle("是否完成该订单")
                .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onOk(String content) {
                        finishOrder(taskId);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show();
    }

    private void finishOrder(int taskId) {
        // The no-arg observer shows no loading dialog, and because onFiles is empty a failure
        // reaches only the ErrorHandler.
        OrderHelper.finishOrder(mContext, taskId).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                ToastUtils.show("订单完成!");
                RxBus.getDefault().post("tianjiacheliangchenggong");
            }

            @Override
            protected void onFiles(Object e) {
            }
        });

    }
}

/*
 * Shows a per-vehicle chart for the day of an order, using the order time, order id and planned
 * hours passed as arguments. It also lets the user assign the order to a vehicle from a dialog.
 * Tapping a row opens the dialog, filled with the ids and names that
 * IAssignPresenterImpl.getIdAndName returns for that vehicle. The change link opens
 * VehicleGroupActivity for a result, and onActivityResult writes the chosen ids and names back
 * into the fields the dialog reads. The OK button sends the assignment through the presenter,
 * which answers through onAssignSuccess or onAssignFail.
 */
package com.cyvolor.distributionsystem.ui.fragment.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.bean.CarChartBean;
import com.cyvolor.distributionsystem.bean.MessageBeans;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.presenter.IAssignPresenterImpl;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.VehicleGroupActivity;
import com.cyvolor.distributionsystem.ui.adapter.VehicleChartAdapter;
import com.cyvolor.distributionsystem.ui.contract.Order;
import com.cyvolor.distributionsystem.ui.view.LineStatusView;
import com.cyvolor.distributionsystem.ui.view.chartview.ScaleView;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 车辆图表查询页面
 */
public class VehicleListFragment extends BaseFragment implements Order.IAssignOrderView {
    /**
     * Request code for VehicleGroupActivity. onActivityResult ignores results with any other code.
     */
    public static final int REQUEST_CHANGE_VEHICLE_PERSON = 4;
    /**
     * Key built from the class name. OperateMultipleVehicleFragment removes the function stored
     * under it from FunctionManager in its onDestroy.
     */
    public static final String ASSIGN_SUCCESS = VehicleListFragment.class.getName() + "_assign_success";
    Unbinder unbinder;
    @BindView(R.id.sv_scale)
    ScaleView mSvScale;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.line_status_view)
    LineStatusView mLineStatusView;
    private VehicleChartAdapter mAdapter;
    /**
     * The dialog and its views are held in fields, so each newly opened dialog replaces the
     * previous one's references.
     */
    private Dialog mDialog;
    private int mOrderId;
    private TextView mTvVehicleGroupPerson;
    private TextView mTvDriverName;
    /**
     * mDriverId and mEmployeeIds are first filled from getIdAndName, then replaced by a
     * VehicleGroupActivity result. The OK button sends whatever they hold when it is pressed.
     */
    private String mDriverId;
    private String mEmployeeIds;
    private TextView btnOk;
    private IAssignPresenterImpl mAssignPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        mAssignPresenter = new IAssignPresenterImpl(this, this);
        //获取该订单的起始时间
        String time = getArguments().getString("order_time");
        mOrderId = getArguments().getInt("orderId");
        int mHours = getArguments().getInt("plan_hours");
        initRecyclerView();
        // initRecyclerView must run first, because the fetch callback writes into mAdapter.
        loadData(time, mHours);
        return view;
    }

    private void loadData(final String time, final int mHours) {
        // Requests chart data for the short-day form of the order time. On success the adapter
        // gets the order time and planned hours before its data. The bottom line gets twice the
        // hours: for example, plan_hours 3 gives 6. Any exception in this block is only printed,
        // and the chart keeps its previous content.
        RetrofitClient.getOrderManager().getChartData(mApplication.getToken(), mApplication.getCompanyId(), TimeUtils.getShortDay(time))
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this)).subscribe(new BaseObserver<List<CarChartBean>>(getActivity()) {
            @Override
            protected void onSuccess(List<CarChartBean> carChartBeans) {
                try {
                    mAdapter.setOrderTime(time);
                    mAdapter.setPlanTime(mHours);
                    mLineStatusView.setBottomLineData(time, mHours * 2);
                    mAdapter.setNewData(carChartBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFiles(Object o) {

            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new VehicleChartAdapter(R.layout.item_vehicle_view);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CarChartBean bean = mAdapter.getData().get(position);
                showChangeDriverDialog(bean);
            }
        });
    }

    /**
     * 显示更换司机得对话框
     */
    private void showChangeDriverDialog(final CarChartBean bean) {
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.view_assign_order, null, false);
        TextView tvVehicleNo = dialogView.findViewById(R.id.tv_vehicle_name);
        mTvVehicleGroupPerson = dialogView.findViewById(R.id.tv_vehicle_group);
        mTvDriverName = dialogView.findViewById(R.id.tv_driver_name);
        TextView btnCancel = dialogView.findViewById(R.id.btn_cancel);
        btnOk = dialogView.findViewById(R.id.btn_ok);
        TextView mTvChangeDriver = dialogView.findViewById(R.id.tv_change_driver);
        // Index 0 is the driver id and index 1 the employee ids. Index 2 is shown in the vehicle
        // group view and index 3 in the driver name view.
        String[] idAndName = mAssignPresenter.getIdAndName(bean);
        String driverNames = idAndName[2];
        String employeeNames = idAndName[3];
        mDriverId = idAndName[0];
        mEmployeeIds = idAndName[1];
        // Example: a vehicle named A with code 12 is shown as "A(内编:12)".
        tvVehicleNo.setText(String.format("%s(内编:%s)", bean.getName(), bean.getCode()));
        mTvVehicleGroupPerson.setText(driverNames);
        mTvDriverName.setText(employeeNames);
        mDialog = new Dialog(mActivity);
        mDialog.setContentView(dialogView);
        mDialog.show();
        // Passes the current ids and both displayed texts to VehicleGroupActivity. Because the
        // fragment calls startActivityForResult itself, the result returns to this fragment's
        // onActivityResult with REQUEST_CHANGE_VEHICLE_PERSON.
        mTvChangeDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(mActivity, VehicleGroupActivity.class);
                    intent.putExtra("selectId", mDriverId);
                    intent.putExtra("select_all", true);
                    intent.putExtra("arrIds", mEmployeeIds);
                    intent.putExtra("DriverP", mTvDriverName.getText().toString().trim());
                    intent.putExtra("vehicleGprupPennles", mTvVehicleGroupPerson.getText().toString().trim());
                    intent.putExtra("isType", "VehicleListFragment");
                    startActivityForResult(intent, REQUEST_CHANGE_VEHICLE_PERSON);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("程序出错" + e.getMessage());
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id or "0" counts as no driver chosen. mDriverId must not be null at
                // this point.
                if (mDriverId.equals("") || mDriverId.equals("0")) {
                    ToastUtils.show("请选择车组人员");
                    return;
                }
                //开始指派
                mAssignPresenter.assign(mOrderId, String.valueOf(bean.getCode()), bean.getId(), mEmployeeIds, mDriverId);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onResume() {
        // The activity's menu button is shown while this fragment is resumed and hidden again in
        // onStop.
        mActivity.setMenuButtonVisible(true);
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        mActivity.setMenuButtonVisible(false);
        super.onStop();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onAssignSuccess() {
        ToastUtils.show("指派成功");
        // mDialog is null if no row was ever tapped, so there is no dialog to close.
        if (mDialog != null) {
            mDialog.cancel();
            mDialog.dismiss();
        }
        // Leaves this screen at once, before the EventBus message below is posted.
        mActivity.getSupportFragmentManager().popBackStackImmediate();//返回上一级
        //指派成功的发送消息
        EventBus.getDefault().post(new MessageBeans("zhipaichenggong1"));
    }


    @Override
    public void onAssignFail(String message) {
        // A null or empty message falls back to a generic failure text. That text is shown both as
        // a system Toast and through ToastUtils.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        } else {
            Toast.makeText(getApplication().getApplicationContext(), "指派失败", Toast.LENGTH_SHORT)
                    .show();
            ToastUtils.show("指派失败->服务器走onFail");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so an OK result for this request must carry an intent
        // with these extras. The text views written here belong to the most recently opened
        // dialog; mainName goes to the driver name view and employeeNames to the vehicle group
        // view.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CHANGE_VEHICLE_PERSON) {
            String mainPName = data.getStringExtra("mainName");
            String empPName = data.getStringExtra("employeeNames");
            mTvDriverName.setText(mainPName);
            mTvVehicleGroupPerson.setText(empPName);
            mDriverId = data.getStringExtra("mainId");
            mEmployeeIds = data.getStringExtra("employeeIds");
        }
    }
}

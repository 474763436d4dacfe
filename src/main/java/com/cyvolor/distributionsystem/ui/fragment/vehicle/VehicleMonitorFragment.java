/*
 * Lists company vehicles grouped under group names in an expandable list and opens a video screen
 * for an online vehicle that is tapped. The root view is inflated once and reused when the
 * fragment's view is rebuilt, and ButterKnife rebinds the fields each time. Data is fetched only
 * on the first creation, guarded by isFirst. generateData turns the server groups into level-0
 * items holding vehicle sub-items, and that list replaces the adapter's data. A floating button
 * opens the vehicle search screen.
 */
package com.cyvolor.distributionsystem.ui.fragment.vehicle;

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
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.bean.CarListItem0;
import com.cyvolor.distributionsystem.bean.CarMonitorBean;
import com.cyvolor.distributionsystem.bean.MonitorCarBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.VehicleMonitorSearchActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.VehicleVideoActivity;
import com.cyvolor.distributionsystem.ui.adapter.ExpandableItemCarAdapter;

import java.util.ArrayList;
import java.util.List;

public class VehicleMonitorFragment extends BaseFragment {

    /**
     * Kept across onDestroyView, so a rebuilt view reuses the same layout, adapter and loaded
     * rows.
     */
    private View mRootView;
    /**
     * Replaced on each onCreateView; onDestroyView unbinds it, so each binding is released before
     * the next one is made.
     */
    Unbinder unbinder;
    private ExpandableItemCarAdapter mAdapter;
    /**
     * Group items handed to the adapter; this list is replaced, not filled, when data arrives.
     */
    private ArrayList<MultiItemEntity> list = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_float_action_button)
    ImageView mIvFloatActionButton;
    /**
     * Cleared by the first lazyLoad, so later calls from the base class do not fetch again.
     */
    private boolean isFirst = true;

    public VehicleMonitorFragment() {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.activity_car_monitor, container, false);
            unbinder = ButterKnife.bind(this, mRootView);

            mAdapter = new ExpandableItemCarAdapter(list);

            // The adapter and layout manager are both attached before any data arrives; the list
            // starts empty.
            mAdapter.bindToRecyclerView(mRecyclerView);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            initListener();
            lazyLoad();
        } else {
            // The kept root must be bound again because onDestroyView unbound the previous binding
            // and nulled the fields.
            unbinder = ButterKnife.bind(this, mRootView);
        }
        return mRootView;
    }

    @Override
    public void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            loadData();
        }
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // item type 1 is a vehicle entry
                if (mAdapter.getData().get(position).getItemType() == 1) {
                    // The cast holds because generateData creates type-1 rows only as
                    // MonitorCarBean; group rows fail the type check and do nothing.
                    MonitorCarBean monitorCarBean = (MonitorCarBean) mAdapter.getData().get(position);
                    // An offline vehicle gets a toast instead of the video screen.
                    if (!monitorCarBean.isOnline()) {
                        ToastUtils.show("车辆不在线,暂时无法获取监控.");
                        return;
                    }
                    Intent intent = new Intent(getContext(), VehicleVideoActivity.class);
                    intent.putExtra("devIdno", monitorCarBean.getDeviceCode());
                    intent.putExtra("dev_name", monitorCarBean.getName());
                    startActivity(intent);
                }
            }
        });
    }

    private void loadData() {
        // Fetches all vehicle groups using the token, session, company id and an empty string; the
        // observer is built with false and leaves onFiles empty.
        RetrofitClient.getVehicleManager().getGroupVehicle(mApplication.getToken(), mApplication.getMyself().getJsession(), mApplication.getCompanyId(), "").compose(SchedulersTransformer.<Object, List<CarMonitorBean>>thread_getBean_Exception(this)).subscribe(new BaseObserver<List<CarMonitorBean>>(false) {
            @Override
            protected void onSuccess(List<CarMonitorBean> bean) {
                // The field is replaced before setNewData, so the field and the adapter refer to
                // the same list.
                VehicleMonitorFragment.this.list = generateData(bean);
                mAdapter.setNewData(list);
            }

            @Override
            protected void onFiles(Object o) {

            }
        });
    }

    /**
     * Example: two groups holding 3 and 0 vehicles give two CarListItem0 entries, the first with 3
     * MonitorCarBean sub-items and the second with none. Only the group items go into the result,
     * and vehicles are reached through their group.
     */
    private ArrayList<MultiItemEntity> generateData(List<CarMonitorBean> carListItems) {
        int lv0Count = carListItems.size();
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < lv0Count; i++) {
            CarMonitorBean lv0 = carListItems.get(i);
            CarListItem0 item0 = new CarListItem0(lv0.getName());
            for (int j = 0; j < lv0.getVehicle().size(); j++) {
                CarMonitorBean.VehicleBean vehicleBean = lv0.getVehicle().get(j);
                MonitorCarBean monitorCarBean = new MonitorCarBean(vehicleBean.getCode(), vehicleBean.getName(), vehicleBean.isState(), vehicleBean.getDeviceCode());
                item0.addSubItem(monitorCarBean);
            }
            res.add(item0);
        }

        return res;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields while mRootView stays cached for the next onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_float_action_button)
    public void onViewClicked() {
        //点击搜索框
        startActivity(new Intent(getContext(), VehicleMonitorSearchActivity.class));
    }
}

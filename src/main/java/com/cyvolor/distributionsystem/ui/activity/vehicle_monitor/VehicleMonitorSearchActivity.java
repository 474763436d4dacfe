/*
 * Search screen for monitored vehicles, built on BaseSearchActivity. getAdapter supplies the list
 * adapter, and loadData fetches the company's vehicle groups that match the search text.
 * generateData splits the result into group headers with vehicle children and also collects every
 * vehicle into one flat list, mDatas, which is what the adapter shows. Tapping an online vehicle
 * opens its video screen with the vehicle's device code and name.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_monitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.base.BaseSearchActivity;
import com.cyvolor.distributionsystem.bean.CarListItem0;
import com.cyvolor.distributionsystem.bean.CarMonitorBean;
import com.cyvolor.distributionsystem.bean.MonitorCarBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.VehicleMonitorSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class VehicleMonitorSearchActivity extends BaseSearchActivity
{

    /**
     * Holds every vehicle from the latest response; each generateData call replaces it, and the
     * adapter displays it.
     */
    private  ArrayList<MonitorCarBean> mDatas;
    private VehicleMonitorSearchAdapter mAdapter;
    private  ArrayList<MultiItemEntity> list = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // mAdapter is set only in getAdapter, so super.onCreate must already have called it, or
        // initListener would hit null.
        initListener();
    }


    private void initListener()
    {
        //注册点击事件，跳转到车辆视频界面

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The position indexes the adapter's data, which is filled from mDatas with
                // MonitorCarBean entries.
                MonitorCarBean groupBean = (MonitorCarBean) mAdapter.getData().get(position);
                // An offline vehicle stops here with a toast, and no screen is opened.
                if (!groupBean.isOnline())
                {
                    ToastUtils.show("车辆不在线,暂时无法获取监控.");
                    return;
                }
                // The video screen receives the device code as "devIdno" and the vehicle name as
                // "dev_name".
                Intent intent = new Intent(VehicleMonitorSearchActivity.this, VehicleVideoActivity.class);
                intent.putExtra("devIdno", groupBean.getDeviceCode());
                intent.putExtra("dev_name",groupBean.getName());
                startActivity(intent);
            }
        });

    }

    @Override
    protected BaseQuickAdapter getAdapter()
    {
        mAdapter = new VehicleMonitorSearchAdapter();
        return mAdapter;
    }

    /**
     * Sends the search text together with the token, session and company id. Results are not
     * paged, so loadMoreEnd after each result tells the adapter there is nothing more to load.
     */
    @Override
    protected void loadData(String text, boolean showProgressBar)
    {

        //公司和子公司的车辆信息模块
        RetrofitClient.getVehicleManager().
                getGroupVehicle(mApplication.getToken(),mApplication.getMyself().getJsession(),
                        mApplication.getCompanyId(),  text)
                .compose(SchedulersTransformer.<Object, List<CarMonitorBean>>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<List<CarMonitorBean>>(false)
                {

                    @Override
                    protected void onSuccess(List<CarMonitorBean> beans)
                    {

                        list = generateData(beans);

                        mAdapter.setNewData(mDatas);
                        mAdapter.loadMoreEnd();

                    }


                    // Errors are ignored, so the list keeps what it showed before.
                    @Override
                    protected void onFiles(Object errorMsg)
                    {

                    }
                });
    }


    /**
     * Example: two groups with 3 and 1 vehicles give res 2 CarListItem0 headers, each holding its
     * own vehicles, and give mDatas 4 entries in group order. An empty beans list leaves both
     * empty.
     */
    private ArrayList<MultiItemEntity> generateData( List<CarMonitorBean> beans)
    {

        int lenth1 = beans.size();
        ArrayList<MultiItemEntity> res = new ArrayList<>();     // 最后要返回的数据
        mDatas = new ArrayList<>();                             // 所有分组下的车辆
        for (int i = 0; i < lenth1; i++)
        {
            CarMonitorBean bean = beans.get(i);

            CarListItem0 item0 = new CarListItem0(bean.getName());
            int lenth2 = bean.getVehicle().size();
            for (int j = 0; j < lenth2; j++)
            {
                CarMonitorBean.VehicleBean vehicleBean = bean.getVehicle().get(j);
                // The same object goes into mDatas and into the group header, so both lists share
                // each entry.
                MonitorCarBean vehicleItem = new MonitorCarBean(vehicleBean.getCode(), vehicleBean.getName(), vehicleBean.isState(), vehicleBean.getDeviceCode());
                mDatas.add(vehicleItem);
                item0.addSubItem(vehicleItem);
            }
            res.add(item0);
        }


        return res;
    }

}

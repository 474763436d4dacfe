/*
 * Shows the point-by-point records of one speeding alarm, identified by the Guid and startTime
 * extras that SpeedSlarm sends when a row's detail button is tapped. initView builds the adapter,
 * reads the extras, loads the data in mode 0 and then turns on pull-to-refresh, which reloads in
 * mode 1; both modes replace the whole list. The screen hides the base title bar and uses its own
 * header with a back button.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage.speed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.SpeedingAlarmDetailsBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 超速异常详情
 */
public class SpeedingAlarmDetailsActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private SpeedingAlarmDetailsAdapter speedingAlarmDetailsAdapter;
    private List<SpeedingAlarmDetailsBean> mList = new ArrayList<>();
    private TextView tv_details_body;
    private LinearLayout img_ic_back;
    private String startTime;
    private int Refresh = 0;
    private String Guid, VehicleName, VehicleCode;
    private List<SpeedingAlarmDetailsBean> mList2 = new ArrayList<>();


    @Override
    protected boolean showTitleBar() {
        // Hides BaseActivity's title bar; the layout's img_ic_back closes the screen instead.
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speedingalarmdetails);
        // Gives a white status bar with dark icons, and fitsSystemWindows keeps the content below
        // the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
        initView();
    }

    private void initView() {
        tv_details_body = findViewById(R.id.tv_details_body);
        mSmartRefreshLayout = findViewById(R.id.srl_repair);
        img_ic_back = findViewById(R.id.img_ic_back);
        img_ic_back.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // Order matters: initGetInetnt must set Guid and startTime before initData sends them, and
        // the adapter must exist before the response is bound.
        initAdapter();
        initGetInetnt();
        //初始化
        initData(0);
        //下拉刷新
        initRefresh();
    }

    private void initGetInetnt() {

        Intent getintent = getIntent();
        Guid = getintent.getStringExtra("Guid");
        startTime = getintent.getStringExtra("startTime");
        VehicleName = getintent.getStringExtra("VehicleName");
        VehicleCode = getintent.getStringExtra("VehicleCode");
        // Missing extras are joined in as the text null, giving 【null/null】.
        tv_details_body.setText("【" + VehicleCode + "/" + VehicleName + "】");
    }

    private void initRefresh() {
        //刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(1);
            }
        });

    }

    //请求网络数据
    private void initData(int Refresh) {
        // Sends the token, Guid, startTime and company id; there is no paging, so each response is
        // the full set and replaces the list.
        RetrofitClient.getCustomerManager()
                .getSpeedAlarmDetails(mApplication.getToken(), Guid, startTime,
                        mApplication.getCompanyId())
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribe(new BaseObserver<List<SpeedingAlarmDetailsBean>>(this) {
                    @Override
                    protected void onSuccess(List<SpeedingAlarmDetailsBean> data) {
                        if (Refresh == 0) {
                            // Mode 0 checks the adapter first and shows a toast instead of the
                            // data if it is null.
                            if (speedingAlarmDetailsAdapter != null) {
                                speedingAlarmDetailsAdapter.setNewData(data);
                            } else {
                                ToastUtils.show("适配器speedingAlarmDetailsAdapter为空");
                            }
                        } else if (Refresh == 1) {
                            speedingAlarmDetailsAdapter.setNewData(data);
                            // Closes the refresh header 1000 ms later as successful; mode 0 opened
                            // no header, so it closes none.
                            mSmartRefreshLayout.finishRefresh(1000, true);
                        }
                        // Runs for both modes.
                        speedingAlarmDetailsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFiles(Object data) {
                        // Shows the failure message as a toast and then closes both indicators;
                        // only the header can be open, because no load-more listener is set.
                        ToastUtils.show(data.toString());
                        mSmartRefreshLayout.finishLoadMore(false);
                        mSmartRefreshLayout.finishRefresh(1000, false);
                    }
                });
    }


    //适配器初始化
    private void initAdapter() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        speedingAlarmDetailsAdapter = new SpeedingAlarmDetailsAdapter(R.layout.item_speedingalarmdetails);
        speedingAlarmDetailsAdapter.setNewData(mList);
        mRecyclerView.setAdapter(speedingAlarmDetailsAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_ic_back:
                finish();
                break;
        }
    }
}

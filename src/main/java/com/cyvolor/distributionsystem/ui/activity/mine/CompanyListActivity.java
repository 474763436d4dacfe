/*
 * Loads the user's companies once in onCreate into a CompanyListAdapter on a RecyclerView built in
 * code. An item tap either closes the screen, for the current company, or calls switchCompany. A
 * successful switch converts the reply to a CompanyBean and moves its position from AMap to Baidu
 * coordinates. It then rewrites the session user's id and company fields, saves the user, makes
 * the two RxBus posts and closes. All state lives in the session user from mApplication.
 */
package com.cyvolor.distributionsystem.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.login.CompanyBean;
import com.cyvolor.distributionsystem.bean.login.CompanyBean1;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.CompanyListAdapter;
import com.cyvolor.distributionsystem.utils.JSONUtil;
import com.cyvolor.distributionsystem.utils.SpUtil;
import com.cyvolor.distributionsystem.utils.TransBaiduGaodePoint;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import java.util.List;

/**
 * 我的公司: the companies the user belongs to, the current one checked. Tapping another switches
 * to it: the user's company (and with it the role) is replaced, the company is posted on RxBus
 * (sticky) for the pages that reload by company, "10009" for MainActivity to pick the home page by
 * the new role, and the screen closes.
 */
public class CompanyListActivity extends BaseActivity {
    private CompanyListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no layout file. The RecyclerView itself is the content view.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        mAdapter = new CompanyListAdapter(this);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompanyBean company = mAdapter.getData().get(position);
                // Comparing ids means that tapping the current company sends no request and just
                // closes the screen.
                if (company.getId() == mApplication.getCompanyId()) {
                    finish();
                } else {
                    switchCompany(company.getId());
                }
            }
        });
        // The list comes from the user id and token. The second BaseObserver argument is true, as
        // in the other requests here. setNewData replaces the rows with whatever list the server
        // returns.
        RetrofitClient.getPersonManager().getCompanyList(mApplication.getId(), mApplication.getToken())
                .compose(CustomSchedulers.<CompanyBean>judgeListBaseResultWithLife(this))
                .subscribe(new BaseObserver<List<CompanyBean>>(this, true) {
                    @Override
                    protected void onSuccess(List<CompanyBean> companies) {
                        mAdapter.setNewData(companies);
                    }

                    @Override
                    protected void onFiles(Object e) {
                    }
                });
    }

    private void switchCompany(int companyId) {
        RetrofitClient.getPersonManager()
                .cutOverCompany(mApplication.getToken(), companyId, Integer.parseInt(mApplication.getId()))
                .compose(CustomSchedulers.<CompanyBean1>judgeBaseResultWithLife(this))
                .subscribe(new BaseObserver<CompanyBean1>(this, true) {
                    @Override
                    protected void onSuccess(CompanyBean1 value) {
                        // The round trip through JSON copies the reply into a CompanyBean by
                        // matching field names. This gives the same type the user object stores.
                        CompanyBean company = JSONUtil.fromJson(JSONUtil.toJson(value), CompanyBean.class);
                        // As at login, the session keeps the company position in Baidu coordinates.
                        LatLng baidu = TransBaiduGaodePoint.gaode_to_baidu(new LatLng(company.getLatitude(), company.getLongitude()));
                        company.setLatitude(baidu.latitude);
                        company.setLongitude(baidu.longitude);
                        UserBean me = mApplication.getMyself();
                        // The user is now that company's employee record.
                        me.setId(String.valueOf(company.getEmployeeId()));
                        // Company, company id, name and image URL are all taken from the same
                        // reply, so the session user does not mix data from two companies.
                        me.setCompany(company);
                        me.setCompanyId(company.getId());
                        me.setCompanyName(company.getName());
                        me.setCompanyImgUrl(company.getImgUrl());
                        // The user is saved under "user_info" before anything is posted, so
                        // listeners read the new company from the session.
                        SpUtil.put("user_info", JSONUtil.toJson(me));
                        RxBus.getDefault().postSticky(company);
                        // The signal is posted after the session user is fully updated.
                        // MainActivity's choice of home page then sees the role of the new
                        // company.
                        RxBus.getDefault().post("10009");
                        finish();
                    }

                    @Override
                    protected void onFiles(Object e) {
                    }
                });
    }

    @Override
    protected String getToolbarTitle() {
        return "我的公司";
    }
}

/*
 * Lists the cities stored in the local greenDAO database whose province id matches the
 * "province_id" intent extra, with pull-to-refresh turned off. Tapping a city posts that City
 * object on RxBus for any subscriber, then finishes the last two entries of the application's
 * shared activity list, so the screen that opened this one closes with it.
 */
package com.cyvolor.distributionsystem.ui.activity.map;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.base.BaseListWithRefreshActivity;
import com.cyvolor.distributionsystem.bean.province.City;
import com.cyvolor.distributionsystem.greendao.CityDao;
import com.cyvolor.distributionsystem.ui.adapter.CityAdapter;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import java.util.List;

/**
 * 选择城市
 */
public class ChooseCityActivity extends BaseListWithRefreshActivity<City> {

    /**
     * Province id from the "province_id" extra; it is the only filter in the city query in
     * initData.
     */
    private String mProvinceId;

    @Override
    protected BaseAdapter<City> getAdapter() {
        return new CityAdapter(R.layout.item_text);
    }

    @Override
    protected void onBeforeInitData() {
        mProvinceId = getIntent().getStringExtra("province_id");
    }

    @Override
    protected void onSubItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The clicked row is read from the adapter's data list at the tapped index, so it is the
        // same City instance that gets posted.
        City city = mAdapter.getData().get(i);
        //发送广播
        RxBus.getDefault().post(city);
        //结束activity
        int size = MyApplication.mActivities.size();
        // Starts two below the list size, so the list needs at least two entries. With size 5 it
        // finishes indices 3 and 4.
        for (int i1 = size - 2; i1 < size; i1++) {
            MyApplication.mActivities.get(i1).finish();
        }
    }

    @Override
    protected void initData() {
        // A province id that matches no rows gives an empty list and an empty screen.
        List<City> cities = mApplication.getDaosession().getCityDao().queryBuilder().where(CityDao.Properties.ProvinceId.eq(mProvinceId)).list();
        mAdapter.setNewData(cities);
        getRefreshLayout().setEnableRefresh(false);
    }

    @Override
    protected String getToolbarTitle() {
        return "请选择城市";
    }
}

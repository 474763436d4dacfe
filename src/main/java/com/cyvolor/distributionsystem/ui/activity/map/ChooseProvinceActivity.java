/*
 * Shows every province stored in the local database. A tap opens ChooseCityActivity with that
 * province's id in the "province_id" extra. This screen is not finished here and stays underneath
 * the city list.
 */
package com.cyvolor.distributionsystem.ui.activity.map;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.base.BaseListWithRefreshActivity;
import com.cyvolor.distributionsystem.bean.province.Province;
import com.cyvolor.distributionsystem.ui.adapter.ProvinceAdapter;

import java.util.List;

/**
 * 选择省份
 */
public class ChooseProvinceActivity extends BaseListWithRefreshActivity<Province> {

    @Override
    protected BaseAdapter<Province> getAdapter() {
        return new ProvinceAdapter(R.layout.item_text);
    }

    @Override
    protected void onSubItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Province province = mAdapter.getData().get(i);
        Intent intent = new Intent(this, ChooseCityActivity.class);
        // The key must match what ChooseCityActivity reads, otherwise its city query runs without
        // a province id.
        intent.putExtra("province_id", province.getId());
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // loadAll returns the whole province table with no filter, order clause or paging.
        List<Province> provinces = mApplication.getDaosession().getProvinceDao().loadAll();
        mAdapter.setNewData(provinces);
        getRefreshLayout().setEnableRefresh(false);
    }

    @Override
    protected String getToolbarTitle() {
        return "请选择省份";
    }
}

/*
 * Runs first-launch setup from an activity. init clears the "isFirst" preference and stores the
 * screen size in preferences. It then seeds the city, province and zone tables from bundled JSON
 * assets. Each table is filled only when it is empty, and a failure to read an asset sets
 * "isFirst" back to true while the parse method returns an empty bean.
 */
package com.cyvolor.distributionsystem.function;

import android.util.DisplayMetrics;

import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.province.CityBean;
import com.cyvolor.distributionsystem.bean.province.ProvinceBean;
import com.cyvolor.distributionsystem.bean.province.ZoneBean;
import com.cyvolor.distributionsystem.greendao.CityDao;
import com.cyvolor.distributionsystem.greendao.ProvinceDao;
import com.cyvolor.distributionsystem.greendao.ZoneDao;
import com.cyvolor.distributionsystem.utils.ConvertUtils;
import com.cyvolor.distributionsystem.utils.JSONUtil;
import com.cyvolor.distributionsystem.utils.SpUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 初始化配置
 */

public class AppInitHelper {

    public static final String TAG = "AppInitHelper";

    private BaseActivity mActivity;

    public AppInitHelper(BaseActivity context){
        mActivity = context;
    }

    /**
     * 初始化
     */
    public void init() {
        // Written before seeding so that a later IOException in a parse method can overwrite it
        // with true.
        SpUtil.put("isFirst", false);

        //缓存屏幕大小
        initScreenData();
        //省市区表
        initJsonData();
    }

    private void initScreenData() {
        DisplayMetrics dm;
        dm = new DisplayMetrics();
        // getMetrics fills dm with the default display's size in pixels, as the activity's window
        // reports it.
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        SpUtil.put("screen_width", screenWidth);
        SpUtil.put("screen_height", screenHeight);
    }

    private void initJsonData() {
        CityDao cd = MyApplication.mApplication.getDaosession().getCityDao();
        ProvinceDao pd = MyApplication.mApplication.getDaosession().getProvinceDao();
        ZoneDao zd = MyApplication.mApplication.getDaosession().getZoneDao();
        // Each count() == 0 check guards its own table, so a partly seeded database gets only its
        // missing tables, and repeated init calls add no duplicate rows.
        if (cd.queryBuilder().count() == 0) {
            // insertInTx writes the whole parsed list in one transaction.
            cd.insertInTx(parseCityJson().getCities().getCity());
        }
        if (pd.queryBuilder().count() == 0) {
            pd.insertInTx(parseProvinceJson().getProvinces().getProvince());
        }
        if (zd.queryBuilder().count() == 0) {
            zd.insertInTx(parseZoneJson().getZones().getZone());
        }
    }

    /**
     * 城市信息json
     */
    private CityBean parseCityJson() {
        try {
            // The asset stream is read fully into a string and mapped onto CityBean; the province
            // and zone parsers follow the same pattern with their own asset and type.
            InputStream is = mActivity.getAssets().open("T_City.json");
            String json = ConvertUtils.toString(is);
            return JSONUtil.fromJson(json, CityBean.class);
        } catch (IOException e) {
            // Marks setup as incomplete, so the first-launch flag stays set after a missing or
            // unreadable asset.
            SpUtil.put("isFirst", true);
            e.printStackTrace();
        }
        return new CityBean();
    }

    /**
     * 省份信息json
     */
    private ProvinceBean parseProvinceJson() {
        try {
            InputStream is = mActivity.getAssets().open("T_Province.json");
            String json = ConvertUtils.toString(is);
            return JSONUtil.fromJson(json, ProvinceBean.class);
        } catch (IOException e) {
            SpUtil.put("isFirst", true);
            e.printStackTrace();
        }
        return new ProvinceBean();
    }

    /**
     * 区域信息json
     */
    private ZoneBean parseZoneJson() {
        try {
            InputStream is = mActivity.getAssets().open("T_Zone.json");
            String json = ConvertUtils.toString(is);
            return JSONUtil.fromJson(json, ZoneBean.class);
        } catch (IOException e) {
            SpUtil.put("isFirst", true);
            e.printStackTrace();
        }
        return new ZoneBean();
    }
}

/*
 * Reads the signed-in user's company from the application's current user and exposes the company's
 * name and coordinates. A missing company yields an empty name or a LatLng of (0, 0). A null or
 * empty name also becomes an empty string, so neither helper returns null.
 */
package com.cyvolor.distributionsystem.utils;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.bean.login.UserBean;

public class IpaigongUtil {

    public static String getCompanyName(){
        UserBean.CompanyBean companyBean = MyApplication.mApplication.getMyself().getCompany();
        if(companyBean == null){
            return "";
        }
        String name = companyBean.getName();
        if(TextUtils.isEmpty(name)){
            name = "";
        }
        return name;
    }

    public static LatLng getCompanyLatLng(){
        UserBean.CompanyBean companyBean = MyApplication.mApplication.getMyself().getCompany();
        if(companyBean == null){
            return new LatLng(0, 0);
        }
        return new LatLng(companyBean.getLatitude(),companyBean.getLongitude());
    }
}

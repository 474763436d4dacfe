package com.cyvolor.distributionsystem.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.hjq.toast.ToastUtils;

public class NavigationUtils {
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    /**
     * Starts driving navigation to the destination in the Gaode map app. The point must already be
     * in Gaode (GCJ-02) coordinates. Without that app only a toast is shown.
     */
    public static void Navigation(Activity activity, LatLng destination) {
        if (activity == null || destination == null) return;
        Uri uri = Uri.parse("androidamap://navi?sourceApplication=" + Uri.encode(activity.getPackageName())
                + "&lat=" + destination.latitude + "&lon=" + destination.longitude + "&dev=0&style=2");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(AMAP_PACKAGE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtils.show("请先安装高德地图");
            return;
        }
        activity.startActivity(intent);
    }
}

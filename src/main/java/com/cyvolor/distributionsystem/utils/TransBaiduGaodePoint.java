package com.cyvolor.distributionsystem.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Moves a point between the Gaode (GCJ-02) and Baidu (BD-09) systems. Both directions take and
 * give Baidu's LatLng type; only the numbers change.
 */
public class TransBaiduGaodePoint {

    public static LatLng gaode_to_baidu(LatLng gaode) {
        JZLocationConverter.LatLng bd = JZLocationConverter.gcj02ToBd09(
                new JZLocationConverter.LatLng(gaode.latitude, gaode.longitude));
        return new LatLng(bd.latitude, bd.longitude);
    }

    public static LatLng baidu_to_gaode(LatLng baidu) {
        JZLocationConverter.LatLng gcj = JZLocationConverter.bd09ToGcj02(
                new JZLocationConverter.LatLng(baidu.latitude, baidu.longitude));
        return new LatLng(gcj.latitude, gcj.longitude);
    }
}

/*
 * Converts a point given in Baidu coordinates into AMap coordinates using the AMap SDK's
 * CoordinateConverter, which needs a Context. Each call builds a new converter and returns its
 * converted LatLng.
 */
package com.cyvolor.distributionsystem.utils;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

public class ToolsLatLngConver {

    /**
     * 把其他地图的经纬度转成高德地图的经纬度
     * @param context
     * @param latLng 需要转换的经纬度
     * @return
     */
    public static LatLng getConvert(Context context, LatLng latLng){
        // 将百度坐标转换成高德坐标
        CoordinateConverter converter  = new CoordinateConverter(context);
        // 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.BAIDU);
        // 待转换坐标
        converter.coord(latLng);
        return converter.convert();
    }

}

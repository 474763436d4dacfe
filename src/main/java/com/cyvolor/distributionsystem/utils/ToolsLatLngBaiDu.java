/*
 * Converts a point with the Baidu map SDK's CoordinateConverter, with the source type declared as
 * BD09LL, and returns the converter's result.
 */
package com.cyvolor.distributionsystem.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public class ToolsLatLngBaiDu {

    public static LatLng getConver(LatLng latLng){
        CoordinateConverter converter  = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.BD09LL);
        // 待转换坐标
        converter.coord(latLng);
        return converter.convert();
    }
}

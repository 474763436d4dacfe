/*
 * Clusters vehicle items on a Baidu map through the library's ClusterManager and adds a record of
 * the zoom level from the last finished map change. curZoom stays 0 until a change finishes or
 * setCurZoom seeds it.
 */
package com.cyvolor.distributionsystem.ui.view.vehicle;

import android.content.Context;

import com.baidu.mapapi.clusterutil.MarkerManager;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;

public class VehicleClusterManager extends ClusterManager<VehicleItem> {
    private float curZoom;
    /**
     * 构造函数声明:
     *
     * @param context 控制器运行的上下文环境, 一般Activity,service等
     * @param map     关联显示覆盖物的地图
     */
    public VehicleClusterManager(Context context, BaiduMap map) {
        super(context, map);
    }

    /**
     * 构造函数声明:
     *
     * @param context       控制器运行的上下文环境, 一般Activity,service等
     * @param map           关联显示覆盖物的地图
     * @param markerManager 标记管理对象，管理覆盖物集合,
     *                      通过不同的markerManager对象实例化可以管理不同的覆盖物集合
     */
    public VehicleClusterManager(Context context, BaiduMap map, MarkerManager markerManager) {
        super(context, map, markerManager);
    }

    /**
     * 处理标记点击事件.
     *
     * @param marker 标记对象
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Passes the library's result through unchanged.
        boolean scaleChange = super.onMarkerClick(marker);
        return scaleChange;
    }

    /**
     * 地图状态变化结束时记录缩放等级
     *
     * @param mapStatus 更改后的地图状态
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // The superclass does its own handling of the new status first, and the zoom is stored
        // afterwards for getCurZoom.
        super.onMapStatusChangeFinish(mapStatus);
        curZoom = mapStatus.zoom;
    }

    public float getCurZoom() {
        return curZoom;
    }

    /**
     * Lets a caller set the zoom before any map change has finished; the next finished change
     * overwrites it.
     */
    public void setCurZoom(float curZoom) {
        this.curZoom = curZoom;
    }
}

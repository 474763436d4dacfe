/*
 * Base map fragment that marks the company site on the Baidu map with an outlined rectangle and a
 * text label, both placed around the point from IpaigongUtil.getCompanyLatLng. initView draws both
 * overlays and keeps their handles so clearCompanyOverlay can remove them later; backToFocusPoint
 * recenters the camera on the same point at the default zoom. Subclasses supply marker click
 * handling.
 */
package com.cyvolor.distributionsystem.ui.fragment.map;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.cyvolor.distributionsystem.base.BaseMapFragment;
import com.cyvolor.distributionsystem.utils.IpaigongUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司地图
 */

public abstract class CompanyMapFragment extends BaseMapFragment {
    Overlay companyNameOverlay;
    Overlay companyRectOverlay;

    @Override
    protected void initView() {
        createCompanyOverlay();
    }

    @Override
    protected void initData() {

    }

    /**
     * 显示在公司初始位置
     */
    protected void showAtCompany() {
        showAtLocation(IpaigongUtil.getCompanyLatLng(), getDEFAULT_MAP_ZOOM());
    }

    @Override
    protected void backToFocusPoint() {
        showAtCompany();
    }

    /**
     * 创建公司标注覆盖物
     */
    public void createCompanyOverlay() {
        //画矩形区域
        companyRectOverlay = drawCompanyRect();
        //画字
        companyNameOverlay = drawCompanyName();
    }

    /**
     * 画公司名字
     *
     * @return
     */
    protected Overlay drawCompanyName() {
        // The label sits 0.0015 degrees north of the center, just above the rectangle's top edge
        // at +0.00135.
        LatLng latLng = new LatLng(IpaigongUtil.getCompanyLatLng().latitude + 0.0015, IpaigongUtil.getCompanyLatLng().longitude);
        // Alpha 0 in the background colour makes the label background transparent.
        TextOptions textOptions = new TextOptions().bgColor(0x00FFFF00)
                .fontSize(40)
                .fontColor(0xFF131326)
                .text("厂区")
                .rotate(0)
                .position(latLng);
        return getBaiduMap().addOverlay(textOptions);
    }


    /**
     * 清除 companyOverLay
     */
    public void clearCompanyOverlay() {
        // Null checks cover calls made before createCompanyOverlay has run.
        if (companyNameOverlay != null) {
            companyNameOverlay.remove();
        }
        if (companyRectOverlay != null) {
            companyRectOverlay.remove();
        }
    }

    /**
     * 画公司区域
     *
     * @return
     */
    protected Overlay drawCompanyRect() {

        // 添加多边形
        LatLng latLng = IpaigongUtil.getCompanyLatLng();
        // Corners are 0.00135 degrees of latitude and 0.0015 of longitude from the center, giving
        // a box 0.0027 by 0.003 degrees.
        LatLng pt1 = new LatLng(latLng.latitude + 0.00135, latLng.longitude - 0.0015);
        LatLng pt2 = new LatLng(latLng.latitude + 0.00135, latLng.longitude + 0.0015);
        LatLng pt3 = new LatLng(latLng.latitude - 0.00135, latLng.longitude - 0.0015);
        LatLng pt4 = new LatLng(latLng.latitude - 0.00135, latLng.longitude + 0.0015);
        // pt5 repeats pt1 to close the outline.
        LatLng pt5 = new LatLng(pt1.latitude, pt1.longitude);
        List<LatLng> pts = new ArrayList<LatLng>();
        pts.add(pt1);
        pts.add(pt2);
        // Adding pt4 before pt3 walks the corners around the perimeter; the reverse order would
        // draw a crossed bow-tie.
        pts.add(pt4);
        pts.add(pt3);
        pts.add(pt5);

        //设置多边形
        PolygonOptions options = new PolygonOptions().points(pts)
                .stroke(new Stroke(6, 0xAA2CB1E1))
                .fillColor(0);
        //在地图上添加多边形Option，用于显示
        return getBaiduMap().addOverlay(options);
    }

    @Override
    public abstract boolean onMarkerClick(Marker marker);
}

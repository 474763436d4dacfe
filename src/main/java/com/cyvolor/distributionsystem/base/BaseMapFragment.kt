/*
 * Hosts a Baidu texture map with traffic, zoom and recenter buttons, leaving view setup, data
 * loading and the recenter target to subclasses. onViewCreated creates the map view and configures
 * the map and buttons in initMapView. It then calls initView and initData, so subclasses can
 * already use baiduMap there. The fragment itself handles marker, map and button clicks and
 * forwards the map's loaded event to onMapLoaded. Pause, resume, state saving and view destruction
 * are passed on to the map view.
 */
package com.cyvolor.distributionsystem.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.utils.LogUtil

abstract class BaseMapFragment : BaseFragment(), BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapClickListener, View.OnClickListener {
    open fun onMapLoaded(){}

    /**
     * Assigned in onViewCreated from each new view, so a recreated view gets its own map.
     */
    protected lateinit var mapView: TextureMapView
    /**
     * Assigned in initMapView. Any use before onViewCreated throws.
     */
    protected lateinit var baiduMap: BaiduMap
    /**
     * Zoom used by the one-argument showAtLocation.
     */
    protected val DEFAULT_MAP_ZOOM = 15f

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout must hold map_view and the four buttons looked up in initMapView.
        return inflater.inflate(R.layout.fragment_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView = view.findViewById(R.id.map_view)
        // Passing the saved state lets a recreated view restore what onSaveInstanceState stored.
        mapView.onCreate(context, savedInstanceState)
        initMapView()
        initView()
        initData()
    }

    protected abstract fun initView()

    protected abstract fun initData()

    private fun initMapView() {
        mapView.showZoomControls(false)
        // The map starts without heat map, buildings, overlook tilting or traffic; the traffic
        // button in onClick can switch traffic on later.
        baiduMap = mapView.map.apply {
            //关闭百度热力图
            isBaiduHeatMapEnabled = false
            //关闭楼块
            isBuildingsEnabled = false
            uiSettings.apply {
                // 屏蔽俯视图
                isOverlookingGesturesEnabled = false
                //不显示路况
                isTrafficEnabled = false
            }
        }

        baiduMap.apply {
            setOnMarkerClickListener(this@BaseMapFragment)
            // 屏蔽旋转手势
            uiSettings.isRotateGesturesEnabled = false
            setOnMapClickListener(this@BaseMapFragment)
            setOnMapLoadedCallback{
                onMapLoaded()
            }
        }

        // requireView is safe to call here only because initMapView runs from onViewCreated, after
        // the view exists.
        requireView().findViewById<ImageView>(R.id.iv_map_traffic).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_map_add).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_map_minus).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_map_focus_point).setOnClickListener(this)
    }

    /**
     * Unlike onMapClick, a point-of-interest tap leaves any open info window in place.
     */
    override fun onMapPoiClick(mapPoi: MapPoi): Boolean {
        return false
    }

    /**
     * A zoom of zero or less keeps the current zoom and only moves the centre, so 0f pans while
     * 15f also zooms to 15. Overlook is always reset to 0, flattening any tilt.
     */
    protected fun showAtLocation(latLng: LatLng, zoom: Float) {
        val builder = MapStatus.Builder()
        builder.target(latLng)
        if (zoom > 0) builder.zoom(zoom)
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.overlook(0f).build()))
    }

    fun showAtLocation(latLng: LatLng){
        showAtLocation(latLng,DEFAULT_MAP_ZOOM)
        showAtLocation(latLng, DEFAULT_MAP_ZOOM)
    }

    override fun onMapClick(latLng: LatLng) {
       // Any tap on bare map closes an open info window.
       baiduMap.hideInfoWindow()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_map_traffic -> {
                // The button's selected state is set from the map afterwards, so it mirrors
                // whether traffic is shown.
                baiduMap.isTrafficEnabled = !baiduMap.isTrafficEnabled
                requireView().findViewById<ImageView>(R.id.iv_map_traffic).isSelected =
                    baiduMap.isTrafficEnabled
            }
            R.id.iv_map_add -> baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn())
            R.id.iv_map_minus -> baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut())
            // Which point counts as the focus is left to the subclass.
            R.id.iv_map_focus_point -> backToFocusPoint()
        }
    }

    protected abstract fun backToFocusPoint()

    //用於保存地图状态
    override fun onSaveInstanceState(outState: Bundle) {
        // The map view writes into the same bundle that onViewCreated later hands back to
        // mapView.onCreate.
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        mapView.onResume()
        super.onResume()
    }

    override fun onDestroyView() {
        // The map view is destroyed with the view that holds it, before the marker listener is
        // removed from the map.
        mapView.onDestroy()
        LogUtil.d("地图销毁！")
        // Detaches this fragment as marker listener, so the map stops calling back into it.
        baiduMap.removeMarkerClickListener(this)
        super.onDestroyView()
    }
}

/*
 * Lets the user pick a location on an AMap map view and returns it to the caller or, in one mode,
 * saves it on the server as the company's address. Once the permissions are granted, the map gets
 * a location source whose activation starts the location client. That client either centers the
 * camera on coordinates passed in the intent or takes a single location fix. Each camera stop
 * triggers a reverse geocode around the center, and the returned POIs fill the list, with one
 * matching title moved to the top. Setting the string move to "1" makes the next camera stop skip
 * that geocode, so camera moves made by this code do not re-query. On confirm, the last camera
 * center, the selected row's title and the zoom go back under a result code chosen by the
 * startOrEnd or xuigaichangqu extras.
 */
package com.cyvolor.distributionsystem.ui.activity.map

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.baidu.mapapi.model.LatLng
import com.gyf.barlibrary.ImmersionBar
import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.bean.BaseResult
import com.cyvolor.distributionsystem.bean.LocationBean
import com.cyvolor.distributionsystem.bean.MapDataBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.view.dialog.RxLoadingDialog
import com.cyvolor.distributionsystem.utils.LogUtil
import com.cyvolor.distributionsystem.utils.PermissionUtil
import com.cyvolor.distributionsystem.utils.TransBaiduGaodePoint
import com.cyvolor.distributionsystem.utils.getToken
import com.cyvolor.distributionsystem.utils.rx.RxBus
import com.cyvolor.distributionsystem.utils.rx.RxPermissions

import kotlinx.android.synthetic.main.activity_choose_map_address.*

class ChooseMapAddressActivity1 : BaseActivity() {
    // Taken from the map view in setupLocationStyle and null until the permissions are granted, so
    // every use goes through ?.
    private var mMap: AMap? = null
    // While this is 0, the locate button asks the location client for a new fix; any other value
    // makes it jump to the company's stored coordinates instead.
    var location = 0
    // The map hands this listener over in MyLocationSource.activate and deactivate clears it;
    // fixes are forwarded to it to draw the location dot.
    private var mListener: LocationSource.OnLocationChangedListener? = null
    // Created in startlocation only when no client exists; destroyed and set to null both in
    // deactivate and in onDestroy.
    private var mlocationClient: AMapLocationClient? = null
    private lateinit var myLocationStyle: MyLocationStyle
    // Only read in MyGlobalLayoutListener, which skips the positioning while this is null.
    private var mCenterMarker: Marker? = null
    // Shown from initView and dismissed when a fix, a location error, the intent coordinates or a
    // geocode result arrives.
    private val mLoadingDialog = RxLoadingDialog()
    private var animator: ObjectAnimator? = null
    private lateinit var adapter: ChooseMapAddressAdapter
    private var mGeocoderSearch: GeocodeSearch? = null
    // Intent extra read in onCreate. "3", "4" and "5" pick the result code used on confirm and the
    // code used when a searched place has no coordinates.
    private var startOrEnd: String? = null
    // Coordinates of the last successful fix. Both stay 0.0 until one arrives, and the POI search
    // listener treats that as not located.
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var mAmapLocation: AMapLocation? = null
    // Index of the selected list row; item clicks set it, and it is reset to 0 whenever a geocode
    // result replaces the list data.
    private var position: Int = 0

    private val bean: LocationBean = LocationBean()
    // Place returned from the search screen; in a geocode result, the POI with the same title gets
    // distance 0.
    private var poiItem: PoiItem? = null
    // Title from the COMPANY_CITY extra or from the searched place. The first geocode result that
    // contains a POI with this title puts that POI at the top, and the title is then cleared to an
    // empty string.
    private var chuandiguolaide_title: String? = null
    private var refresh: Boolean = true
    // Coordinates from the intent; if both are nonzero and a title was passed, the camera starts
    // here instead of at a location fix.
    private var clatitude: Double = 0.toDouble()
    private var clongitude: Double = 0.toDouble()
    private var mlongitude: Double? = null
    private var mlatiude: Double? = null
    private var isOnTouent: Boolean = false

    // When this intent extra equals "1", confirm uploads the address to the server instead of only
    // returning it.
    private var xuigaichangqu: String? = null

    private var poiItem2: PoiItem? = null
    private var first: Boolean = true

    private var seekResult = true
    private var hashMap: HashMap<String, Boolean> = hashMapOf<String, Boolean>()

    private var poiItems: List<PoiItem> = mutableListOf()
    private var poiItems2: List<PoiItem> = mutableListOf()
    // POIs of the latest search or geocode result, in the order received; poiItems4 is the same
    // list with the pinned POI first and duplicates removed.
    private var poiItems3: MutableList<PoiItem> = mutableListOf()
    private var poiItems4: MutableList<PoiItem> = mutableListOf()
    // The POI whose title matched chuandiguolaide_title in the current geocode result, or null.
    private var sortSrt: PoiItem? = null
    private var v = 0
    private var title: String = ""
    private var cityCode: String = ""
    // Set to "1" once a POI search result contains the passed title; nothing in this class sets it
    // back to empty.
    var flag: String? = ""
    private var address: String? = null
    private var zooms: Float? = 18f
    // Current camera zoom: startlocation replaces it with the "suofang" extra, every camera stop
    // updates it, and confirm returns it under "suofang".
    private var zoom: Float = 18f
    // "1" means the next camera stop must not reverse geocode, and onCameraChangeFinish consumes
    // it by setting "2". Item clicks, the geocode listener (when it recenters on the pinned POI)
    // and the POI search listener set it.
    var move: String? = ""
    // When this is "1", the next non-empty geocode result moves the camera to its first POI and
    // clears this flag.
    var moveLoction: String? = ""
    // Camera center at its last stop. Confirm returns or uploads these values, not the selected
    // row's own coordinates.
    private var saveLatiude: Double? = 0.0
    private var saveLongitude: Double? = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_map_address)
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init()
        initView()
        // The map view must receive the activity's lifecycle calls, starting here with the saved
        // state; onResume, onPause, onSaveInstanceState and onDestroy forward the rest.
        map_location.onCreate(savedInstanceState)
        startOrEnd = intent.getStringExtra("startOrEnd")

        // The permission result may arrive after initLinsenler has run, so the handlers registered
        // there use mMap?. and mlocationClient?. for a map that may not be configured yet.
        requestLocationPermission()
        initLinsenler()
    }

    override fun showTitleBar(): Boolean = false

    private fun initView() {
        xuigaichangqu = intent.getStringExtra("xuigaichangqu")
        rcy_address.setHasFixedSize(true)
        rcy_address.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = ChooseMapAddressAdapter(R.layout.item_choose_map_address)
        rcy_address.adapter = adapter
        mLoadingDialog.setMessage("正在加载地图,请稍候!")
        mLoadingDialog.show(supportFragmentManager, "loading")
        //取消
        tv_cancel.setOnClickListener {
            finish()
        }
        //确定
        tv_true.setOnClickListener {
            // Company mode sends the selected row's title and the last camera center to the
            // server; the other modes only return them to the caller.
            if (xuigaichangqu == "1") {
                val data: List<MapDataBean> = adapter.data
                // With no rows yet, the title comes from the class-level bean rather than from a
                // list row.
                if (data.size == 0) {
                    mlatiude = saveLatiude
                    mlongitude = saveLongitude
                    address = bean.title
                } else {
                    // position indexes the current rows and is reset to 0 on every geocode result,
                    // so without a click the first row is used.
                    val bean = adapter.data[position]
                    if (bean != null) {
                        mlatiude = saveLatiude
                        mlongitude = saveLongitude
                        address = bean.title
                    }
                }
                // The request carries the token, the company id and the center coordinates, with
                // longitude before latitude.
                RetrofitClient.getProjectManager().getModifyCompany(this@ChooseMapAddressActivity1.getToken(), mApplication.getCompanyId(), mlongitude!!, mlatiude!!, address).compose(CustomSchedulers.io_main_and_exception<BaseResult<Any>>(this@ChooseMapAddressActivity1)).subscribe(object : BaseObserver<BaseResult<Any>>() {
                    override fun onSuccess(value: BaseResult<Any>) {
                        ToastUtils.show(value.msg)
                        // The local copy of the current user is updated only after the server
                        // accepted the change. A failure here only shows a toast; the event is
                        // still posted and the activity still finishes.
                        try {
                            val myself = mApplication.getMyself()
                            if (myself != null) {
                                myself.company.address = address
                                myself.company.latitude = mlatiude!!
                                myself.company.longitude = mlongitude!!
                                mApplication.setMyself(myself)
                                LogUtil.d("修改厂区保存的经纬度：" + mlatiude + "  " + mlongitude)
                            }
                        } catch (e: Exception) {
                            ToastUtils.show("修改厂区本地数据保存异常")
                        }

                        // Broadcasts this string on RxBus before the activity closes.
                        RxBus.getDefault().post("qiehuangongsi")

                        intent.putExtra("suofang", zoom)
                        // Result code 21 goes back together with the zoom, in the reused launching
                        // intent.
                        setResult(21, intent)
                        finish()
                    }

                    override fun onFiles(value: Any) {
                        ToastUtils.show("修改失败···")
                    }
                })
            } else if (startOrEnd == "3") {
                val data: List<MapDataBean> = adapter.data
                if (data.size == 0) {
                    intent.putExtra("CONFIRM_ADDRESS", "[位置]")
                    intent.putExtra("latitude", saveLatiude)
                    intent.putExtra("longitude", saveLongitude)
                    intent.putExtra("suofang", zoom)
                    setResult(45234, intent)
                    finish()
                } else {
                    val bean = adapter.data[position]
                    if (bean != null) {
                        intent.putExtra("CONFIRM_ADDRESS", bean.title)
                        intent.putExtra("latitude", saveLatiude)
                        intent.putExtra("longitude", saveLongitude)
                        intent.putExtra("suofang", zoom)
                        setResult(45234, intent)
                        finish()
                    }
                }

            } else if (startOrEnd == "4") {
                val data: List<MapDataBean> = adapter.data
                if (data.size == 0) {
                    intent.putExtra("CONFIRM_ADDRESS", "[位置]")
                    intent.putExtra("latitude", saveLatiude)
                    intent.putExtra("longitude", saveLongitude)
                    intent.putExtra("suofang", zoom)
                    setResult(123123, intent)
                    finish()
                } else {
                    val bean = adapter.data[position]
                    intent.putExtra("CONFIRM_ADDRESS", bean.title)
                    intent.putExtra("latitude", saveLatiude)
                    intent.putExtra("longitude", saveLongitude)
                    intent.putExtra("suofang", zoom)
                    setResult(123123, intent)
                    finish()
                }

            } else if (startOrEnd == "5") {

                val data: List<MapDataBean> = adapter.data
                if (data.size == 0) {
                    intent.putExtra("CONFIRM_ADDRESS", "[位置]")
                    intent.putExtra("latitude", saveLatiude)
                    intent.putExtra("longitude", saveLongitude)
                    intent.putExtra("suofang", zoom)
                    setResult(565546, intent)
                    finish()
                } else {
                    val bean = adapter.data[position]
                    if (bean != null) {
                        intent.putExtra("CONFIRM_ADDRESS", bean.title)
                        intent.putExtra("latitude", saveLatiude)
                        intent.putExtra("longitude", saveLongitude)
                        intent.putExtra("suofang", zoom)
                        setResult(565546, intent)
                        finish()
                    }
                }
            }
        }
    }

    private fun initLinsenler() {
        // A click marks the chosen row with distance 2 and every other row with 1 and stores its
        // index for confirm. It also sets move, so the next camera stop, whatever causes it, skips
        // the reverse geocode and keeps this list.
        adapter.setOnItemClickListener { _, _, i ->
            isOnTouent = true
            move = "1"//移动列表
            position = i
            val data = adapter.data
            for (bean in data) {
                (bean as MapDataBean).distance = 1
            }
            val bean = adapter.data[i] as MapDataBean
            bean.distance = 2
            adapter.notifyDataSetChanged()
            val bean1 = adapter.data[i]
        }
        //定位
        img_location.setOnClickListener {
            // Nothing in this class changes location from 0. A new fix moves the camera, and that
            // camera stop then reverse geocodes the new center.
            if (location == 0) {
                mlocationClient?.startLocation()
            } else {
                // Other values recenter on the company's stored coordinates after passing them
                // through TransBaiduGaodePoint.baidu_to_gaode, keeping the current zoom.
                val lng: LatLng = TransBaiduGaodePoint.baidu_to_gaode(LatLng(mApplication.getMyself().company.latitude, mApplication.getMyself().company.longitude));
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(com.amap.api.maps.model.LatLng(lng.latitude, lng.longitude), zoom))
            }
        }
        ll_search_address.setOnClickListener {
            //搜索地址
            val intent2 = Intent(this@ChooseMapAddressActivity1, SearchBaiduMapAddressActivity1::class.java)
            // The city of the last fix, or null before any fix, goes to the search screen; its
            // pick comes back in onActivityResult under request code 1001.
            intent2.putExtra("city", mAmapLocation?.city)
            startActivityForResult(intent2, 1001)
        }


    }

    /**
     * 设置一些amap的属性
     */
    private fun setupLocationStyle() {
        // mMap is fetched here because this runs only after the permission grant.
        if (mMap == null) {
            mMap = map_location.map
        }
        myLocationStyle = MyLocationStyle()//初始化定位蓝点样式类
        myLocationStyle?.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.lv))//设置连续定位模式下的定位标志，只在连续定位模式下有效，单次定位模式下不会显示。
        myLocationStyle?.strokeColor(Color.TRANSPARENT)//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle?.strokeWidth(5f)//设置定位蓝点精度圆圈的边框宽度的方法。
        myLocationStyle?.anchor(0.5f, 0.5f)//设置定位蓝点的Anchor点
        myLocationStyle?.radiusFillColor(Color.TRANSPARENT)//设置定位蓝点精度圆圈的填充颜色的方法。
        mMap?.setMyLocationStyle(myLocationStyle)
        // The map calls this source's activate once the location layer is enabled below, and that
        // call starts locating through startlocation.
        mMap?.setLocationSource(MyLocationSource())// 设置定位监听

        mMap?.uiSettings?.isMyLocationButtonEnabled = false // 设置默认定位按钮是否显示
        mMap?.uiSettings?.isZoomControlsEnabled = false//显示缩小放大
        mMap?.isMyLocationEnabled = true// 设置为true表示显示定位层并可触发定位,false表示隐藏定位层并不可触发定位,默认是false
        setMarker()
    }

    private fun setMarker() {
        Log.d("jjj", "1")
        val markerOption = MarkerOptions()//直接定义点标记
        markerOption.draggable(true)//设置Marker可拖动
        markerOption.icon(BitmapDescriptorFactory                //设置Marker覆盖物的图标。相同图案的icon的marker会被添加到同一标点处
                .fromResource(R.drawable.didian))
        // The layout listener removes itself on its first call, so centering happens once, after
        // the map view is laid out.
        map_location.getViewTreeObserver().addOnGlobalLayoutListener(MyGlobalLayoutListener())//定位点居中显示


        // Every reverse geocode in this class goes through this one search object, and its results
        // arrive in MyGeocodeSearchListener.
        mGeocoderSearch = GeocodeSearch(this)//逆地理编码
        mGeocoderSearch?.setOnGeocodeSearchListener(MyGeocodeSearchListener())//逆地理编码监听


    }

    private fun startlocation() {
        // Runs on each activate. The client and the intent-based start position are set up only
        // when no client exists, which is the case again after deactivate.
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this)
            val mLocationOption = AMapLocationClientOption()
            mlocationClient?.setLocationListener(MyAMapLocationListener())
            //设置为高精度定位模式
            mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //设置定位参数
            mLocationOption.httpTimeOut = 5000
            mLocationOption.isWifiScan = true
            // With the cache off, each startLocation asks for a fresh position; the listener stops
            // the client after the first good fix, so each start yields a single fix.
            mLocationOption.isLocationCacheEnable = false
            mlocationClient?.setLocationOption(mLocationOption)

            //请求专车的地址对应在地图上的经纬度和范围
            chuandiguolaide_title = intent.getStringExtra("COMPANY_CITY")
            clatitude = intent.getDoubleExtra("latitude", 0.0)
            clongitude = intent.getDoubleExtra("longitude", 0.0)

            // A missing "suofang" extra keeps the current zoom, which starts at the 18f field
            // default.
            zooms = intent.getFloatExtra("suofang", zoom)
            zoom = zooms!!

            // Example: a non-empty COMPANY_CITY with latitude 30.5 and longitude 114.3 starts the
            // camera there and skips locating. If either coordinate is 0.0 or the title is empty,
            // a location fix is requested instead.
            if (!TextUtils.isEmpty(chuandiguolaide_title) && clatitude != 0.toDouble() && clongitude != 0.toDouble()) {
                // The camera listener is attached before the move, so the resulting stop saves the
                // center and triggers the first reverse geocode.
                mMap?.setOnCameraChangeListener(MyCameraChangeListener())
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(com.amap.api.maps.model.LatLng(clatitude, clongitude), zoom))
                mLoadingDialog.dismissAllowingStateLoss()
                mLoadingDialog.dismiss()
            } else {
                mlocationClient?.startLocation()
                mMap?.setOnCameraChangeListener(MyCameraChangeListener())
            }

        }
    }

    private inner class MyAMapLocationListener : AMapLocationListener {
        override fun onLocationChanged(aMapLocation: AMapLocation?) {
            if (aMapLocation != null) {
                Log.d("jjj", "6")
                // Error code 0 means success; only then is the fix stored, shown and used.
                if (aMapLocation!!.errorCode == 0) {
                    mAmapLocation = aMapLocation
                    mListener?.onLocationChanged(aMapLocation)//显示系统小蓝点
                    // Stopping right after the first fix keeps later updates from moving the
                    // camera.
                    mlocationClient?.stopLocation()

                    mAmapLocation = aMapLocation
                    latitude = aMapLocation.latitude
                    longitude = aMapLocation.longitude
                    cityCode = aMapLocation.cityCode
                    //关闭加载弹窗
                    mLoadingDialog.dismissAllowingStateLoss()
                    mLoadingDialog.dismiss()

                    // This camera move leads to onCameraChangeFinish, which reverse geocodes the
                    // fix unless move is "1".
                    mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(com.amap.api.maps.model.LatLng(latitude, longitude), zoom))
                } else {
                    // On failure only the dialog is closed, and the camera stays where it was.
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.errorCode + ", errInfo:"
                            + aMapLocation.errorInfo)
                    mLoadingDialog.dismissAllowingStateLoss()
                    mLoadingDialog.dismiss()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map_location.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The client is stopped if it is still started, then destroyed and set to null.
        if (mlocationClient != null) {
            if (mlocationClient!!.isStarted) {
                mlocationClient?.stopLocation()
            }
            mlocationClient?.onDestroy()
            mlocationClient = null
        }
        if (map_location != null) {
            map_location.onDestroy()
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarded so that the map view pauses and resumes together with the activity.
        map_location.onResume()
    }

    override fun onPause() {
        super.onPause()
        map_location.onPause()
    }

    // Connects the map's location layer to the location client: the map activates it when the
    // layer is enabled, and fixes reach the map through the stored listener.
    private inner class MyLocationSource : LocationSource {
        override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
            mListener = onLocationChangedListener
            startlocation()
        }

        /**
         * The client is destroyed, not just stopped, so the next activate builds a new one and
         * re-reads the intent extras.
         */
        override fun deactivate() {
            mListener = null
            if (mlocationClient != null) {
                mlocationClient?.stopLocation()
                mlocationClient?.onDestroy()
            }
            mlocationClient = null
        }
    }

    @SuppressLint("CheckResult")
    private fun requestLocationPermission() {
        // The emitted value is true only when all three permissions are granted. Otherwise
        // PermissionUtil handles the refusal and setupLocationStyle is not called. The
        // subscription is tied to the activity's lifecycle.
        RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(this@ChooseMapAddressActivity1.bindToLifecycle())
                .subscribe({
                    if (it) {
                        setupLocationStyle()//定位风格，这里是图标,不属于地址请求,MAP不用注释
                    } else {
                        PermissionUtil.requestToGetLocationPermission(this@ChooseMapAddressActivity1)
                    }
                })
    }

    //中心点标记跳动动画
    private fun pointAnimate() {
        // Animates from the current offset up to -100 px and back to the start over 1000 ms; a
        // starting offset of 0 gives 0, -100, 0. A camera movement ends it early through
        // onCameraChange.
        val translationY = iv_map_Marker.translationY
        animator = ObjectAnimator.ofFloat(iv_map_Marker, "translationY", translationY, -100f, translationY)
        animator?.duration = 1000
        animator?.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results without data are ignored for every request code.
        if (data == null) return
        if (requestCode == 1001 && resultCode == 1002) {
            val parcelableData = data.getParcelableExtra<Parcelable>("PoiItem") as PoiItem
            poiItem = parcelableData
            poiItem2 = null
            // The searched title replaces any passed-in title, so a later geocode result
            // containing it pins that POI to the top.
            chuandiguolaide_title = poiItem!!.title
            mlatiude = poiItem!!.latLonPoint.latitude
            mlongitude = poiItem!!.latLonPoint.longitude


            //搜索结果没有坐标时直接返回地址名称
            if (parcelableData.latLonPoint.latitude == 0.toDouble() || parcelableData.latLonPoint.longitude == 0.toDouble()) {
                intent.putExtra("CONFIRM_ADDRESS", parcelableData.title)
                intent.putExtra("latitude", 0.toDouble())
                intent.putExtra("longitude", 0.toDouble())
                if (startOrEnd == "3") {
                    setResult(676434, intent)
                } else if (startOrEnd == "4") {
                    setResult(45435, intent)
                } else {
                    setResult(12312321, intent)
                }
                finish()
            }

            mMap?.setOnCameraChangeListener(MyCameraChangeListener())
            // The camera moves at a fixed zoom of 18 rather than the current zoom, and its stop
            // reverse geocodes the picked point unless move is "1".
            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(com.amap.api.maps.model.LatLng(mlatiude!!, mlongitude!!), 18f))
        }
    }


    // Handles a POI keyword search result. The POIs are copied into poiItems3, and one whose title
    // equals chuandiguolaide_title gets distance 0 and sets flag. Then the camera goes to the
    // first POI or to the intent coordinates, or a new fix is requested.
    private inner class MyOnPoiSearchListener : PoiSearch.OnPoiSearchListener {
        override fun onPoiItemSearched(poiItem: PoiItem, i: Int) {
            Log.d("jjj", "22")

        }

        override fun onPoiSearched(result: PoiResult?, rCode: Int) {
            // 1000 is the success code that both search listeners in this class check.
            if (rCode == 1000) {
                if (result != null && result?.query != null) {//搜索poi的结果
                    poiItems3.clear()
                    val poiItems: MutableList<PoiItem>? = result.pois
                    if (poiItems != null && poiItems.size != 0) {
                        for (i in poiItems) {
                            // A match also clears title and records the POI in poiItem2.
                            if (i.title == chuandiguolaide_title) {
                                i.distance = 0
                                poiItem2 = i
                                title = ""
                                flag = "1"
                            }

                            poiItems3.add(i)
                        }

                        // Without a title match and with a fix available, the camera goes to the
                        // intent coordinates with move "1", so its stop skips geocoding; the
                        // explicit reverse geocode below fills the list instead.
                        if (flag == "") {
                            if (latitude != 0.toDouble() && longitude != 0.toDouble()) {
                                //搜索所有，且定位到了自己的所在
                                val latitude1: Double = intent.getDoubleExtra("latitude", 0.toDouble())
                                val longitude1: Double = intent.getDoubleExtra("longitude", 0.toDouble())
                                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(com.amap.api.maps.model.LatLng(latitude1, longitude1), zoom))
                                move = "1"
                                mMap?.setOnCameraChangeListener(MyCameraChangeListener())
                                mGeocoderSearch?.getFromLocationAsyn(RegeocodeQuery(LatLonPoint(latitude1, longitude1), 3000F, GeocodeSearch.AMAP))
                                return
                            } else {
                                //没定位/搜索所有，没定位到了自己的所在
                                mlocationClient!!.startLocation()
                            }
                        }

                        // isIndoorMap is reused as a first-item mark, true only at index 0; three
                        // POIs give true, false, false.
                        for (i in 0..poiItems3.size - 1) {
                            if (i == 0) {
                                poiItems3[i].isIndoorMap = true
                            } else {
                                poiItems3[i].isIndoorMap = false
                            }
                        }
                        // move "1" keeps the camera move to the first POI from starting a reverse
                        // geocode.
                        move = "1"
                        val searchAddressData = poiItems3[0]
                        if (searchAddressData != null) {
                            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(com.amap.api.maps.model.LatLng(searchAddressData.latLonPoint.latitude, searchAddressData.latLonPoint.longitude), zoom))
                        }


                        mLoadingDialog.dismissAllowingStateLoss()
                        ll_loading.visibility = View.GONE
                        rcy_address.visibility = View.VISIBLE
                        mMap?.setOnCameraChangeListener(MyCameraChangeListener())
                    } else {
                        // With no POIs, the code falls back to the intent coordinates when both
                        // are nonzero and geocodes them directly; otherwise it requests a new fix.
                        mLoadingDialog.dismissAllowingStateLoss()
                        //如果详情未返回则使用保存详情
                        val latitude1: Double = intent.getDoubleExtra("latitude", 0.toDouble())
                        val longitude1: Double = intent.getDoubleExtra("longitude", 0.toDouble())
                        if (latitude1 != 0.toDouble() && longitude1 != 0.toDouble()) {
                            move = "1"

                            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(com.amap.api.maps.model.LatLng(latitude1, longitude1), zoom))
                            mGeocoderSearch?.getFromLocationAsyn(RegeocodeQuery(LatLonPoint(latitude1, longitude1), 3000F, GeocodeSearch.AMAP))

                            mMap?.setOnCameraChangeListener(MyCameraChangeListener())
                        } else {
                            //没定位/搜索所有，没定位到了自己的所在
                            mlocationClient!!.startLocation()
                        }

                    }
                } else {
                    mLoadingDialog.dismissAllowingStateLoss()
                }


            } else {
                // Any non-success code also requests a new fix from the existing client.
                mlocationClient!!.startLocation()

            }
        }
    }


    // Turns a reverse geocode result into the list rows, pinning the passed or searched title to
    // the top.
    private inner class MyGeocodeSearchListener : GeocodeSearch.OnGeocodeSearchListener {
        @SuppressLint("CheckResult")
        override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
            // Any other code leaves the current list and selection unchanged.
            if (rCode == 1000) {
                poiItems3.clear()
                poiItems4.clear()
                sortSrt = null
                if (result != null) {
                    // move becomes "2", so the next camera stop geocodes again unless a title
                    // match below sets it back to "1".
                    move = "2"

                    val regeocodeAddress = result.regeocodeAddress

                    poiItems = regeocodeAddress.pois
                    for (i in poiItems) {
                        // Every POI is kept; the one whose title matches the searched poiItem also
                        // gets distance 0.
                        if (i.title != poiItem?.title) {
                            poiItems3.add(i)
                        } else {
                            i.distance = 0
                            poiItems3.add(i)
                        }
                    }
                    // With no POIs the list area is still shown, and setNewData below fills it
                    // with an empty list.
                    if (poiItems3.size == 0) {
                        mLoadingDialog.dismissAllowingStateLoss()
                        rcy_address.visibility = View.VISIBLE
                        ll_loading.visibility = View.GONE
                    } else {
                        rcy_address.visibility = View.VISIBLE
                        mLoadingDialog.dismissAllowingStateLoss()
                        ll_loading.visibility = View.GONE
                        //排除专车地址中心点保存不准确的问题
                        for (i in poiItems3.indices) {
                            // A match moves the camera back to the intent coordinates with move
                            // "1", so that stop keeps this list. Clearing the title means only the
                            // first matching POI is pinned.
                            if (poiItems3[i].title.equals(chuandiguolaide_title)) {
                                move = "1"//移动列表
                                chuandiguolaide_title = ""
                                sortSrt = poiItems3[i]
                                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(com.amap.api.maps.model.LatLng(clatitude, clongitude), zoom))
                            }
                        }
                        // Example: poiItems3 [A, B, C] with sortSrt B becomes [B, A, B, C], and
                        // distinct keeps first occurrences, giving [B, A, C].
                        if (sortSrt != null) {
                            for (index in poiItems3.indices) {
                                if (index == 0 && sortSrt != null) {
                                    poiItems4.add(sortSrt!!)
                                }

                                poiItems4.add(poiItems3[index])
                            }
                            poiItems4 = poiItems4.distinct().toMutableList()
                        } else {
                            for (index in poiItems3.indices) {
                                poiItems4.add(poiItems3[index])
                            }
                            poiItems4 = poiItems4.distinct().toMutableList()
                        }

                        // This recenters on the first POI in received order, not on the pinned
                        // one.
                        if (moveLoction == "1") {
                            moveLoction = ""
                            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(com.amap.api.maps.model.LatLng(poiItems3[0].latLonPoint.latitude, poiItems3[0].latLonPoint.longitude), zoom))
                        }
                    }
                    // The rows shown and confirmed are the POIs built above, the first one chosen.
                    adapter.setNewData(poiItems4.map { MapDataBean().apply { title = it.title; adress = it.snippet; latitude = it.latLonPoint.latitude; longitude = it.latLonPoint.longitude; distance = it.distance } })
                    position = 0
                }
            }
        }

        override fun onGeocodeSearched(geocodeResult: GeocodeResult, i: Int) {}
    }


    //Marker居中显示
    private inner class MyGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Runs once because it unregisters itself first. shr 1 halves each size, so a 1080 x 1920
         * map view puts the marker at pixel (540, 960).
         */
        override fun onGlobalLayout() {
            map_location.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            if (mCenterMarker != null) {
                mCenterMarker?.setPositionByPixels(map_location.getWidth() shr 1, map_location.getHeight() shr 1)//绘制居中
            }
            mCenterMarker?.showInfoWindow()
        }
    }


    // Receives every camera movement, whether the user made it or a moveCamera call in this class
    // did.
    private inner class MyCameraChangeListener : AMap.OnCameraChangeListener {
        override fun onCameraChange(cameraPosition: CameraPosition) {
            // While the camera moves, the locate icon switches to this image and any running
            // bounce animation is ended.
            img_location.setImageResource(R.drawable.dinwei_n)

            animator?.end()
        }

        /**
         * Every stop records the center and zoom for confirm. It then either reverse geocodes
         * within radius 3000 of the center or, when move is "1", only consumes the flag and clears
         * the passed title.
         */
        override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
            Log.d("jjj", "维度 " + cameraPosition!!.target.latitude + "经度 " + cameraPosition!!.target.longitude)
            saveLatiude = cameraPosition!!.target.latitude
            saveLongitude = cameraPosition!!.target.longitude
            zoom = cameraPosition.zoom
            // Example: an item click sets move to "1"; the next stop sets it to "2" without
            // geocoding, and the stop after that geocodes again.
            if (move != "1") {
                mGeocoderSearch?.getFromLocationAsyn(RegeocodeQuery(LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 3000f, GeocodeSearch.AMAP))
            } else {
                move = "2"
                chuandiguolaide_title = ""
            }
        }
    }

}

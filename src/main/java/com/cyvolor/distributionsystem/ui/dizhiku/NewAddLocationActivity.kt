/*
 * Shows a screen for creating or editing a named location. The user pans an AMap map under a
 * center marker; each finished camera move is reverse-geocoded into an address shown in
 * tv_mapAddress, and Save sends the name, that address and the last camera center to the server.
 * The statusCode extra picks the mode: 1 means edit, which preloads the passed AddLocationListBean
 * and centers the camera on it, and any other value means new, which locates the device first. Map
 * setup (location source, marker, geocoder) runs only after the location permission request is
 * granted. saveLatiude and saveLongitude are shared state, written by the camera listener and read
 * by the save request.
 */
package com.cyvolor.distributionsystem.ui.dizhiku

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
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
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.gyf.barlibrary.ImmersionBar
import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.bean.AddLocationListBean
import com.cyvolor.distributionsystem.bean.LocationBean
import com.cyvolor.distributionsystem.bean.NewAddLocationBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.activity.map.ChooseMapAddressAdapter
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog
import com.cyvolor.distributionsystem.ui.view.dialog.LoadingDialog
import com.cyvolor.distributionsystem.ui.view.dialog.MessageDialog
import com.cyvolor.distributionsystem.utils.LogUtil
import com.cyvolor.distributionsystem.utils.PermissionUtil
import com.cyvolor.distributionsystem.utils.TimeUtils
import com.cyvolor.distributionsystem.utils.rx.RxPermissions

import kotlinx.android.synthetic.main.activity_new_add_loction.*

import java.util.ArrayList
import java.util.HashMap

class NewAddLocationActivity : BaseActivity() {
    /**
     * The fields below are shared across the map, location and geocoding callbacks; only some of
     * them are read or written in this class.
     */
    var Location: Int = 0
    private var adapter: ChooseMapAddressAdapter? = null
    private var address: String? = null
    private var animator: ObjectAnimator? = null
    private var chuandiguolaide_title: String? = null
    private var clatitude: Double = 0.toDouble()
    private var clongitude: Double = 0.toDouble()
    private var isOnTouent: Boolean = false
    private var latitude: Double = 0.toDouble()
    private var ld: LoadingDialog? = null
    private var load: Int = 0
    private var longitude: Double = 0.toDouble()
    var mAddLocationListBean: AddLocationListBean? = null
    private var mAmapLocation: AMapLocation? = null
    private var mCenterMarker: Marker? = null
    private var mGeocoderSearch: GeocodeSearch? = null
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var mMap: AMap? = null
    private var mlatiude: Double? = null
    private var mlocationClient: AMapLocationClient? = null
    private var mlongitude: Double? = null
    private lateinit var myLocationStyle:MyLocationStyle
    private var poiItem: PoiItem? = null
    private var poiItem2: PoiItem? = null
    private var position: Int = 0
    private var sortSrt: PoiItem? = null
    private var startOrEnd: String? = null
    private var v: Int = 0
    private var xuigaichangqu: String? = null
    /**
     * 0 after a successful fix and 1 after a failed one; the locate button reads it to decide
     * whether to restart the location client.
     */
    private var mLoaction: Int? = 0

    /**
     * Stays -1 when the starting intent has no statusCode extra, which selects the "new location"
     * mode.
     */
    private var statusCode: Int? = -1
    /**
     * Zoom used when the camera is centered on a fresh location fix.
     */
    private var zoom = 18f
    private val bean = LocationBean()
    private var refresh: Boolean = true
    private var first: Boolean = true
    private var seekResult: Boolean = true
    private var hashMap: HashMap<String, Boolean> = HashMap()
    private var poiItems: MutableList<PoiItem> = ArrayList()
    private var poiItems2: MutableList<PoiItem> = ArrayList()
    private var poiItems3: MutableList<PoiItem> = ArrayList()
    private var poiItems4: MutableList<PoiItem> = ArrayList()
    private var title = ""
    private var cityCode: String = ""
    private var id_2: Int? = 1
    var flag: String? = ""
    var move: String? = ""
    var moveLoction: String? = ""
    /**
     * Center of the camera after the last finished move, sent by addLocation. They start at 0.0,
     * so saving before any move finishes sends 0.0, 0.0.
     */
    private var saveLatiude: Double? = 0.0
    private var saveLongitude: Double? = 0.0
    private var zooms: Float? = 18.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_new_add_loction)
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true).init()

        // The loading dialog closes when the first location result arrives, success or failure, or
        // right away in edit mode.
        if (ld == null) {
            ld = LoadingDialog(this)
        }
        ld?.setMessage("加载地图中···")
        ld?.show()

        val extra = intent
        statusCode = extra.getIntExtra("statusCode", -1)

        // The map view must receive onCreate with the saved state before maps.map is used further
        // down.
        maps.onCreate(savedInstanceState)   //创建地图
        startOrEnd = intent.getStringExtra("startOrEnd") //编辑地址的时候判断起点还是终点
        // The request is asynchronous, so the marker, geocoder and location source don't exist yet
        // when the edit branch below runs.
        requestLocationPermission()
        // In edit mode MyLocationSource does not start location, so the camera listener is
        // attached here instead of in startlocation.
        if (statusCode == 1) {
            tv_title?.text = "编辑定位"
            ll_rigth_delete?.visibility = View.VISIBLE
            rl_bootm_Report?.visibility = View.VISIBLE
            tv_onSave?.text = "保存"
            mAddLocationListBean = intent.getSerializableExtra("AddLocationListBean") as AddLocationListBean?
            et_loactionName?.setText(mAddLocationListBean?.name)
            tv_mapAddress?.text = mAddLocationListBean?.siteAddress
            tv_ReportTime?.text = TimeUtils.getShortDateTime(mAddLocationListBean?.creationTime)

            tv_ReportPersenle?.text = mAddLocationListBean?.employeeName
            if (mMap == null) mMap = maps.map
            mMap?.setOnCameraChangeListener(MyCameraChangeListener())
            // Throws if the bean or its coordinates are null. The move fires onCameraChangeFinish,
            // which fills the save coordinates; the reverse-geocode call is skipped by its safe
            // call if the geocoder has not been created yet.
            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(mAddLocationListBean?.latitude!!, mAddLocationListBean?.longitude!!), 18f))
            ld?.dismiss()
        }
        initLinisenter()


    }

    /**
     * Wires all click handlers; called once from onCreate after the mode-specific views are set.
     */
    private fun initLinisenter() {
        iv_back_company?.setOnClickListener {
            if (mAmapLocation == null) {
                ToastUtils.show("定位没有成功，请重新尝试定位后再点击")
                return@setOnClickListener
            }
            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(mAmapLocation!!.latitude, mAmapLocation!!.longitude), 17f))
        }

        // 拦截点击，不做处理
        ll_waiceng?.setOnClickListener {

        }
        ll_neiceng?.setOnClickListener {

        }
        tv_address?.setOnClickListener {
            finish()
        }
        // New locations are sent with id 0 and edits with the bean's id. addLocation force-unwraps
        // the id, so a null id in edit mode throws.
        tv_onSave?.setOnClickListener {
            if (statusCode == null || statusCode != 1) { //is New
                addLocation(0)
                return@setOnClickListener
            } else {  //edit
                addLocation(mAddLocationListBean?.id)
            }
        }
        ll_rigth_delete?.setOnClickListener {

            // Deletion needs confirmation, and the dialog can't be dismissed by tapping outside
            // it.
            CommonDialog(this)
                    .setTitle("温馨提示")
                    .setMessage("您确定要删除该地址吗？")
                    .setOutTouchCancelable(false)
                    .setOnBtnClickListener(object : CommonDialog.OnBtnClickListener {
                        override fun onOk(editableMessage: String?) {
                            RetrofitClient.getVehicleManager().deleteAddress(mApplication.token, mAddLocationListBean?.id!!)
                                    .compose(CustomSchedulers.judgeBaseResultWithLife<Any>(this@NewAddLocationActivity))
                                    .subscribe(object : BaseObserver<Any>(this@NewAddLocationActivity, true) {
                                        override fun onSuccess(t: Any?) {
                                            // Uses the same result code as a successful save.
                                            setResult(21539)
                                            finish()
                                        }

                                        // Failures are left to BaseObserver, and the screen stays
                                        // open.
                                        override fun onFiles(t: Any?) {
                                        }

                                    })
                        }

                        override fun onCancel() {
                        }
                    }).show()
        }
        ll_goBack?.setOnClickListener {

            finish()
        }

        // If no fix has succeeded yet (mLoaction is 1), the client is restarted; its safe call
        // does nothing when no client exists. Example in edit mode: mLoaction is 0 and
        // mAmapLocation is null, so startlocation creates the client.
        iv_back_company?.setOnClickListener {
            if (mLoaction == null || mLoaction != 0) {
                ToastUtils.show("正在努力尝试定位···")
                mlocationClient?.startLocation()
            } else {
                if (mAmapLocation != null) {
                    mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(mAmapLocation!!.latitude, mAmapLocation!!.longitude), 17f))
                } else {
                    ToastUtils.show("正在努力尝试定位···")
                    startlocation()
                }

            }
        }


    }

    /**
     * Validates the name, then creates or updates the location; the server treats mid as the
     * target id.
     */
    private fun addLocation(mid: Int?) {

        val trim = et_loactionName.text.toString().trim()
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.show("定位名称不能为空")
            return
        }

        // The address is the text the reverse geocoder last wrote, and the coordinates are passed
        // longitude first, then latitude.
        RetrofitClient.getVehicleManager().newAddAddress(mApplication.token, mid!!, tv_mapAddress.text.toString().trim(), saveLongitude!!, saveLatiude!!, et_loactionName.text.toString().trim())
                .compose(CustomSchedulers.judgeBaseResultWithLife<NewAddLocationBean>(this@NewAddLocationActivity))
                .subscribe(object : BaseObserver<NewAddLocationBean>(this@NewAddLocationActivity, true) {

                    override fun onFiles(mNewAddLocationBean: Any?) {
                    }

                    override fun onSuccess(mNewAddLocationBean: NewAddLocationBean?) {
                        setResult(21539)
                        finish()
                    }


                })
    }

    /**
     * Runs only after permission is granted. It styles the location dot, installs the location
     * source, then creates the center marker and geocoder.
     */
    private fun setupLocationStyle() {
        // 自定义系统定位小蓝点
        if (mMap == null) mMap = maps.map
        myLocationStyle = MyLocationStyle()

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.lv))// 设置小蓝点的图标

        myLocationStyle.strokeColor(Color.TRANSPARENT)// 设置圆形的边框颜色

        myLocationStyle.strokeWidth(5.0f)// 设置圆形的边框粗细
        myLocationStyle.anchor(0.5f, 0.5f)
        myLocationStyle.radiusFillColor(Color.TRANSPARENT)// 设置定位蓝点精度圆圈的填充颜色的方法。

        mMap?.setMyLocationStyle(myLocationStyle)//设置定位蓝点的Style


        // Enabling the location layer below makes the map call MyLocationSource.activate, which
        // starts location in new mode.
        mMap?.setLocationSource(MyLocationSource()) // 设置定位监听

        mMap?.uiSettings?.isZoomControlsEnabled = false
        mMap?.isMyLocationEnabled = true// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // Must run after mMap is set, because the marker is added to it.
        setMarker()
    }


    /**
     * 在地图上添加一个标记MarkerOption
     */
    private fun setMarker() {
        Log.d("jjj", "1")
        // The draggable marker is added without a position; MyGlobalLayoutListener pins it to the
        // center of the map view once the view has a size.
        val options = MarkerOptions()
        options.draggable(true)
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.didian))
        mCenterMarker = mMap?.addMarker(options)
        maps.viewTreeObserver.addOnGlobalLayoutListener(MyGlobalLayoutListener())
        // Reverse geocoding only works after this line, so it depends on the permission grant.
        mGeocoderSearch = GeocodeSearch(this)
        mGeocoderSearch?.setOnGeocodeSearchListener(MyGeocodeSearchListener())

    }


    /**
     * Creates and starts the client only once. If a client already exists, nothing happens, so
     * restarting goes through mlocationClient.startLocation instead. deactivate and onDestroy set
     * it to null so it can be rebuilt.
     */
    private fun startlocation() {

        if (mlocationClient == null) {
            /*创建AMapLocationClient类对象*/
            mlocationClient = AMapLocationClient(this)
            val option = AMapLocationClientOption()
            mlocationClient!!.setLocationListener(MyAMapLocationListener())
            /*设置定位的参数*/
            //高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息。
            option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //超时时间
            option.httpTimeOut = 5000

            //开启WiFi扫描
            option.isWifiScan = true

            //关闭缓存机制，高精度定位会产生缓存。
            option.isLocationCacheEnable = false

            /*给定位客户端对象设置定位参数*/
            mlocationClient?.setLocationOption(option)
            //启动定位
            mlocationClient?.startLocation()

            // Attached after starting location, so the camera move made on the first fix triggers
            // reverse geocoding of the device position.
            mMap?.setOnCameraChangeListener(MyCameraChangeListener())

        }
    }


    /**
     * Tied to the activity lifecycle. On a grant the map setup runs; otherwise PermissionUtil
     * handles the denial.
     */
    @SuppressLint("CheckResult")
    private fun requestLocationPermission() {
        val mPermission = RxPermissions(this)
        mPermission.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                .ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose<Boolean>(this.bindToLifecycle())
                .subscribe { granted ->
                    if (granted!!) {
                        setupLocationStyle()
                    } else {
                        PermissionUtil.requestToGetLocationPermission(this@NewAddLocationActivity)
                    }
                }

    }

    /**
     * Bounces the overlay pin from its current offset up to -100 px and back over 1000 ms;
     * onCameraChange ends it early when the map moves.
     */
    private fun pointAnimate() {
        val y = iv_map_Marker!!.translationY
        animator = ObjectAnimator.ofFloat(iv_map_Marker, "translationY", y, (-100).toFloat(), y)
        animator?.duration = 1000
        animator?.start()

    }


    /**
     * Bridges the map's location layer to the location client; the listener stored here feeds
     * fixes to the map's location dot.
     */
    private inner class MyLocationSource : LocationSource {
        override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
            mListener = onLocationChangedListener
            // Edit mode skips automatic location, so the camera stays on the stored coordinates.
            if (statusCode == null || statusCode != 1) {

                startlocation()
            }
        }

        /**
         * Stops and releases the client and clears the reference, so a later activate builds a new
         * one.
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

    /**
     * Handles a single fix per start, because the client is stopped after each success.
     */
    inner class MyAMapLocationListener : AMapLocationListener {
        private var mDialog: MessageDialog? = null

        override fun onLocationChanged(aMapLocation: AMapLocation?) {
            if (aMapLocation != null) {
                Log.d("jjj", "6")

                // Error code 0 is success. The fix is stored for the locate button, forwarded to
                // the location dot, and the camera is centered at zoom 18.
                if (aMapLocation.errorCode == 0) {
                    mAmapLocation = aMapLocation
                    mListener?.onLocationChanged(aMapLocation)
                    mLoaction = 0
                    mlocationClient?.stopLocation()
                    mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(aMapLocation.latitude, aMapLocation.longitude), zoom))
                    ld?.dismiss()
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.errorCode + ", errInfo:"
                            + aMapLocation.errorInfo)
                    ld?.dismiss() // 定位失败的话（各种原因：没网，GPS没开，等）
                    // The dialog is built only once per listener instance, so repeated failures
                    // don't stack dialogs. Both buttons close the screen.
                    if (mDialog == null) {
                        mDialog = MessageDialog(this@NewAddLocationActivity)

                        mDialog!!
                                .setTitle("提示")
                                .setDialogCancelable(false)
                                .setShowConfirmOrCancel("确认", null)
                                .setMessage("请先打开手机定位权限")
                                .setOnBtnClickListener(object : MessageDialog.OnBtnClickListener {
                                    override fun onOk() {
                                        finish()
                                    }

                                    override fun onCancel() {
                                        finish()
                                    }
                                })
                                .show()
                    }

                    // Marks the failure so the locate button restarts the client instead of moving
                    // the camera.
                    mLoaction = 1

                }
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        maps.onSaveInstanceState(outState) //地图
    }

    /**
     * The client is only stopped and released if it is currently running; the map view is
     * destroyed either way.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mlocationClient != null) {
            if (mlocationClient!!.isStarted) {
                mlocationClient?.stopLocation()
                mlocationClient?.onDestroy()
                mlocationClient = null

            }
        }
        maps?.onDestroy()//地图

    }

    override fun onResume() {
        super.onResume()
        maps?.onResume() //地图
    }

    override fun onPause() {
        super.onPause()
        maps?.onPause() //地图
    }

    /**
     * Handles a PoiItem returned for request code 0x3e9 with result code 0x3ea; any other result
     * that carries data is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data == null) {
            return
        } else if (requestCode == 0x3e9 && resultCode == 0x3ea) {
            val item = data.getParcelableExtra<Parcelable>("PoiItem") as PoiItem
            poiItem = item
            poiItem2 = null
            chuandiguolaide_title = poiItem!!.title //复制文本出来
            mlatiude = poiItem!!.latLonPoint.latitude
            mlongitude = poiItem!!.latLonPoint.longitude

            // A point with a zero latitude or longitude can't be shown. Its title is returned with
            // 0.0 coordinates, using a result code chosen by startOrEnd, and the screen closes.
            if (item.latLonPoint.latitude == 0.0 || item.latLonPoint.longitude == 0.0) {
                intent.putExtra("CONFIRM_ADDRESS", item.title)
                intent.putExtra("latitude", 0.0)
                intent.putExtra("longitude", 0.0)
                if (startOrEnd == "3") { // 起点
                    setResult(676434, intent)
                } else if (startOrEnd == "4") {
                    setResult(45435, intent) //终点
                } else {
                    setResult(12312321, intent)
                }

                finish()

            }
            mMap?.setOnCameraChangeListener(MyCameraChangeListener())
            // Moving the camera triggers MyCameraChangeListener, which saves these coordinates and
            // reverse-geocodes them.
            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(mlatiude!!, mlongitude!!), 18f))


        }

    }

    override fun showTitleBar(): Boolean {
        return false
    }

    /**
     * Receives reverse-geocoding results for the camera center; forward geocoding is not used.
     */
    private inner class MyGeocodeSearchListener : GeocodeSearch.OnGeocodeSearchListener {

        @SuppressLint("CheckResult")
        override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
            // 解析result获取地址描述信息
            if (result != null) {
                val regeocodeAddress = result.regeocodeAddress
                val formatAddress = regeocodeAddress?.formatAddress

            }
            LogUtil.d("逆地理经纬度 " + result)
            tv_mapAddress.text = result?.regeocodeAddress?.formatAddress

        }

        override fun onGeocodeSearched(geocodeResult: GeocodeResult, i: Int) {

        }
    }

    /**
     * Drives both saving and address lookup from camera movement.
     */
    private inner class MyCameraChangeListener : AMap.OnCameraChangeListener {
        /**
         * While the map moves, the location icon switches to its inactive image and the pin bounce
         * is stopped.
         */
        override fun onCameraChange(cameraPosition: CameraPosition) {
            img_location.setImageResource(R.drawable.dinwei_n)

            if (animator != null) {
                animator?.end()
            }
        }

        /**
         * Example: a pan that ends at 30.5, 114.3 stores those values as the save coordinates and
         * requests the address of that point within a 3000 m radius.
         */
        override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
            Log.d("jjj", "维度 " + cameraPosition.target.latitude + "经度 " + cameraPosition.target.longitude)
            saveLatiude = cameraPosition.target.latitude
            saveLongitude = cameraPosition.target.longitude
            val latLonPoint = LatLonPoint(this@NewAddLocationActivity.saveLatiude!!,
                    this@NewAddLocationActivity.saveLongitude!!)
            val query = RegeocodeQuery(latLonPoint, 3000f, GeocodeSearch.AMAP)// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            //进行逆地理编码
            mGeocoderSearch?.getFromLocationAsyn(query)

        }

    }

    /**
     * Runs once: it removes itself, then pins the marker to the map view's center pixel. Example:
     * a 1080×1600 view gives 540, 800, since shr 1 halves each side.
     */
    private inner class MyGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            maps.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (null != mCenterMarker)
                mCenterMarker!!.setPositionByPixels(maps.width shr 1, maps.height shr 1)
            mCenterMarker?.showInfoWindow()

        }
    }

}

/*
 * Lets the user pick a place on an AMap map and returns it, either by panning the map, whose
 * center is reverse-geocoded into a list of nearby places, or by choosing from a server-side
 * address library. Once location permission is granted, the map's location source starts a
 * location client. Either the first location result or a position passed in the intent centers the
 * camera. Each camera stop not flagged through move triggers a reverse geocode that rebuilds the
 * map list. The shared fields saveLatiude/saveLongitude, mTitle, position and mapOrAddress hold
 * the current pick. The confirm button either sends that pick to the server as the company address
 * or puts it in the result intent.
 */
package com.cyvolor.distributionsystem.ui.activity.map

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
import com.baidu.mapapi.model.LatLng as BaiduLatLng
import com.gyf.barlibrary.ImmersionBar
import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.bean.AddLocationListBean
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

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_choose_map_address.*

/**
 * 选择地址
 */
class ChooseMapAddressActivity : BaseActivity() {
    // Last applied position: first the caller position read in startlocation, then each location
    // result accepted while isEmptys is false; the map tab recenters here.
    private var longitude = 0.0
    private var latitude = 0.0
    private var mlocationClient: AMapLocationClient? = null
    private var unusedInt = 0
    // Most recent successful location result, stored on every result with error code 0, even while
    // isEmptys is true; the relocate button and the search launcher read it.
    private var mAmapLocation: AMapLocation? = null
    private var mMap: AMap? = null
    private var mGeocoderSearch: GeocodeSearch? = null
    private var mCenterMarker: Marker? = null
    private var mListener: LocationSource.OnLocationChangedListener? = null
    // Place returned by the search screen; the next reverse-geocode result puts it first in the
    // list and then clears it.
    private var poiItem: PoiItem? = null
    private var poiItem2: PoiItem? = null
    private var poiItems = mutableListOf<PoiItem>()
    private var poiItems2 = mutableListOf<PoiItem>()
    private var poiItems3 = mutableListOf<PoiItem>()
    private var poiItems4 = mutableListOf<PoiItem>()
    private var poiItems5 = mutableListOf<PoiItem>()
    private lateinit var toMutableList: List<PoiItem>
    private lateinit var adapter: ChooseMapAddressAdapter
    // Coordinates sent to the company update; copied from saveLatiude/saveLongitude on confirm,
    // and also set from a search result in onActivityResult.
    private var mlatiude: Double? = null
    private var mlongitude: Double? = null
    private var sortSrt: PoiItem? = null
    private var title = ""
    private var cityCode = ""
    // Title of the current pick in address-library mode, and of the last tapped map-list item.
    private var mTitle = ""
    // Index into the map list adapter of the selected entry; reset to 0 whenever a reverse geocode
    // rebuilds the list, and read on confirm.
    private var position = 0
    // Rebuilt on each successful reverse geocode, then de-duplicated and handed to the adapter.
    private var mListData: ArrayList<MapDataBean> = ArrayList()
    private lateinit var myLocationStyle: MyLocationStyle
    // True while the address-library tab is active; it decides which list the relocate button and
    // geocode results show.
    private var isOnclick: Boolean? = false
    var flag: String? = ""
    // "1" marks a camera move made by code, so the next onCameraChangeFinish skips the reverse
    // geocode and sets it to "2"; any other value lets the geocode run.
    var move: String? = ""
    var moveLoction: String? = ""
    // Camera center from the last onCameraChangeFinish, or the chosen library entry; every confirm
    // branch returns these coordinates.
    private var saveLatiude: Double? = 0.0
    private var saveLongitude: Double? = 0.0
    private var zooms: Float? = 18f
    // Caller-supplied place name; the next reverse-geocode result inserts it once with mLat/mlon,
    // then empties it.
    private var chuandiguolaide: String? = ""
    private var chuandiguolaide_title: String? = null
    private var clatitude: Double = 0.0
    private var clongitude: Double = 0.0
    private var mLat: Double? = 0.0
    private var mlon: Double? = 0.0
    // Set to 1 once the relocate button has retried locating.
    private var IsRestLocation: Int? = 0
    private var isOnTouent = false
    private var load = 0
    private var latitudeMapFirst: Double? = 0.0
    private var longitudeMapFirst: Double? = 0.0
    // 0 until a location result is applied with isEmptys false, then 1; while it is 0 the relocate
    // button retries locating.
    var location = 0
    // True when the intent carried a place name and position; location results are then only
    // stored and neither move the camera nor stop the client.
    private var isEmptys: Boolean = false
    private var refresh = true
    private var first = true
    private var seekResult = true
    private var hashMap = HashMap<String, Boolean>()
    private val mLoadingDialog = RxLoadingDialog()

    // Intent extra choosing the result code on confirm: "3", "4" or "5"; with any other value
    // confirm does nothing unless xuigaichangqu is "1".
    private var startOrEnd: String? = null
    private var zoom: Float = 18f// 默认放大级别
    private lateinit var mAddressAdapter: AddressMapAddressAdapter
    private val bean = LocationBean()
    private var mapOrAddress = 0//0表示地图  1表示地址库
    private var address: String? = null//确定选中的地址
    private var animator: ObjectAnimator? = null
    // Intent extra; "1" makes confirm update the company address on the server instead of
    // returning a plain result, and it takes precedence over startOrEnd.
    private var xuigaichangqu: String? = null
    // initView must run before initLinsenler, which hooks the adapter that initView creates. The
    // MapView gets onCreate before the permission request can reach setupLocationStyle and read
    // its map.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_map_address)
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true, 0.2f)  //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
            .fitsSystemWindows(true)
            .init()
        initView()
        map_location.onCreate(savedInstanceState)
        startOrEnd = intent.getStringExtra("startOrEnd")
        requestLocationPermission()
        initLinsenler()
    }

    @SuppressLint("ResourceType")
    private fun initView() {
        xuigaichangqu = intent.getStringExtra("xuigaichangqu")
        rcy_address.setHasFixedSize(true)
        rcy_address.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = ChooseMapAddressAdapter(R.layout.item_choose_map_address)
        rcy_address.adapter = adapter
        //地址库
        rcy_addressLibray?.setHasFixedSize(true)
        rcy_addressLibray?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAddressAdapter = AddressMapAddressAdapter(R.layout.item_choose_map_address_libaray)
        rcy_addressLibray?.adapter = mAddressAdapter
        mLoadingDialog.setMessage("正在加载地图,请稍候!")
        // This dialog is closed on the first GPS fix or error, when the location permission is
        // refused, or at once when a caller position is passed in startlocation.
        mLoadingDialog.show(supportFragmentManager, "loading")
        ll_loading?.visibility = View.GONE
        tv_cancel.setOnClickListener {
            finish()
        }
        // Library tab: map gestures are locked so the camera only follows chosen entries, and the
        // full library is loaded with an empty keyword.
        tv_AddressLibrary?.setOnClickListener {
            tv_AddressLibrary?.background = ContextCompat.getDrawable(this, R.drawable.rigth_yuanjiaoxiankuang2)
            tv_AddressLibrary?.setTextColor(ContextCompat.getColor(this, R.color.white))
            tv_maps?.setBackgroundResource(0)
            tv_maps?.setTextColor(ContextCompat.getColor(this, R.color.main_text_color))
            rcy_addressLibray?.visibility = View.VISIBLE
            rcy_address?.visibility = View.GONE
            mMap?.uiSettings?.setAllGesturesEnabled(false)
            //请求地址库数据
            initAddressHttp("", true)
            mapOrAddress = 1
            isOnclick = true
            ll_search_address?.visibility = View.GONE
            RL?.visibility = View.VISIBLE
        }
        // Map tab: move is set to "1" so jumping back to the last applied position keeps the
        // current list; gestures are turned back on for panning.
        tv_maps?.setOnClickListener {
            tv_maps?.background = ContextCompat.getDrawable(this, R.drawable.lefit_yuanjiaoxiankuang2)
            tv_maps?.setTextColor(ContextCompat.getColor(this, R.color.white))
            tv_AddressLibrary?.setBackgroundResource(0)
            tv_AddressLibrary?.setTextColor(ContextCompat.getColor(this, R.color.main_text_color))
            rcy_addressLibray?.visibility = View.GONE
            rcy_address?.visibility = View.VISIBLE
            move = "1"
            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 18f))
            mMap?.uiSettings?.setAllGesturesEnabled(true)
            mapOrAddress = 0
            isOnclick = false
            ll_search_address?.visibility = View.VISIBLE
            RL?.visibility = View.GONE
        }

        // Each edit re-queries the library with the trimmed text, passing false where the tab
        // button passes true.
        et_search?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                //根据关键字请求地址库数据
                initAddressHttp(s.toString().trim(), false)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        // Whatever the branch, the coordinates returned are saveLatiude/saveLongitude, that is the
        // camera center or the chosen library entry. Only the title comes from the list. With an
        // empty map list, the name sent is the literal "[位置]".
        tv_true.setOnClickListener {
            if (xuigaichangqu.equals("1")) {
                if (adapter.data.size == 0) {
                    mlatiude = saveLatiude
                    mlongitude = saveLongitude
                    address = if (mapOrAddress == 1) mTitle else "[位置]"
                } else {
                    // position indexes the map list even in library mode, where only mTitle is
                    // taken as the name.
                    var addLocationListBean = adapter.data[position]
                    when (mapOrAddress) {
                        0 -> {
                            address = addLocationListBean.title
                        }
                        1 -> {
                            address = mTitle
                        }
                        else -> {
                            ToastUtils.show("没有获取到当前的title")
                        }
                    }
                    if (addLocationListBean != null) {
                        mlatiude = saveLatiude
                        mlongitude = saveLongitude
                    }

                }

                // Longitude is passed before latitude. Both values were just copied from
                // saveLatiude/saveLongitude, which start at 0.0, so they are non-null here.
                RetrofitClient.getProjectManager().getModifyCompany(getToken(this), mApplication.companyId, mlongitude!!, mlatiude!!, address)
                        .compose(CustomSchedulers.io_main_and_exception(this))
                        .subscribe(object : BaseObserver<BaseResult<*>>(this, true) {
                            override fun onSuccess(value: BaseResult<*>) {
                                ToastUtils.show(value.msg)
                                try {
                                    val myself = mApplication.myself
                                    if (myself != null) {
                                        val company = myself.company
                                        company.address = address
                                        // The cached company gets coordinates converted by
                                        // TransBaiduGaodePoint into Baidu's system, while the
                                        // server call above received the unconverted values.
                                        val baiduLatLng = TransBaiduGaodePoint.gaode_to_baidu(BaiduLatLng(mlatiude!!, mlongitude!!))
                                        company.latitude = baiduLatLng!!.latitude
                                        company.longitude = baiduLatLng.longitude
                                        mApplication.setMyself(myself)
                                        LogUtil.d("修改厂区保存的经纬度：$mlatiude  $mlongitude")
                                    }
                                } catch (e: Exception) {
                                    ToastUtils.show("修改厂区本地数据保存异常")
                                }
                                RxBus.getDefault().post("qiehuangongsi")
                                intent.putExtra("suofang", zoom)
                                setResult(21, intent)
                                finish()

                            }

                            override fun onFiles(value: Any) {
                                ToastUtils.show("修改失败···")
                            }


                        })

            } else if (startOrEnd.equals("3")) {
                // Branches "3", "4" and "5" differ only in result code (45234, 123123, 565546).
                // Each returns CONFIRM_ADDRESS, latitude, longitude and the current zoom as
                // suofang.
                if (adapter.data.size == 0) {
                    intent.putExtra("CONFIRM_ADDRESS", "[位置]")
                    intent.putExtra("latitude", saveLatiude)
                    intent.putExtra("longitude", saveLongitude)
                    intent.putExtra("suofang", zoom)
                    setResult(45234, intent)
                    finish()
                } else {
                    var addLocationListBean = adapter.data[position]
                    when (mapOrAddress) {
                        0 -> {
                            intent.putExtra("CONFIRM_ADDRESS", addLocationListBean.title)
                        }
                        1 -> {
                            intent.putExtra("CONFIRM_ADDRESS", mTitle)
                        }
                        else -> {
                            ToastUtils.show("没有获取到当前的title")
                        }
                    }
                    intent.putExtra("latitude", saveLatiude)
                    intent.putExtra("longitude", saveLongitude)
                    intent.putExtra("suofang", zoom)
                    setResult(45234, intent)
                    finish()
                }
            } else if (startOrEnd.equals("4")) {
                if (adapter.data.size == 0) {
                    intent.putExtra("CONFIRM_ADDRESS", "[位置]")
                    intent.putExtra("latitude", saveLatiude)
                    intent.putExtra("longitude", saveLongitude)
                    intent.putExtra("suofang", zoom)
                    setResult(123123, intent)
                    finish()
                } else {
                    var addLocationListBean = adapter.data[position]

                    when (mapOrAddress) {
                        0 -> {
                            intent.putExtra("CONFIRM_ADDRESS", addLocationListBean.title)
                        }
                        1 -> {
                            intent.putExtra("CONFIRM_ADDRESS", mTitle)
                        }
                        else -> {
                            ToastUtils.show("没有获取到当前的title")
                        }
                    }
                    intent.putExtra("latitude", saveLatiude)
                    intent.putExtra("longitude", saveLongitude)
                    intent.putExtra("suofang", zoom)
                    setResult(123123, intent)
                    finish()
                }
            } else if (startOrEnd.equals("5")) {
                if (adapter.data.size == 0) {
                    intent.putExtra("CONFIRM_ADDRESS", "[位置]")
                    intent.putExtra("latitude", saveLatiude)
                    intent.putExtra("longitude", saveLongitude)
                    intent.putExtra("suofang", zoom)
                    setResult(565546, intent)
                    finish()
                } else {
                    var addLocationListBean = adapter.data[position]
                    when (mapOrAddress) {
                        0 -> {
                            intent.putExtra("CONFIRM_ADDRESS", addLocationListBean.title)
                        }
                        1 -> {
                            intent.putExtra("CONFIRM_ADDRESS", mTitle)
                        }
                        else -> {
                            ToastUtils.show("没有获取到当前的title")
                        }
                    }
                    intent.putExtra("latitude", saveLatiude)
                    intent.putExtra("longitude", saveLongitude)
                    intent.putExtra("suofang", zoom)
                    setResult(565546, intent)
                    finish()
                }
            }
        }
    }

    /**
     * 请求地址库列表数据
     */
    private fun initAddressHttp(keyword: String, isResfrtCommit: Boolean) {
        RetrofitClient.getVehicleManager().getAddAddressList(mApplication.token, keyword)
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribe(object : BaseObserver<List<AddLocationListBean>>(this, isResfrtCommit) {
                    override fun onSuccess(value: List<AddLocationListBean>?) {
                        mAddressAdapter.setNewData(value)
                        // The first entry of a non-empty reply becomes the current pick and the
                        // camera jumps to it. move is set first so the jump does not
                        // reverse-geocode and rebuild the map list.
                        if (value!!.size > 0) {
                            move = "1"
                            mTitle = value[0].siteAddress
                            saveLatiude = value[0].latitude
                            saveLongitude = value[0].longitude
                            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(value[0].latitude, value[0].longitude), 18f))
                        }
                    }

                    // Failures leave the library list as it was.
                    override fun onFiles(value: Any?) {

                    }
                })
        // id is overwritten as a selection mark: 1 for the tapped entry and 0 for every other. The
        // list is then set again so the items redraw.
        mAddressAdapter.setOnItemClickListener { adapter, view, position ->
            var list = adapter.data
            for (i in list.indices) {
                if (i == position) {
                    (list[position] as AddLocationListBean).id = 1
                } else {
                    (list[i] as AddLocationListBean).id = 0
                }
            }
            mAddressAdapter.setNewData(list as List<AddLocationListBean>)
            var addLocationListBean = adapter.data[position] as AddLocationListBean
            // The tapped entry becomes the pick. move = "1" keeps the camera jump from geocoding,
            // while onCameraChangeFinish still copies the camera target into
            // saveLatiude/saveLongitude.
            mTitle = addLocationListBean.siteAddress
            saveLatiude = addLocationListBean.latitude
            saveLongitude = addLocationListBean.longitude
            move = "1"
            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(addLocationListBean.latitude, addLocationListBean.longitude), 18f))
        }
    }

    private fun initLinsenler() {
        // distance is overwritten as a selection mark: 2 for the tapped item, 1 for the rest. move
        // = "1" is needed because the camera jump would otherwise reverse-geocode, rebuild the
        // list and reset position to 0, losing the tap.
        adapter.setOnItemClickListener { _, _, position ->
            isOnTouent = true
            move = "1"
            this.position = position
            for (bean in adapter.data) {
                (bean as MapDataBean).distance = 1
            }
            (adapter.data[position] as MapDataBean).distance = 2
            adapter.notifyDataSetChanged()

            var addLocationListBean: MapDataBean = adapter.data[position] as MapDataBean
            mTitle = addLocationListBean.title
            mMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                    addLocationListBean.latitude,
                                    addLocationListBean.longitude
                            ), zoom
                    )
            )
        }
        // While location is 0, this restarts locating with isEmptys cleared so the next result
        // recenters the map. For example, a screen opened with a caller position keeps location at
        // 0, so its first press relocates. If deactivate has released the client, nothing starts.
        img_location.setOnClickListener {

            if (location == 0) {
                //如果没有定位成功 ，我们重新定位
                IsRestLocation = 1
                isEmptys = false
                ToastUtils.show("正在尝试重新定位···")
                mlocationClient?.startLocation()
            } else {
                if (isOnclick!!) {//如果是地址库模式
                    rcy_address?.visibility = View.GONE
                    rcy_addressLibray?.visibility = View.VISIBLE
                } else {
                    rcy_address?.visibility = View.VISIBLE
                    rcy_addressLibray?.visibility = View.GONE
                }
                // location becomes 1 only after mAmapLocation is set, so it is non-null here. move
                // is not "1", so arriving there geocodes and refreshes the list.
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(mAmapLocation!!.latitude, mAmapLocation!!.longitude), 17f))
            }
        }
        // Opens the search screen under request 1001. The city of the last location result is
        // passed only in map mode, and it is null if no result has arrived.
        ll_search_address.setOnClickListener {
            val intent = Intent(this, SearchBaiduMapAddressActivity1::class.java)
            if (!isOnclick!!) {
                intent.putExtra("city", mAmapLocation?.city)
            }
            startActivityForResult(intent, 1001)
        }
    }


    // Turning on isMyLocationEnabled makes the map call activate on MyLocationSource, which is
    // where locating starts. The style swaps the icon and makes the accuracy circle transparent.
    private fun setupLocationStyle() {
        if (mMap == null) {
            mMap = map_location!!.map
        }
        myLocationStyle = MyLocationStyle()//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.lv))//设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT)//设置圆形的边框颜色
        myLocationStyle.strokeWidth(5f)//设置圆形的边框粗细
        myLocationStyle.anchor(0.5f, 0.5f)
        myLocationStyle.radiusFillColor(Color.TRANSPARENT)//设置圆形的填充颜色
        mMap?.myLocationStyle = myLocationStyle//设置定位蓝点的Style
        mMap?.setLocationSource(MyLocationSource())// 设置定位监听
        mMap?.uiSettings?.isMyLocationButtonEnabled = false;//设置默认定位按钮是否显示，非必需设置。
        mMap?.uiSettings?.isZoomControlsEnabled = false
        mMap?.isMyLocationEnabled = true// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        setMarker()
    }

    // Registers the one-shot layout listener and creates the geocoder that MyCameraChangeListener
    // queries and whose answers MyGeocodeSearchListener turns into the map list.
    private fun setMarker() {
        Log.d("jjj", "1")
        val options = MarkerOptions()
        options.draggable(true)// 设置Marker可拖动
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.didian))


        map_location.viewTreeObserver.addOnGlobalLayoutListener(MyGlobalLayoutListener())
        mGeocoderSearch = GeocodeSearch(this)
        mGeocoderSearch?.setOnGeocodeSearchListener(MyGeocodeSearchListener())
    }

    // Removes itself on the first call so it runs once, then pins mCenterMarker, if one exists, to
    // the view center. shr 1 halves each size, e.g. a 1080 x 1920 view gives pixel 540, 960.
    private inner class MyGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            map_location.viewTreeObserver.removeOnGlobalLayoutListener(this)
            mCenterMarker?.setPositionByPixels(map_location.width shr 1, map_location.height shr 1)
            mCenterMarker?.showInfoWindow()
        }
    }

    // Runs only while no client exists, so a repeated activate without deactivate changes nothing.
    // With a title and non-zero position in the intent, the camera goes there at zoom 18 and the
    // dialog closes at once; locating still starts but results are only stored. Otherwise the
    // first result centers the map.
    private fun startlocation() {
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this)
            val option = AMapLocationClientOption()
            mlocationClient!!.setLocationListener(MyAMapLocationListener())
            //采用高精度定位
            option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            option.httpTimeOut = 5000
            option.isWifiScan = true
            option.isLocationCacheEnable = false
            mlocationClient!!.setLocationOption(option)
            chuandiguolaide_title = intent.getStringExtra("COMPANY_CITY")
            clatitude = intent.getDoubleExtra("latitude", 0.0)
            latitude = clatitude
            clongitude = intent.getDoubleExtra("longitude", 0.0)
            longitude = clongitude
            // A missing suofang extra leaves zoom at 0 until the first onCameraChangeFinish
            // replaces it with the real camera zoom.
            zooms = intent.getFloatExtra("suofang", 0f)
            zoom = zooms!!
            // A caller position of exactly 0.0 in either coordinate counts as absent.
            if (TextUtils.isEmpty(chuandiguolaide_title) || clatitude == 0.0 || clongitude == 0.0) {
                isEmptys = false
                mlocationClient!!.startLocation()
                // The camera listener is attached only here and after a search result, so camera
                // moves before this point are not geocoded.
                mMap?.setOnCameraChangeListener(MyCameraChangeListener())
            } else {
                isEmptys = true
                if (isEmptys) {
                    mlocationClient!!.startLocation()
                }
                chuandiguolaide = chuandiguolaide_title
                mLat = clatitude
                mlon = clongitude
                mMap?.setOnCameraChangeListener(MyCameraChangeListener())
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(clatitude, clongitude), 18f)
                mMap?.moveCamera(cameraUpdate)
                mLoadingDialog.dismissAllowingStateLoss()
                mLoadingDialog.dismiss()
            }
        }
    }


    // The map calls activate when its location layer is enabled. deactivate stops and releases the
    // client and nulls it, so the next activate builds a fresh one in startlocation.
    private inner class MyLocationSource : LocationSource {
        override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
            mListener = onLocationChangedListener
            startlocation()
        }

        override fun deactivate() {
            mListener = null
            if (mlocationClient != null) {
                mlocationClient!!.stopLocation()
                mlocationClient!!.onDestroy()
            }
            mlocationClient = null
        }


    }

    private inner class MyCameraChangeListener : AMap.OnCameraChangeListener {


        /**
         * Any new camera movement resets the location button icon and ends a running marker
         * bounce.
         */
        override fun onCameraChange(cameraPosition: CameraPosition) {
            img_location.setImageResource(R.drawable.dinwei_n)
            if (animator != null) {
                animator?.end()
            }
        }

        /**
         * Every stop records the center and zoom used on confirm. Example: a list tap sets move to
         * "1", so this call skips the geocode and sets move to "2", and the user's next drag
         * geocodes again within a 3000 m radius.
         */
        override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
            saveLatiude = cameraPosition.target.latitude
            saveLongitude = cameraPosition.target.longitude
            zoom = cameraPosition.zoom
            if (!move.equals("1")) {
                val query = RegeocodeQuery(
                        LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 3000f, GeocodeSearch.AMAP)
                mGeocoderSearch?.getFromLocationAsyn(query)
            } else {
                move = "2"
                chuandiguolaide_title = ""
            }
        }
    }


    private inner class MyGeocodeSearchListener : GeocodeSearch.OnGeocodeSearchListener {

        override fun onGeocodeSearched(geocodeResult: GeocodeResult, i: Int) {

        }

        @SuppressLint("CheckResult")
        override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, i: Int) {
            // Only result code 1000 is processed; any other code keeps the current list.
            if (i == 1000) {
                poiItems3.clear()
                poiItems4.clear()
                sortSrt = null
                if (regeocodeResult != null) {
                    move = "2"
                    poiItems = regeocodeResult.regeocodeAddress.pois
                    // With no POIs the old list stays in the adapter but hidden, and a pending
                    // search pick or caller place is kept for the next result.
                    if (poiItems.size == 0) {//如果地址为空则显示窗口
                        rcy_address?.visibility = View.GONE
                        ll_loading?.visibility = View.VISIBLE
                        return
                    }
                    mListData.clear()
                    // On the first pass the search pick and then the caller's place go ahead of
                    // the POIs. Each is added once, since both are cleared after use. Example:
                    // search pick P and POIs A, B give P, A, B.
                    for (distance in poiItems.distinct()) {
                        if (poiItem != null) {
                            val mapDataBean = MapDataBean()
                            mapDataBean.title = poiItem?.title
                            mapDataBean.adress = poiItem?.snippet
                            mapDataBean.latitude = poiItem?.latLonPoint!!.latitude
                            mapDataBean.longitude = poiItem?.latLonPoint!!.longitude
                            mListData.add(mapDataBean)
                            poiItem = null
                        }
                        if (!chuandiguolaide.isNullOrEmpty()) {
                            val mapDataBean = MapDataBean()
                            mapDataBean.title = chuandiguolaide
                            mapDataBean.latitude = mLat!!
                            mapDataBean.longitude = mlon!!
                            mListData.add(mapDataBean)
                            chuandiguolaide = ""
                        }
                        val mapDataBean = MapDataBean()
                        mapDataBean.title = distance.title
                        mapDataBean.adress = distance.snippet
                        mapDataBean.latitude = distance.latLonPoint.latitude
                        mapDataBean.longitude = distance.latLonPoint.longitude
                        mListData.add(mapDataBean)
                    }
                    // distinct() then drops entries that MapDataBean's equals treats as
                    // duplicates.
                    val list = mListData.distinct()
                    adapter.setNewData(list)
                    position = 0
                    ll_loading.visibility = View.GONE
                    // In library mode the list is filled but stays hidden.
                    if (!isOnclick!!) {
                        rcy_address?.visibility = View.VISIBLE
                    }
                    if (IsRestLocation == 1) {
                        if (isOnclick!!) {
                            rcy_address?.visibility = View.GONE
                        } else {
                            rcy_address?.visibility = View.VISIBLE
                        }
                    }
                }
            }


        }
    }

    private inner class MyAMapLocationListener : AMapLocationListener {
        override fun onLocationChanged(aMapLocation: AMapLocation?) {
            if (aMapLocation != null) {
                // errorCode 0 means success, and each such result is stored. Only with isEmptys
                // false does it feed the blue dot, stop the client after this single result, set
                // latitude/longitude and location, close the dialog and center at zoom 17. A
                // screen with a caller position keeps the client running and the camera still.
                if (aMapLocation.errorCode == 0) {
                    mAmapLocation = aMapLocation
                    if (!isEmptys) {
                        mAmapLocation = aMapLocation
                        mListener?.onLocationChanged(aMapLocation)// 显示系统小蓝点
                        mlocationClient?.stopLocation()
                        mAmapLocation = aMapLocation
                        latitude = aMapLocation.latitude
                        longitude = aMapLocation.longitude
                        cityCode = aMapLocation.cityCode
                        location= 1
                        mLoadingDialog.dismissAllowingStateLoss()
                        mLoadingDialog.dismiss()
                        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 17f)
                        mMap?.moveCamera(cameraUpdate)
                    }
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.errorCode + ", errInfo:"
                            + aMapLocation.errorInfo)
                    mLoadingDialog.dismissAllowingStateLoss()
                    mLoadingDialog.dismiss()
                }
            }
        }

    }

    /**
     * 申请定位权限
     */
    @SuppressLint("CheckResult")
    private fun requestLocationPermission() {
        // Storage permission is requested together with location. The map is set up only when the
        // flag is true; otherwise the dialog closes and PermissionUtil takes over.
        RxPermissions(this)
            .request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .compose(bindToLifecycle())
            .subscribe(object : Consumer<Boolean> {
                override fun accept(permissionFlag: Boolean) {
                    if (permissionFlag) {
                        setupLocationStyle()
                    } else {
                        mLoadingDialog.dismissAllowingStateLoss()
                        PermissionUtil.requestToGetLocationPermission(this@ChooseMapAddressActivity)
                    }
                }
            })

    }

    // Animates iv_map_Marker from its current offset up to -100 px and back over one second. The
    // animator is kept so a camera move can end it.
    private fun pointAnimate() {//中心定位图标 iv_map_Marker 上下跳动的动画
        val translationY = iv_map_Marker.translationY
        animator = ObjectAnimator.ofFloat(iv_map_Marker, "translationY", translationY, -100f, translationY)
        animator?.duration = 1000
        animator?.start()
    }

    // The MapView needs the activity lifecycle forwarded to it: create, resume, pause, save state
    // and destroy.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map_location.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The client is stopped and released whenever it exists, even if a single-shot fix has
        // already stopped it.
        if (mlocationClient != null) {
            mlocationClient!!.stopLocation()
            mlocationClient!!.onDestroy()
            mlocationClient = null
        }
        if (map_location != null) {
            map_location.onDestroy()
        }
    }

    override fun onResume() {
        super.onResume()
        map_location.onResume()
    }

    override fun onPause() {
        super.onPause()
        map_location.onPause()
    }

    // Only request 1001 with result 1002 is handled. The picked PoiItem is stored for the next
    // geocode result, and the camera jumps to it at zoom 25. move is not set to "1" here, so the
    // finish callback geocodes the spot and the pick appears first in the new list.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data == null) {
            return
        }
        if (requestCode == 1001) {
            when (resultCode) {
                1002 -> {
                    poiItem = data.getParcelableExtra<Parcelable>("PoiItem") as PoiItem
                    poiItem2 = null
                    chuandiguolaide_title = poiItem!!.title
                    mlatiude = poiItem!!.latLonPoint.latitude
                    mlongitude = poiItem!!.latLonPoint.longitude
                    mMap?.setOnCameraChangeListener(MyCameraChangeListener())
                    mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(mlatiude!!, mlongitude!!), 25f))

                }
            }
        }
    }


    override fun showTitleBar(): Boolean {
        return false
    }
}

/*
 * Replays a vehicle's GPS track on a Baidu map for a time range picked in a bottom dialog.
 * onCreate reads the vehicle from one of two intent extras and opens the picker. A chosen range
 * triggers getNewVehicleTrack, whose points are converted from Gaode to Baidu coordinates, given
 * per-point headings, and drawn as a full preview with start, end and numbered stop markers. After
 * that the seek bar drives playback: each progress change redraws the line and stop markers up to
 * that index and moves the car marker, while a timed RxJava interval advances the bar during play.
 * reset clears the shared overlay and playback state before each new track is drawn.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_monitor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCoder
import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.bean.NewTrayBean
import com.cyvolor.distributionsystem.bean.VehicleTrack
import com.cyvolor.distributionsystem.bean.car_management.HomeVehicleBean
import com.cyvolor.distributionsystem.bean.car_management.VehicleBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.activity.project_manage.ProjectListActivity
import com.cyvolor.distributionsystem.ui.view.dialog.RxLoadingDialog
import com.cyvolor.distributionsystem.ui.view.dialog.VehicleTrackTimePickerDialog
import com.cyvolor.distributionsystem.utils.LogUtil
import com.cyvolor.distributionsystem.utils.MapUtil
import com.cyvolor.distributionsystem.utils.TimeUtils
import com.cyvolor.distributionsystem.utils.TransBaiduGaodePoint

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class NewVehicleTrackActivity1 : BaseActivity(), BaiduMap.OnMarkerClickListener {
    /**
     * Sent as the final argument of the track request; it stays 0 unless the HomeVehicleBean extra
     * supplies its type.
     */
    private var vehicleOrPennel: Int? = 0

    /**
     * Holds the stop marker most recently added by either stop-point drawing loop, only long
     * enough to store it in a collection.
     */
    private var overlay: Overlay? = null

    /**
     * Set once previewVehicleTrack has drawn the full track, so later calls do nothing; reset and
     * the filter checkbox clear it.
     */
    private var hasPreview = false

    /**
     * Start and end markers are kept so that reset and a new preview can remove them before
     * drawing again.
     */
    private var startPointOverlay: Overlay? = null

    private var endPointOverlay: Overlay? = null

    /**
     * The last inflated stop-point marker view; info windows use its negative measured height as
     * their vertical offset, or 0 if no stop marker was ever drawn.
     */
    private var stopPointView: TextView? = null

    private var vehicleStopIntervalTime: Long = 5 * 60

    /**
     * Whether the interval subscription is driving the seek bar; it decides what the play button
     * does and which icon it shows.
     */
    private var isPlaying = false

    /**
     * Milliseconds between playback ticks. It starts at 600, and changeSpeed cycles it through
     * 1200, 600 and 200.
     */
    private var intervalTime: Long = 10 * 60

    /**
     * Only one track polyline is kept: it is removed before every redraw, so partial lines from
     * earlier steps don't pile up.
     */
    private var lineOverlay: Overlay? = null

    private var markerOverlay: Overlay? = null

    private var markerOptions: MarkerOptions? = null

    private var baiduMap: BaiduMap? = null

    /**
     * Subscription of the running playback interval; pausePlayTrack disposes it.
     */
    private var disposable: Disposable? = null

    private val tracks: MutableList<VehicleTrack> = mutableListOf()

    private val geoCoder by lazy { GeoCoder.newInstance() }

    /**
     * Stop markers drawn during playback or seeking, keyed by their index in drawGpsList, so
     * markers past the current progress can be removed.
     */
    private val vehicleStopPointMap = hashMapOf<Int, Overlay>()

    /**
     * Stop markers from the full preview. They are taken off the map on each seek step, and the
     * list is emptied only in reset.
     */
    private val StopPointMap = arrayListOf<Overlay>()

    var vehicleId: Long? = null
    var startTime: String? = null
    var endTime: String? = null
    /**
     * Raw track points from the last response. convertLatlang rewrites these same objects, so
     * after loading they hold Baidu coordinates and headings.
     */
    private var drawGpsList: List<NewTrayBean.GpsListBean>? = null
    /**
     * The same point objects as drawGpsList, as returned by convertLatlang.
     */
    private var convertLatlang: List<NewTrayBean.GpsListBean>? = null
    /**
     * Plain positions of the converted points, used for the polyline and for the car marker's
     * starting position.
     */
    var latLngList: List<LatLng>? = null

    private val distanceBetweenPoints = 40

    private val distanceFirstPoint = 100000

    /**
     * One past the last index whose stop markers were drawn; the next forward step starts drawing
     * from here. Example: after progress 4 it is 5.
     */
    private var lastProgress: Int? = 0

    /**
     * Created on first access, which happens in the seek bar handler, at the first track point, so
     * latLngList must already hold the loaded track by then. After that it is only moved and
     * rotated.
     */
    private val vehicleMarker: Marker by lazy {
        val carIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_car_blue)
        val markerOptions = MarkerOptions()
                .icon(carIcon)
                .position(latLngList!![0].let { LatLng(it.latitude, it.longitude) })
                .flat(true)
                .zIndex(20)
                .anchor(0.5f, 0.5f)
        baiduMap!!.addOverlay(markerOptions) as Marker
    }

    private val carIcon: BitmapDescriptor by lazy {
        BitmapDescriptorFactory.fromResource(R.drawable.ic_car_blue)
    }

    /**
     * Picking a range stores it, requests the track and closes the dialog; cancelling closes the
     * whole screen.
     */
    private val pickerDialog by lazy {
        VehicleTrackTimePickerDialog(this).apply {
            setOnDialogTimeSelectListener(object : VehicleTrackTimePickerDialog.OnDialogTimeSelectListener {
                override fun onTimeSelect(startTime: String, endTime: String) {
                    this@NewVehicleTrackActivity1.startTime = startTime
                    this@NewVehicleTrackActivity1.endTime = endTime
                    getNewVehicleTrack(startTime, endTime)
                    this@apply.dismiss()
                }
            })
            setOnBtnCancelListener {
                finish()
            }
        }
    }

    private lateinit var currentLatLng: LatLng
    /**
     * Set when playback starts from the play button and cleared when a new track loads. While it
     * is true, updateBottomView swaps the summary panel for the per-point panel.
     */
    private var isStatus: Boolean? = false
    /**
     * The order extra wins when both extras are present, and in both branches the filter checkbox
     * is hidden. Either way the vehicle position arrives in Gaode coordinates and is converted to
     * Baidu before it becomes the map's first center.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_vehicle_track_new)
        val orderData = intent.getParcelableExtra<VehicleBean>("OrderMapFragment")
        val motorcadeData = intent.getSerializableExtra("VehiclesMapFragments") as HomeVehicleBean?
        if (orderData != null) {
            val cbFilter = findViewById<CheckBox>(R.id.cbFilter)
            cbFilter.visibility = View.GONE
            mToolbar.setCenterTitle(orderData.vehicleCode)
            val gaodePoint = TransBaiduGaodePoint.gaode_to_baidu(LatLng(orderData.carLatitude, orderData.carLongitude))
            currentLatLng = LatLng(gaodePoint.latitude, gaodePoint.longitude)
            vehicleId = orderData.vehicleId.toLong()
        } else if (motorcadeData != null) {
            val cbFilter = findViewById<CheckBox>(R.id.cbFilter)
            cbFilter.visibility = View.GONE
            mToolbar.setCenterTitle(motorcadeData.code)
            val gaodePoint = TransBaiduGaodePoint.gaode_to_baidu(LatLng(motorcadeData.latitude, motorcadeData.longitude))
            currentLatLng = LatLng(gaodePoint.latitude, gaodePoint.longitude)
            vehicleId = motorcadeData.carId.toLong()
            vehicleOrPennel = motorcadeData.type
        } else {
            this.finish()
        }
        initMapView()
        showBottomTimeSelectDialog()
        initListener()
    }

    /**
     * If the picker is still showing and no range has ever been chosen, the list panel is hidden
     * and the screen finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (pickerDialog.isShowing) {
            if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                val llay = findViewById<LinearLayout>(R.id.tv_pray_list)
                llay.visibility = View.GONE
                finish()
            }
        }
    }
    private val dialog = RxLoadingDialog()
    /**
     * Requests the track for the stored vehicle and range; vehicleId and vehicleOrPennel must
     * already be set, which onCreate does. Any success clears the previous drawing first. A
     * response with either list empty shows a toast and reopens the picker.
     */
    internal fun getNewVehicleTrack(startTime: String, endTime: String) {
        RetrofitClient.getVehicleManager().getNewVehicleTrack(mApplication.token, vehicleId!!.toInt(), startTime, endTime,mApplication.companyId.toString(), vehicleOrPennel!!)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(object : BaseObserver<NewTrayBean>(this, true) {

                    override fun onSuccess(value: NewTrayBean?) {
                        reset()
                        if (value != null) {
                            if (value.gpsList.isNotEmpty() && value.gpsDetailList.isNotEmpty()) {
                                val llOnProgressChange = findViewById<LinearLayout>(R.id.llOnProgressChange)
                                llOnProgressChange.visibility = View.GONE
                                isStatus=false
                                val tv_sum_mileage = findViewById<TextView>(R.id.tvSumMileage)
                                tv_sum_mileage?.text = value.totalDistance
                                val tv_sum_stop_hours = findViewById<TextView>(R.id.tvSumStopHours)
                                tv_sum_stop_hours?.text = value.totalStopTime


                                drawGpsList =  value.gpsList
                                convertLatlang = convertLatlang(drawGpsList)
                                latLngList = convertLatlang?.map { LatLng(it.latitude, it.longitude) }
                                // The max is one past the last index, and reaching it ends
                                // playback in the seek handler. Example: 50 points give max 50, so
                                // indices 0 to 49 move the car and 50 shows the summary.
                                findViewById<SeekBar>(R.id.seekBar).max =  if (value.gpsList.isNotEmpty()) value.gpsList.size else 0
                                previewVehicleTrack(convertLatlang!!)
                            } else {
                                ToastUtils.show("该时间段没有轨迹")
                                pickerDialog.show()
                            }
                        } else {
                            ToastUtils.show("服务器返回的数据源对象value为空！")
                        }
                    }

                    // A failed or rejected request reopens the picker so another range can be
                    // chosen.
                    override fun onFiles(value: Any?) {
                        pickerDialog.show()
                    }
                })
    }
    /**
     * Returns the following element, or the element itself when index is the last one, so the
     * final point's heading is computed against itself.
     */
    private fun <T> getNextEntity(index: Int, it: List<T>): T {
        return when (index) {
            (it.size - 1) -> it[index]
            else -> it[index + 1]
        }
    }

    /**
     * Rotation and overlooking gestures are turned off. Once tiles are loaded, the camera centers
     * on the vehicle position set in onCreate.
     */
    private fun initMapView() {
        baiduMap = findViewById<MapView>(R.id.mapView).map
        baiduMap!!.uiSettings.setRotateGesturesEnabled(false)
        baiduMap!!.uiSettings.setOverlookingGesturesEnabled(false)
        baiduMap!!.setOnMapLoadedCallback(object : BaiduMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                moveToCenter(currentLatLng)
            }
        })

    }

    /**
     * Start, end and stop markers carry a Bundle and are consumed here. Markers without one, like
     * the car, return false so the map's default handling runs.
     */
    override fun onMarkerClick(it: Marker): Boolean {
        val bundle = it.extraInfo
        if (null != bundle) {
            onVehicleStopPointClick(bundle)
            return true
        }
        return false
    }

    private var isFilter = true

    // Sets each point's heading toward the next point and converts it from Gaode to Baidu coordinates.
    private fun convertLatlang(it: List<NewTrayBean.GpsListBean>?): List<NewTrayBean.GpsListBean> {
        // Works in index order: the heading is computed before either point is converted, and
        // element index+1 is not converted yet, so both ends of each heading use Gaode
        // coordinates. The beans are changed in place, and the same objects are returned.
        return it!!.mapIndexed { index, gpsListBean ->
            val nextPoint = getNextEntity(index, it)
            val direction = getDirectionByPoint(it[index].latitude, it[index].longitude,
                    nextPoint.latitude, nextPoint.longitude)
            it[index].direct = direction.toDouble()
            val point = TransBaiduGaodePoint.gaode_to_baidu(LatLng(it[index].latitude, it[index].longitude))
            it[index].latitude = point.latitude
            it[index].longitude = point.longitude
            it[index]
        }
    }

    private fun initListener() {
        findViewById<SeekBar>(R.id.seekBar)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Every progress change, whether from the user or from playback ticks, lands here.
            // Progress equal to max stops playback and shows the summary. Otherwise the panel
            // shows the point, the camera follows the car near an edge, preview stop markers are
            // removed, the line and stop markers are redrawn up to the index, and the car is
            // rotated and moved. Any exception, including null assertions before a track loads,
            // becomes a toast.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                try {
                    val progressCount = drawGpsList!!.size
                    if (progress > progressCount || progressCount == 0) return
                    if (progress == seekBar.max) {
                        pausePlayTrack()
                        updateBottomViewOnProgressEqualsMax(drawGpsList)
                        return
                    }
                    updateBottomView(drawGpsList?.get(progress)!!)


                    if (needMoveToCenter(vehicleMarker.position))
                        moveToCenter(vehicleMarker.position)

                    lineOverlay?.remove()

                    removeVehicleStopMarker()

                    // The sub-list end is exclusive, so progress+1 includes the current point;
                    // with fewer than three points addAllOverlays draws nothing.
                    addAllOverlays(latLngList!!.subList(0, progress + 1))

                    // Updated only after addAllOverlays has used the old value to decide which
                    // stop markers to add or remove.
                    lastProgress = progress + 1

                    vehicleMarker.setRotate((convertLatlang!![progress].direct.toFloat()))
                    vehicleMarker.position = LatLng(
                            convertLatlang!![progress].latitude,
                            convertLatlang!![progress].longitude
                    )
                } catch (e: Exception) {
                    ToastUtils.show("服务器轨迹数据异常！")
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        findViewById<ImageView>(R.id.ivPlayOrPause).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isPlaying) {
                    pausePlayTrack()
                } else {
                    isStatus=true
                    // Markers left from an earlier run are cleared first, and lastProgress is
                    // reset so the next step redraws every stop point up to the current index.
                    removeAllVehicleStopMarker()
                    lastProgress = 0
                    playTrackWithAnimation()
                }
                updatePlayIcon()
            }
        })

        findViewById<TextView>(R.id.btnChangeSpeed).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                changeSpeed()
            }
        })

        // Tapping empty map closes any open info window; POI taps are not consumed.
        baiduMap!!.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng?) {
                baiduMap!!.hideInfoWindow()
            }

            override fun onMapPoiClick(mapPoi: MapPoi?): Boolean {
                return false
            }
        })

        baiduMap!!.setOnMarkerClickListener(this)

        findViewById<TextView>(R.id.tvResetTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showBottomTimeSelectDialog()
            }
        })

        // Records the checkbox state and lets the next preview draw again.
        findViewById<CheckBox>(R.id.cbFilter).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                isFilter = isChecked
                hasPreview = false
            }
        })
    }
    /**
     * Shows the time, speed and cumulative mileage of the point at the current progress.
     */
    @SuppressLint("SetTextI18n")
    private fun updateBottomView(it: NewTrayBean.GpsListBean) {
        if (isStatus!!) {
            val llOnProgressChange = findViewById<LinearLayout>(R.id.llOnProgressChange)
            llOnProgressChange?.visibility = View.VISIBLE
            val llSumPreview = findViewById<LinearLayout>(R.id.llSumPreview)
            llSumPreview?.visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_sum_stop_time)?.text = TimeUtils.getDateTime(it.startTime)
        findViewById<TextView>(R.id.tvSpeed)?.text = "速度:${it.speed}Km/h"
        findViewById<TextView>(R.id.tvMileage)?.text = "${it.totalDistance}公里"
    }

    /**
     * Builds an info window from the marker's bean: startOrEnd 1 shows the start, 2 the end, and
     * anything else the numbered stop with its start, end and duration. In each case the camera
     * centers on the point, the window is raised by the stop marker height, and tapping it opens
     * ProjectListActivity with the address, coordinates and isType 1.
     */
    private fun onVehicleStopPointClick(bundle: Bundle) {
        val vehicleTrack = bundle.getSerializable("track") as NewTrayBean.GpsListBean
        if (vehicleTrack.startOrEnd == 1) {
            val vehicleStopPointInfoWindow = View.inflate(this, R.layout.view_vehicle_stop_point_info_window, null)
            val point = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tvStopPointCount)
            point.text = "开始位置"
            val time = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tvStartTime)
            // The start time is shown as received, while the end branch formats it with
            // TimeUtils.getDateTime.
            time.text = vehicleTrack.startTime
            val timeEnd = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tvEndTime)
            timeEnd.visibility = View.GONE
            val duration = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tvStopDuration)
            duration.visibility = View.GONE
            val llayEndTime = vehicleStopPointInfoWindow.findViewById<LinearLayout>(R.id.llay_end_times)
            llayEndTime.visibility = View.GONE
            val lltimes = vehicleStopPointInfoWindow.findViewById<LinearLayout>(R.id.ll_stop_times)
            lltimes.visibility = View.GONE
            val times = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tv_start_Timess)
            times.text = "时间:"

            val address = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tvAddress)
            address.text = vehicleTrack.address
            val offsetHeight = if (stopPointView != null) -stopPointView?.measuredHeight!! else 0
            moveToCenter(LatLng(vehicleTrack.latitude, vehicleTrack.longitude))
            val infoWindow = InfoWindow(BitmapDescriptorFactory.fromView(vehicleStopPointInfoWindow), LatLng(vehicleTrack.latitude, vehicleTrack.longitude), offsetHeight, object :
                    InfoWindow.OnInfoWindowClickListener {
                override fun onInfoWindowClick() {
                    val intent = Intent(this@NewVehicleTrackActivity1, ProjectListActivity::class.java)
                    intent.putExtra("address", vehicleTrack.address)
                    intent.putExtra("mlat", vehicleTrack.latitude)
                    intent.putExtra("mlont", vehicleTrack.longitude)
                    intent.putExtra("isType", 1)
                    startActivity(intent)
                }
            })
            baiduMap!!.showInfoWindow(infoWindow)
        } else if (vehicleTrack.startOrEnd == 2) {
            val vehicleStopPointInfoWindow = View.inflate(this, R.layout.view_vehicle_stop_point_info_window, null)
            val point = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tvStopPointCount)
            point.text = "结束位置"
            val time = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tv_start_Timess)
            time.text = "时间:"
            val timee = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tvStartTime)
            timee.text = TimeUtils.getDateTime(vehicleTrack.startTime)
            val timeEnd = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tvEndTime)
            timeEnd.visibility = View.GONE
            val duration = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tvStopDuration)
            duration.visibility = View.GONE
            val llayEndTime = vehicleStopPointInfoWindow.findViewById<LinearLayout>(R.id.llay_end_times)
            llayEndTime.visibility = View.GONE
            val lltimes = vehicleStopPointInfoWindow.findViewById<LinearLayout>(R.id.ll_stop_times)
            lltimes.visibility = View.GONE
            val address = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tvAddress)
            address.text = vehicleTrack.address
            val offsetHeight = if (stopPointView != null) -stopPointView?.measuredHeight!! else 0
            moveToCenter(LatLng(vehicleTrack.latitude, vehicleTrack.longitude))
            val infoWindow = InfoWindow(BitmapDescriptorFactory.fromView(vehicleStopPointInfoWindow), LatLng(vehicleTrack.latitude, vehicleTrack.longitude), offsetHeight, object :
                    InfoWindow.OnInfoWindowClickListener {
                override fun onInfoWindowClick() {
                    val intent = Intent(this@NewVehicleTrackActivity1, ProjectListActivity::class.java)
                    intent.putExtra("address", vehicleTrack.address)
                    intent.putExtra("mlat", vehicleTrack.latitude)
                    intent.putExtra("mlont", vehicleTrack.longitude)
                    intent.putExtra("isType", 1)
                    startActivity(intent)
                }
            })
            baiduMap!!.showInfoWindow(infoWindow)
        } else {
            val vehicleStopPointInfoWindow = View.inflate(this, R.layout.view_vehicle_stop_point_info_window, null)
            val pointCount = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tvStopPointCount)
            pointCount.text = "停留点:" + vehicleTrack.stopPointIdx.toString()
            val timee = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tvStartTime)
            timee.text = vehicleTrack.startTime
            val time = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tvEndTime)
            time.text = vehicleTrack.endTime
            val times = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tvStopDuration)
            times.text = vehicleTrack.durationTime
            val address = vehicleStopPointInfoWindow.findViewById<TextView>(R.id.tvAddress)
            address.text = vehicleTrack.address
            val offsetHeight = if (stopPointView != null) -stopPointView?.measuredHeight!! else 0
            moveToCenter(LatLng(vehicleTrack.latitude, vehicleTrack.longitude))
            val infoWindow = InfoWindow(BitmapDescriptorFactory.fromView(vehicleStopPointInfoWindow), LatLng(vehicleTrack.latitude, vehicleTrack.longitude), offsetHeight, object :
                    InfoWindow.OnInfoWindowClickListener {
                override fun onInfoWindowClick() {
                    val intent = Intent(this@NewVehicleTrackActivity1, ProjectListActivity::class.java)
                    intent.putExtra("address", vehicleTrack.address)
                    intent.putExtra("mlat", vehicleTrack.latitude)
                    intent.putExtra("mlont", vehicleTrack.longitude)
                    intent.putExtra("isType", 1)
                    startActivity(intent)
                }
            })
            baiduMap!!.showInfoWindow(infoWindow)
        }
    }

    /**
     * Removes markers whose index is past progress. The iterator's remove is used because changing
     * a HashMap while looping over it throws ConcurrentModificationException.
     */
    private fun removeVehicleStopPointAfterCurrentProgress(progress: Int) {
        val iterator = vehicleStopPointMap.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.key > progress) {
                next.value.remove()
                iterator.remove()
            }
        }
    }

    /**
     * Takes every playback stop marker off the map and empties the map of references.
     */
    private fun removeAllVehicleStopMarker() {
        for (US in vehicleStopPointMap) {
            US.value.remove()
        }
        vehicleStopPointMap.clear()
    }

    /**
     * Takes the preview stop markers off the map but leaves the list intact; reset empties it.
     */
    private fun removeVehicleStopMarker() {
        for (US in StopPointMap) {
            US.remove()
        }
    }

    /**
     * Cycles from slow 1200 ms to medium 600 ms to fast 200 ms and back to slow; any other
     * interval value is left as it is. A running interval keeps the period it started with, so
     * playback is restarted to apply the new one.
     */
    private fun changeSpeed() {
        if (intervalTime == (20 * 60).toLong()) {
            intervalTime = 10 * 60
            val speed = findViewById<TextView>(R.id.btnChangeSpeed)
            speed.text = "速度:中"
        } else if (intervalTime == (10 * 60).toLong()) {
            intervalTime = 200L
            val speed = findViewById<TextView>(R.id.btnChangeSpeed)
            speed.text = "速度:快"
        } else if (intervalTime == 200L) {
            intervalTime = 20 * 60
            val speed = findViewById<TextView>(R.id.btnChangeSpeed)
            speed.text = "速度:慢"
        }

        if (isPlaying) {
            pausePlayTrack()
            playTrackWithAnimation()
        }
    }

    private fun moveToCenter(latLng: LatLng) {
        baiduMap!!.animateMapStatus(MapStatusUpdateFactory.newMapStatus((MapStatus.Builder().target(latLng).build())))
    }

    /**
     * Returns the screen to a no-track state before new data is drawn. isPlaying is cleared
     * directly because pausePlayTrack only changes it while a subscription is still live.
     * Stop-marker collections are emptied only after their overlays have been removed from the
     * map.
     */
    private fun reset() {

        findViewById<SeekBar>(R.id.seekBar).progress = 0

        isPlaying = false

        hasPreview = false

        baiduMap!!.hideInfoWindow()

        pausePlayTrack()

        removeAllVehicleStopMarker()

        lineOverlay?.remove()

        updatePlayIcon()

        startPointOverlay?.remove()

        endPointOverlay?.remove()

        removeVehicleStopMarker()

        StopPointMap.clear()
    }

    private fun updatePlayIcon() {
        findViewById<ImageView>(R.id.ivPlayOrPause).setImageResource(if (isPlaying) R.drawable.ic_pause_play_track else R.drawable.ic_play_vehicle_track)
    }

    /**
     * One shared options object: addAllOverlays replaces its points on every call before adding a
     * new polyline from it.
     */
    private val normalTrackLineOptions by lazy {
        PolylineOptions()
                .width(10)
                .zIndex(8)
                .color(Color.parseColor("#01AE9C"))
    }

    private fun showBottomTimeSelectDialog() {
        pickerDialog.show()
    }

    /**
     * Draws the whole loaded track once: the camera on the last point, the start and end markers,
     * the full line and every stop point. The hasPreview check inside the lock turns repeat calls
     * into no-ops until reset or the filter checkbox clears it.
     */
    private fun previewVehicleTrack(it: List<NewTrayBean.GpsListBean>) {
        synchronized(this) {
            if (hasPreview) return
            if (it.isNotEmpty()) {
                hasPreview = true

                includeAllTrackPoints(it)

                startPointOverlay?.remove()

                addStartPoint(it)

                endPointOverlay?.remove()

                addEndPoint(it)

                lineOverlay?.remove()

                addAllOverlays(latLngList!!)
                drawVehicleStopPoint(it)


            }
        }
    }
    /**
     * Swaps the per-point panel back to the totals panel when playback reaches the end.
     */
    @SuppressLint("SetTextI18n")
    private fun updateBottomViewOnProgressEqualsMax(drawGpsList: List<NewTrayBean.GpsListBean>?) {

        val llSumPreview = findViewById<LinearLayout>(R.id.llSumPreview)
        llSumPreview?.visibility = View.VISIBLE
        val llOnProgressChange = findViewById<LinearLayout>(R.id.llOnProgressChange)
        llOnProgressChange?.visibility = View.GONE
    }


    /**
     * Dismisses only if the fragment is attached; allowing state loss lets the dismissal run after
     * the activity state has been saved.
     */
    private fun dismissLoadingDialog() {
        if (this.dialog.isAdded) {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Flags the first bean as the start (startOrEnd 1), so a tap on this marker opens the start
     * window.
     */
    private fun addStartPoint(it: List<NewTrayBean.GpsListBean>) {
        val firstTrack = it[0]
        firstTrack.startOrEnd = 1
        val bundle = Bundle()
        bundle.putSerializable("track", firstTrack)
        startPointOverlay = baiduMap!!.addOverlay(MarkerOptions()
                .position(LatLng(firstTrack.latitude, firstTrack.longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.history_start_point))
                .extraInfo(bundle)
                .zIndex(20))
    }

    /**
     * Flags the last bean with startOrEnd 2. For a one-point track this is the same bean as the
     * start, which then holds 2.
     */
    private fun addEndPoint(it: List<NewTrayBean.GpsListBean>) {
        val endTrack = it[it.size - 1]
        endTrack.startOrEnd = 2
        val bundle = Bundle()
        bundle.putSerializable("track", endTrack)
        endPointOverlay = baiduMap!!.addOverlay(MarkerOptions()
                .position(LatLng(endTrack.latitude, endTrack.longitude))
                .extraInfo(bundle)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.history_end_point))
                .zIndex(20))
    }

    /**
     * Draws only for more than two positions, then adds stop markers based on the seek bar's
     * current progress rather than the list length.
     */
    private fun addAllOverlays(latLngList: List<LatLng>) {
        if (latLngList.size > 2) {
            lineOverlay = baiduMap!!.addOverlay(normalTrackLineOptions.points(latLngList))
            LogUtil.d("进度 " + findViewById<SeekBar>(R.id.seekBar).progress)
            drawVehicleStopPoints(findViewById<SeekBar>(R.id.seekBar).progress)
        }
    }

    /**
     * Moving backward (lastProgress above progress) removes every playback stop marker past
     * progress and closes any info window. Moving forward draws a numbered marker, keyed by index,
     * for each stop point from lastProgress to progress inclusive. Example: after progress 5,
     * lastProgress is 6. A jump to 12 draws stop points 6 to 12, and a drag back to 7 then removes
     * keys 8 to 12.
     */
    fun drawVehicleStopPoints(progress: Int) {
        if (lastProgress!! > progress && progress <= lastProgress!!) {
            for (i in progress..(lastProgress!!)) {
                removeVehicleStopPointAfterCurrentProgress(i)
                if (baiduMap !=null) baiduMap!!.hideInfoWindow()
            }
        } else if(lastProgress!! <= progress) {
            for (i in (lastProgress!!)..progress) {
                if (drawGpsList!![i].isIsStopPoint) {
                    val stopPointMarker = View.inflate(this, R.layout.view_vehicle_stop_point_marker, null)
                    stopPointView = stopPointMarker as TextView
                    stopPointView?.text = drawGpsList!![i].stopPointIdx.toString()
                    val pointLatlng = BitmapDescriptorFactory.fromView(stopPointView)
                    val bundle = Bundle()
                    bundle.putSerializable("track", drawGpsList!![i])
                    overlay = baiduMap!!.addOverlay(MarkerOptions()
                            .position(LatLng(drawGpsList!![i].latitude, drawGpsList!![i].longitude))
                            .icon(pointLatlng)
                            .extraInfo(bundle)
                            .zIndex(20))
                    vehicleStopPointMap[i] = overlay!!
                }
            }
        }
    }


    /**
     * Adds a numbered marker for every stop point in the list and stores it in StopPointMap, so
     * seeking and reset can remove it.
     */
    private fun drawVehicleStopPoint(it: List<NewTrayBean.GpsListBean>) {
        for (i in it.indices) {
            if (it[i].isIsStopPoint) {
                val stopPointMarker = View.inflate(this, R.layout.view_vehicle_stop_point_marker, null)
                stopPointView = stopPointMarker as TextView
                stopPointView?.text = it[i].stopPointIdx.toString()
                val pointLatlng = BitmapDescriptorFactory.fromView(stopPointView)
                val bundle = Bundle()
                bundle.putSerializable("track", it[i])
                overlay = baiduMap!!.addOverlay(MarkerOptions()
                        .position(LatLng(it[i].latitude, it[i].longitude))
                        .icon(pointLatlng)
                        .extraInfo(bundle)
                        .zIndex(20))
                StopPointMap.add(overlay!!)
            }
        }
    }


    /**
     * If the bar sits at its end, it is first rewound to 0, which itself fires onProgressChanged.
     * The interval emits at once and then every intervalTime ms on the main thread. Each tick
     * advances the bar by one, and the handler pauses once progress reaches max.
     */
    private fun playTrackWithAnimation() {
        isPlaying = true
        updatePlayIcon()
        if (findViewById<SeekBar>(R.id.seekBar).progress == findViewById<SeekBar>(R.id.seekBar).max) {
            findViewById<SeekBar>(R.id.seekBar).progress = 0
        }
        disposable = Observable.interval(0, intervalTime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(it: Long) {
                        findViewById<SeekBar>(R.id.seekBar).progress = findViewById<SeekBar>(R.id.seekBar).progress + 1
                    }
                })
    }

    /**
     * Acts only on a live subscription, so isPlaying and the icon stay unchanged when nothing is
     * playing.
     */
    private fun pausePlayTrack() {
        if (null != disposable && !disposable!!.isDisposed) {
            disposable?.dispose()
            isPlaying = false
            updatePlayIcon()
        }
    }

    // True when the point lies within 20px of the map's edges.
    private fun needMoveToCenter(latLng: LatLng): Boolean {
        // With no projection available yet, the map is never recentered.
        val point = baiduMap!!.projection?.toScreenLocation(latLng) ?: return false
        return point.x > findViewById<MapView>(R.id.mapView).width -
                20 || point.x < 20 || point.y.toFloat() > findViewById<MapView>(R.id.mapView).y + findViewById<MapView>(R.id.mapView).height - 20 || point.y.toFloat() < findViewById<MapView>(R.id.mapView).y + 20
    }

    private fun includeAllTrackPoints(it: List<NewTrayBean.GpsListBean>) {

        // Centers on the last point at zoom 15 rather than fitting every point into view.
        val status = MapStatus.Builder()
                .target(LatLng(it[it.size - 1].latitude, it[it.size - 1].longitude))
                .zoom(15f)
                .build()
        baiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status))
    }

    /**
     * Returns 360 minus the clockwise angle from north from point 1 to point 2. Equal longitudes
     * give 180 when heading south, and 0 otherwise, including identical points. Otherwise dy and
     * dx are the north and east distances, negated for south or west. Example: equal positive dx
     * and dy give atan 45, the first branch gives 45, and 315 is returned; both negative give
     * 270-45 = 225, so 135 is returned.
     */
    private fun getDirectionByPoint(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Float {
        var angle = 0f
        if ((lng1 - lng2) == 0.0) {
            angle = if (lat1 > lat2) {
                180f
            } else {
                0f
            }
        } else {
            var dy = MapUtil.getDistance(lat1, lng1, lat2, lng1)
            var dx = MapUtil.getDistance(lat1, lng1, lat1, lng2)
            if (lat1 > lat2) dy = -dy
            if (lng1 > lng2) dx = -dx
            val z = dy / dx

            angle = (Math.atan(z) / Math.PI * 180).toFloat()
            angle = Math.abs(angle)
            if (dx > 0 && dy > 0) {
                angle = 90 - angle
            } else if (dx > 0 && dy <= 0) {
                angle += 90f
            } else if (dx < 0 && dy <= 0) {
                angle = 270 - angle
            } else {
                angle += 270
            }
            angle = 360 - angle
        }
        return angle
    }


    /**
     * Fetches the map again from the MapView before the base class restarts.
     */
    override fun onRestart() {
        baiduMap = findViewById<MapView>(R.id.mapView).map
        super.onRestart()
    }

    /**
     * Playback is stopped before the MapView is destroyed, so no later tick touches the map. The
     * marker listener is then removed and the picker closed before the base class runs.
     */
    override fun onDestroy() {
        pausePlayTrack()
        findViewById<MapView>(R.id.mapView).onDestroy()
        if (baiduMap != null) {
            baiduMap!!.removeMarkerClickListener(this)
        }
        pickerDialog.cancel()
        pickerDialog.dismiss()
        super.onDestroy()
    }

    companion object {
        /**
         * vehicleId is narrowed with toInt, which keeps only its low 32 bits.
         */
        fun show(context: Context, vehicleId: Long, vehicleCode: String, latitude: Double, longitude: Double) {
            val intent = Intent(context, NewVehicleTrackActivity1::class.java)
            // onCreate reads the vehicle as the "OrderMapFragment" bean.
            intent.putExtra("OrderMapFragment", VehicleBean().apply {
                this.vehicleId = vehicleId.toInt(); this.vehicleCode = vehicleCode; carLatitude = latitude; carLongitude = longitude })
            context.startActivity(intent)
        }
    }
}

/*
 * Draws the company's vehicles as markers on a Baidu map, together with a labelled rectangle
 * around the company location, and shows a detail info window for a chosen vehicle. Vehicle lists
 * and list-row clicks come in through callbacks registered on FunctionManager under
 * "onGetVehicleList" and "onVehicleClick_List". Each list refresh clears the map, redraws the
 * company outline and rebuilds one marker per vehicle. A marker click or a list click fills the
 * shared info-window view and shows it at the vehicle's position. Tapping that window opens the
 * track screen, and flags such as Relrfet and hideInfoType carry the selection state between these
 * callbacks.
 */
package com.cyvolor.distributionsystem.ui.fragment.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.bean.VehiclesBean;
import com.cyvolor.distributionsystem.bean.car_management.HomeVehicleBean;
import com.cyvolor.distributionsystem.constant.CustomEnum;
import com.cyvolor.distributionsystem.ui.activity.GetVehicleList;
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.NewVehicleTrackActivity1;
import com.cyvolor.distributionsystem.ui.fragment.manager.FunctionManager;
import com.cyvolor.distributionsystem.ui.fragment.manager.FunctionWithParams;
import com.cyvolor.distributionsystem.ui.view.ShapeTextView;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.IpaigongUtil;
import com.cyvolor.distributionsystem.utils.MapUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆地图页面
 */
public class VehiclesMapFragmentsBeiFen extends BaseFragment implements BaiduMap.OnMarkerClickListener, View.OnClickListener {
    //百度地图类
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    /**
     * Bitmap made from the info-window view; showInfoWindow recycles the previous one before
     * making the next.
     */
    private BitmapDescriptor bitmapDescriptor;
    //放大，缩小，红绿灯，定位
    private ImageView iv_map_focus_point, iv_map_traffic, iv_map_add, iv_map_minus;
    //覆盖物
    private InfoWindow mInfoWindow;
    private FrameLayout mFlContent;
    private AlphaAnimation alphaAnimation;
    private AnimationSet animationSet;
    private int currentCount;
    private View mInfoWindowView = null;
    private boolean isInfoWindowShowing = false;
    /**
     * Code of a vehicle whose window should not be rebuilt; showInfoWinodow compares against it
     * before redrawing.
     */
    String showCode = "";
    //车辆监控
    private ShapeTextView tv_vehicle;//状态查看 红色
    private TextView tv_vehicle_number;//车牌号
    private TextView tv_vehicle_state;//车辆状态 离线
    private TextView tv_driver_name;//司机名称
    private ShapeTextView tv_vehicle_speed;//车辆速度
    private TextView tv_location_time;//定位时间
    private TextView tv_location_address;//定位地址
    private ImageView iv_track;//轨迹
    private TextView tv_task;//任务----gps开关
    private TextView tv_acc_state;//ACC状态----acc开关
    private ImageView iv_video;//视频
    GeoCoder mSearch = null; // 搜索模块
    //信息窗点击监听
    InfoWindow.OnInfoWindowClickListener listener = null;
    /**
     * Marker options rebuilt on each list refresh, one per vehicle, in list order.
     */
    List<OverlayOptions> mlist = new ArrayList<>();//添加覆盖物集合
    /**
     * Positions of the markers in mlist, same order, including any randomised fallback points.
     */
    List<LatLng> mlistLatlang = new ArrayList<>();//记录覆盖物出现的坐标
    /**
     * Options added when the built marker list is empty; createVehicleOverlay appends mlist into
     * it rather than replacing its contents.
     */
    List<OverlayOptions> mList1 = new ArrayList<>();//覆盖物集合
    private View markView;
    View mView;//根视图
    private View vehicleMarkerView;
    private HomeVehicleBean vehicleLocation1;
    private Marker mEndMarker;
    private NewVehicleTrackActivity1 nta;


    private LinearLayout ll_zuoyeziduan;
    private LinearLayout ll_Acc;
    private LinearLayout ll_siji;

    /**
     * Setup order matters: mView must be inflated before initViewMap looks up the map, the map
     * must exist before restMapClear and the click listeners, and the info-window listener must
     * exist before any window is shown.
     */
    @SuppressLint("CheckResult")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_map1, container, false);
        initViewMap();
        mFlContent = mView.findViewById(R.id.fl_content);
        // The MapView needs its onCreate forwarded here; onResume, onPause and onDestroy below
        // forward the rest of its lifecycle.
        mMapView.onCreate(getActivity(), savedInstanceState);
        restMapClear();
        initView(mView);
        initInfoWindow();
        // Only registers callbacks; they run later when the vehicle list or a list click arrives.
        initData();
        // Listens for the "qiehuangongsi" broadcast, which redraws the company label and outline
        // and recentres on the company; bindToLifecycle ends the subscription with the fragment.
        RxBus.getDefault().toObservable(String.class)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (s.equals("qiehuangongsi")) {
                            drawCompanyName();
                            drawCompanyRect();
                            showAtCompany();
                        }
                    }
                });
        // The info-window view is inflated once and its child views are kept in fields, so
        // initShowInfoWindow only updates their text and visibility.
        if (infoWindowView == null) {
            infoWindowView = LayoutInflater.from(mActivity).inflate(R.layout.view_execute_vehicle, null, false);
            tv_vehicle_number = infoWindowView.findViewById(R.id.tv_vehicle_number);
            tv_vehicle = infoWindowView.findViewById(R.id.stv_vehicle_state);
            tv_vehicle_state = infoWindowView.findViewById(R.id.tv_vehicle_state);
            tv_driver_name = infoWindowView.findViewById(R.id.tv_driver_name);
            tv_vehicle_speed = infoWindowView.findViewById(R.id.tv_vehicle_speed);
            tv_location_time = infoWindowView.findViewById(R.id.tv_location_time);
            tv_location_address = infoWindowView.findViewById(R.id.tv_location_address);
            iv_track = infoWindowView.findViewById(R.id.iv_track);
            tv_acc_state = infoWindowView.findViewById(R.id.tv_acc_state);
            iv_video = infoWindowView.findViewById(R.id.iv_video);
            tv_task = infoWindowView.findViewById(R.id.tv_task);
            ll_zuoyeziduan = infoWindowView.findViewById(R.id.ll_zuoyeziduan);
            ll_Acc = infoWindowView.findViewById(R.id.ll_Acc);
            ll_siji = infoWindowView.findViewById(R.id.ll_siji);
        }
        // Despite its name this installs the map-tap listener that hides the window later; it does
        // not hide anything now.
        hideInfoWindow();
        mBaiduMap.setOnMarkerClickListener(this);
        // Starts the camera on the company position at zoom 15.
        showAtCompany();//设置缩放级别
        return mView;
    }

    //清空地图上的覆盖物
    public void restMapClear() {
        // Clearing removes every overlay, including the company label and rectangle, so callers
        // redraw those afterwards.
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
    }


    /**
     * Returning true consumes the click so the map does not apply its own marker handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        showInfoWinodow(marker);
        return true;
    }

    //车辆状态列表信息框的方法。
    private View infoWindowView;
    GetVehicleList mOnRerlst;
    private HomeVehicleBean infoWindowVehicleBean;
    private LatLng latLngs;
    /**
     * True after a list-row click: the next vehicle refresh reopens the window for the vehicle
     * with the same name. A marker click sets it back to false.
     */
    private boolean Relrfet = false;
    /**
     * True while a window was opened by a click, false after the user taps the empty map.
     */
    private boolean hideInfoType = false;

    //点击覆盖物，弹出地图上的信息。
    private void showInfoWinodow(Marker marker) {
        // The bean was stored under the "Vehicle" key by updateVehicleView; markers without it are
        // ignored.
        infoWindowVehicleBean = ((HomeVehicleBean) marker.getExtraInfo().get("Vehicle"));
        if (infoWindowVehicleBean != null) {
            Relrfet = false;
            hideInfoType = true;
            //将经纬度放入变量中
            latLngs = new LatLng(infoWindowVehicleBean.getLatitude(), infoWindowVehicleBean.getLongitude());
            // The window is rebuilt only when the clicked vehicle's code differs from showCode.
            if (!infoWindowVehicleBean.getCode().equals(showCode)) {
                initShowInfoWindow(infoWindowVehicleBean, latLngs);
            }
        }
    }

    private HomeVehicleBean Refest;
    private HomeVehicleBean onClickBean;
    /**
     * True means the next traffic-button tap turns the traffic layer on.
     */
    private boolean isOpTraffic = true;

    /**
     * 初始化数据
     */
    @SuppressLint("CheckResult")
    private void initData() {
        // Runs on each vehicle-list update: redraws everything, then keeps a list-selected
        // vehicle's window open on its refreshed data.
        FunctionManager.getInstance().addFunction(new FunctionWithParams<List<HomeVehicleBean>>("onGetVehicleList") {
            @Override
            public void funcWithParams(List<HomeVehicleBean> carList) {
                if (!carList.isEmpty()) {
                    VehiclesBean vehiclesBean = new VehiclesBean();
                    vehiclesBean.setVehicles(carList);
                    vehiclesBean.setCompanyId(mApplication.getCompanyId());
                }
                // A hidden fragment skips the redraw; the next update draws the map again once it
                // is visible.
                if (!isVisible()) {
                    return;
                }
                //清空地图后重新绘制
                restMapClear();
                // Company label and rectangle go first, then the markers, because restMapClear
                // removed all three.
                drawCompanyName();
                drawCompanyRect();
                createVehicleOverlay(carList);//创建覆盖物
                // infoWindowVehicleBean is always set before Relrfet becomes true, so the name
                // comparison below has a bean to compare against. Every vehicle with a matching
                // name reshows the window, so the last match wins.
                if (Relrfet) {
                    //使用遍历车辆信息，去匹配名字和点击方法一致。
                    for (int i = 0; i < carList.size(); i++) {
                        if (carList.get(i).getName().equals(infoWindowVehicleBean.getName())) {
                            latLngs = new LatLng(carList.get(i).getLatitude(), carList.get(i).getLongitude());
                            initShowInfoWindow(carList.get(i), latLngs);
                        }
                    }
                } else {
                    // Without a list selection this only moves latLngs to the last vehicle with a
                    // non-empty name; no window is shown.
                    for (int i = 0; i < carList.size(); i++) {
                        if (!carList.get(i).getName().isEmpty()) {
                            latLngs = new LatLng(carList.get(i).getLatitude(), carList.get(i).getLongitude());
                        }
                    }
                }
            }
        });
        // Runs when a vehicle row in the list is tapped: shows that vehicle's window and marks it
        // to be reopened on later refreshes.
        FunctionManager.getInstance().addFunction(new FunctionWithParams<HomeVehicleBean>("onVehicleClick_List") {
            @Override
            public void funcWithParams(HomeVehicleBean vehicle) {
                if (!isVisible()) {
                    return;
                }
                onClickBean = vehicle;
                infoWindowVehicleBean = onClickBean;
                latLngs = new LatLng(onClickBean.getLatitude(), onClickBean.getLongitude());
                // The shared window view is detached from the map view before it is refilled and
                // turned into a new bitmap.
                mMapView.removeView(infoWindowView);
                initShowInfoWindow(infoWindowVehicleBean, latLngs);
                Relrfet = true;
                hideInfoType = true;
            }
        });

    }

    private void initView(View view) {
        iv_map_focus_point = view.findViewById(R.id.iv_map_focus_point);
        iv_map_focus_point.setOnClickListener(this);
        iv_map_traffic = view.findViewById(R.id.iv_map_traffic);
        iv_map_traffic.setOnClickListener(this);
        iv_map_add = view.findViewById(R.id.iv_map_add);
        iv_map_add.setOnClickListener(this);
        iv_map_minus = view.findViewById(R.id.iv_map_minus);
        iv_map_minus.setOnClickListener(this);
    }

    private void initInfoWindow() {
        // Tapping the window opens the track screen for infoWindowVehicleBean. Salesmen get no
        // navigation, and any exception is caught and reported with a toast.
        listener = () -> {
            try {
                if (mApplication.getRoleId() == CustomEnum.Role.SALESMAN) {
                    return;
                } else {
                    //跳转页面设置,跳到实时监控地图便面
                    Intent intent = new Intent(getActivity(), NewVehicleTrackActivity1.class);
                    intent.putExtra("VehiclesMapFragments", infoWindowVehicleBean);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("服务器返回的mHomeVehicleBean对象为空。");
            }
        };
    }

    /**
     * 地图覆盖物的信息。
     */
    @SuppressLint("SetTextI18n")
    private void initShowInfoWindow(HomeVehicleBean vehicle, LatLng latLngs) {
        // Fills the shared window view from the bean, with fallback text for missing fields, then
        // shows it at latLngs.
        if (!TextUtils.isEmpty(vehicle.getName())) {
            tv_vehicle_number.setText(vehicle.getName());
        } else {
            tv_vehicle_number.setText("未知");
        }
        // GPS state 0 shows offline with gray, 1 shows online with the on-time color, and any
        // other value shows unknown with gray.
        if (vehicle.getGpsState() == 0) {
            tv_vehicle.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray_text));
            tv_vehicle_state.setText("离线");
        } else if (vehicle.getGpsState() == 1) {
            tv_vehicle.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_competed_on_time));
            tv_vehicle_state.setText("在线");
        } else {
            tv_vehicle.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray_text));
            tv_vehicle_state.setText("未知");
        }

        //判断车辆是normal车和Acc 设备车。
        if (vehicle.getType() == 1) {
            //隐藏作业、ACC和司机
            ll_Acc.setVisibility(View.GONE);
            // Vehicles of type 1 hide the ACC, work and driver rows; all other types show the
            // three rows again, since the view is reused between vehicles.
            ll_zuoyeziduan.setVisibility(View.GONE);
            ll_siji.setVisibility(View.GONE);
        } else {
            //显示作业。
            ll_Acc.setVisibility(View.VISIBLE);
            ll_zuoyeziduan.setVisibility(View.VISIBLE);
            ll_siji.setVisibility(View.VISIBLE);
        }
        // Work 1 shows "开" with its duration in brackets when one is given, e.g. "开(2h)"; 0 shows
        // "关"; any other value shows a status message.
        if (vehicle.getWork() == 1) {//开
            if (!TextUtils.isEmpty(vehicle.getWorkDurationTime())) {
                tv_task.setText("开" + "(" + vehicle.getWorkDurationTime() + ")");
            } else {
                tv_task.setText("开服务器没返回时间");
            }
        } else if (vehicle.getWork() == 0) {//关
            tv_task.setText("关");
        } else {
            tv_task.setText("服务器无返回开关状态");
        }


        // ACC uses the same scheme: 1 shows ignition on with the duration when present, 0 shows
        // ignition off, and anything else shows a status message.
        if (vehicle.getAcc() == 1) {//点火
            if (!TextUtils.isEmpty(vehicle.getAccDurationTime())) {
                tv_acc_state.setText("点火"+ "(" + vehicle.getAccDurationTime() + ")");
            } else {
                tv_acc_state.setText("点火服务器没返回时间");
            }
        } else if (vehicle.getAcc() == 0) {//熄火
            tv_acc_state.setText("熄火");
        } else {
            tv_acc_state.setText("服务器没返回开关状态");
        }


        if (!TextUtils.isEmpty(vehicle.getContactPerson())) {
            tv_driver_name.setText(vehicle.getContactPerson());
        } else {
            tv_driver_name.setText("未知");
        }
        // Positive speeds are cut at the decimal point, so a speed printed as 42.7 shows as 42.
        // Zero or negative speeds show "静止".
        if (!TextUtils.isEmpty(String.valueOf(vehicle.getSpeed())) && vehicle.getSpeed() > 0) {
            String speed = String.valueOf(vehicle.getSpeed());
            if (speed.contains(".")) {
                String substring = speed.substring(0, speed.indexOf("."));
                tv_vehicle_speed.setText(substring);
            } else {
                tv_vehicle_speed.setText(speed);
            }
        } else {
            tv_vehicle_speed.setText("静止");
        }
        if (!TextUtils.isEmpty(vehicle.getGpsTime())) {
            tv_location_time.setText(TimeUtils.getDateTime(vehicle.getGpsTime()));
        } else {
            tv_location_time.setText("服务器没给时间");
        }
        if (!TextUtils.isEmpty(vehicle.getAddress())) {
            tv_location_address.setText(vehicle.getAddress());
        } else {
            tv_location_address.setText("服务器没给位置");
        }
        // The offset argument is not what positions the window; showInfoWindow applies its own 25
        // dp upward offset.
        showInfoWindow(infoWindowView, latLngs, -CommonUtil.dp2pxInt(25));
    }

    /**
     * The window content is a bitmap snapshot of the view, so any later text change needs this
     * method to run again before it appears.
     */
    private synchronized void showInfoWindow(View view, LatLng latLng, int offset) {
        //移除view
        mMapView.removeView(view);//将覆盖物从地图上移除。
        // Each call frees the previous snapshot before making a new one, so at most one window
        // bitmap is held at a time.
        if (bitmapDescriptor != null) {
            bitmapDescriptor.recycle();//释放为bitmapDescriptor申请的内存，在需要回收的bitmap上调用
            bitmapDescriptor = null;
        }
        System.gc();
        bitmapDescriptor = BitmapDescriptorFactory.fromView(view);//fromView实例构造方法，从 View 转换为 Bitmap 描述对象
        mInfoWindow = null;
        //bitmapDescriptor:覆盖物要显示的视图
        //latLng: 覆盖物地理坐标对象
        //-CommonUtil.dp2pxInt(25),距离touchY像素
        //listener准备事件的监听器
        mInfoWindow = new InfoWindow(bitmapDescriptor, latLng, -CommonUtil.dp2pxInt(25), listener);
        // Showing a new InfoWindow replaces the one the map is already showing.
        mBaiduMap.showInfoWindow(mInfoWindow);// 显示覆盖物信息
        // Pans to the latLngs field, not the latLng argument, and keeps the current zoom level.
        showAtLocation(latLngs); //移动地图到该经纬度

    }

    //隐藏覆盖物信息。
    public void hideInfoWindow() {
        // A tap on empty map closes the window and clears hideInfoType; returning false from the
        // POI callback leaves POI taps to the map.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
                hideInfoType = false;
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    private boolean state1;
    private HomeVehicleBean mHomeVehicleBean;
    private List<HomeVehicleBean> onClickList = new ArrayList<>();//列表点击传递集合

    // 生成车辆覆盖物
    private void createVehicleOverlay(List<HomeVehicleBean> carList) {
        // A null list adds nothing, and since the caller has already cleared the map, it stays
        // empty apart from the company outline.
        if (carList == null) {
            return;
        }
        // Drops the reference to the last marker bitmap; updateVehicleView makes a new one for
        // each marker.
        if (vehicleDescriptor != null) {
            vehicleDescriptor = null;
            System.gc();
        }
        // The three lists are rebuilt together and stay index-aligned with carList.
        onClickList.clear();
        mlist.clear();//覆盖物集合
        mlistLatlang.clear();//点的坐标
        for (int i = 0; i < carList.size(); i++) {
            //创建OverlayOptions的集合
            OverlayOptions overlay = updateVehicleView(carList.get(i));
            //将创建好的OverlayOptions集合添加到mlist中
            mlist.add(overlay);
        }
        //判断车辆集合是否为空。
        if (!mlist.isEmpty()) {
            // The map handle is fetched again from mMapView before the overlays are added.
            if (mBaiduMap != null) {
                mBaiduMap = null;
                mBaiduMap = mMapView.getMap();
            }
            mBaiduMap.addOverlays(mlist);
        } else {
            //车辆列表为空需要显示的话，显示配置类列表
            mList1.addAll(mlist);
            // An empty vehicle list leaves mlist empty, so this adds whatever mList1 already held.
            if (mBaiduMap != null) {
                mBaiduMap = null;
                mBaiduMap = mMapView.getMap();
            }
            mBaiduMap.addOverlays(mList1);
        }
    }

    /**
     * Bitmap of the most recently built marker; each marker's options hold their own bitmap.
     */
    private BitmapDescriptor vehicleDescriptor;

    /**
     * 创建覆盖物
     */
    private OverlayOptions updateVehicleView(HomeVehicleBean vehicle) {
        // A new marker view is inflated for each vehicle, so the texts and colors set below never
        // leak between markers.
        vehicleMarkerView = View.inflate(mApplication, R.layout.vehicle_maker_view, null);
        TextView tv_vehicle_number = vehicleMarkerView.findViewById(R.id.tv_vehicle_number);
        ImageView iv_maker = vehicleMarkerView.findViewById(R.id.iv_maker);
        tv_vehicle_number.setText(vehicle.getCode());
        // State 0 gives a red marker and text, 1 blue with the theme color, 2 yellow; any other
        // value keeps the layout's default icon and color.
        switch (vehicle.getState()) {
            case 0:
                iv_maker.setImageResource(R.drawable.ic_marker_red);
                tv_vehicle_number.setTextColor(CommonUtil.getColor(R.color.order_state_red));
                break;
            case 1:
                iv_maker.setImageResource(R.drawable.ic_marker_blue);
                tv_vehicle_number.setTextColor(CommonUtil.getColor(R.color.theme_color));
                break;
            case 2:
                iv_maker.setImageResource(R.drawable.ic_marker_yellow);
                tv_vehicle_number.setTextColor(CommonUtil.getColor(R.color.order_state_yellow));
                break;
            default:
                break;
        }
        // Vehicles without a position are placed at a random point near the company location.
        LatLng latLng = (getRandomLatLng(vehicle));//获取经纬度，没有时在公司附近随机
        Bundle bundle = new Bundle();
        // The resolved point is written back into the bean, so the info window and the list
        // refresh use the same point as the marker, including a random one.
        vehicle.setLatitude(latLng.latitude);
        vehicle.setLongitude(latLng.longitude);
        vehicle.setContactPerson(vehicle.getContactPerson());
        vehicle.setAddress(vehicle.getAddress());
        vehicle.setCode(vehicle.getCode());
        vehicle.setContactPerson(vehicle.getContactPerson());
        vehicle.setGpsTime(vehicle.getGpsTime());
        vehicle.setDeviceCode(vehicle.getDeviceCode());
        vehicle.setCarId(vehicle.getCarId());
        vehicle.setSpeed(vehicle.getSpeed());
        vehicle.setGpsState(vehicle.getGpsState());
        vehicle.setName(vehicle.getName());
        vehicle.setState(vehicle.getState());
        // The bean travels with the marker under the "Vehicle" key; showInfoWinodow reads it back
        // on click.
        bundle.putSerializable("Vehicle", vehicle);
        //记录点击覆盖物极集合。
        onClickList.add(vehicle);
        //fromView实例构造方法，从 View 转换为 Bitmap 描述对象。
        vehicleDescriptor = BitmapDescriptorFactory.fromView(vehicleMarkerView);
        // zIndex 15 sets how the markers stack against other overlays; dragging does not change
        // the bean's stored position.
        OverlayOptions options = new MarkerOptions()
                .position(latLng)//覆盖物要显示的位置坐标。
                .icon(vehicleDescriptor)//覆盖物 bitmap 形式的图标。
                .extraInfo(bundle)//添加的车辆信息。
                .zIndex(15)//覆盖物的 Zindex 为15
                .draggable(true);//覆盖物允许拖拽。
        // Recorded here so mlistLatlang stays aligned with mlist.
        mlistLatlang.add(latLng);//LatLng地理坐标基本数据结构------坐标。
        return options;
    }

    private LatLng getRandomLatLng(HomeVehicleBean vehicle) {
        // A zero in either coordinate counts as no fix. For example, (0, 121.5) is treated as
        // missing and replaced by a random point near the company.
        if (vehicle.getLongitude() == 0 || vehicle.getLatitude() == 0) {
            LatLng companyLoc = IpaigongUtil.getCompanyLatLng();
            LatLng latLng = new LatLng(MapUtil.getRandomLat(companyLoc.latitude), MapUtil.getRandomLng(companyLoc.longitude));
            return latLng;
        } else {
            LatLng latLng = new LatLng(vehicle.getLatitude(), vehicle.getLongitude());
            return latLng;
        }
    }

    //将地图移到公司位置。
    protected void showAtCompany() {
        // Animates to the company at zoom 15, the same level initViewMap sets at start-up.
        showAtLocation(IpaigongUtil.getCompanyLatLng(), 15F);
    }

    /**
     * 显示经纬度
     */
    protected void showAtLocation(LatLng latLng, Float zoomSize) {
        // This overload animates and also sets the zoom; the one-argument overload below jumps
        // there at once and keeps the zoom.
        MapStatus mapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(zoomSize)
                .build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    protected void showAtLocation(LatLng latLng) {
        // Changes only the centre, so the user's zoom level is kept.
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.setMapStatus(status);
    }

    private LatLng lls;


    //百度地图基础操作。
    private void initViewMap() {
        mMapView = mView.findViewById(R.id.mv_baidu);
        mBaiduMap = mMapView.getMap();
        // Starts at zoom 15 with rotate and tilt gestures off, keeping the map flat and north-up;
        // the built-in zoom buttons are hidden because the layout has its own plus and minus
        // buttons.
        MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(15f);
        mBaiduMap.setMapStatus(status);
        // 地图旋转手势禁用
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        // 地图俯视手势禁用
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        //禁用缩放按钮
        mMapView.showZoomControls(false);
    }

    /**
     * 绘制场区名字
     */
    private Overlay drawCompanyName() {
        LatLng latLng = IpaigongUtil.getCompanyLatLng();
        // The label sits 0.0015 degrees north of the company centre, just above the rectangle's
        // top edge at +0.00135.
        LatLng latLng1 = new LatLng(latLng.latitude + 0.0015, latLng.longitude);
        TextOptions textOptions = new TextOptions()
                .bgColor(0x00FFFF00)
                .fontSize(40)
                .fontColor(0xFF131326)
                .text("场区")
                .rotate(0)
                .position(latLng1);
        //将场区的文字覆盖物到地图上
        return mBaiduMap.addOverlay(textOptions);
    }


    /**
     * 绘制矩形
     */
    private Overlay drawCompanyRect() {
        // The rectangle spans ±0.00135 degrees of latitude and ±0.0015 of longitude around the
        // company. For a centre at (30.0, 120.0), the corners are at latitudes 30.00135 and
        // 29.99865 and longitudes 119.9985 and 120.0015.
        LatLng latLng = IpaigongUtil.getCompanyLatLng();
        //矩形的四个角点
        LatLng pLeftTop = new LatLng(latLng.latitude + 0.00135, latLng.longitude - 0.0015);
        LatLng pRightTop = new LatLng(latLng.latitude + 0.00135, latLng.longitude + 0.0015);
        LatLng pLeftBottom = new LatLng(latLng.latitude - 0.00135, latLng.longitude - 0.0015);
        LatLng pRightBottom = new LatLng(latLng.latitude - 0.00135, latLng.longitude + 0.0015);
        // The points run left-top, right-top, right-bottom, left-bottom, and then left-top again
        // to close the outline without edges crossing.
        LatLng pStart = new LatLng(pLeftTop.latitude, pLeftTop.longitude);
        //多边形边框点，该集合中点的顺序对多边形边的形状有影响。
        List<LatLng> points = new ArrayList<>();
        points.add(pLeftTop);
        points.add(pRightTop);
        points.add(pRightBottom);
        points.add(pLeftBottom);
        points.add(pStart);
        //多边形的配置项
        OverlayOptions polygonOption = new PolygonOptions()
                //多边形边框点
                .points(points)
                //多边形边框信息,参数1：边框宽度,参数2：ARGB值 分别是Alpha, Red, Green和Blue四元值
                .stroke(new Stroke(6, 0xAA2CB1E1))
                //多边形填充色,透明
                .fillColor(0x00000000);
        // 在地图上添加多边形Option，用于显示
        return mBaiduMap.addOverlay(polygonOption);
    }


    //生命周期暂停
    @Override
    public void onPause() {
        // Forwards the pause to the MapView before the fragment's own pause.
        mMapView.onPause();
        super.onPause();
    }

    //onStop得方法
    @Override
    public void onStop() {
        super.onStop();
    }

    // onAttach()方法，Fragment与Activity首次绑定时调用。
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    //地图生命周期
    @Override
    public void onResume() {
        // Forwards the resume to the MapView so it resumes drawing.
        mMapView.onResume();
        super.onResume();
    }

    /**
     * 地图生命周期 ，销毁监听
     */
    @Override
    public void onDestroy() {

        // Unregisters the marker listener and destroys the map view; both null checks guard
        // against a view that was never created.
        if (mBaiduMap != null) {
            mBaiduMap.removeMarkerClickListener(this);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        mOnRerlst = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Handles the four map buttons: recentre on the company, toggle traffic, zoom in one
        // level, and zoom out one level.
        switch (v.getId()) {
            case R.id.iv_map_focus_point:
                showAtCompany();
                break;
            case R.id.iv_map_traffic:
                // The button's selected state mirrors the traffic layer; isOpTraffic flips on each
                // tap, so the two stay in step.
                if (isOpTraffic) {
                    iv_map_traffic.setSelected(true);
                    mBaiduMap.setTrafficEnabled(true); //开启交通图
                    isOpTraffic = false;
                } else {
                    iv_map_traffic.setSelected(false);
                    //关闭交通图
                    mBaiduMap.setTrafficEnabled(false);
                    isOpTraffic = true;
                }
                break;
            case R.id.iv_map_add:
                //放大
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
                break;
            case R.id.iv_map_minus:
                //缩小
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
                break;

        }
    }
}

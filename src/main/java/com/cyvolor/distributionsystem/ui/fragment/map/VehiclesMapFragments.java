/*
 * Shows company vehicles on a Baidu map around the company location, draws a labelled rectangle
 * for the company's area, and opens a detail window for the vehicle the user picks. onCreateView
 * builds the map and its controls, inflates one reusable detail view and registers two named
 * FunctionManager callbacks. "onGetVehicleList" clears and redraws the area and one marker per
 * vehicle; a marker tap or "onVehicleClick_List" fills the shared detail view and recentres the
 * map. infoWindowVehicleBean is the vehicle that the window and its track and navigation buttons
 * act on, and Relrfet makes later refreshes reopen the window for a vehicle picked from the list.
 * onDestroyView destroys the map and unregisters both callbacks.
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
import com.cyvolor.distributionsystem.utils.NavigationUtils;
import com.cyvolor.distributionsystem.utils.TimeUtils;
import com.cyvolor.distributionsystem.utils.ToastWindow;
import com.cyvolor.distributionsystem.utils.TransBaiduGaodePoint;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the marker-tap listener for the map and as the click listener for the zoom, focus and
 * traffic buttons wired in initView.
 */
public class VehiclesMapFragments extends BaseFragment
        implements BaiduMap.OnMarkerClickListener, View.OnClickListener {
    GeoCoder mSearch = null;
    /**
     * Set by initInfoWindow to a handler that opens the track screen for infoWindowVehicleBean,
     * returning early for the salesman role.
     */
    InfoWindow.OnInfoWindowClickListener listener = null;
    /**
     * 地图相关
     */
    private MapView mMapView;
    /**
     * Taken from mMapView in initViewMap; createVehicleOverlay fetches it again from the same
     * MapView before adding markers.
     */
    private BaiduMap mBaiduMap;
    private HomeVehicleBean mHomeVehicleBean;
    /**
     * 信息窗口
     */
    private InfoWindow mInfoWindow;

    private ShapeTextView tv_vehicle, tv_vehicle_speed;

    private TextView tv_vehicle_number, tv_vehicle_state, tv_driver_name, tv_location_address,
            tv_location_time, tv_acc_state, tv_task;

    /**
     * Marker options built on the latest refresh; createVehicleOverlay clears it first, so it
     * holds one entry per vehicle in the current list.
     */
    List<OverlayOptions> mlist = new ArrayList<>();
    /**
     * Positions of the markers in mlist, in the same order, including any substitute positions
     * from getRandomLatLng.
     */
    List<LatLng> mlistLatlang = new ArrayList<>();
    List<OverlayOptions> mList1 = new ArrayList<>();

    private ImageView iv_track, iv_map_focus_point, iv_map_traffic, iv_map_add, iv_map_minus, iv_video;


    View mView;
    GetVehicleList mOnRerlst;
    private FrameLayout mFlContent;
    private View mInfoWindowView = null;
    private boolean isInfoWindowShowing = false;

    /**
     * Vehicles added alongside their markers and cleared on every refresh, so it mirrors the
     * current vehicle list.
     */
    private List<HomeVehicleBean> onClickList = new ArrayList<>();

    /**
     * infoWindowView is inflated once per fragment instance and refilled for each selection;
     * vehicleMarkerView is replaced by a fresh inflation for every vehicle.
     */
    private View infoWindowView, vehicleMarkerView, markView;
    /**
     * Position of the selected vehicle; showInfoWindow recentres on this field rather than on its
     * own argument, so callers set it first.
     */
    private LatLng latLngs;
    private LatLng lls;
    private int currentCount;
    private NewVehicleTrackActivity1 nta;
    private Marker mEndMarker;
    /**
     * bitmapDescriptor is recycled and rebuilt from the detail view each time the window is shown;
     * vehicleDescriptor ends up holding the icon of the last marker built.
     */
    private BitmapDescriptor bitmapDescriptor, vehicleDescriptor;
    /**
     * infoWindowVehicleBean is the vehicle that the detail window, the track button and the
     * navigation button currently refer to.
     */
    private HomeVehicleBean vehicleLocation1, onClickBean, infoWindowVehicleBean, Refest;
    /**
     * True after a pick from the vehicle list and false after a marker tap; while true, each
     * refresh reopens the window for the vehicle with the same name.
     */
    private boolean Relrfet = false;
    /**
     * Set true when a window is opened and false when the user taps the map to hide it.
     */
    private boolean hideInfoType = false;
    private boolean state1;
    private AnimationSet animationSet;
    private AlphaAnimation alphaAnimation;
    private LinearLayout ll_zuoyeziduan, ll_Acc, ll_siji;
    /**
     * True means the next press of the traffic button turns the traffic layer on; it starts true,
     * so the first press enables traffic.
     */
    private boolean isOpTraffic = true;
    /**
     * A marker whose vehicle code equals this value does not reopen the window in showInfoWinodow.
     */
    String showCode = "";

    @SuppressLint("CheckResult")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        mView = inflater.inflate(R.layout.fragment_map1, container, false);
        // initViewMap looks the MapView up through mView, so it has to run after the inflate
        // above.
        initViewMap();
        mFlContent = mView.findViewById(R.id.fl_content);


        // Starts the MapView lifecycle; onResume, onPause and onDestroyView forward the remaining
        // lifecycle steps.
        mMapView.onCreate(getActivity(), savedInstanceState);

        restMapClear();
        initView(mView);
        initInfoWindow();
        initData();
        // 绑定生命周期，切换公司时重绘场区
        RxBus.getDefault()
                .toObservable(String.class)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Any other string posted on the bus is ignored; for this one the area
                        // label and rectangle are drawn again and the camera returns to the
                        // company at zoom 15.
                        if (s.equals("qiehuangongsi")) {
                            drawCompanyName();
                            drawCompanyRect();
                            showAtCompany();
                        }
                    }
                });
        // The field outlives the fragment's view, so the detail layout and its buttons are created
        // once and the same view is reused for every vehicle shown.
        if (infoWindowView == null) {
            infoWindowView = LayoutInflater.from(mActivity).inflate(R.layout.view_execute_vehicle, null, false);// 信息窗口布局
            tv_vehicle_number = infoWindowView.findViewById(R.id.tv_vehicle_number);// 车辆名称
            tv_vehicle = infoWindowView.findViewById(R.id.stv_vehicle_state);// 车辆状态
            tv_vehicle_state = infoWindowView.findViewById(R.id.tv_vehicle_state);// 车辆状态
            tv_driver_name = infoWindowView.findViewById(R.id.tv_driver_name);// 获取当前司机名
            tv_vehicle_speed = infoWindowView.findViewById(R.id.tv_vehicle_speed);// 车辆速度
            tv_location_time = infoWindowView.findViewById(R.id.tv_location_time);// 获取GPS更新时间
            tv_location_address = infoWindowView.findViewById(R.id.tv_location_address);// 获取当前位置
            iv_track = infoWindowView.findViewById(R.id.iv_track);// 轨迹回放
            tv_acc_state = infoWindowView.findViewById(R.id.tv_acc_state);// 点火状态
            iv_video = infoWindowView.findViewById(R.id.iv_video);// 导航
            tv_task = infoWindowView.findViewById(R.id.tv_task);// 作业状态
            ll_zuoyeziduan = infoWindowView.findViewById(R.id.ll_zuoyeziduan);// 作业状态
            ll_Acc = infoWindowView.findViewById(R.id.ll_Acc);// 点火状态
            ll_siji = infoWindowView.findViewById(R.id.ll_siji);// 司机
            // Salesmen get a toast and stay here; other roles open the track screen with the
            // selected vehicle passed as an extra under the key "VehiclesMapFragments", and any
            // exception becomes a toast.
            iv_track.setOnClickListener(new View.OnClickListener() {//监听
                @Override
                public void onClick(View v) {//点击事件
                    try {
                        if (mApplication.getRoleId() == CustomEnum.Role.SALESMAN) {
                            ToastWindow.showWindow(getActivity(), "业务员暂时不开发轨迹回放");
                            return;
                        }
                        Intent intent = new Intent(getActivity(), NewVehicleTrackActivity1.class);
                        intent.putExtra("VehiclesMapFragments", infoWindowVehicleBean);
                        startActivity(intent);// 打开轨迹页面，传递车辆信息
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("服务器返回的mHomeVehicleBean对象为空。");
                    }

                }
            });
            // The selected vehicle's position is stored in Baidu coordinates, so it is converted
            // with baidu_to_gaode before being passed to NavigationUtils; with no selection a
            // toast is shown instead.
            iv_video.setOnClickListener(new View.OnClickListener() {//导航
                @Override
                public void onClick(View v) {
                    if (infoWindowVehicleBean != null) {
                        double latitude = infoWindowVehicleBean.getLatitude();
                        double longitude = infoWindowVehicleBean.getLongitude();
                        LatLng point = new LatLng(latitude, longitude);
                        LatLng latLng = TransBaiduGaodePoint.baidu_to_gaode(point);
                        NavigationUtils.Navigation(getActivity(), latLng);
                    } else {
                        ToastUtils.show("服务器返回的infoWindowVehicleBean为null");
                    }
                }
            });
        }
        // Does not hide anything at this point; it installs the map-tap listener that hides the
        // window later.
        hideInfoWindow();
        // 地图 Marker 点击事件监听
        mBaiduMap.setOnMarkerClickListener(this);
        // Animates the first view to the company location at zoom 15.
        showAtCompany();
        return mView;
    }

    public void restMapClear() {
        // Guarded because the method is public and removes every overlay, including the area label
        // and rectangle, which callers redraw afterwards.
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
    }

    /**
     * 设置地图交互 初始化视图
     *
     * @param view
     */
    private void initView(View view) {
        // All four buttons route to onClick(View) below, which dispatches on the view id.
        iv_map_focus_point = view.findViewById(R.id.iv_map_focus_point);
        iv_map_focus_point.setOnClickListener(this);
        iv_map_traffic = view.findViewById(R.id.iv_map_traffic);
        iv_map_traffic.setOnClickListener(this);
        iv_map_add = view.findViewById(R.id.iv_map_add);
        iv_map_add.setOnClickListener(this);
        iv_map_minus = view.findViewById(R.id.iv_map_minus);
        iv_map_minus.setOnClickListener(this);
    }

    /**
     * 初始化信息窗口
     */
    private void initInfoWindow() {
        // Same flow as the track button, except that a salesman gets no toast and the tap is
        // simply dropped.
        listener = () -> {
            try {
                if (mApplication.getRoleId() == CustomEnum.Role.SALESMAN) {//业务员暂时不开放
                    return;
                }
                Intent intent = new Intent(getActivity(), NewVehicleTrackActivity1.class);
                intent.putExtra("VehiclesMapFragments", infoWindowVehicleBean);
                startActivity(intent);// 打开轨迹页面，传递车辆信息
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("服务器返回的mHomeVehicleBean对象为空。");
            }
        };
    }


    /**
     * 地图Marker 点击事件监听
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true marks the tap as handled by this listener.
        showInfoWinodow(marker);
        return true;
    }


    /**
     * 显示弹出信息窗口
     *
     * @param marker
     */
    private void showInfoWinodow(Marker marker) {
        // The bundle was attached in updateVehicleView, and the vehicle in it carries the position
        // the marker was drawn at.
        Bundle bundle = marker.getExtraInfo();// 获取坐标覆盖物上的 Vehicle（车辆）对象
        infoWindowVehicleBean = (HomeVehicleBean) bundle.get("Vehicle");

        if (infoWindowVehicleBean != null) {
            // A marker tap ends list-driven tracking, so later refreshes no longer reopen the
            // window by name.
            Relrfet = false;
            hideInfoType = true;
            latLngs = new LatLng(infoWindowVehicleBean.getLatitude(), infoWindowVehicleBean.getLongitude());
            // Skips refilling the window when the tapped vehicle's code equals showCode.
            if (!infoWindowVehicleBean.getCode().equals(showCode)) {
                initShowInfoWindow(infoWindowVehicleBean, latLngs);
            }
        }

    }

    /**
     * 更新数据  订阅接口
     */
    @SuppressLint("CheckResult")
    private void initData() {
        // Registered by name; onDestroyView removes these same two names, so both places must keep
        // the strings identical.
        FunctionManager.getInstance().addFunction(new FunctionWithParams<List<HomeVehicleBean>>(
                "onGetVehicleList") {
            @Override
            public void funcWithParams(List<HomeVehicleBean> s) {
                if (!s.isEmpty()) {
                    VehiclesBean vb = new VehiclesBean();
                    vb.setVehicles(s);
                    vb.setCompanyId(mApplication.getCompanyId());
                }

                // While the fragment is hidden the map is not redrawn; the next refresh after it
                // becomes visible redraws everything.
                if (!VehiclesMapFragments.this.isVisible())
                    return;
                // Clearing first and then drawing the area and the markers makes each refresh
                // replace the overlays instead of stacking them.
                restMapClear();
                // 绘制场区名称和范围
                drawCompanyName();
                drawCompanyRect();
                // 创建车辆覆盖物
                createVehicleOverlay(s);
                if (Relrfet) {
                    // Matches by name, not code; if several vehicles share the name, each match
                    // refills the window and the last one in the list decides its position.
                    for (int i = 0; i < s.size(); i++) {
                        if (s.get(i).getName().equals(infoWindowVehicleBean.getName())) {
                            latLngs = new LatLng(s.get(i).getLatitude(), s.get(i).getLongitude());
                            initShowInfoWindow(s.get(i), latLngs);
                        }
                    }
                } else {
                    // Leaves latLngs at the last vehicle in the list whose name is non-empty; for
                    // [A named "x", B with an empty name] it ends at A's position.
                    for (int i = 0; i < s.size(); i++) {
                        if (!s.get(i).getName().isEmpty()) {
                            latLngs = new LatLng(s.get(i).getLatitude(), s.get(i).getLongitude());
                        }
                    }
                }
            }
        });

        FunctionManager.getInstance().addFunction(
                new FunctionWithParams<HomeVehicleBean>("onVehicleClick_List") {
                    @Override
                    public void funcWithParams(HomeVehicleBean homeVehicleBean) {
                        if (!VehiclesMapFragments.this.isVisible())
                            return;
                        // A pick from the list opens the window for that vehicle and then sets
                        // Relrfet, so later refreshes follow the same vehicle by name.
                        onClickBean = homeVehicleBean;
                        infoWindowVehicleBean = onClickBean;
                        latLngs = new LatLng(onClickBean.getLatitude(), onClickBean.getLongitude());
                        // showInfoWindow removes the view again; both calls detach the reused
                        // detail view from the MapView before it is handed to a new InfoWindow.
                        mMapView.removeView(infoWindowView);
                        initShowInfoWindow(infoWindowVehicleBean, latLngs);
                        Relrfet = true;
                        hideInfoType = true;
                    }
                });
    }


    @SuppressLint("SetTextI18n")
    private void initShowInfoWindow(HomeVehicleBean HomeVehicleBean, LatLng location) {
        if (!TextUtils.isEmpty(HomeVehicleBean.getName())) {
            tv_vehicle_number.setText(HomeVehicleBean.getName());
        } else {
            tv_vehicle_number.setText("未知");
        }
        // 车辆状态 0：离线 1：在线
        if (HomeVehicleBean.getGpsState() == 0) {
            tv_vehicle.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray_text));
            tv_vehicle_state.setText("离线");
        } else if (HomeVehicleBean.getGpsState() == 1) {
            tv_vehicle.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_competed_on_time));
            tv_vehicle_state.setText("在线");
        } else {
            tv_vehicle.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray_text));
            tv_vehicle_state.setText("未知");
        }

        // type 为 1 时隐藏下面3个控件
        if (HomeVehicleBean.getType() == 1) {
            ll_Acc.setVisibility(View.GONE);
            ll_zuoyeziduan.setVisibility(View.GONE);
            ll_siji.setVisibility(View.GONE);
        } else {
            ll_Acc.setVisibility(View.VISIBLE);
            ll_zuoyeziduan.setVisibility(View.VISIBLE);
            ll_siji.setVisibility(View.VISIBLE);
        }

        // 作业开关状态 0=关、1=开
        if (HomeVehicleBean.getWork() == 1) { // 开
            if (!TextUtils.isEmpty(HomeVehicleBean.getWorkDurationTime())) {
                tv_task.setText("开(" + HomeVehicleBean.getWorkDurationTime() + ")");
            } else {
                tv_task.setText("开服务器没返回时间");
            }
        } else if (HomeVehicleBean.getWork() == 0) {
            tv_task.setText("关");
        } else {
            tv_task.setText("服务器无返回开关状态");
        }
        // 点火状态
        if (HomeVehicleBean.getAcc() == 1) {
            if (!TextUtils.isEmpty(HomeVehicleBean.getAccDurationTime())) {
                tv_acc_state.setText("点火(" + HomeVehicleBean.getAccDurationTime() + ")");
            } else {
                tv_acc_state.setText("点火服务器没返回时间");
            }
        } else if (HomeVehicleBean.getAcc() == 0) {
            tv_acc_state.setText("熄火");
        } else {
            tv_acc_state.setText("服务器没返回开关状态");
        }
        // 主驾驶
        if (!TextUtils.isEmpty(HomeVehicleBean.getContactPerson())) {
            tv_driver_name.setText(HomeVehicleBean.getContactPerson());
        } else {
            tv_driver_name.setText("未知"); //没有数据
        }
        // String.valueOf never yields an empty string here, so the test that counts is speed > 0;
        // zero or negative speeds show the stationary label.
        if (TextUtils.isEmpty(String.valueOf(HomeVehicleBean.getSpeed())) || !(HomeVehicleBean.getSpeed() > 0)) {
            tv_vehicle_speed.setText("静止");
        } else {
            String ss = String.valueOf((HomeVehicleBean.getSpeed()));
            //如果是小数点，就分割
            if (ss.contains(".")) {
                String s1 = ss.substring(0, ss.indexOf("."));
                tv_vehicle_speed.setText(s1);
            } else {
                tv_vehicle_speed.setText(ss);
            }
        }
        // 定位时间
        if (!TextUtils.isEmpty(HomeVehicleBean.getGpsTime())) {
            tv_location_time.setText(TimeUtils.getDateTime(HomeVehicleBean.getGpsTime()));
        } else {
            tv_location_time.setText("服务器没给时间"); //没有数据
        }
        // 当前位置
        if (!TextUtils.isEmpty(HomeVehicleBean.getAddress())) {
            tv_location_address.setText(HomeVehicleBean.getAddress());
        } else {
            tv_location_address.setText("服务器没给位置"); //没有数据
        }
        // 弹出一个信息窗口，根据坐标显示
        showInfoWindow(infoWindowView, location, -CommonUtil.dp2pxInt(25.0F));
    }

    /**
     * 显示窗口
     *
     * @param view        显示内容
     * @param latLng      位置
     * @param yOffset     偏移量
     */
    private synchronized void showInfoWindow(View view, LatLng latLng, int yOffset) {
        // The same view may still be attached from an earlier window, so it is removed before a
        // new InfoWindow takes it.
        mMapView.removeView(view);
        mInfoWindow = new InfoWindow(view, latLng, -CommonUtil.dp2pxInt(25.0F));// 创建一个信息窗口
        if (bitmapDescriptor != null) {
            // The previous descriptor is recycled before a new one is built, so only one bitmap of
            // the detail view is kept at a time.
            bitmapDescriptor.recycle();
            bitmapDescriptor = null;
        }
        System.gc();

        bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        mBaiduMap.showInfoWindow(mInfoWindow);// 在地图上固定显示一个弹出的窗口
        // Jumps without animation to latLngs, which every caller sets to the displayed vehicle's
        // position before calling.
        showAtLocation(latLngs);
    }

    /**
     * 隐藏地图信息窗口
     */
    public void hideInfoWindow() {
        // Any tap on empty map hides the window and clears hideInfoType; POI taps return false and
        // get no handling here.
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

    /**
     * 创建车辆覆盖物（图标）
     */
    private void createVehicleOverlay(List<HomeVehicleBean> carList) {
        // With a null list nothing is added, so the map keeps only what the caller drew after
        // clearing.
        if (null == carList)
            return;
        if (vehicleDescriptor != null) {
            vehicleDescriptor = null;
            System.gc();
        }
        // All three lists are rebuilt from scratch so that they match the new vehicle list one to
        // one.
        onClickList.clear();
        mlist.clear();
        mlistLatlang.clear();
        // One marker is built per vehicle, in list order.
        for (int i = 0; i < carList.size(); i++) {
            OverlayOptions options = updateVehicleView(carList.get(i));
            mlist.add(options);
        }
        if (!mlist.isEmpty()) {
            // 在百度地图上画点
            if (mBaiduMap != null) {
                mBaiduMap = null;
                mBaiduMap = mMapView.getMap();
            }
            // All markers go to the map in a single addOverlays call.
            mBaiduMap.addOverlays(mlist);
        } else {
            mList1.addAll(mlist);
            if (mBaiduMap != null) {
                mBaiduMap = null;
                mBaiduMap = mMapView.getMap();
            }
            mBaiduMap.addOverlays(mList1);
        }

    }

    /**
     * 更新车辆覆盖物ui
     *
     * @param vehicle 车辆信息
     */
    private OverlayOptions updateVehicleView(HomeVehicleBean vehicle) {
        // 创建车辆图标对象
        vehicleMarkerView = View.inflate(mApplication, R.layout.vehicle_maker_view, null);// 创建覆盖物
        // Each vehicle gets its own freshly inflated view so that the label and icon of one
        // vehicle never show on another marker.
        TextView tvNumber = vehicleMarkerView.findViewById(R.id.tv_vehicle_number);
        ImageView imageView = vehicleMarkerView.findViewById(R.id.iv_maker);
        tvNumber.setText(vehicle.getCode());
        // 根据车辆状态设置图标和文字颜色
        switch (vehicle.getState()) {
            case 0:// 红色
                imageView.setImageResource(R.drawable.ic_marker_red);
                tvNumber.setTextColor(CommonUtil.getColor(R.color.order_state_red));
                break;
            case 1:// 蓝色
                imageView.setImageResource(R.drawable.ic_marker_blue);
                tvNumber.setTextColor(CommonUtil.getColor(R.color.theme_color));
                break;
            case 2:// 黄色
                imageView.setImageResource(R.drawable.ic_marker_yellow);
                tvNumber.setTextColor(CommonUtil.getColor(R.color.order_state_yellow));
                break;
            default:
                break;
        }

        // Marker
        LatLng vehicleLatLng = getRandomLatLng(vehicle);
        // 将data传到覆盖物，点击后用于 showInfoWinodow 拿到传过来的值
        Bundle bundle = new Bundle();
        vehicle.setLatitude(vehicleLatLng.latitude);
        vehicle.setLongitude((vehicleLatLng.longitude));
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
        // Read back under the same key by showInfoWinodow when the marker is tapped.
        bundle.putSerializable("Vehicle", vehicle);
        onClickList.add(vehicle);
        // Each marker gets its own descriptor built from its own inflated view;
        // vehicleDescriptor keeps only the last one.
        vehicleDescriptor = BitmapDescriptorFactory.fromView(vehicleMarkerView);
        // The icon is a snapshot of the marker view, and the bundle lets a tap recover the
        // vehicle.
        MarkerOptions options = new MarkerOptions().position(vehicleLatLng).icon(vehicleDescriptor).extraInfo(bundle).zIndex(15)
                .draggable(true);
        mlistLatlang.add(vehicleLatLng);
        return options;
    }

    /**
     * 拿到车辆位置
     *
     * @param vehicle 车辆信息
     * @return 车辆坐标，无坐标时返回场区附近的随机坐标
     */
    private LatLng getRandomLatLng(HomeVehicleBean vehicle) {
        // A coordinate of exactly 0 on either axis counts as no fix: latitude 30.5 with longitude
        // 0 takes the substitute position from MapUtil based on the company location, while 30.5
        // and 120.2 are used as they are.
        if ((vehicle.getLongitude() == 0) || (vehicle.getLatitude() == 0)) {
            // 随机使车辆不与企业重合
            return new LatLng(MapUtil.getRandomLat(IpaigongUtil.getCompanyLatLng().latitude),
                    MapUtil.getRandomLng(IpaigongUtil.getCompanyLatLng().longitude));
        }
        return new LatLng(vehicle.getLatitude(), vehicle.getLongitude());
    }

    /**
     * 将地图移动到企业位置
     */
    protected void showAtCompany() {
        // Used at startup, by the focus button and on the company-switch event, always at zoom 15.
        showAtLocation(IpaigongUtil.getCompanyLatLng(), 15f);
    }

    /**
     * 将地图位置移动到指定点，改变缩放级别
     *
     * @param latLng 中心点
     * @param zoom   缩放级别
     */
    protected void showAtLocation(LatLng latLng, Float zoom) {
        // Unlike the one-argument overload, this sets both the centre and the zoom and animates
        // the move.
        MapStatus mapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(zoom)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.animateMapStatus(mapStatusUpdate);// 开始定位动画
    }

    /**
     * 将地图位置移动到指定点
     *
     * @param latLng 中心点
     */
    protected void showAtLocation(LatLng latLng) {
        // Jumps instantly and keeps the current zoom level.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.setMapStatus(mapStatusUpdate);
    }

    /**
     * 地图对象设置
     */
    private void initViewMap() {
        // 获得一个 MapView 对象
        mMapView = mView.findViewById(R.id.mv_map_vehicle);
        // 获得一个 BaiduMap 对象，该对象管理地图的相关属性
        mBaiduMap = mMapView.getMap();
        // 地图缩放级别
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15);
        // Starts at zoom 15, the same level showAtCompany uses.
        mBaiduMap.setMapStatus(mapStatusUpdate);
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);//禁止地图旋转操作
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);//禁止地图俯视操作
        // The built-in zoom controls are hidden because the fragment's own plus and minus buttons
        // zoom the map in onClick.
        mMapView.showZoomControls(false);// 缩放按钮
    }

    /**
     * 在企业位置上方添加场区文字
     */
    private Overlay drawCompanyName() {
        LatLng center = IpaigongUtil.getCompanyLatLng();
        // Placed 0.0015 degrees north of the company centre, just above the rectangle's top edge
        // at +0.00135, so the label sits over the area.
        LatLng bottomLeft = new LatLng(center.latitude + 0.0015, center.longitude);
        // 添加文字
        OverlayOptions textOption = new TextOptions()
                .bgColor(0x00FFFF00)
                .fontSize(40)
                .fontColor(0xFF131326)
                .text("场区")
                .rotate(0)
                .position(bottomLeft);
        // Added on top of existing overlays; callers clear the map first when they need a fresh
        // drawing.
        return mBaiduMap.addOverlay(textOption);
    }

    private Overlay drawCompanyRect() {
        // 添加矩形框
        LatLng center = IpaigongUtil.getCompanyLatLng();
        // Corners lie ±0.00135 degrees in latitude and ±0.0015 in longitude around the centre; for
        // a centre of (30.0, 120.0) they are (30.00135, 119.9985), (30.00135, 120.0015),
        // (29.99865, 119.9985) and (29.99865, 120.0015).
        LatLng pt5 = new LatLng(center.latitude + 0.00135, center.longitude - 0.0015);
        LatLng pt6 = new LatLng(center.latitude + 0.00135, center.longitude + 0.0015);
        LatLng pt7 = new LatLng(center.latitude - 0.00135, center.longitude - 0.0015);
        LatLng pt8 = new LatLng(center.latitude - 0.00135, center.longitude + 0.0015);
        LatLng pt9 = new LatLng(pt5.latitude, pt5.longitude);

        List<LatLng> latLngs = new ArrayList<>();
        // Points are listed north-west, north-east, south-east, south-west and then north-west
        // again, so the outline goes around the rectangle; swapping pt7 and pt8 would make the
        // edges cross.
        latLngs.add(pt5);
        latLngs.add(pt6);
        latLngs.add(pt8);
        latLngs.add(pt7);
        latLngs.add(pt9);
        OverlayOptions polygonOption = new PolygonOptions()
                .points(latLngs)
                .stroke(new Stroke(6, 0xAA2CB1E1))
                .fillColor(0x00000000);
        return mBaiduMap.addOverlay(polygonOption);
    }

    @Override
    public void onPause() {
        // Forwards the pause to the MapView together with the fragment's own pause.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        // Resumes the MapView that onPause paused.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The map view and the callbacks that initData registered go with the view that holds
        // them; a recreated view makes and registers its own.
        if (null != mMapView) {
            mMapView.onDestroy();
        }
        // The names must match the ones registered in initData exactly, otherwise a callback would
        // stay registered after the view is gone.
        FunctionManager.getInstance().removeFunction("onGetVehicleList");
        FunctionManager.getInstance().removeFunction("onVehicleClick_List");
        mOnRerlst = null;
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_map_minus:
                // Zooms out one level from the current zoom; the add button below zooms in one
                // level.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
                break;
            case R.id.iv_map_add:
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
                break;
            case R.id.iv_map_focus_point:
                showAtCompany();
                break;
            case R.id.iv_map_traffic:
                // The selected state of the icon follows the traffic layer, and isOpTraffic flips
                // so that the next press does the opposite.
                if (isOpTraffic) {
                    iv_map_traffic.setSelected(true);
                    mBaiduMap.setTrafficEnabled(true);
                    isOpTraffic = false;
                } else {
                    iv_map_traffic.setSelected(false);
                    mBaiduMap.setTrafficEnabled(false);
                    isOpTraffic = true;
                }
                break;
            default:
                break;
        }
    }

}

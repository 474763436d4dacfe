/*
 * Shows one order on a Baidu map: a red circle and a name label at the destination, a rectangle
 * and a "厂区" label at the company location, and markers for the order's vehicles in states 1 and
 * 2. The setters feed initView, which reads the destination, project name, order, show mode and
 * vehicle id, so they must be called before the view is built. Tapping a marker fills a shared
 * info-window view with driver, time, speed, a reverse-geocoded address and the driving distance
 * and time to the destination. The window appears only when the driving route search answers. The
 * geocoder and route search are created with the fragment and released in onDestroy.
 */
package com.cyvolor.distributionsystem.ui.fragment.map;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.car_management.VehicleBean;
import com.cyvolor.distributionsystem.bean.order.ListOrderBean;
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.NewVehicleTrackActivity1;
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.VehicleVideoActivity;
import com.cyvolor.distributionsystem.ui.view.ShapeTextView;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.IpaigongUtil;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.MapUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;
import com.cyvolor.distributionsystem.utils.TransBaiduGaodePoint;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OrderMapFragment extends CompanyMapFragment {

    private ListOrderBean mOrderBean;

    /**
     * One geocoder and one route planner serve the whole fragment. Each showInfoWindow call
     * installs new result listeners on them before it sends a request.
     */
    private GeoCoder mGeoCoder = GeoCoder.newInstance();
    /**
     * AT_COMPANY, AT_DESTINATION and AT_VEHICLE are the values for mShowLocation that initView's
     * switch handles. With any other value, including the default 0, no case runs.
     */
    public static final int AT_COMPANY = 1;
    public static final int AT_DESTINATION = 2;
    public static final int AT_VEHICLE = 3;
    private Overlay mCircleOverlay;
    private Overlay mLineOverlay;
    /**
     * Drawing code passes this through TransBaiduGaodePoint.gaode_to_baidu first, but the route
     * search at the end of showInfoWindow uses it as stored.
     */
    private LatLng mDestinationLatLng;
    private int mVehicleId;
    private int mShowLocation;
    private RoutePlanSearch mRoutePlanSearch = RoutePlanSearch.newInstance();
    private View infoWindowView;
    private List<VehicleBean> vehicleList;
    /**
     * The vehicle the info window currently shows. The track, video and info-window click
     * listeners read this field when clicked, not when they are created.
     */
    private VehicleBean vehicleBean;
    /**
     * One inflated view is reused for every marker. getMarkerViewDescriptor rewrites it and turns
     * it into a bitmap on each call, so each icon keeps what the view held at that moment.
     */
    private View markerView;
    private LatLng latLngMarker;
    private String mProjectName;
    private View mInfoWindowView;
    private boolean isInfoWindowShowing;
    /**
     * Stays null until initData calls initInfoWindow. Every InfoWindow built later is given this
     * listener.
     */
    InfoWindow.OnInfoWindowClickListener listener = null;


    @Override
    protected void initData() {
        // Creates the click listener before super.initData runs, so it exists before any drawing
        // that follows.
        initInfoWindow();
        super.initData();
    }

    public void setShowLocation(int showLocation) {
        mShowLocation = showLocation;
    }

    public void setDestinationLatLng(LatLng destinationLatLng) {
        mDestinationLatLng = destinationLatLng;
    }

    public void setVehicleId(int vehicleId) {
        mVehicleId = vehicleId;
    }

    public void setOrderBean(ListOrderBean orderBean) {
        mOrderBean = orderBean;
    }

    public void setProjectName(String projectName) {
        mProjectName = projectName;
    }

    @Override
    protected void initView() {
        super.initView();
        // The circle and destination label return early when no destination was set. The company
        // rectangle and label always draw from IpaigongUtil.getCompanyLatLng.
        drawCircleOnMap(mDestinationLatLng);
        drawDestinationName(mDestinationLatLng, mProjectName);
        drawCompanyRect();
        drawCompanyName();
        if (mOrderBean != null) {
            vehicleList = mOrderBean.getVehicleList();
            if (vehicleList != null && !vehicleList.isEmpty()) {

                // Only state 1 and 2 get markers, although getMarkerViewDescriptor also colours
                // state 0. The loop leaves the vehicleBean field on the last vehicle; showInfoWindow
                // sets it to the shown vehicle, which the info-window click listener sends.
                ArrayList<VehicleBean> list = new ArrayList<>();
                for (int i = 0, size = vehicleList.size(); i < size; i++) {
                    vehicleBean = vehicleList.get(i);
                    final int state = vehicleBean.getState();
                    if (state == 1 || state == 2) {
                        list.add(vehicleBean);
                    }
                }

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getCarLatitude() == 0 && list.get(i).getCarLongitude() == 0) {

                    } else {
                        list.get(i).setCarLatitude(list.get(i).getCarLatitude());
                        list.get(i).setCarLongitude(list.get(i).getCarLongitude());
                    }
                }
                //将定位对象放到地图上
                createVehicles(list);
            }

            switch (mShowLocation) {
                case AT_COMPANY:
                    showAtCompany();//定位的公司
                    break;
                case AT_DESTINATION://定位到目的地
                    showAtLocation(mDestinationLatLng);
                    break;
                case AT_VEHICLE://车辆位置 车 定位和信息框
                    // Searches the full order list, not the filtered one, so a vehicle without a
                    // marker can still be centred and get an info window. If no id matches,
                    // nothing is centred.
                    vehicleBean = findVehicleById(mVehicleId);
                    if (vehicleBean == null) return;

                    // A vehicle reported at exactly (0, 0) is placed at the fallback point near
                    // the company instead.
                    LatLng latLng = getRandomLatLng(vehicleBean);
                    showAtLocation(latLng);
                    showInfoWindow(latLng, vehicleBean);//车辆信息框
            }
        }
    }

    /**
     * Treats a vehicle as unlocated only when latitude and longitude are both exactly 0. In that
     * case it returns a point that MapUtil derives from the company position. Otherwise it returns
     * the stored coordinates unchanged.
     */
    protected LatLng getRandomLatLng(VehicleBean vehicle) {
        if (vehicle.getCarLatitude() == 0 && vehicle.getCarLongitude() == 0) {
            double randomLat = MapUtil.getRandomLat(IpaigongUtil.getCompanyLatLng().latitude);
            double randomLng = MapUtil.getRandomLng(IpaigongUtil.getCompanyLatLng().longitude);
            return new LatLng(randomLat, randomLng);
        } else {
            return new LatLng(vehicle.getCarLatitude(), vehicle.getCarLongitude());
        }
    }

    /**
     * 车的图
     *
     * @param vehicles 图的位置
     */
    private void createVehicles(List<VehicleBean> vehicles) {
        // With no map, nothing is converted or drawn, and the beans keep their raw coordinates.
        if (getBaiduMap() == null) return;


        //将高德地图的坐标转为百度地图的坐标
        for (int i = 0; i < vehicles.size(); i++) {
            double carLatitude = vehicles.get(i).getCarLatitude();
            double carLongitude = vehicles.get(i).getCarLongitude();
            // This conversion skips a vehicle if either coordinate is 0, while getRandomLatLng
            // needs both to be 0. For example, (0, 113.2) is not converted here, and it is still
            // placed as a real point at (0, 113.2).
            if (carLatitude == 0 || carLongitude == 0) {

            } else {
                LatLng gaodelatLng = new LatLng(carLatitude, carLongitude);
                LatLng latLng = TransBaiduGaodePoint.gaode_to_baidu(gaodelatLng);
                vehicles.get(i).setCarLatitude(latLng.latitude);
                vehicles.get(i).setCarLongitude(latLng.longitude);
            }
        }


        //添加车位置的图
        for (VehicleBean vehicleBean : vehicles) {

            //遍历车辆的经纬度
            this.latLngMarker = getRandomLatLng(vehicleBean);

            vehicleBean.setCarLatitude(latLngMarker.latitude);
            vehicleBean.setCarLongitude(latLngMarker.longitude);
            Bundle extraInfo = new Bundle();
            extraInfo.putParcelable("Vehicle", vehicleBean);
            // Vehicles flagged as outside still have their coordinates rewritten, but they get no
            // marker.
            if (!vehicleBean.isOutSide()) {//不在外地
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLngMarker)
                        .extraInfo(extraInfo)
                        .icon(getMarkerViewDescriptor(vehicleBean));

                getBaiduMap().addOverlay(markerOptions);
            }
        }
    }

    /**
     * 车的图片(红的，蓝的，黄的，中间有字)
     */
    public BitmapDescriptor getMarkerViewDescriptor(VehicleBean vehicleBean) {
        // Inflated on first use only. Later calls reuse the same view, which is why every call
        // must set the image and text again.
        if (markerView == null) {
            markerView = LayoutInflater.from(mActivity).inflate(R.layout.vehicle_maker_view, null);
        }
        ImageView iv_maker = markerView.findViewById(R.id.iv_maker);
        TextView tv_vehicle_number = markerView.findViewById(R.id.tv_vehicle_number);

        // A state other than 0, 1 or 2 leaves the image and text colour from the previous call, or
        // the layout defaults on the first call. Only the vehicle code is set in every case.
        switch (vehicleBean.getState()) {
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
        tv_vehicle_number.setText(vehicleBean.getVehicleCode());

        // fromView copies the view as it looks now. Changing markerView later does not alter
        // markers already added.
        return BitmapDescriptorFactory.fromView(markerView);
    }

    /**
     * 在目的地上方显示目的地名称
     *
     * @param destinationLatLng 目的地
     * @param projectName       目的地地址 = 项目名称 或者 地址
     */
    private void drawDestinationName(LatLng destinationLatLng, String projectName) {
        //高德坐标系转百度坐标系    高德转百度
        LatLng destinationLatLng1;//目的地的坐标
        LatLng latlng2;//目的地名称的点

        if (destinationLatLng == null) {
            return;
        }

        // Moves the label 0.0025° north before conversion. One degree of latitude is about 111 km,
        // so this is about 278 m. The circle has a 250 m radius, so the name sits just above the
        // circle's top edge.
        destinationLatLng1 = new LatLng(destinationLatLng.latitude + 0.0025, destinationLatLng.longitude);
        latlng2 = TransBaiduGaodePoint.gaode_to_baidu(new LatLng(destinationLatLng1.latitude, destinationLatLng1.longitude));
        OverlayOptions textOptions = new TextOptions()
                .bgColor(0x00FFFF00)
                .fontSize(36)
                .fontColor(0xFF131326)
                .text(projectName)
                .rotate(0)
                .position(latlng2);
        getBaiduMap().addOverlay(textOptions);
    }

    @Override
    protected Overlay drawCompanyRect() {

        //目的位置加上上下左右四个位置的值
        LatLng companylatlng1;
        LatLng companylatlng2;
        LatLng companylatlng3;
        LatLng companylatlng4;

        LatLng companylatlng5;

        LatLng companyLocation = IpaigongUtil.getCompanyLatLng();

        // The half-extents are 0.00135° of latitude, about 150 m, and 0.0015° of longitude around
        // the company point. These corners are not passed through gaode_to_baidu, while
        // drawCompanyName converts its label point.
        companylatlng1 = new LatLng(companyLocation.latitude + 0.00135, companyLocation.longitude - 0.0015);
        companylatlng2 = new LatLng(companyLocation.latitude + 0.00135, companyLocation.longitude + 0.0015);
        companylatlng3 = new LatLng(companyLocation.latitude - 0.00135, companyLocation.longitude - 0.0015);
        companylatlng4 = new LatLng(companyLocation.latitude - 0.00135, companyLocation.longitude + 0.0015);

        companylatlng5 = new LatLng(companylatlng1.latitude, companylatlng1.longitude);


        List<LatLng> pts = new ArrayList<LatLng>();
        // Corners are added as 1, 2, 4, 3, which is north-west, north-east, south-east,
        // south-west, so the outline runs around the edge without crossing itself. Point 5 repeats
        // point 1 to close it.
        pts.add(companylatlng1);
        pts.add(companylatlng2);
        pts.add(companylatlng4);
        pts.add(companylatlng3);
        pts.add(companylatlng5);


        // A fill with alpha 0 leaves only the 6-pixel outline visible.
        OverlayOptions polygonOption = new PolygonOptions()
                .points(pts)
                .stroke(new Stroke(6, 0xAA2CB1E1))
                .fillColor(0x00000000);
        return getBaiduMap().addOverlay(polygonOption);
    }

    @Override
    protected Overlay drawCompanyName() {
        //高德坐标系转百度坐标系
        LatLng companylatlng1;//公司名称的点

        LatLng drivingOrigin;
        LatLng companyLocation = IpaigongUtil.getCompanyLatLng();
        // 0.0015° north is just past the rectangle's top edge at 0.00135°, so the label sits above
        // the box.
        drivingOrigin = new LatLng(companyLocation.latitude + 0.0015, companyLocation.longitude);

        companylatlng1 = TransBaiduGaodePoint.gaode_to_baidu(new LatLng(drivingOrigin.latitude, drivingOrigin.longitude));
        OverlayOptions textOptions = new TextOptions()
                .bgColor(0x00FFFF00)
                .fontSize(40)
                .fontColor(0xFF131326)
                .text("厂区")
                .rotate(0)
                .position(companylatlng1);
        return getBaiduMap().addOverlay(textOptions);
    }

    /**
     * Returns the first vehicle whose id matches, or null. It reads mOrderBean without a null
     * check, and its only caller runs inside initView's mOrderBean != null branch.
     */
    private VehicleBean findVehicleById(int vehicleId) {
        List<VehicleBean> vehicleList = mOrderBean.getVehicleList();
        if (vehicleList != null) {
            for (int i = 0, size = vehicleList.size(); i < size; i++) {
                VehicleBean vehicleBean = vehicleList.get(i);
                if (vehicleBean.getVehicleId() == vehicleId) {
                    return vehicleBean;
                }
            }
        }
        return null;
    }

    @Override
    public void onMapClick(@NotNull LatLng latLng) {
        super.onMapClick(latLng);

        // Hides the vehicle window on any plain map tap, after the base class has handled the
        // click.
        hideInfoWindow();//隐藏车辆信息框
    }

    /**
     * 车辆信息框
     *
     * @param latLng      车辆经纬度
     * @param vehicleBean 车辆信息
     */
    public void showInfoWindow(final LatLng latLng, VehicleBean vehicleBean//信息，因为点击要跳转
    ) {
        // Stores the vehicle in the field, because the listeners below read the field when
        // clicked. The window view is inflated once, and each call rebinds all of its text and
        // listeners.
        this.vehicleBean = vehicleBean;
        if (infoWindowView == null) {
            infoWindowView = LayoutInflater.from(getContext()).inflate(R.layout.view_vehicle_executed, null);
        }
        ImageView btnTrack = infoWindowView.findViewById(R.id.iv_track);
        ImageView btnVideo = infoWindowView.findViewById(R.id.iv_video);
        TextView tvVehicleNumber = infoWindowView.findViewById(R.id.tv_vehicle_number);
        TextView tvDriverName = infoWindowView.findViewById(R.id.tv_driver_name);
        TextView tvLocationTime = infoWindowView.findViewById(R.id.tv_location_time);
        TextView tvVehicleState = infoWindowView.findViewById(R.id.tv_vehicle_state);
        TextView tvDistancePlan = infoWindowView.findViewById(R.id.tv_distance_plan);
        TextView tvPlanTime = infoWindowView.findViewById(R.id.tvPlanTime);
        ShapeTextView stvVehicleState = infoWindowView.findViewById(R.id.stv_vehicle_state);
        TextView tvLocationAddress = infoWindowView.findViewById(R.id.tv_location_address);
        TextView tvVehicleSpeed = infoWindowView.findViewById(R.id.tv_vehicle_speed);

        btnTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewVehicleTrackActivity1.Companion.show(getContext(), vehicleBean.getVehicleId(), vehicleBean.getVehicleCode(), vehicleBean.getCarLatitude(), vehicleBean.getCarLongitude());
            }
        });

        btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VehicleVideoActivity.show(getActivity(), vehicleBean.getDeviceCode(), vehicleBean.getVehicleName());
            }
        });

        // The plate field is filled from the bean's toString, not from getVehicleCode.
        tvVehicleNumber.setText(vehicleBean.toString());//车牌号
        tvDriverName.setText(vehicleBean.getDriverName());//司机
        String creationTime = vehicleBean.getCreationTime();

        if (creationTime == null) {
            tvLocationTime.setText("未知");
        } else {
            tvLocationTime.setText(TimeUtils.getDateTime(creationTime));//定位时间
        }

        tvVehicleState.setText(vehicleBean.isGpsState() ? "在线" : "离线");
        stvVehicleState.setSolidColor(vehicleBean.isGpsState() ? CommonUtil.getColor(R.color.colorGreen2) : Color.GRAY);

        //设置车辆速度
        float speed = vehicleBean.getSpeed();
        // A speed of -1 means unknown and shows "未知". Otherwise two decimals are always shown, so
        // 12.5 becomes "12.50".
        String format = new DecimalFormat("#0.00").format(speed);

        boolean speedIsUnknown = speed == -1;
        tvVehicleSpeed.setText(speedIsUnknown ? "未知" : format);

        // A vehicle at exactly (0, 0) gets "未知" texts, but no InfoWindow is displayed. The window
        // is only shown from the route callback below, which this path never reaches.
        if (vehicleBean.getCarLatitude() == 0 && vehicleBean.getCarLongitude() == 0) {
            tvLocationAddress.setText("未知");
            tvDistancePlan.setText("未知");
            return;
        }

        reverseLocation(vehicleBean, tvLocationAddress);//车辆位置

        // Only the driving result is handled. It shows the window whether or not a route was
        // found, so a failed search still displays the vehicle details with "未知" texts.
        mRoutePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                List<DrivingRouteLine> routeLines = result.getRouteLines();
                if (routeLines != null && routeLines.size() >= 1) {
                    DrivingRouteLine drivingRouteLine = routeLines.get(0);

                    int distance = drivingRouteLine.getDistance();
                    int duration = drivingRouteLine.getDuration();
                    String timeStr = TimeUtils.getTimeStrFromSeconds(duration);
                    tvPlanTime.setText(MessageFormat.format("预计:{0}到达目的地", timeStr));
                    // The distance is in metres and becomes kilometres. For example, 12345 m gives
                    // 12.345, which CommonUtil then limits to one fraction digit before "km" is
                    // added.
                    tvDistancePlan.setText(MessageFormat.format("{0}km",
                            CommonUtil.setMaximumFractionDigits(distance * 1.0 / 1000.0, 1)));//预计的里程
                } else {
                    tvDistancePlan.setText("未知");
                    tvPlanTime.setText("到达目的地时间:未知");
                }

                // The negative y offset lifts the window above the anchor point by the y84
                // dimension, so it does not cover the marker.
                showInfoWindow(infoWindowView, latLng, -mActivity.getResources().getDimensionPixelOffset(R.dimen.y84));
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult result) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {

            }
        });
        // The start point is the vehicle's stored coordinates, which are already converted by
        // createVehicles for vehicles drawn on the map. The end point is the destination as
        // stored.
        PlanNode stNode = PlanNode.withLocation(new LatLng(vehicleBean.getCarLatitude(), vehicleBean.getCarLongitude()));//车辆的经纬度
        PlanNode enNode = PlanNode.withLocation(mDestinationLatLng);//目的地的经纬度
        mRoutePlanSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode)
                .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST)
                .to(enNode));
    }

    /**
     * 车辆的位置
     *
     * @param vehicleBean 车辆的一些信息
     * @param tvLatLng    显示位置的textView
     */
    private void reverseLocation(VehicleBean vehicleBean, TextView tvLatLng) {
        // Writes into the TextView passed in, which is the shared window view's address field. The
        // text changes only when the asynchronous result arrives, or at once if sending the
        // request fails.
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(new LatLng(vehicleBean.getCarLatitude(), vehicleBean.getCarLongitude()));//车的经纬度
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                tvLatLng.setText(reverseGeoCodeResult.getAddress() + " . " + reverseGeoCodeResult.getSematicDescription());
            }
        });
        // reverseGeoCode returns false when the request cannot be issued. In that case no callback
        // follows, so "未知" is set here instead.
        boolean success = mGeoCoder.reverseGeoCode(reverseGeoCodeOption);
        if (!success) {
            tvLatLng.setText("未知");
        }
    }


    /**
     * 目的地的圆形范围
     */
    private void drawCircleOnMap(LatLng destinationLatLng) {
        if (destinationLatLng == null) return;
        //高德坐标系转百度坐标系     高德转百度
        LatLng latlng1 = null;

        //画圆的方法
        if (mCircleOverlay != null) {
            mCircleOverlay.remove();
        }
        latlng1 = TransBaiduGaodePoint.gaode_to_baidu(new LatLng(destinationLatLng.latitude, destinationLatLng.longitude));
        //构建一个圆 是获取CircleOptions对象的方法
        OverlayOptions mCircleOption = new CircleOptions().radius(250)
                .stroke(new Stroke(2, 0xFFFF0000))
                .fillColor(0x00000000)
                .center(latlng1);
        mCircleOverlay = getBaiduMap().addOverlay(mCircleOption);
    }

    /**
     * 车辆的线条位置
     *
     * @param points 线的位置
     */
    public void drawLineOnMap(List<LatLng> points) {


        // Like the circle, only the latest line is kept. The previous polyline is removed before
        // the dotted red one at z-index 7 is added.
        if (mLineOverlay != null) {
            mLineOverlay.remove();
        }
        //获取PolylineOptions

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.RED)
                .points(points)
                .width(10)
                .zIndex(7)
                .dottedLine(true);
        mLineOverlay = getBaiduMap().addOverlay(polylineOptions);
    }

    private void hideInfoWindow() {
        // Acts only when the stored view is attached to a parent, and it expects that parent to be
        // the TextureMapView. The flag is cleared only when a view was actually removed.
        if (mInfoWindowView != null) {
            ViewParent parent = mInfoWindowView.getParent();
            if (parent != null) {
                ((TextureMapView) parent).removeView(mInfoWindowView);
                isInfoWindowShowing = false;
            }
        }

    }

    private void initInfoWindow() {
        // The listener reads vehicleBean at click time and passes it under the extra key
        // "OrderMapFragment", so it opens the track screen for whichever vehicle was last shown.
        this.listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                LogUtil.e("test");
                Intent intent = new Intent(mActivity, NewVehicleTrackActivity1.class);
                intent.putExtra("OrderMapFragment", vehicleBean);
                startActivity(intent);
            }
        };
    }

    /**
     * Remembers the view so hideInfoWindow can find it. The window shows a bitmap taken from the
     * view at this call, and taps on the window go to listener.
     */
    private void showInfoWindow(View view, LatLng latLng, int y) {
        if (view == null) {
            return;
        }
        mInfoWindowView = view;


        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(mInfoWindowView), latLng, y, listener);
        //显示InfoWindow
        getBaiduMap().showInfoWindow(mInfoWindow);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle extraInfo = marker.getExtraInfo();
        // Markers without extraInfo return false, leaving them to the map's default handling. Only
        // vehicle markers from createVehicles carry the "Vehicle" bundle.
        if (extraInfo == null) return false;
        VehicleBean vehicleBean = extraInfo.getParcelable("Vehicle");
        if (vehicleBean != null) {
            // Uses the coordinates stored in the bean when the marker was made, so the window and
            // the route search start from the marker's own position.
            LatLng latLng = new LatLng(vehicleBean.getCarLatitude(), vehicleBean.getCarLongitude());
            showInfoWindow(latLng, vehicleBean);

            showAtLocation(latLng, -1);
        }
        // Returns true whenever extraInfo exists, even if no vehicle was found in it, which marks
        // the tap as handled.
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases both search clients. The base class destroys the map view with its view.
        mGeoCoder.destroy();
        mRoutePlanSearch.destroy();
        super.onDestroy();
    }
}

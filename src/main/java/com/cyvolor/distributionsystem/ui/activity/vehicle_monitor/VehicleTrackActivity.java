/*
 * Loads one vehicle's recorded positions for a time window from the server and draws them on a
 * Baidu map as a line with start and end markers, then fits the camera to them. It can replay the
 * trip by moving a marker along the line. The fetch and the map load can finish in either order,
 * so `tracks` and `isMapLoad` are shared, and whichever arrives second calls `drawLineOnMap`. The
 * day buttons and the date dialog set `startDate`/`endDate` in milliseconds, and
 * `queryVehicleTrack` then checks the window, clears the old overlays and fetches again. During
 * replay, `TimeShaftGroup` drives `onAnim` frame by frame, which moves the marker between
 * consecutive points.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_monitor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.VehicleTrack;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.view.dialog.DateTimePickerDialog;
import com.cyvolor.distributionsystem.ui.view.time.TimeShaftGroup;
import com.cyvolor.distributionsystem.ui.view.time.TimeShaftView;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.MapUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @describe: 车辆轨迹回放界面
 */

public class VehicleTrackActivity extends BaseActivity implements TimeShaftGroup.TrackerAnimCallback {
    @BindView(R.id.common_back_icon)
    ImageView mCommonBackIcon;
    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.map_title_group)
    RelativeLayout mMapTitleGroup;
    @BindView(R.id.mapView)
    MapView mMapView;
    private BaiduMap mBaiduMap;

    /**
     * Set to -1 when the launching intent has no "vehicleId" extra; onCreate then finishes the
     * screen before any map or network work.
     */
    private int mVehicleId;
    /**
     * Full display size in pixels, used to mirror the compass to the right edge and as the
     * on-screen test in needToRecenter.
     */
    private int mScreenHeight, mScreenWidth;
    /**
     * Step per animation frame for the current segment. onAnim computes it on frame 1 and reuses
     * it for every later frame of that segment.
     */
    private double latPerFrame, lngPerFrame;
    /**
     * Set only by the map-loaded callback in onCreate; onSuccess checks it so a track is never
     * drawn before the map is ready.
     */
    private boolean isMapLoad;

    /**
     * Latest server result, kept even when empty; drawLineOnMap, drawNode and the timeline all
     * index into this list.
     */
    private List<VehicleTrack> tracks;
    /**
     * Coordinates of `tracks` in the same order; its first entry is where the replay marker is
     * placed.
     */
    private List<LatLng> points;
    /**
     * Every direction arrow and start/end node marker of the drawn track, so clearLastTrack can
     * remove them together; rebuilt on each draw.
     */
    private List<Overlay> pointMarkers;
    /**
     * Holds only the most recently added polyline, which is the one clearLastTrack removes.
     */
    private Overlay lineMarker;
    private BitmapDescriptor directionDescriptor;
    private BitmapDescriptor animBitmap;
    private Marker vehicleAnimMarker;
    /**
     * Box around all points of the last drawn track, reused by resetAnimStatus to refit the camera
     * after replay.
     */
    private LatLngBounds mBounds;
    //项目圆形范围的半径
    private int projectRang;
    private final int START_TIME_REQUEST = 0X101;
    /**
     * Compared against differences of creationTime, which are seconds (getNodeView multiplies them
     * by 1000 for milliseconds), so 5 * 60 = 300 means a gap of five minutes or more.
     */
    public static final long NO_SIGN_STAMP_INTERVAL = 5 * 60;
    //记录查询轨迹的时间范围类型：0-今天，1-由调用方传入的时间段
    private int fromType = 0;

    @BindView(R.id.timeShaftGroup)
    TimeShaftGroup mTimeShaftGroup;
    @BindView(R.id.track_play_btn)
    ImageView mTrackPlayBtn;

    @BindView(R.id.rg_time_group)
    RadioGroup mRgTimeGroup;
    //查询的开始和结束时间
    private String startTime, endTime;
    TextView mStartSettingBtn;
    /**
     * Both are epoch milliseconds; queryVehicleTrack validates these fields rather than the
     * strings, so callers must set them first.
     */
    private long startDate = 0;//开始时间的时间戳
    private long endDate = 0;//结束时间的时间戳


    /**
     * Reads the launch extras, stops early on a missing vehicle id, then sets up views and the map
     * before starting the fetch, so that a fast server reply finds the map objects already in
     * place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_track);
        ButterKnife.bind(this);

        // Screen size is read first because both map callbacks and needToRecenter depend on it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenHeight = dm.heightPixels;
        mScreenWidth = dm.widthPixels;

        mVehicleId = getIntent().getIntExtra("vehicleId", -1);
        String vehicleName = getIntent().getStringExtra("vehicle_code");
        mToolbar.setCenterTitle("轨迹查询-" + vehicleName);
        //这里可以加一个判断，判断车辆的的状态，是在线或离线
        getIntent().getBooleanExtra("vehicle_online", false);
        // Radius for the circle drawn by createCompanyProjectOverlay when the rectangle is not
        // requested; defaults to 250.
        projectRang = getIntent().getIntExtra("projectRang", 250);

        // The toolbar title is already set, but finishing and returning here skips initView,
        // initMapView and loadTracks entirely.
        if (mVehicleId == -1) {
            ToastUtils.show("车辆不存在!");
            finish();
            return;
        }
        // 0 queries today; 1 takes "StartTime"/"EndTime" extras in loadTracks.
        fromType = getIntent().getIntExtra("fromType", 0);
        mCommonTitle.setText("查询轨迹");
        initView();
        initMapView();
        loadTracks();
        // Draws the track if the fetch has already returned data; otherwise onSuccess draws it
        // once data arrives, because isMapLoad is true by then.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Point compassPosition = mBaiduMap.getCompassPosition();
                // Mirrors the compass horizontally: with a 1080-pixel-wide screen and a default x
                // of 60, it moves to x = 1020.
                compassPosition.set(mScreenWidth - compassPosition.x, compassPosition.y);
                mBaiduMap.setCompassPosition(compassPosition);
                isMapLoad = true;
                if (tracks != null && tracks.size() != 0) {
                    drawLineOnMap();
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The timeline and the play button stay hidden until there is a track; onSuccess shows the
        // button, and the play click shows the timeline.
        mTimeShaftGroup.setVisibility(View.GONE);
        mTimeShaftGroup.setAnimCallback(this);
        mTrackPlayBtn.setVisibility(View.GONE);
    }

    /**
     * 初始化地图
     */
    private void initMapView() {
        // Rotation is disabled, so the map keeps north up, which the arrow headings from
        // getDirectionByPoint rely on.
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        mBaiduMap.showMapPoi(true);
        mBaiduMap.setBuildingsEnabled(true);
        // Only the finish event does anything, logging the zoom level; the other callbacks are
        // required by the interface.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LogUtil.d("zoom = " + mapStatus.zoom);
            }
        });

        //百度地图指南针默认显示在左侧，这里把它移动到右侧
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                //获取指南针位置
                Point compassPosition = mBaiduMap.getCompassPosition();
                // Same mirroring as in onCreate: x becomes screen width minus the old x, and y
                // stays the same.
                compassPosition.set(mScreenWidth - compassPosition.x, compassPosition.y);
                //再重设指南针位置
                mBaiduMap.setCompassPosition(compassPosition);
            }
        });
    }

    /**
     * 查询车辆轨迹
     */
    private void loadTracks() {
        // Fills both the formatted strings sent to the server and the millisecond values given to
        // the timeline.
        switch (fromType) {
            case 0:
                startTime = TimeUtils.getTimeTodayZero();
                startDate = TimeUtils.getTimesTodayZeroMillis();
                endTime = TimeUtils.getTimeTodayMidnight();
                endDate = TimeUtils.getTimesTodayMidnightMillis();
                break;
            case 1:
                startTime = this.getIntent().getStringExtra("StartTime");
                endTime = this.getIntent().getStringExtra("EndTime");
                // An empty end time means "until now": endDate is set to the current time, and so
                // the parse below skips it.
                if (TextUtils.isEmpty(endTime)) {
                    endDate = System.currentTimeMillis();
                    endTime = TimeUtils.getFormatTime("yyyy-MM-dd HH:mm", endDate);
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    startDate = format.parse(startTime).getTime();
                    // The end is parsed only if it was not set above; on a ParseException the
                    // millisecond fields keep their earlier values, but the request is still sent
                    // with the strings.
                    if (endDate <= 0) {
                        endDate = format.parse(endTime).getTime();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
        getTrackFromServer(startTime, endTime);
    }


    /**
     * 创建项目overlay
     */
    private void createCompanyProjectOverlay(LatLng latLng, String projectName, boolean isShowRect) {
        // The rectangle is centered on the point and measures 0.0045 degrees of latitude by 0.005
        // degrees of longitude; otherwise a circle of radius projectRang is drawn.
        if (isShowRect) {
            //以项目点为中心的矩形四个角，纬度半高0.00225，经度半宽0.0025
            LatLng latLng_1_1 = new LatLng(latLng.latitude + 0.0022500000000000003, latLng.longitude - 0.0025);
            LatLng latLng_1_2 = new LatLng(latLng.latitude + 0.0022500000000000003, latLng.longitude + 0.0025);
            LatLng latLng_0_3 = new LatLng(latLng.latitude - 0.0022500000000000003, latLng.longitude - 0.0025);
            LatLng latLng_0_0 = new LatLng(latLng.latitude - 0.0022500000000000003, latLng.longitude + 0.0025);
            LatLng latLng_1_1_1 = new LatLng(latLng_1_1.latitude, latLng_1_1.longitude);
            List<LatLng> pts = new ArrayList<>();
            pts.add(latLng_1_1);
            pts.add(latLng_1_2);
            pts.add(latLng_0_0);
            pts.add(latLng_0_3);
            // The ring runs north-west, north-east, south-east, south-west and repeats the first
            // corner to close it; the fill is fully transparent.
            pts.add(latLng_1_1_1);
            PolygonOptions polygonOption = new PolygonOptions().points(pts).stroke(new Stroke(2, 0xAA2CB1E1)).fillColor(0);
            mBaiduMap.addOverlay(polygonOption);
        } else {
            CircleOptions circleOption = new CircleOptions().radius(projectRang).stroke(new Stroke(2, 0xFF4000B8)).fillColor(0).center(latLng);
            mBaiduMap.addOverlay(circleOption);
        }
        // The label sits 0.0025 degrees north of the center, just above the rectangle's top edge
        // at 0.00225; an empty name is shown as "工地".
        LatLng latLngText = new LatLng(latLng.latitude + 0.0025, latLng.longitude);
        TextOptions textOption = new TextOptions().bgColor(0x00000000).fontSize(36).fontColor(isShowRect ? 0xFF131326 : 0xFF4000B8).text(TextUtils.isEmpty(projectName) ? "工地" : projectName).rotate(0).position(latLngText);
        mBaiduMap.addOverlay(textOption);
    }

    /**
     * 获取当前车辆的运行轨迹
     */
    private void getTrackFromServer(String startTime, String endTime) {
        // Sends the session credentials, company id, vehicle id and the two time strings; the
        // compose step picks the threading and unwraps the list that BaseObserver receives.
        RetrofitClient.getVehicleManager().getVehicleTracks(mApplication.getToken(), mApplication
                .getMyself().getJsession(), mApplication.getCompanyId(), mVehicleId, startTime, endTime).compose
                (SchedulersTransformer.<Object, List<VehicleTrack>>thread_getBean_Exception(this)).subscribe(new BaseObserver<List<VehicleTrack>>
                (this) {
            @Override
            protected void onSuccess(List<VehicleTrack> objects) {
                tracks = objects;
                mTrackPlayBtn.setVisibility(View.VISIBLE);
                // An empty or null result hides play again and centers on the company location at
                // zoom 16, so the map is not left showing an old or blank area.
                if (objects == null || objects.size() == 0) {
                    mTrackPlayBtn.setVisibility(View.GONE);
                    ToastUtils.show("该时间段没有相应的车辆轨迹，请重新选择时间段查询!");
                    UserBean.CompanyBean company = mApplication.getMyself().getCompany();
                    showAtLocation(new LatLng(company.getLatitude(), company.getLongitude()), 16);
                    return;
                }
                // If the map has not loaded yet, the map-loaded callback in onCreate draws the
                // stored tracks later.
                if (isMapLoad) {
                    drawLineOnMap();
                }
            }

            @Override
            protected void onFiles(Object data) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed fetch also falls back to the company location, after the base
                // observer's own error handling.
                UserBean.CompanyBean company = mApplication.getMyself().getCompany();
                showAtLocation(new LatLng(company.getLatitude(), company.getLongitude()), 16);
            }
        });
    }

    /**
     * 按所给的坐标显示地图
     */
    private void showAtLocation(LatLng latLng, float zoom) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng);
        // A zoom of 0 or below keeps the current zoom level and only moves the center.
        if (zoom > 0) {
            builder.zoom(zoom);
        }
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 绘制轨迹线路
     */
    private void drawLineOnMap() {
        // The arrow bitmap is created once and reused across redraws.
        if (directionDescriptor == null) {
            directionDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.track_direction_icon);
        }
        //给点集合画轨迹
        points = new ArrayList<>();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        pointMarkers = new ArrayList<>();
        List<TimeShaftView.NoSignZone> zones = new ArrayList<>();
        List<TimeShaftView.NoSignZone> slices = new ArrayList<>();
        // Spacing between direction arrows, which gets sparser as the number of points grows.
        int pointSize = getSpanByPoints(tracks.size());
        boolean skipDrawDirect = false;
        for (int i = 0; i < tracks.size(); i++) {
            VehicleTrack track = tracks.get(i);
            LatLng latLng = new LatLng(track.getLatitude(), track.getLongitude());
            builder.include(latLng);
            points.add(latLng);
            // The returned flag carries over to the next point: when an arrow could not be drawn
            // because two points coincide, the next index tries again.
            skipDrawDirect = drawNode(i, latLng, pointSize, skipDrawDirect, track);
            if (i != 0) {
                VehicleTrack lastTrack = tracks.get(i - 1);
                // Gaps of 300 seconds or more become no-signal zones on the timeline. For example,
                // times 1000 and 1400 differ by 400, giving a zone from 1000 to 1400.
                long interval = track.getCreationTime() - lastTrack.getCreationTime();
                if (interval >= NO_SIGN_STAMP_INTERVAL) {
                    zones.add(new TimeShaftView.NoSignZone(lastTrack.getCreationTime(), track.getCreationTime()));
                }
            }
        }
        //显示时间轴
        mTimeShaftGroup.initWithTimeStamp(startDate / 1000, endDate / 1000, zones, slices);
        mTimeShaftGroup.setTracks(tracks);

        //起点和终点
        drawStartEndNode(tracks);

        // A polyline needs at least two points, so a single point shows only its start marker.
        if (points.size() >= 2) {
            PolylineOptions polylineOption = new PolylineOptions().points(points).width(6).zIndex(8).color(Color
                    .parseColor("#52517c"));
            lineMarker = mBaiduMap.addOverlay(polylineOption);
        }
        mBounds = builder.build();
        // Errors from fitting the camera are caught and printed, so the drawn overlays stay in
        // place even if the camera does not move.
        try {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(mBounds));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places a rotated arrow at `index` pointing toward the next point, when either the previous
     * attempt was deferred (and this is not the last point) or the index falls on a nonzero
     * multiple of pointSize that needToDrawDirection approves. Returns true to defer to the next
     * point when this point and the next share the same coordinates, false after drawing, and
     * otherwise passes the incoming flag through unchanged.
     */
    private boolean drawNode(int index, LatLng latLng, int pointSize, boolean lastPointRemove, VehicleTrack
            currentTrack) {
        if ((lastPointRemove && index < tracks.size() - 1) || (index != 0 && index % pointSize == 0 &&
                needToDrawDirection(pointSize, tracks.size(), index))) {
            VehicleTrack nextTrack = tracks.get(index + 1);
            if (currentTrack.getLatitude() == nextTrack.getLatitude() && currentTrack.getLongitude() == nextTrack
                    .getLongitude()) {
                return true;
            }
            float rotateDegree = getDirectionByPoint(currentTrack.getLatitude(), currentTrack.getLongitude(),
                    nextTrack.getLatitude(), nextTrack.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions().icon(directionDescriptor).position(latLng).anchor(.5f,
                    .5f).rotate(360 - rotateDegree);
            pointMarkers.add(mBaiduMap.addOverlay(markerOptions));
            return false;
        }
        return lastPointRemove;
    }

    /**
     * 绘制项目之间的连线(虚线)
     */
    private void drawProjectLineOnMap(List<VehicleTrack> projects) {
        // Joins the given positions with a dashed red line at zIndex 7, one layer below the track
        // line at zIndex 8.
        if (projects == null || projects.size() == 0) {
            return;
        }
        List<LatLng> points_pro = new ArrayList<>();
        for (int i = 0; i < projects.size(); i++) {
            VehicleTrack track = projects.get(i);
            LatLng projectLatLng = new LatLng(track.getLatitude(), track.getLongitude());
            points_pro.add(projectLatLng);
        }
        if (points_pro.size() >= 2) {
            PolylineOptions polylineOption = new PolylineOptions().points(points_pro).width(10)
                    .zIndex(7).dottedLine(true).color(Color.parseColor("#ee3323"));
            lineMarker = mBaiduMap.addOverlay(polylineOption);
        }
    }

    /**
     * 根据输入的2个点，计算出车辆方向与正北的夹角
     */
    private float getDirectionByPoint(double latitude, double longitude, double latitude2, double longitude2) {
        // Returns the heading from the first point to the second in degrees clockwise from north.
        // For equal longitudes the result is 180 when moving south and 0 otherwise, which includes
        // identical points.
        if (longitude - longitude2 == 0) {//如果2点间相对的y轴距离为0
            if (latitude > latitude2) {//当前点在出发点的上面
                return 180;
            } else {
                return 0;
            }
        }
        // y is the north-south distance along the first point's meridian, and x is the east-west
        // distance along its latitude; both are used as sizes, and the signs are set next so that
        // north and east are positive.
        double y = MapUtil.getDistance(latitude, longitude, latitude2, longitude);
        double x = MapUtil.getDistance(latitude, longitude, latitude, longitude2);
        if (latitude > latitude2) {//y轴坐标大的在下方
            y = -y;
        }
        if (longitude > longitude2) {//x轴坐标大的在左方
            x = -x;
        }
        // Uses the angle from the east-west axis, from 0 to 90 degrees. For example, x = 100 and y
        // = 100 give 45, and the first branch returns 45 (north-east). With y = -100 the result is
        // 135, with both negative it is 225, and with x = -100, y = 100 it is 315.
        float initAngle = (float) Math.abs((Math.atan(y / x) / Math.PI) * 180);
        if (x > 0 && y > 0) {//当前点在第一象限，正东正北方向
            return 90 - initAngle;
        } else if (x > 0 && y <= 0) {//当前点在第二象限，正东正南方向
            return 90 + initAngle;
        } else if (x < 0 && y <= 0) {//当前点在第三象限，正西正南方向
            return 270 - initAngle;
        } else {//当前点在第四象限，正西正北方向
            return 270 + initAngle;
        }
    }

    /**
     * 绘制起始节点
     */
    private void drawStartEndNode(List<VehicleTrack> projects) {
        // The start node is always added; the end node is added only when there is more than one
        // point, so a single point is not marked twice.
        if (projects == null || projects.size() == 0) {
            return;
        }
        VehicleTrack project = projects.get(0);
        View nodeView = getNodeView(project, true);
        addNodeOverlay(new LatLng(project.getLatitude(), project.getLongitude()), nodeView);
        //multi node
        if (projects.size() > 1) {
            project = projects.get(projects.size() - 1);
            nodeView = getNodeView(project, false);
            addNodeOverlay(new LatLng(project.getLatitude(), project.getLongitude()), nodeView);
        }
    }

    /**
     * Builds the marker view for the start or end node. The start uses red time text and a
     * selected type label; the end uses a half-black color.
     */
    private View getNodeView(VehicleTrack project, boolean start) {
        View nodeView = getLayoutInflater().inflate(R.layout.track_node_layout, null);
        nodeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        TextView timeView = nodeView.findViewById(R.id.node_time);
        TextView typeView = nodeView.findViewById(R.id.node_type);
        typeView.setSelected(start);
        if (start) {
            timeView.setTextColor(0xffff0000);
            typeView.setText("起");
        } else {
            timeView.setTextColor(CommonUtil.getColor(R.color.txt_color_black_half));
            typeView.setText("终");
        }
        // creationTime is in seconds; multiplying by 1000L works in long arithmetic, so large
        // timestamps cannot overflow an int.
        timeView.setText(TimeUtils.getTime(project.getCreationTime() * 1000L));
        return nodeView;
    }

    /**
     * The inflated view is rendered to a bitmap for the marker icon. The marker is tracked in
     * pointMarkers so clearLastTrack removes it with the arrows.
     */
    private void addNodeOverlay(LatLng latLng, View inflaterView) {
        Overlay marker_start = mBaiduMap.addOverlay(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory
                .fromView(inflaterView)));
        pointMarkers.add(marker_start);
    }

    private void initAnimMarker() {
        if (animBitmap == null) {
            animBitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_arrow_blue);
        }
        // The replay marker is created once at the first point and reused until resetAnimStatus
        // removes it; with no points, none is created.
        if (vehicleAnimMarker == null && points != null && points.size() != 0) {
            MarkerOptions markerOptions = new MarkerOptions().position(points.get(0)).icon(animBitmap).anchor(.5f,
                    .5f);
            vehicleAnimMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
        }
    }

    /**
     * 判断车辆是否需要重新居中显示
     */
    private boolean needToRecenter(LatLng latLng) {
        // Counts a point as off-screen when it falls within 20 pixels of any screen edge. For
        // example, on a 1080-pixel-wide screen, x = 1065 exceeds 1060 and returns true.
        Point point = mBaiduMap.getProjection().toScreenLocation(latLng);
        if (point.x > mScreenWidth - 20 || point.x < 20 || point.y > mScreenHeight - 20 || point.y < 20) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 还原动画的状态
     */
    private void resetAnimStatus() {
        // Removing and clearing the marker makes the next play click create a fresh one at the
        // first point; the camera then returns to the whole track.
        mTimeShaftGroup.stopAnim(false, false);
        mTimeShaftGroup.setVisibility(View.GONE);
        if (vehicleAnimMarker != null) {
            vehicleAnimMarker.remove();
            vehicleAnimMarker = null;
        }
        if (mBounds != null) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(mBounds));
        }
    }

    /**
     * Setting pointMarkers to null is safe because drawLineOnMap creates a new list before adding
     * markers.
     */
    private void clearLastTrack() {
        if (lineMarker != null) {
            lineMarker.remove();
            lineMarker = null;
        }
        if (pointMarkers != null) {
            for (Overlay overlay : pointMarkers) {
                overlay.remove();
            }
            pointMarkers = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the replay before the screen closes, so no more animation callbacks touch the map.
        mTimeShaftGroup.stopAnim(false, false);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu's MapView must get the activity's lifecycle calls forwarded, which happens here
        // and in onPause and onDestroy.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTimeShaftGroup.stopAnim(true, false);
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimeShaftGroup.stopAnim(false, false);
        mMapView.onDestroy();
    }

    @OnClick({R.id.common_back_icon, R.id.rb_today, R.id.rb_yesterday, R.id.rb_before_yesterday, R.id.rb_custom_date,
            R.id.track_play_btn, R.id.closeBtn})
    public void onViewClicked(View view) {
        // Each day button sets the millisecond fields first, because queryVehicleTrack checks and
        // may swap those fields along with the strings.
        switch (view.getId()) {
            case R.id.common_back_icon:
                finish();
                break;
            case R.id.rb_today:
                startDate = TimeUtils.getTimesTodayZeroMillis();
                endDate = TimeUtils.getTimesTodayMidnightMillis();
                queryVehicleTrack(TimeUtils.getTimeTodayZero(), TimeUtils.getTimeTodayMidnight());
                break;
            case R.id.rb_yesterday:
                startDate = TimeUtils.getTimesYesterdayZeroMillis();
                endDate = TimeUtils.getTimesYesterdayMidnightMillis();
                queryVehicleTrack(TimeUtils.getTimesYesterdayZero(), TimeUtils.getTimesYesterdayMidnight());
                break;
            case R.id.rb_before_yesterday:
                startDate = TimeUtils.getTimesBeforeYesterdayZeroMillis();
                endDate = TimeUtils.getTimesBeforeYesterdayMidnightMillis();
                queryVehicleTrack(TimeUtils.getTimesBeforeYesterdayZero(), TimeUtils.getTimesBeforeYesterdayMidnight
                        ());
                break;
            case R.id.rb_custom_date://自定义一个时间段
                showSelectDataDialog();
                break;
            case R.id.track_play_btn://开始播放轨迹
                // Play creates the marker, swaps the day controls for the timeline and sets speed
                // 1; the frames then arrive through onAnim.
                initAnimMarker();
                mTrackPlayBtn.setVisibility(View.GONE);
                mRgTimeGroup.setVisibility(View.GONE);
                mTimeShaftGroup.setVisibility(View.VISIBLE);
                mTimeShaftGroup.setSpeedRate(1);
                break;
            case R.id.closeBtn://停止轨迹的播放
                // Closing replay restores the day controls and the play button.
                resetAnimStatus();
                mRgTimeGroup.setVisibility(View.VISIBLE);
                mTrackPlayBtn.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 显示时间选择对话框
     */
    private void showSelectDataDialog() {
        selectStartTimeDialog();
    }

    /**
     * 设置车辆轨迹的开始时间
     */
    private void selectStartTimeDialog() {
        // Shows a date picker starting at the current startDate; only a confirmed choice closes it
        // and starts a query.
        final DateTimePickerDialog dateTimePicker = new DateTimePickerDialog(1,
                this, 5, "yyyy-MM-dd");
        dateTimePicker.setCurTime(startDate);
        dateTimePicker.showDialog("选择轨迹时间", "确定", "取消", new DateTimePickerDialog.DateTimeSelectListener() {
            @Override
            public void onDateTimeSelect(boolean isSure, Calendar calendar) {
                if (isSure) {
                    startDate = calendar.getTimeInMillis();
                    startTime = TimeUtils.getFormatTime("yyyy-MM-dd HH:mm:ss", startDate);
                    // The window ends one second before the next day: 24*60*60*1000 - 1000 =
                    // 86,399,000 ms later, just inside the 24-hour limit in queryVehicleTrack.
                    endDate = startDate + 24 * 60 * 60 * 1000 - 1000;
                    endTime = TimeUtils.getFormatTime("yyyy-MM-dd HH:mm:ss", endDate);
                    queryVehicleTrack(startTime, endTime);
                    dateTimePicker.dismiss();
                }
            }
        });
    }

    /**
     * 初始化查询车辆的轨迹信息
     */
    private void queryVehicleTrack(String startTime, String endTime) {
        // Checks the arguments, normalizes their order, saves them to the fields, clears the drawn
        // track and fetches again.
        if (mTrackPlayBtn.isSelected()) {
            resetAnimStatus();
        }
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.show("请选择起始时间");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.show("请选择结束时间时间");
            return;
        }
        // The limit is 86,400,000 ms, so a window of exactly 24 hours is still accepted; it is
        // checked before the swap because it uses the absolute difference.
        if (Math.abs(endDate - startDate) > 24 * 60 * 60 * 1000) {
            ToastUtils.show("最多可查询24小时内的轨迹，请重新选择时间!");
            return;
        }
        //当开始时间大于结束时间时，需要交换位置
        if (startDate > endDate) {
            long temp = startDate;
            startDate = endDate;
            endDate = temp;
            String tempStr = startTime;
            startTime = endTime;
            endTime = tempStr;
        }
        this.startTime = startTime;
        this.endTime = endTime;
        // The old line and markers are removed before the new fetch, so onSuccess or an empty
        // result never shows a stale track.
        clearLastTrack();
        getTrackFromServer(startTime, endTime);
    }

    /**
     * 播放回调
     *
     * @param start    起点
     * @param end      终点
     * @param progress 第几帧
     */
    @Override
    public void onAnim(VehicleTrack start, VehicleTrack end, long progress, boolean rotate) {
        // On frame 1 of a segment, recenters on the start if the end is near the screen edge, sets
        // the heading, and computes the per-frame step from the seconds between the two points,
        // giving one frame per second of recorded time.
        if (progress == 1) {
            if (needToRecenter(new LatLng(end.getLatitude(), end.getLongitude()))) {
                LatLng latLng = new LatLng(start.getLatitude(), start.getLongitude());
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            }
            double latGap = end.getLatitude() - start.getLatitude();
            double lngGap = end.getLongitude() - start.getLongitude();
            vehicleAnimMarker.setRotate(360 - getDirectionByPoint(start.getLatitude(), start.getLongitude(), end
                    .getLatitude(), end.getLongitude()));
            // For example, latitudes 30.000 and 30.010 recorded 100 s apart give a latPerFrame of
            // 0.0001, so frame 50 places the marker at 30.005. A gap of 1 s or less moves the
            // whole distance per frame.
            long frame = end.getCreationTime() - start.getCreationTime();
            if (frame <= 1) {
                latPerFrame = latGap;
                lngPerFrame = lngGap;
            } else {
                latPerFrame = latGap / (double) (frame);
                lngPerFrame = lngGap / (double) (frame);
            }
        } else {
            // Later frames change the heading only when the timeline asks for it.
            if (rotate) {
                vehicleAnimMarker.setRotate(360 - getDirectionByPoint(start.getLatitude(), start.getLongitude(), end
                        .getLatitude(), end.getLongitude()));
            }
        }
        if (progress == 2) {
            // At frame 2, a missing end point leaves the marker where it is.
            if (end == null) {
                return;
            }
            LatLng latLng = new LatLng(start.getLatitude() + latPerFrame * (double) (progress), start.getLongitude() +
                    lngPerFrame * (double) (progress));
            vehicleAnimMarker.setPosition(latLng);
        } else {
            LatLng latLng = new LatLng(start.getLatitude() + latPerFrame * (double) (progress), start.getLongitude
                    () + lngPerFrame * (double) (progress));
            vehicleAnimMarker.setPosition(latLng);
        }
    }

    /**
     * Starts this screen with only the vehicle id and the code shown in the title, so fromType
     * falls back to 0 (today) and projectRang to 250.
     */
    public static void show(Context context, int vehicleId, String licenseNumber) {
        Intent intent = new Intent(context, VehicleTrackActivity.class);
        intent.putExtra("vehicleId", vehicleId);
        intent.putExtra("vehicle_code", licenseNumber);
        context.startActivity(intent);
    }

    /**
     * 判断当前车辆是否需要在此拐点绘制转向图标
     */
    private boolean needToDrawDirection(int pointSize, int poiSize, int currentIndex) {
        return false;
    }

    /**
     * 每个轨迹点是否需要绘制一个旋转图标的间隔点数
     */
    private int getSpanByPoints(int size) {
        // For example, 600 points give a span of 10, 11 to 50 points give 2, and 10 or fewer give
        // 1.
        if (size > 1000) {
            return 20;
        } else if (size > 500) {
            return 10;
        } else if (size > 100) {
            return 5;
        } else if (size > 50) {
            return 3;
        } else if (size > 10) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onAnimPreStart() {

    }

    @Override
    public void onAnimEnd() {

    }

    private void diffLatLngAnim(final VehicleTrack start, final VehicleTrack end, long progress) {
    }



}

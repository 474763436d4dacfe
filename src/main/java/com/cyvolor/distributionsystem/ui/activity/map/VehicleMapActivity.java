/*
 * Shows an order on a map inside an OrderMapFragment and, when a route vehicle id is given, draws
 * that vehicle's track over a time window. onCreate binds the views, then initData reads every
 * intent extra, picks the destination point and attaches the configured fragment. Only after that
 * may getTracksFromService run, because it sends the route id and times that initData stored and
 * its callback draws on mMapFragment. Each returned track point is converted with
 * TransBaiduGaodePoint.gaode_to_baidu, and the whole list is handed to the fragment as one line.
 */
package com.cyvolor.distributionsystem.ui.activity.map;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.VehicleTrack;
import com.cyvolor.distributionsystem.bean.order.ListOrderBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.fragment.map.OrderMapFragment;
import com.cyvolor.distributionsystem.utils.TransBaiduGaodePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示车辆的轨迹
 */
public class VehicleMapActivity extends BaseActivity {
    /**
     * Values for the "show_location" extra, passed unchanged to OrderMapFragment.setShowLocation.
     * AT_VEHICLE is used when the extra is absent.
     */
    public static final int AT_COMPANY = 1;
    public static final int AT_DESTINATION = 2;
    public static final int AT_VEHICLE = 3;
    @BindView(R.id.flt_content)
    FrameLayout mFltContent;
    /**
     * Destination handed to the fragment. It stays null when "show_location" holds a value other
     * than these three constants.
     */
    private LatLng destinationLatLng;
    private OrderMapFragment mMapFragment;
    /**
     * Start and end of the track window, sent as given to getVehicleTracks. Each is null when its
     * extra is absent.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Vehicle whose track is requested. It is -1 when the "RouteVehicleId" extra is missing, and
     * then no request is made.
     */
    private int mRouteVehicleId;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_map);
        ButterKnife.bind(this);
        // Must run before the track request, since it sets mRouteVehicleId, the time window and
        // mMapFragment.
        initData();
        // Only callers that pass a route vehicle (OrderView) have a track to load.
        if (mRouteVehicleId > 0) {
            getTracksFromService();
        }
    }

    private void getTracksFromService() {
        // Sends the token, session, company id, route vehicle id and time window. The list result
        // then reaches the observer below.
        RetrofitClient.getVehicleManager().getVehicleTracks(mApplication.getToken(), mApplication.getMyself().getJsession(), mApplication.getCompanyId(), mRouteVehicleId, mStartTime, mEndTime)
                .compose(CustomSchedulers.judgeListBaseResultWithLife(VehicleMapActivity.this))
                .subscribe(new BaseObserver<List<VehicleTrack>>(VehicleMapActivity.this, true) {
                    @Override
                    protected void onSuccess(List<VehicleTrack> vehicleTracks) {
                        int size = vehicleTracks.size();
                        // A line needs at least two points, so an empty or one-point result leaves
                        // the map with no track.
                        if (size < 2) {
                            return;
                        }
                        ArrayList<LatLng> traceList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            VehicleTrack vehicleTrack = vehicleTracks.get(i);
                            // Points come from the response's latitude and longitude and are
                            // converted before drawing. The converted values are copied into a new
                            // LatLng.
                            LatLng baiduPoint = TransBaiduGaodePoint.gaode_to_baidu(new LatLng(vehicleTrack.getLatitude(), vehicleTrack.getLongitude()));
                            traceList.add(new LatLng(baiduPoint.latitude, baiduPoint.longitude));
                        }
                        mMapFragment.drawLineOnMap(traceList);
                    }

                    // The body is empty, so on this callback nothing is drawn and the map keeps
                    // what initData set up.
                    @Override
                    protected void onFiles(Object mgs) {
                    }
                });
    }

    private void initData() {
        // Defaults are AT_VEHICLE for the mode and -1 for both vehicle ids.
        int showLocation = getIntent().getIntExtra("show_location", AT_VEHICLE);
        // orderBean must not be null whenever the mode is one of the three constants, since every
        // branch reads its coordinates.
        ListOrderBean orderBean = getIntent().getParcelableExtra("order_bean");
        String projectName = getIntent().getStringExtra("customer_name");
        mStartTime = getIntent().getStringExtra("RouteStartTime");
        mEndTime = getIntent().getStringExtra("RouteEndTime");
        mRouteVehicleId = getIntent().getIntExtra("RouteVehicleId", -1);
        int vehicleId = getIntent().getIntExtra("vehicleId", -1);
        //根据位置情况确定终点
        double destinationLat = 0.0;
        double destinationLng = 0.0;
        // All three branches take the destination from the order's latitude and longitude. Any
        // other mode leaves destinationLatLng null.
        switch (showLocation) {
            case AT_VEHICLE:
                destinationLat = orderBean.getOrderLatitude();
                destinationLng = orderBean.getOrderLongitude();
                destinationLatLng = new LatLng(destinationLat, destinationLng);
                break;
            case AT_COMPANY:
                double latitude = mApplication.getMyself().getCompany().getLatitude();//公司纬度
                double longitude = mApplication.getMyself().getCompany().getLongitude();//公司经度
                destinationLat = orderBean.getOrderLatitude();
                destinationLng = orderBean.getOrderLongitude();
                destinationLatLng = new LatLng(destinationLat, destinationLng);
                break;
            case AT_DESTINATION:
                destinationLat = orderBean.getOrderLatitude();
                destinationLng = orderBean.getOrderLongitude();
                destinationLatLng = new LatLng(destinationLat, destinationLng);
                break;
        }
        // The fragment gets every input through setters before the transaction. replace removes
        // any fragment already in flt_content.
        mMapFragment = new OrderMapFragment();
        mMapFragment.setShowLocation(showLocation);
        mMapFragment.setOrderBean(orderBean);
        mMapFragment.setProjectName(projectName);
        mMapFragment.setVehicleId(vehicleId);
        mMapFragment.setDestinationLatLng(destinationLatLng);
        getSupportFragmentManager().beginTransaction().replace(R.id.flt_content, mMapFragment).commit();
    }

    @Override
    protected String getToolbarTitle() {
        return "车辆轨迹";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

/*
 * Shows one vehicle's speed-alarm trajectory on an AMap map. onCreate prepares the MapView and its
 * settings. initView then reads the car and time range from the intent and requests the track and
 * alert points. When the response arrives, onSuccess converts the points, and initDrawPoint draws
 * the track as a green line with start and end markers and the alerts as a tappable multi-point
 * overlay. Tapping an alert fills the bottom panel and starts an asynchronous reverse geocode, and
 * onRegeocodeSearched writes the resulting address.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage.speed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.SpeedSlarmTrajecryBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class TrajectoryLookActivity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener
{

    /**
     * Must receive onCreate, onResume, onPause, onSaveInstanceState and onDestroy from this
     * activity; getMap on it supplies aMap.
     */
    private MapView mMapView;

    /**
     * Shows the reverse-geocoded address of the last tapped alert point, or an error text.
     */
    private TextView tv_addresss;

    /**
     * Detail panel for a tapped alert; onPointClick makes it visible.
     */
    private LinearLayout ll_bootm;
    //车牌号
    private TextView chepaihao;
    //内编号
    private TextView neibianhao;
    //报警时间
    private TextView baojingshijian;
    //速度
    private TextView sud;
    /**
     * Created in initView; its results come back to this activity through onRegeocodeSearched.
     */
    private GeocodeSearch geocoderSearch;

    /**
     * Set once by init and then used for drawing, the zoom buttons and point clicks.
     */
    private AMap aMap;

    private double[] coords = {104.06, 30.67,
            104.32, 30.88,
            104.94, 30.57,
            103.29, 30.2,
            103.81, 30.97,
            104.73, 31.48,
            106.06, 30.8,
            107.7, 29.89
    };

    private List<LatLng> mlist = new ArrayList<>();

    //轨迹线路点
    List<LatLng> mListLine = new ArrayList<LatLng>();
    //海量点图层的报警点
    List<MultiPointItem> mListPoint = new ArrayList<MultiPointItem>();

    private ImageView img_muist;
    private ImageView img_add;

    //定义汽车最后到达的点位
    private LatLng AtLast;
    private LatLng latLngAtLast;

    private GeoCoder mSearch;
    /**
     * CarId and endTime come from int extras and fall back to 0 when the extra is missing; the
     * string extras may be null.
     */
    private int CarId;
    private String startTime;
    private int endTime;
    private String Guid1;
    private String VehicleName;

    private String VehicleCode;


    //查询轨迹结束时间
    private String testTime;


    //海量点图层
    private MultiPointOverlay overlay;

    private int stateVisite = 0;

    public static final String format = "yyyy-MM-dd HH:mm:ss";

    //地图缩放级别
    private float zoom = 14;


    /**
     * The layout must be set before findViewById, and mMapView.onCreate must get the saved state
     * before init asks it for the map; initView runs last because its request's callback draws on
     * aMap.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trajectorylook);

        mlist.add(new LatLng(30.67, 104.06));
        mlist.add(new LatLng(30.88, 104.32));
        mlist.add(new LatLng(30.57, 104.94));
        mlist.add(new LatLng(30.2, 103.29));
        mlist.add(new LatLng(30.97, 103.81));
        mlist.add(new LatLng(31.48, 104.73));
        mlist.add(new LatLng(30.8, 106.06));
        mlist.add(new LatLng(29.89, 107.7));

        mMapView = findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        init();
        initView();

    }

    private void init()
    {
        if (aMap == null)
        {
            aMap = mMapView.getMap();
            // 禁用旋转和倾斜手势，隐藏缩放按钮
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setTiltGesturesEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);

        }
    }



    private void initView()
    {
        img_muist = findViewById(R.id.img_muist);
        img_muist.setOnClickListener(this);

        img_add = findViewById(R.id.img_add);
        img_add.setOnClickListener(this);

        ll_bootm = findViewById(R.id.ll_bootm);
        //车牌号
        chepaihao = findViewById(R.id.chepaihao);
        //内编号
        neibianhao = findViewById(R.id.neibianhao);
        //报警时间
        baojingshijian =  findViewById(R.id.baojingshijian);
        //速度
        sud = findViewById(R.id.sud);
        tv_addresss = findViewById(R.id.tv_addresss);

        CarId = getIntent().getIntExtra("CarId",0);
        startTime = getIntent().getStringExtra("DateStart");
        // DateEnd is read as an int; its string form and startTime go through
        // TimeUtils.getDiffTime with format to give testTime, the end of the window that
        // getListLat sends.
        endTime = getIntent().getIntExtra("DateEnd",0);
        Guid1 = getIntent().getStringExtra("Guid1");
        VehicleName = getIntent().getStringExtra("VehicleName");
        VehicleCode = getIntent().getStringExtra("VehicleCode");

        //查询轨迹结束的时间是
        testTime = TimeUtils.getDiffTime(startTime, String.valueOf(endTime), format);

        //获取经纬度的集合
        getListLat();

        //初始化地理编码搜索
        geocoderSearch = new GeocodeSearch(this);
        //注册地理编码回调
        geocoderSearch.setOnGeocodeSearchListener(this);


        ll_bootm.setOnClickListener(view ->
        {
            //这个方法只是拦截，为了防止点击下面的view传到上面在这里拦截一下
        });



    }



    /**
     * 因为速度报警的详情 还有一些海量点的经纬度，所以全部放到这儿来操作
     */
    private void getListLat()
    {
        //调用请求海量点数据的接口

        RetrofitClient.getCustomerManager().
                getSpeedAlarmDetailsTrajectory(mApplication.getToken(),
                String.valueOf(CarId),startTime,testTime,Guid1,String.valueOf(mApplication.getCompanyId()))
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(new BaseObserver<SpeedSlarmTrajecryBean>(this)
                {
                    // Track points become LatLng values in server order, latitude first. The last
                    // one is also kept as AtLast for the end marker, so an empty track leaves
                    // AtLast null. Both lists are only ever appended to.
                    @Override
                    protected void onSuccess(SpeedSlarmTrajecryBean response)
                    {
                        for (int i = 0; i < response.getLineList().size(); i++)
                        {
                            LatLng latlng = new LatLng(response.getLineList().get(i).getLatitude(), response.getLineList().get(i).getLongitude());
                            mListLine.add(latlng);
                            // For a track of 4 points, i is 3 on the last pass, so AtLast is the
                            // fourth point.
                            if (i == response.getLineList().size()-1)
                            {
                                AtLast = new LatLng(response.getLineList().get(i).getLatitude(), response.getLineList().get(i).getLongitude());
                            }
                        }

                        for (int i = 0; i < response.getAlertList().size(); i++)
                        {
                            LatLng latlng = new LatLng(response.getAlertList().get(i).getLatitude(), response.getAlertList().get(i).getLongitude());



                            MultiPointItem item = new MultiPointItem(latlng);
                            // onPointClick casts this object back to AlertListBean, so only that
                            // type may be stored here.
                            item.setObject(response.getAlertList().get(i));

                            mListPoint.add(item);


                        }
                        initDrawPoint(mListLine, mListPoint);

                    }



                    // On failure only the error text is shown; nothing is drawn.
                    @Override
                    protected void onFiles(Object errorMsg)
                    {
                        ToastUtils.show(errorMsg.toString());
                    }
                });
    }

    /**
     * 返回的点位渲染到地图上
     */
    private void initDrawPoint(List<LatLng> mListLine, List<MultiPointItem> mListPoint)
    {

        //绘制路线
        //路线起点
        if (mListLine.size() == 0)
        {
            // 对路线起点位置进行缩放
            aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
            // With no track points the camera changes only its zoom and keeps its centre; the
            // toast then reports the count, which is 0.
            ToastUtils.show("服务器没有返回绘制线路点:" + mListLine.size());
        }else
        {
            // Centres on the middle track point at zoom 14. With 7 points, 7 / 2 = 3, which is the
            // fourth point; with 1 point the index is 0.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mListLine.get(mListLine.size() / 2), zoom));

            // The start marker sits on the first track point, passed through
            // AMapUtil.convertToLatLng.
            LatLonPoint startPOint = new LatLonPoint(mListLine.get(0).latitude, mListLine.get(0).longitude);
            //绘制起点的图片
            aMap.addMarker(new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(startPOint))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.history_start_point)));
        }


        //终点图标
        if (AtLast != null)
        {
            // Drawn only when the track had at least one point, since AtLast comes from the last
            // one.
            aMap.addMarker(new MarkerOptions()
                    .position(AtLast)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.history_end_point)));
        }


        //绘制线路
        PolylineOptions options = new PolylineOptions()
                .addAll(mListLine)
                .geodesic(false)
                .color(getResources().getColor(R.color.colorGreen2))
                .zIndex(2)
                .width(15)
                .setDottedLine(false);//不使用虚线
        // Joins the points in list order with straight, non-geodesic segments, 15 wide at zIndex
        // 2; this also runs when the list is empty.
        mMapView.getMap().addPolyline(options);

        //地图填充海量点，填充多个地点图标
        MultiPointOverlayOptions overlayOptions = new MultiPointOverlayOptions();
        overlayOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.img_point));
        // Anchor (0.5, 1) places the bottom centre of the icon on the alert coordinate.
        overlayOptions.anchor(0.5f, 1f);

        //添加海量点图层
        overlay = aMap.addMultiPointOverlay(overlayOptions);
        // All alert items are handed over in one call, an empty list included.
        overlay.setItems(mListPoint);

        //海量点图层注册点击事件
        AMap.OnMultiPointClickListener OnMultiPointClickListener = new AMap.OnMultiPointClickListener()
        {
            // Fills the panel from the tapped alert's own bean plus the vehicle name and code
            // taken from the intent. The address arrives later in onRegeocodeSearched.
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onPointClick(MultiPointItem multiPointItem)
            {
                Log.e("tag", "海量点数据点击" + multiPointItem.getLatLng());

                ll_bootm.setVisibility(View.VISIBLE);

                SpeedSlarmTrajecryBean.AlertListBean obj =(SpeedSlarmTrajecryBean.AlertListBean) multiPointItem.getObject();
                //设置数据
                sud.setText(String.valueOf(obj.getSpeed()));

                // A missing VehicleCode extra shows as "null" through string concatenation.
                neibianhao.setText("(内编"+VehicleCode+")");

                chepaihao.setText(VehicleName);

                baojingshijian.setText(TimeUtils.getDateTime(obj.getGpsTime()));

                //查询地址
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(obj.getLatitude(),obj.getLongitude()), 100, "autonavi");
                // A tap can only happen after initDrawPoint has registered this listener, so
                // geocoderSearch already exists here even though initView creates it after sending
                // the request. The query searches within 100 metres of the alert, with the point
                // given in AMap's coordinate type.
                geocoderSearch.getFromLocationAsyn(query);

                return false;
            }
        };

        aMap.setOnMultiPointClickListener(OnMultiPointClickListener);

    }



    @Override
    protected void onResume()
    {
        super.onResume();

        //在activity执行onResume时执行mMapView.onResume() ，实现地图生命周期管理
        mMapView.onResume();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    protected String getToolbarTitle()
    {
        return "派工易";
    }

    @Override
    public void onClick(View v)
    {
        // Each button moves the camera one zoom level and keeps the centre; any other id is
        // ignored.
        switch (v.getId())
        {
            case R.id.img_muist:
                //缩小
                aMap.moveCamera(CameraUpdateFactory.zoomOut());
                break;

            case R.id.img_add:
                //放大
                aMap.moveCamera(CameraUpdateFactory.zoomIn());
                break;

        }
    }

    /**
     * 逆地理编码回调
     *
     * @param regeocodeResult
     * @param i
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i)
    {
        // With code 1000 and a complete address chain, the formatted address plus "附近" is shown;
        // with code 1000 and any part null, the not-found text is shown; any other code appears
        // after "错误码".
        if (i == 1000)
        {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null)
            {
                String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress() + "附近";
                //将获取的address赋值到文本框
                tv_addresss.setText(addressName);

            } else
            {
                tv_addresss.setText("对不起没有搜到相关数据");
            }
        } else
        {

            tv_addresss.setText("错误码" + i);

        }
    }

    /**
     * 地理编码回调
     *
     * @param geocodeResult
     * @param i
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i)
    {
        // Only reverse lookups are requested here, so this callback just shows a toast if it
        // fires.
        ToastUtils.show("测试");

    }


}

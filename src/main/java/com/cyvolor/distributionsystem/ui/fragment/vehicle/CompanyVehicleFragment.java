/*
 * Shows a company's vehicles on a Baidu map, with a paged grid menu of vehicle codes and a popup
 * info window for one selected vehicle. The vehicle GPS list is fetched from the server on first
 * visibility and on each manual or automatic refresh, and stored in mVehicles. onGetDataSuccess
 * then uses it to rebuild both the map markers and the menu pages. Map setup, including the
 * company outline and initial camera, runs once in onCreateView before any data arrives. The id of
 * the vehicle whose info window is open survives refreshes, so that window is reopened on the new
 * data; clustering paths run only when needCluster is true.
 */
package com.cyvolor.distributionsystem.ui.fragment.vehicle;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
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
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.bean.VehicleLocation;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.VehicleTrackActivity;
import com.cyvolor.distributionsystem.ui.adapter.VehicleMenuAdapter;
import com.cyvolor.distributionsystem.ui.view.AutoHeightViewPager;
import com.cyvolor.distributionsystem.ui.view.AutoRefreshProgressButton;
import com.cyvolor.distributionsystem.ui.view.vehicle.ScrollGridView;
import com.cyvolor.distributionsystem.ui.view.vehicle.VehicleClusterManager;
import com.cyvolor.distributionsystem.ui.view.vehicle.VehicleClusterRender;
import com.cyvolor.distributionsystem.ui.view.vehicle.VehicleItem;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CompanyVehicleFragment extends BaseFragment {


    /**
     * Views bound by ButterKnife in onCreateView; they stay bound for the fragment's life because
     * the root view is cached and unbound only in onDestroy.
     */
    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.btnGroup)
    LinearLayout mBtnGroup;
    @BindView(R.id.refreshBtn)
    AutoRefreshProgressButton mRefreshBtn;
    @BindView(R.id.backBtn)
    ImageView mBackBtn;
    @BindView(R.id.map_title_group)
    RelativeLayout mMapTitleGroup;
    @BindView(R.id.vehicle_select_menu)
    AutoHeightViewPager mVehicleViewPager;
    @BindView(R.id.vehicle_select_indicator_group)
    LinearLayout mVehicleSelectIndicatorGroup;
    @BindView(R.id.vehicle_select_menu_group)
    LinearLayout mVehicleSelectMenuGroup;
    @BindView(R.id.vehicle_menu_btn)
    TextView mVehicleMenuBtn;
    @BindView(R.id.back_to_company)
    TextView mBackToCompany;

    private View mRootView;
    private Unbinder unbinder;
    private BaiduMap mBaiduMap;
    @BindView(R.id.mapView)
    MapView mMapView;

    /**
     * One marker layout serves every vehicle icon: it is rewritten per vehicle and then captured
     * as a bitmap. Its height is also read to offset the info window.
     */
    private View markerView;
    private View clusterMarkerView;
    //点信息浮窗
    View infoView;
    /**
     * Latest server list, replaced wholesale on each successful fetch and sliced into menu pages
     * by setVehicleAdapterData.
     */
    private List<VehicleLocation> mVehicles;
    private int itemWidthPadding;
    private List<GridView> pageItems;
    private VehiclePageAdapter pageAdapter;
    private List<ImageView> indicators;
    /**
     * Grid columns per page, computed from the pager width in createMenuPage; it stays 0 until a
     * page is first built.
     */
    private int rowCount;//Item一行的个数
    private int mScreenHeight, mScreenWidth;
    /**
     * Rows per menu page, so one page holds ROW_COUNT_PER_PAGE * rowCount vehicles.
     */
    private static final int ROW_COUNT_PER_PAGE = 3;
    /**
     * Marker overlays added in non-cluster mode, kept so removeAllMarkers can take them off the
     * map before each reload.
     */
    private List<Overlay> vehicleMarkers = new ArrayList<>();
    private List<VehicleMenuAdapter> adapters;
    private LatLng companyLatLng;
    private final float DEFAULT_MAP_ZOOM = 16;
    /**
     * Set in onPause so that onResume restarts the refresh timer only after a real pause.
     */
    private boolean needResumeAutoRefresh = false;
    //正在执行动画标志，用于防止动画没执行完再执行造成抖动
    private boolean isStartingAnimation;
    private Animation inAnim;
    private Animation outAnim;
    /**
     * Id of the vehicle whose info window is shown, or -1 after hideWindowInfo; onGetDataSuccess
     * reopens the window for the vehicle with this id after each reload.
     */
    private int popWindowVehicleId;
    /**
     * Limits the zoom to DEFAULT_MAP_ZOOM to the first successful load, so later refreshes keep
     * the user's zoom.
     */
    private boolean isFirstShowLocation = true;
    private VehicleClusterManager mClusterManager;
    private boolean needCluster = false;
    /**
     * Guards lazyLoad so the first fetch happens once; later fetches come from the refresh button.
     */
    private boolean isFirst = true;

    /**
     * Inflates and binds only when mRootView is null, so a recreated view hierarchy reuses the
     * same root and bindings instead of binding again. Screen size is captured here because
     * isNeedShowAtCenter compares info window bounds against it.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.activity_company_vehicle_check, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            mRefreshBtn.start();

            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            mScreenHeight = outMetrics.heightPixels;
            mScreenWidth = outMetrics.widthPixels;

            initMapView();
            initRefreshButton();
            initVehicleMenu();
        }
        return mRootView;
    }

    @Override
    public void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            getVehicleDataFromServer(false);
        }
    }

    /**
     * Fetches GPS positions for the current token and company. On success it stores the list and
     * rebuilds markers and menu, showing a toast only when isRefresh marks a button or timer
     * refresh.
     */
    private void getVehicleDataFromServer(final boolean isRefresh) {
        RetrofitClient.getVehicleManager()
                .getVehicleGps(mApplication.getToken(), mApplication.getCompanyId())
                .compose(SchedulersTransformer.<Object, List<VehicleLocation>>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<List<VehicleLocation>>(false) {

                    @Override
                    protected void onSuccess(List<VehicleLocation> vehicleLocations) {
                        mVehicles = vehicleLocations;
                        onGetDataSuccess();
                        if (isRefresh) {
                            ToastUtils.show("刷新成功!");
                        }
                    }

                    @Override
                    protected void onFiles(Object errorMsg) {

                    }
                });
    }

    /**
     * Returns early until initVehicleMenu has created the lists. Otherwise it clears old markers
     * and adds one marker per vehicle, or one cluster item, with the vehicle parceled into the
     * marker's extra info for the click handler.
     */
    private void onGetDataSuccess() {
        if (adapters == null)
            return;
        // Pages are added when the existing ones cannot hold all vehicles; every load then
        // re-slices all pages.
        if (mVehicles.size() > adapters.size() * ROW_COUNT_PER_PAGE * rowCount) {
            // With no pages the capacity is 0, so the first non-empty list always triggers
            // createMenuPage. For example, 2 pages with rowCount 9 hold 54, so a 55th vehicle adds
            // a third page. Pages are only ever added, so a shrinking list leaves trailing pages
            // with empty slices.
            createMenuPage();
        }
        for (int i = 0; i < adapters.size(); i++) {
            setVehicleAdapterData(i, adapters.get(i));
        }
        // Previous markers are removed before new ones are added; otherwise each refresh would
        // stack duplicates on the map.
        removeAllMarkers();
        if (needCluster) {
            mClusterManager.clearItems();
        }

        //添加标注
        for (VehicleLocation vehicle : mVehicles) {
            // A vehicle reporting 0,0 gets a random point near the company, written into the
            // VehicleLocation itself, so the marker, bundle and info window all use the same
            // point.
            getRandomLatLng(vehicle);

            if (needCluster) {
                VehicleItem vehicleItem = new VehicleItem(vehicle, mOnBitmapDescriptor);
                mClusterManager.addItem(vehicleItem);
            } else {
                Bundle carBundle = new Bundle();
                // The "Vehicle" key is what onMarkerClick reads back to open the info window.
                carBundle.putParcelable("Vehicle", vehicle);
                BitmapDescriptor marker = getMarkerViewDescriptor(vehicle);
                OverlayOptions option = new MarkerOptions()
                        .position(new LatLng(vehicle.getLatitude(), vehicle.getLongitude()))
                        .extraInfo(carBundle)
                        .icon(marker);
                vehicleMarkers.add(mBaiduMap.addOverlay(option));
            }

            // Reopens the window that was showing before the refresh, centered on the vehicle's
            // new position.
            if (popWindowVehicleId == vehicle.getId()) {
                createInfoWindow(vehicle, true);
            }
        }

        if (needCluster) {
            mClusterManager.cluster();
            mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        }

        if (isFirstShowLocation) {
            isFirstShowLocation = false;
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(DEFAULT_MAP_ZOOM));
            if (needCluster) {
                mClusterManager.setCurZoom(DEFAULT_MAP_ZOOM); // 缩放大小
            }
        }
    }

    /**
     * Manual clicks and auto ticks both fetch with isRefresh true, so each shows the success
     * toast; auto ticks are skipped while getUserVisibleHint is false.
     */
    private void initRefreshButton() {
        mRefreshBtn.setViewClickListener(new AutoRefreshProgressButton.OnViewClickListener() {
            @Override
            public void OnViewClick(View mView) {
                getVehicleDataFromServer(true);
            }
        });

        mRefreshBtn.setAutoRefreshListener(new AutoRefreshProgressButton.OnAutoRefreshListener() {
            @Override
            public void OnAutoRefresh() {
                //只有当当前Fragment Visible时才请求新数据
                if (getUserVisibleHint())
                    getVehicleDataFromServer(true);
            }
        });
    }

    //初始化地图控制器
    private void initMapView() {
        // Zoom buttons are hidden and rotation is disabled. A marker tap opens a vehicle info
        // window, or zooms toward a cluster marker, and a tap on the empty map closes the window.
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setTrafficEnabled(false);

        if (needCluster) {
            mClusterManager = new VehicleClusterManager(getContext(), mBaiduMap);
            VehicleClusterRender mRanderFactory = new VehicleClusterRender(getContext(), new VehicleClusterRender.OnClusterBitmapDescriptor() {
                @Override
                public BitmapDescriptor OnClusterBitmapDescriptor(int number) {
                    return getClusterViewDescriptor(number);
                }
            }, mBaiduMap, mClusterManager);
            mClusterManager.setRenderer(mRanderFactory);
        }

        // Markers without extra info are ignored. A "Number" count above 1 only matters in cluster
        // mode; otherwise the parceled vehicle is shown without forced centering.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle soliderBundle = marker.getExtraInfo();
                if (soliderBundle == null)
                    return false;

                if (soliderBundle.getInt("Number") > 1 && needCluster) {
                    showClusterMoreInfo(marker.getPosition());
                } else {
                    VehicleLocation vehicle = soliderBundle.getParcelable("Vehicle");
                    createInfoWindow(vehicle, false);
                }
                return false;
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                hideWindowInfo();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

        });

        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);

        // The company overlay must be created first because it sets companyLatLng, the initial
        // camera target used on the next line.
        createCompanyOverlay();

        showAtLocation(companyLatLng, DEFAULT_MAP_ZOOM);
    }

    //点击聚合点时放大地图并移动到该点
    private void showClusterMoreInfo(LatLng latLng) {
        // Each cluster tap zooms in by half a level, capped at the map maximum; for example, 18.8
        // with a maximum of 19 gives 19.3, clamped to 19. The -1 passed to showAtLocation then
        // recenters without setting zoom again.
        float curZoom = mClusterManager.getCurZoom() + 0.5f;

        if (curZoom > mBaiduMap.getMaxZoomLevel())
            curZoom = mBaiduMap.getMaxZoomLevel();

        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(curZoom));
        mClusterManager.setCurZoom(curZoom);

        showAtLocation(latLng, -1);
    }

    //群布数量显示
    private BitmapDescriptor getClusterViewDescriptor(int number) {
        // Like markerView, one inflated cluster view is reused: its count text is set, then it is
        // snapshotted by BitmapDescriptorFactory.fromView.
        if (clusterMarkerView == null) {
            clusterMarkerView = getActivity().getLayoutInflater().inflate(R.layout.vehicle_cluster_maker_view, null);
        }

        TextView carNumber = clusterMarkerView.findViewById(R.id.tv_car_number);
        carNumber.setText(String.valueOf(number));
        return BitmapDescriptorFactory.fromView(clusterMarkerView);
    }

    //创建公司定位覆盖物
    private void createCompanyOverlay() {
        // Without company data it toasts and returns, leaving companyLatLng null; getRandomLatLng
        // checks for that null before placing vehicles.
        UserBean.CompanyBean company = mApplication.getMyself().getCompany();
        if (company == null) {
            ToastUtils.show("公司信息有误!");
            return;
        }

        companyLatLng = new LatLng(company.getLatitude(), company.getLongitude());
        // The outline's half-height is 0.9 of its half-width: 0.00225 degrees of latitude against
        // 0.0025 of longitude.
        double radius = 0.0025d * 0.9;

        //画多边形公司位置标注开始
        //添加多边形点
        LatLng pt1 = new LatLng(companyLatLng.latitude + radius, companyLatLng.longitude - 0.0025d);
        LatLng pt2 = new LatLng(companyLatLng.latitude + radius, companyLatLng.longitude + 0.0025d);
        LatLng pt3 = new LatLng(companyLatLng.latitude - radius, companyLatLng.longitude + 0.0025d);
        LatLng pt4 = new LatLng(companyLatLng.latitude - radius, companyLatLng.longitude - 0.0025d);
        // pt5 repeats pt1 so the list returns to its start, closing the rectangle drawn clockwise
        // from top-left through top-right, bottom-right and bottom-left.
        LatLng pt5 = new LatLng(pt1.latitude, pt1.longitude);

        //构建位置点集合
        List<LatLng> locationList = new ArrayList<>();
        locationList.add(pt1);
        locationList.add(pt2);
        locationList.add(pt3);
        locationList.add(pt4);
        locationList.add(pt5);

        //颜色编码最高两位为不透明度，后6位为RGB颜色值
        OverlayOptions ooPolygon = new PolygonOptions().points(locationList)
                .stroke(new Stroke(2, 0xAA2CB1E1)).fillColor(0x00000000);

        // The fill alpha is zero, so only the outline shows. This overlay is not kept in
        // vehicleMarkers and therefore survives removeAllMarkers.
        mBaiduMap.addOverlay(ooPolygon);
        //画多边形标注结束

        //在多边形上方添加公司名称的文字标注
        LatLng strLatLng = new LatLng(companyLatLng.latitude + 0.0025d, companyLatLng.longitude);
        // The label sits at latitude +0.0025, just above the outline's top edge at +0.00225, with
        // a fully transparent background.
        OverlayOptions textOption = new TextOptions().bgColor(0x00FFFF00)
                .fontSize(36).fontColor(0xFF131326)
                .text(company.getName()).rotate(0).position(strLatLng);
        mBaiduMap.addOverlay(textOption);
    }

    /**
     * Cluster items call back here for their icon, so clustered and plain markers are drawn by the
     * same getMarkerViewDescriptor.
     */
    private VehicleItem.OnBitmapDescriptor mOnBitmapDescriptor = new VehicleItem.OnBitmapDescriptor() {
        @Override
        public BitmapDescriptor OnBitmapDescriptor(VehicleLocation model) {
            return getMarkerViewDescriptor(model);
        }

    };

    //点击隐藏详情框
    private void hideWindowInfo() {
        mBaiduMap.hideInfoWindow();
        // Resetting the id stops the next reload from reopening the window.
        popWindowVehicleId = -1;
    }

    //marker图标
    private BitmapDescriptor getMarkerViewDescriptor(VehicleLocation vehicle) {
        // Sets the code text and a green badge when isState is true or a gray one otherwise, then
        // captures the view as a bitmap. Because the view is shared, the descriptor must be taken
        // before the next vehicle overwrites it.
        if (markerView == null) {
            markerView = getActivity().getLayoutInflater().inflate(R.layout.vehicle_maker_view, null);
        }

        TextView carNumber = markerView.findViewById(R.id.tv_car_number);
        carNumber.setText(vehicle.getCode());
        if (vehicle.isState()) {//设置车辆在线颜色
            carNumber.setBackgroundResource(R.drawable.round_green_bg);
        } else {//设置车辆离线颜色
            carNumber.setBackgroundResource(R.drawable.round_gray_bg);
        }

        return BitmapDescriptorFactory.fromView(markerView);
    }

    /**
     * Creates the empty page, adapter and indicator lists; a non-null adapters list is what lets
     * onGetDataSuccess proceed. No pages are built here because rowCount needs the pager's
     * measured width.
     */
    private void initVehicleMenu() {
        mVehicles = new ArrayList<>();
        pageItems = new ArrayList<>();
        adapters = new ArrayList<>();
        indicators = new ArrayList<>();
        itemWidthPadding = CommonUtil.dp2pxInt(4);
        pageAdapter = new VehiclePageAdapter();

        if (mVehicleSelectIndicatorGroup != null) {
            mVehicleSelectMenuGroup.setVisibility(View.INVISIBLE);
        }

        mVehicleViewPager.setAdapter(pageAdapter);
        // The indicators list runs parallel to the pages, so the current item's index selects its
        // dot after all dots are cleared.
        mVehicleViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (ImageView indicator : indicators) {
                    indicator.setSelected(false);

                }
                indicators.get(mVehicleViewPager.getCurrentItem()).setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.backBtn, R.id.back_to_company, R.id.vehicle_menu_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_to_company:
                // Closes the info window, then recenters on the company with -1 so the current
                // zoom is kept.
                hideWindowInfo();
                showAtLocation(companyLatLng, -1);
                break;
            case R.id.vehicle_menu_btn:
                // Toggles from the current visibility; while an animation runs, the show or hide
                // call returns without effect.
                if (mVehicleSelectMenuGroup.getVisibility() == View.VISIBLE) {
                    hideVehicleMenu();
                } else {
                    showVehicleMenu();
                }
                break;
        }
    }

    private void removeAllMarkers() {
        for (Overlay marker : vehicleMarkers) {
            marker.remove();
        }
        vehicleMarkers.clear();
    }

    /**
     * Only a point at exactly 0 latitude and 0 longitude is replaced.
     */
    private void getRandomLatLng(VehicleLocation vehicle) {
        //无定位数据时在公司附近随机取点
        if (companyLatLng != null && vehicle.getLatitude() == 0 && vehicle.getLongitude() == 0) {
            vehicle.setLatitude(getRandomLat());
            vehicle.setLongitude(getRandomLng());
        }
    }

    //产生公司附近的随机纬度
    private double getRandomLat() {
        // nextInt(120) gives 0 to 119, so the offset is up to 0.00119 degrees north or south; for
        // example, 57 with ad_ 0 gives the company latitude minus 0.00057.
        double latitude = companyLatLng.latitude;
        Random random = new Random();
        int random_int = random.nextInt(120);
        int ad_ = random.nextInt(2);
        if (ad_ > 0) {
            latitude += random_int / 100000d;
        } else {
            latitude -= random_int / 100000d;
        }
        return latitude;
    }

    private int getRandomDirect() {
        Random random = new Random();
        return random.nextInt(360);
    }

    //产生公司附近的随机经度
    private double getRandomLng() {
        double longitude = companyLatLng.longitude;
        Random random = new Random();
        // The longitude spread is narrower: 0 to 99, so at most 0.00099 degrees east or west.
        int random_int = random.nextInt(100);
        int ad_ = random.nextInt(2);
        if (ad_ > 0) {
            longitude += random_int / 100000d;
        } else {
            longitude -= random_int / 100000d;
        }
        return longitude;
    }

    //展开车辆状态栏，
    private void showVehicleMenu() {
        // The flag is set in onAnimationStart and cleared in onAnimationEnd. The in animation
        // makes the menu visible as it starts, and the menu button is marked selected right away.
        if (isStartingAnimation)
            return;
        // Each animation is loaded and given its listener once, then reused on later calls.
        if (inAnim == null) {
            inAnim = AnimationUtils.loadAnimation(getContext(), R.anim.pop_window_up_in_anim);
            inAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isStartingAnimation = true;
                    mVehicleSelectMenuGroup.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isStartingAnimation = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        mVehicleSelectMenuGroup.startAnimation(inAnim);
        mVehicleMenuBtn.setSelected(true);
    }

    //收起车辆状态栏
    private void hideVehicleMenu() {
        if (isStartingAnimation)
            return;
        // The out animation hides the menu with GONE and clears the button selection only when it
        // ends, so the menu stays visible while sliding out.
        if (outAnim == null) {
            outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.pop_window_up_out_anim);
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isStartingAnimation = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isStartingAnimation = false;
                    mVehicleSelectMenuGroup.setVisibility(View.GONE);
                    mVehicleMenuBtn.setSelected(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        mVehicleSelectMenuGroup.startAnimation(outAnim);
    }

    /**
     * 创建菜单页面和页面导航指示符
     */
    private void createMenuPage() {
        // A cell is the sample code width plus padding on each side, and rowCount is how many
        // cells fit across the pager. For example, a 1000 px pager with 110 px cells gives 9
        // columns and 27 vehicles per page, so 30 vehicles need 30 / 27 = 1 full page plus 1 for
        // the remainder: 2 pages. An unmeasured pager has width 0, so rowCount is 0 and no pages
        // are made.
        float maxLength = getMaxCodeLength();
        float itemWidth = maxLength + itemWidthPadding * 2;//item的宽度为最大车号宽度+2*item的间距
        rowCount = (int) (mVehicleViewPager.getWidth() / itemWidth);//得到的是每一行item的个数
        if (rowCount == 0)
            return;

        int pageCount = mVehicles.size() / (rowCount * ROW_COUNT_PER_PAGE) + (mVehicles.size() % (rowCount * ROW_COUNT_PER_PAGE) == 0 ? 0 : 1);

        int indicatorSize = CommonUtil.dp2pxInt(10);
        ViewGroup.MarginLayoutParams indicatorLayoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
        indicatorLayoutParams.rightMargin = indicatorLayoutParams.leftMargin = indicatorSize / 2;
        // Starts at adapters.size(), so only missing pages are built. Each gets a grid, an adapter
        // filled with its slice, and an indicator dot; only the first dot starts selected.
        for (int i = adapters.size(); i < pageCount; i++) {
            ScrollGridView vehicleGrid = new ScrollGridView(getContext());
            vehicleGrid.setNumColumns(rowCount);
            vehicleGrid.setHorizontalSpacing(itemWidthPadding);
            vehicleGrid.setVerticalSpacing(itemWidthPadding);
            vehicleGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
            vehicleGrid.setBackgroundColor(Color.TRANSPARENT);
            vehicleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                    // Tapping a grid cell zooms to the map's maximum level and opens that
                    // vehicle's info window, centered.
                    VehicleLocation vehicle = (VehicleLocation) adapterView.getAdapter().getItem(index);
                    //当前zoom为地图允许的最大zoom级别
                    float curZoom = mBaiduMap.getMaxZoomLevel();

                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(curZoom));
                    createInfoWindow(vehicle, true);
                }
            });
            pageItems.add(vehicleGrid);

            VehicleMenuAdapter vehicleMenuAdapter = new VehicleMenuAdapter(getContext(), 16);
            adapters.add(vehicleMenuAdapter);
            setVehicleAdapterData(i, vehicleMenuAdapter);

            vehicleGrid.setAdapter(vehicleMenuAdapter);

            ImageView indicator = new ImageView(getContext());
            indicator.setImageResource(R.drawable.circle_indicator_selector);
            indicator.setSelected(i == 0);
            mVehicleSelectIndicatorGroup.addView(indicator, indicatorLayoutParams);
            indicators.add(indicator);
        }

        // Indicators show only for two or more pages; INVISIBLE keeps their space in the layout.
        pageAdapter.notifyDataSetChanged();
        mVehicleSelectIndicatorGroup.setVisibility(View.GONE);
        if (pageCount < 2) {
            mVehicleSelectIndicatorGroup.setVisibility(View.INVISIBLE);
        } else {
            mVehicleSelectIndicatorGroup.setVisibility(View.VISIBLE);
        }
    }

    //根据经纬度创建InfoWindow
    private void createInfoWindow(VehicleLocation vehicle, boolean needCenterScreen) {
        // Records the id first so reloads can restore this window. The info view and the track
        // button listener are created once. The listener reads the vehicle from the button's tag,
        // which is reset on every call, so it always points at the latest vehicle.
        popWindowVehicleId = vehicle.getId();
        LinearLayout trackPlayBtn;
        if (infoView == null) {
            infoView = getActivity().getLayoutInflater().inflate(R.layout.vehicle_pop_info_view, null);

            trackPlayBtn = infoView.findViewById(R.id.track_play_btn);
            trackPlayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VehicleLocation vehicle = (VehicleLocation) v.getTag();
                    if (vehicle != null) {
                        // Passes id, code and online state to the track screen.
                        Intent trackIntent = new Intent(getContext(), VehicleTrackActivity.class);
                        trackIntent.putExtra("vehicleId", vehicle.getId());
                        trackIntent.putExtra("vehicle_code", vehicle.getCode());
                        trackIntent.putExtra("vehicle_online", vehicle.isState());
                        startActivity(trackIntent);
                    }

                }
            });
        } else {
            trackPlayBtn = infoView.findViewById(R.id.track_play_btn);
        }

        TextView vehicleCode = infoView.findViewById(R.id.vehicle_code);
        TextView vehicleName = infoView.findViewById(R.id.tv_number_name);

        TextView lastLocateTime = infoView.findViewById(R.id.tv_last_locate_time);

        // An empty creation time shows the fallback text instead of being formatted.
        String timeStr = TextUtils.isEmpty(vehicle.getCreationTime()) ? "无" : TimeUtils.getDateTime(vehicle.getCreationTime());

        vehicleCode.setText(vehicle.getCode());
        vehicleName.setText(vehicle.getName());
        lastLocateTime.setText(timeStr);
        trackPlayBtn.setTag(vehicle);

        LatLng currentLatLng = new LatLng(vehicle.getLatitude(), vehicle.getLongitude());

        // The negative y offset lifts the window by the marker view's height so it sits above the
        // icon; the offset is 0 before any marker view exists.
        InfoWindow mInfoWindow = new InfoWindow(infoView, currentLatLng, markerView == null ? 0 : -markerView.getHeight());

        mBaiduMap.showInfoWindow(mInfoWindow);

        // Menu picks and reloads always recenter; a marker tap recenters only when the window
        // would not fit on screen.
        if (needCenterScreen) {
            showAtLocation(currentLatLng, -1);
        } else {
            //判断是否需要把浮窗移到屏幕中间
            if (isNeedShowAtCenter(currentLatLng)) {
                showAtLocation(currentLatLng, -1);
            }
        }
    }

    //判断矩形框是否需要移动到地图中心
    private boolean isNeedShowAtCenter(LatLng latLng) {
        // Projects the point to screen pixels and treats the window as centered horizontally on
        // it. For example, on a 1080 px wide screen a 400 px window at x = 150 gives 150 - 200 =
        // -50, off the left edge, so the result is true. Vertically, the window's top (point minus
        // marker height minus half the window height) must stay at least 20 px from the top.
        Point point = mBaiduMap.getProjection().toScreenLocation(latLng);

        int width = infoView == null ? 0 : infoView.getWidth();
        int height = infoView == null ? 0 : infoView.getHeight();

        //如果浮窗左右两边超出屏幕则移动到屏幕中心
        if (point.x - width / 2 < 0 || point.x + width / 2 > mScreenWidth) {
            return true;
        }
        //如果浮窗上下边超出屏幕则移动到屏幕中心
        if (point.y - (markerView == null ? 0 : markerView.getHeight()) - height / 2 < 20 ||
                point.y - (markerView == null ? 0 : markerView.getHeight()) > mScreenHeight) {
            return true;
        }
        return false;
    }

    //创建百度地图状态实例并移动至指定位置
    private void showAtLocation(LatLng ll, float zoomLevel) {
        // A zoomLevel of 0 or less moves only the center and keeps the current zoom, which is why
        // callers pass -1. A positive value also updates the cluster manager's zoom in cluster
        // mode.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll);
        if (zoomLevel > 0) {
            builder.zoom(zoomLevel);
            if (needCluster) {
                mClusterManager.setCurZoom(zoomLevel); // 缩放大小
            }
        }
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * The page index selects a contiguous slice of mVehicles, clipped at the list end. For
     * example, with rowCount 9, page 1 covers indices 27 through 53, or 27 through 29 if only 30
     * vehicles exist. A page past the end gets an empty list.
     */
    private void setVehicleAdapterData(int index, VehicleMenuAdapter adapter) {
        //起始点
        int startIndex = index * ROW_COUNT_PER_PAGE * rowCount;
        //结束点
        int endIndex = Math.min(startIndex + ROW_COUNT_PER_PAGE * rowCount, mVehicles.size());
        List<VehicleLocation> vehicles = new ArrayList<>();
        for (int j = startIndex; j < endIndex; j++) {
            vehicles.add(mVehicles.get(j));
        }
        adapter.setVehicles(vehicles);
    }

    //获取TextView中文本的最大宽度 ，用于设置item的宽度
    private float getMaxCodeLength() {
        // Measures a fixed sample code at 12sp as the assumed widest code and adds 2 px. The !(x >
        // 0) test also turns NaN into 0.
        Paint textPaint = new Paint();
        textPaint.setTextSize(CommonUtil.sp2px(12));

        float textLength = textPaint.measureText("A888");
        if (!(textLength > 0)) {
            textLength = 0;
        }
        return textLength + 2;
    }

    /**
     * Serves the prebuilt grid views in order. Each page's view is its own key object, which is
     * why isViewFromObject compares identity.
     */
    class VehiclePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageItems == null ? 0 : pageItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageItems.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Skips removal when the page list is null or empty, so get(position) is never called
            // on it.
            if (pageItems == null || pageItems.size() == 0)
                return;
            container.removeView(pageItems.get(position));
        }
    }

    /**
     * Forwards the resume to the map view, and restarts auto refresh only if onPause paused it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (needResumeAutoRefresh) {
            mRefreshBtn.resume();
            needResumeAutoRefresh = false;
        }
    }

    @Override
    public void onPause() {
        // Pausing stops timer-driven fetches while the fragment is not in the foreground.
        super.onPause();
        mMapView.onPause();
        mRefreshBtn.pause();
        needResumeAutoRefresh = true;
    }

    /**
     * Unbinding happens here rather than in onDestroyView because the root view and its bindings
     * are kept across view recreation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        mRefreshBtn.stop();
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //获取车辆转向状态
    private String getVehicleTurn(int turn) {
        switch (turn) {
            case 0:
                return "停止";
            case 1:
                return "正转";
            case 2:
                return "反转";
        }
        return "";
    }
}

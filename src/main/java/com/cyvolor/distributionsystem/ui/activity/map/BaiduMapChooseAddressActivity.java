/*
 * Lets the user pick a point on a Baidu map and returns its address and coordinates to the calling
 * screen. onCreate reads an optional project point and city from the intent, shows a loading
 * dialog, asks for location permission and starts location updates. Once the map loads it centres
 * on the project point or on the first own-location fix. After a pan settles, a reverse geocode
 * runs two seconds later to show an info window and update the city. Keyword search lists POIs in
 * a popup. The confirm button geocodes mCurrLatLng, and the single geocode listener, guided by the
 * isConfirmAddress and isChangeMapState flags, sets the result and finishes.
 */
package com.cyvolor.distributionsystem.ui.activity.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.province.City;
import com.cyvolor.distributionsystem.ui.view.dialog.RxLoadingDialog;
import com.cyvolor.distributionsystem.ui.view.popupwindow.ChooseAddressPopupWindow;
import com.cyvolor.distributionsystem.utils.PermissionUtil;
import com.cyvolor.distributionsystem.utils.rx.RxBus;
import com.cyvolor.distributionsystem.utils.rx.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Suppresses the lint warning for discarded subscribe() results; the Rx subscriptions here end
 * through bindToLifecycle, and only the delayed lookup keeps a Disposable.
 */
@SuppressLint("CheckResult")
public class BaiduMapChooseAddressActivity extends BaseActivity {

    @BindView(R.id.tv_map_city)
    TextView mTvCity; //所在城市
    @BindView(R.id.et_map_search_content)
    EditText mEtMapSearchContent; //搜索地址框
    @BindView(R.id.iv_map_search)
    ImageView mIvMapSearch; //搜索
    @BindView(R.id.ll_search_address)
    LinearLayout mLlSearchAddress;
    @BindView(R.id.mapView)
    TextureMapView mMapView;
    @BindView(R.id.iv_map_marker)
    ImageView mIvMapMarker;
    @BindView(R.id.btn_confirm_address)
    Button mBtnConfirmAddress;
    /**
     * Both zoom-control coordinates are read from the same dimension, in pixels; they are applied
     * once the map has loaded.
     */
    @BindDimen(R.dimen.y1000)
    int scaleControlX;
    @BindDimen(R.dimen.y1000)
    int scaleControlY;

    private BaiduMap mBaiduMap; //百度地图
    private GeoCoder mGeoCoder; //地址搜索
    /**
     * Only the first location fix centres the map (unless a project point was given) and enables
     * the confirm button.
     */
    private boolean isFirstLocate = true;
    private LocationClient mLocationClient; //百度定位
    /**
     * Replaced on every location fix; used for the first centring and for the menu's recentre
     * action, and stays null until a fix arrives.
     */
    private LatLng mMyLocation; //我的位置
    /**
     * The point that confirm looks up and returns. It is set from the intent, from the map centre
     * when a pan ends, or from a chosen POI, and from a geocode result only while still null.
     */
    private LatLng mCurrLatLng; //当前位置
    private ChooseAddressPopupWindow mChooseAddressPopupWindow; //选择地址弹框
    private PoiSearch mPoiSearch; // poi搜索
    /**
     * Set before a lookup whose result should update the city label and show the info window; the
     * geocode listener clears it when it uses it.
     */
    private boolean isChangeMapState; //用来记录是否是地图触发的地址信息更新
    /**
     * When true, the next geocode result ends the activity with RESULT_OK instead of updating the
     * map.
     */
    private boolean isConfirmAddress; //是否是地址确认
    /**
     * True only when the intent carried a non-zero latitude and longitude; then the map centres
     * there and location fixes do not recentre it.
     */
    private boolean shouldChangeToProjectPosition; //是否需要跳到指定项目位置
    /**
     * getData overwrites this default with the intent extra, which is null when absent; null lets
     * the first location fix fill in the city.
     */
    private String mCity = ""; //当前城市
    public static final int DEFAULT_ZOOM_LEVEL = 17; //缩放等级
    public static final int REQUEST_CITY = 0x111;
    private RxLoadingDialog mLoadingDialog = new RxLoadingDialog();
    /**
     * The pending delayed lookup after a pan; a new pan disposes it, so only the point where the
     * map finally rests is looked up.
     */
    private Disposable mDisposable;
    /**
     * Points at the text view of the most recently inflated info window; getAddressView sets it
     * before showAddressInfoWindow writes to it.
     */
    private TextView mTvInfoWindowAddress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigate);
        ButterKnife.bind(this);
        // The order matters: getData fills mCurrLatLng and initView creates mBaiduMap and
        // mGeoCoder, and initListener uses all three.
        getData();
        initView();
        requestLocationPermission();
        onGetCity();
        initListener();
    }

    private void getData() {
        Intent intent = getIntent();
        // A missing extra reads as 0, so a coordinate of exactly 0 on either axis counts as no
        // project point; for example 0 and 116.4 are ignored.
        double projectLatitude = intent.getDoubleExtra("latitude", 0);
        double projectLongitude = intent.getDoubleExtra("longitude", 0);
        if (projectLatitude != 0 && projectLongitude != 0) {
            shouldChangeToProjectPosition = true;
            mCurrLatLng = new LatLng(projectLatitude, projectLongitude);
        }
        mCity = intent.getStringExtra("COMPANY_CITY");
    }

    private void initView() {
        // The dialog stays up until the first location fix arrives or the activity is destroyed.
        mLoadingDialog.setMessage("正在加载地图,请稍候!");
        mLoadingDialog.show(getSupportFragmentManager(), "loading");
        mBaiduMap = mMapView.getMap();
        mGeoCoder = GeoCoder.newInstance();
        // Confirm stays disabled until the first location fix arrives.
        mBtnConfirmAddress.setEnabled(false);
    }

    /**
     * 申请定位权限
     */
    private void requestLocationPermission() {
        // initLocation runs only on a true emission; otherwise PermissionUtil handles the denial,
        // no location client is created and mMyLocation stays null.
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            initLocation(); //初始化定位
                        } else {
                            PermissionUtil.requestToGetLocationPermission(BaiduMapChooseAddressActivity.this);
                        }
                    }
                });
    }

    /**
     * 获取指定城市信息
     */
    private void onGetCity() {
        // Each City posted on the bus replaces both the label and the city used for POI search;
        // the subscription ends with the lifecycle.
        RxBus.getDefault().toObservableOnMain(City.class)
                .compose(this.<City>bindToLifecycle())
                .subscribe(new Consumer<City>() {
                    @Override
                    public void accept(City city) throws Exception {
                        mTvCity.setText(city.getName());
                        mCity = city.getName();
                    }
                });
    }

    private void initListener() {
        // The status listener is registered only after the map has loaded and after the first
        // centring call.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                updateFirstLocation();
                //设置缩放控件位置
                mMapView.setZoomControlsPosition(new Point(scaleControlX, scaleControlY));
                //设置地图状态监听
                mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                    @Override
                    public void onMapStatusChangeStart(MapStatus mapStatus) {
                        // Cancels the lookup still waiting from the previous pan, so each drag
                        // restarts the two-second wait.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }

                    @Override
                    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                        // The shown info window describes the old centre, so it is hidden as soon
                        // as the map starts moving.
                        mBaiduMap.hideInfoWindow();
                    }

                    @Override
                    public void onMapStatusChange(MapStatus mapStatus) {

                    }

                    @Override
                    public void onMapStatusChangeFinish(final MapStatus mapStatus) {
                        // mCurrLatLng changes at once, so a confirm during the two-second wait
                        // already uses the new centre.
                        mCurrLatLng = mapStatus.target;
                        isChangeMapState = true;
                        mDisposable = Observable.just(mCurrLatLng)
                                .delay(2, TimeUnit.SECONDS)
                                .subscribe(new Consumer<LatLng>() {
                                    @Override
                                    public void accept(LatLng latLng) throws Exception {
                                        getAddressInfo(mapStatus.target);
                                    }
                                });
                    }
                });
            }
        });

        //搜索框点击回车监听
        mEtMapSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // An empty search consumes the key press (true) after the toast; every other path
                // returns false.
                String content = textView.getText().toString().trim(); //地址搜索内容
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show("请输入搜索内容");
                        return true;
                    }
                    poiSearchAddress();
                    hideSoftInput(mEtMapSearchContent);
                }
                return false;
            }
        });

        // One listener serves the startup lookup, location fixes, pans, POI picks and confirm.
        // isConfirmAddress is checked before isChangeMapState, so confirm wins.
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                //更新当前位置
                LatLng resultLocation = reverseGeoCodeResult.getLocation();
                // A null result location stops the lookup with a toast. A result fills
                // mCurrLatLng only while no point is held yet.
                if (resultLocation == null) {
                    ToastUtils.show("位置有误,请重试!");
                    return;
                }
                if (mCurrLatLng == null) {
                    mCurrLatLng = resultLocation;
                }
                // The returned address comes from the result, but the coordinates come from
                // mCurrLatLng, not from the result's location.
                if (isConfirmAddress) {
                    isConfirmAddress = false;
                    Intent intent = new Intent();
                    intent.putExtra("CONFIRM_ADDRESS", reverseGeoCodeResult.getAddress());
                    intent.putExtra("latitude", mCurrLatLng.latitude);
                    intent.putExtra("longitude", mCurrLatLng.longitude);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // Lookups made with the flag off, such as those from location fixes, change
                // nothing visible.
                if (isChangeMapState) {
                    isChangeMapState = false;
                    //更新当前City信息
                    ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
                    mCity = addressDetail.city;
                    mTvCity.setText(mCity);
                    //更新当前地址信息
                    String address = reverseGeoCodeResult.getAddress() + " . "
                            + reverseGeoCodeResult.getSematicDescription();
                    if (!TextUtils.isEmpty(address)) {
                        showAddressInfoWindow(mCurrLatLng, address);
                    }
                }
            }
        });

        // Looks up the project point at startup; with no project point mCurrLatLng is null, so
        // getAddressInfo returns at once.
        isChangeMapState = true;
        getAddressInfo(mCurrLatLng);
    }

    /**
     * Called from both the map-loaded callback and the location listener; the project point takes
     * precedence over the own location.
     */
    private synchronized void updateFirstLocation() {
        //更新位置
        LatLng latLng = shouldChangeToProjectPosition ? mCurrLatLng : mMyLocation;
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM_LEVEL));
    }

    /**
     * A null point is ignored silently. The result arrives later in the geocode listener; a false
     * return from reverseGeoCode means no request was sent, so only the toast follows.
     */
    private void getAddressInfo(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);
        if (mGeoCoder != null && !mGeoCoder.reverseGeoCode(reverseGeoCodeOption)) {
            ToastUtils.show("地址信息有误，请重新选取位置");
        }
    }

    /**
     * Asks for bd09ll coordinates with address info and GPS enabled; each fix is delivered to
     * mLocationListener.
     */
    private void initLocation() {
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        //设置定位参数
        option.setCoorType("bd09ll");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        //开启定位
        mLocationClient.start();
    }

    @OnClick({R.id.tv_map_city, R.id.btn_confirm_address, R.id.iv_map_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_map_city:
                startActivityForResult(new Intent(this, ChooseProvinceActivity.class), REQUEST_CITY);
                break;
            case R.id.iv_map_search:
                poiSearchAddress();
                break;
            // Confirm only starts a lookup; the geocode listener returns the result when it
            // arrives.
            case R.id.btn_confirm_address:
                isConfirmAddress = true;
                getAddressInfo(mCurrLatLng);
                break;
        }
    }

    private void poiSearchAddress() {
        String content = mEtMapSearchContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入搜索内容");
            return;
        }
        hideSoftInput(mEtMapSearchContent);
        // The search object and its listener are created on the first search and reused
        // afterwards.
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance();
            mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult poiResult) {
                    // A null or empty list shows the no-result popup; otherwise the list popup is
                    // filled.
                    List<PoiInfo> infoList = poiResult.getAllPoi();
                    if (infoList == null || infoList.size() == 0) {
                        showNoResultPopwindow();
                        return;
                    }
                    initChooseAddressPopupWindowListener(infoList);
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

                }

                @Override
                public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                }
            });
        }
        // A null city is searched as an empty string.
        mPoiSearch.searchInCity(new PoiCitySearchOption().keyword(content).city((mCity == null ? "" : mCity)));
    }

    /**
     * 设置搜索地址PopupWindow监听
     */
    private void initChooseAddressPopupWindowListener(List<PoiInfo> infoList) {
        // The popup and its click listener are created once; later searches only replace its data.
        if (mChooseAddressPopupWindow == null) {
            mChooseAddressPopupWindow = new ChooseAddressPopupWindow(this);
            mChooseAddressPopupWindow.setOnItemClickListener(new ChooseAddressPopupWindow.OnItemClickListener() {
                @Override
                public void onItemCLick(BaseQuickAdapter adapter, View view, int position) {
                    mChooseAddressPopupWindow.dismiss();
                    List<PoiInfo> infos = adapter.getData();
                    // A chosen POI fills the search box with its address, becomes mCurrLatLng and
                    // is looked up with the info-window flag set. The map then moves there without
                    // a zoom change.
                    PoiInfo poiInfo = infos.get(position);
                    String address = poiInfo.address;
                    mEtMapSearchContent.setText(address);
                    mEtMapSearchContent.setSelection(mEtMapSearchContent.length());
                    mCurrLatLng = poiInfo.location;
                    isChangeMapState = true;
                    getAddressInfo(mCurrLatLng);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mCurrLatLng));
                }
            });
        }
        mChooseAddressPopupWindow.setDatas(infoList).showAsDropDown(mLlSearchAddress);
    }

    /**
     * 显示无结果提示Popwindow
     */
    private void showNoResultPopwindow() {
        // A new popup is built on each empty result; the window is dimmed to 0.5 while it shows
        // and restored to 1 on dismiss.
        View noResultView = LayoutInflater.from(this).inflate(R.layout.view_no_result, null);
        PopupWindow popupWindow = new PopupWindow(noResultView);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set along with outside-touchable so touches outside the popup
        // can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(mEtMapSearchContent);
        //弹出时背景变暗
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // 1.0 is fully opaque; lower values dim the whole activity window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.map);
    }

    @Override
    protected int getMenuIconResId() {
        return android.R.drawable.ic_menu_mylocation;
    }

    @Override
    protected void onMenuClick(View view) {
        // The menu icon animates the map back to the last own-location fix at zoom 17.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(mMyLocation, DEFAULT_ZOOM_LEVEL));
    }

    private void showAddressInfoWindow(LatLng latLng, String addressDetail) {
        // getAddressView runs first, as a constructor argument, so mTvInfoWindowAddress is set
        // before setText; the negative marker height lifts the window above the marker image.
        InfoWindow infoWindow = new InfoWindow(getAddressView(), latLng, -mIvMapMarker.getHeight());
        mTvInfoWindowAddress.setText(addressDetail);
        mBaiduMap.showInfoWindow(infoWindow);
    }

    private View getAddressView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_infowindow_address, null);
        mTvInfoWindowAddress = view.findViewById(R.id.tv_infowindow_address);
        return view;
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        // Setting mMapView to null makes location fixes that arrive later return early in
        // mLocationListener.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(mLocationListener);
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Map view lifecycle calls are forwarded alongside the activity's own.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**********************
     * 百度定位监听
     ************************/

    BDLocationListener mLocationListener = new BDLocationListener() {
        // Each fix updates mMyLocation and closes the loading dialog. The city is filled only if
        // mCity is still null. The first fix also centres the map and enables confirm, then the
        // own position is looked up without changing the flags.
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // map view 销毁后不再处理新接收的位置
            if (bdLocation == null || mMapView == null) {
                ToastUtils.show("定位失败!");
                return;
            }
            mMyLocation = new LatLng(bdLocation.getLatitude(),
                    bdLocation.getLongitude());
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismissAllowingStateLoss();
            }
            if (mCity == null) {
                mCity = bdLocation.getCity();
                mTvCity.setText(mCity);
            }
            if (isFirstLocate) {
                isFirstLocate = false;
                if (!shouldChangeToProjectPosition) {
                    updateFirstLocation();
                }
                mBtnConfirmAddress.setEnabled(true);
            }
            getAddressInfo(mMyLocation);
        }
    };
}

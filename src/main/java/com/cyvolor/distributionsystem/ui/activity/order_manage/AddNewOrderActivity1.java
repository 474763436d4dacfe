/*
 * Builds and submits a new order. The form gathers a customer or project, contacts, a task
 * address, a start location, a begin time, a work-hours value and chosen vehicle types, then posts
 * them in one Retrofit call. The form can be prefilled from an order bean passed in the launching
 * intent. A search popup over the client field links typed text to a customer through mCustomerId,
 * and mLastCustomerId and mLastCustomerName let that link come back when the same name is typed
 * again. Task coordinates (mLaoLatitude/mLaoLongitude) come from the selected customer or the map
 * picker. Start coordinates come from the first successful AMap fix or from the start-address
 * picker. Child screens report back through onActivityResult, which updates the same shared fields
 * that addNewOrder later reads.
 */
package com.cyvolor.distributionsystem.ui.activity.order_manage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BasePhotoActivity;
import com.cyvolor.distributionsystem.bean.CustomerContactList;
import com.cyvolor.distributionsystem.bean.MessageBeans;
import com.cyvolor.distributionsystem.bean.OrderCheckListBean;
import com.cyvolor.distributionsystem.bean.OrderTypeBean;
import com.cyvolor.distributionsystem.bean.car_management.VehicleBean;
import com.cyvolor.distributionsystem.bean.employee_management.ClientManagementBean;
import com.cyvolor.distributionsystem.bean.order.CustomerContactsBean;
import com.cyvolor.distributionsystem.bean.order.ListOrderBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.PhoneContactActivity;
import com.cyvolor.distributionsystem.ui.activity.map.ChooseMapAddressActivity;
import com.cyvolor.distributionsystem.ui.activity.project_manage.AddNewProjectActivity;
import com.cyvolor.distributionsystem.ui.adapter.AddCarTypeAdapter;
import com.cyvolor.distributionsystem.ui.view.dialog.DateTimePickerDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.OrderTypeDialogFragment;
import com.cyvolor.distributionsystem.ui.view.dialog.TimeOrNumberPickerDialog;
import com.cyvolor.distributionsystem.ui.view.popupwindow.ProjectSearchPopupWindow;
import com.cyvolor.distributionsystem.utils.PermissionUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;
import com.cyvolor.distributionsystem.utils.rx.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增订单Activity
 */
public class AddNewOrderActivity1 extends BasePhotoActivity {

    /**
     * Holds the chosen OrderTypeBean rows. getOrderType appends to it, the delete icon removes
     * from it, and getAllOrderTypeId joins its ids into the orderType parameter.
     */
    private AddCarTypeAdapter mCarTypeAdapter;

    @BindView(R.id.btn_assign_now)
    Button mBtnAssignNow;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.tv_task_type)
    TextView mTvTaskType;

    @BindView(R.id.et_task_title)
    EditText mEtTaskTitle;
    @BindView(R.id.et_task_address)
    EditText mEtTaskAddress;
    @BindView(R.id.et_contact_person)
    EditText mEtContactPerson;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;

    @BindView(R.id.tv_work_time)
    TextView mTvWorkTime;

    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.et_volume)
    EditText mEtFangliang;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_choose_contact_person)
    ImageView mIvChooseContactPerson;

    @BindView(R.id.ll_recycler)
    LinearLayout mLlRecycler;

    @BindView(R.id.et_client)
    EditText mEtClient;
    @BindView(R.id.ll_client)
    LinearLayout mLlClient;

    @BindView(R.id.et_remarks)
    EditText mEtRemarks;

    @BindView(R.id.pspw_view)
    ProjectSearchPopupWindow mPopupView;

    @BindView(R.id.blur_view)
    View mBlurView;

    @BindView(R.id.ll_begin_time)
    LinearLayout mLlBeginTime;
    @BindView(R.id.ll_task_require)
    LinearLayout mLlTaskRequire;
    @BindView(R.id.ll_choose_address)
    LinearLayout mLlChooseAddress;
    @BindView(R.id.tv_begin_time)
    TextView mTvBeginTime;
    @BindView(R.id.tv_task_pic)
    TextView mTvTaskPic;
    @BindView(R.id.iv_take_photo)
    ImageView mIvTakePhoto;
    @BindView(R.id.tv_new_add_order_address)
    ImageView mTvNewAddOrderAddress;
    @BindView(R.id.tv_new_add_order_address1)
    ImageView tv_new_add_order_address1;

    @BindView(R.id.et_construction_parts)
    EditText mEtConstructionParts;

    @BindView(R.id.iv_time_arrow)
    ImageView mIvTimeArrow;
    private int Loction;

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult. Some branches
     * there are chosen by result code alone, and those are tested before the branches that check
     * only the request code.
     */
    private static final int REQUEST_CODE_ADD_PROJECT = 6;
    private static final int REQUEST_CODE_CONTACTS = 5;
    private static final int REQUEST_CHOOSE_CUSTOMER = 4;
    private static final int REQUEST_CODE_CONTACT = 1;
    private static final int REQUEST_ADDRESS = 3;
    private static final int REQUEST_ADDRESS1 = 1;

    private DateTimePickerDialog dateTimePicker;

    /**
     * Id of the customer the order is linked to; 0 means the client text is not linked to any
     * selected customer. hidePopup wipes the contact and address fields when it is 0, and the
     * contact button uses it to choose between the chooser popup and the system picker.
     */
    private long mCustomerId;

    /**
     * Last customer picked from the popup, a returned project or the prefill bean.
     * afterTextChanged restores mCustomerId from this id when the typed text equals
     * mLastCustomerName.
     */
    private long mLastCustomerId;
    private String mLastCustomerName;
    private ClientManagementBean bean;
    /**
     * Start coordinates. They are set by the first successful location fix or by the start-address
     * picker, and passed to that picker as its initial position.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Stays -1 in this class and is sent to the server as its decimal text, "-1".
     */
    private int PackageOver = -1;//配装完毕
    /**
     * Customer or project bean for the current selection. The add-project button fills it from the
     * form before handing it to AddNewProjectActivity, and hidePopup blanks its tenant, salesman
     * and manager fields once the customer link is lost.
     */
    private ClientManagementBean result;

    /**
     * Every contact of the current customer. Filled from the prefill bean, a popup selection or
     * updataData, and cleared by hidePopup when mCustomerId is 0.
     */
    private List<CustomerContactList> mCustomerContactLists = new ArrayList<>();
    /**
     * Contact name and phone as last written into the fields by code. The add-project branch
     * compares them with the current field text to find which list entry the user edited.
     */
    private String contactBefore;
    private String phoneBefore;
    private EditText et_me_location;
    /**
     * Task coordinates. setMapIcon shows the red icon when either one is -1 or both are 0.0, and
     * the blue icon otherwise.
     */
    private double mLaoLongitude;
    private double mLaoLatitude;
    /**
     * Start location text and coordinates, sent as the last three arguments of addOrderNew. They
     * stay null until a fix succeeds or the start picker returns.
     */
    String StartFrom;
    String StartLongitude;
    String StartLatitude;
    private TextView tv_contect;
    private TextView tv_engineering;
    private boolean ischangge = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_new_order1);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
        ButterKnife.bind(this);
        // When the company is universal, the task address is locked and prefilled from the intent,
        // and the client and vehicle-type prompts change. initView later sets this same field
        // again from the intent or the prefill bean.
        Intent intent = getIntent();
        String addressDetail = intent.getStringExtra("AddressDetail");
        if (mApplication.getMyself().getCompany().isIsUniversal()) {
            mEtTaskAddress.setEnabled(false);
            mEtTaskAddress.setText(addressDetail);
            mEtClient.setHint("请选择客户");
            mTvTaskType.setText("请选择客户需要的车型");
            mTvTaskType.setTextColor(getResources().getColor(R.color.huise));
        }
        // initAdapter must run before initListener, because initListener registers a click
        // listener on mCarTypeAdapter, which is null until initAdapter creates it.
        initAdapter();
        initView();
        initListener();
        // Runs last, so the map and location client are created only after the form is bound, and
        // only once the permissions are granted.
        requestLocationPermission();
    }

    @SuppressLint("CheckResult")
    private void requestLocationPermission() {
        // Asks for fine and coarse location plus storage in one request. A true result sets up the
        // map; false passes control to PermissionUtil to ask again.
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            setupLocationStyle();
                        } else {
                            PermissionUtil.
                                    requestToGetLocationPermission(AddNewOrderActivity1
                                            .this);
                        }
                    }
                });
    }

    private AMap mMap = null;
    private MapView map_location;

    private void setupLocationStyle() {//自定义系统定位小蓝点
        // The map view is created here, only after permission, so the lifecycle methods below
        // check map_location for null before calling it.
        map_location = findViewById(R.id.map);
        map_location.onCreate(null);
        // Keeps an existing AMap instance if one is already set, so a second call does not replace
        // it.
        if (mMap == null) {
            mMap = map_location.getMap();
        }
        myLocationStyle = new MyLocationStyle();

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.lv));

        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(5);

        // Centres the custom icon on the location point, with no visible accuracy ring because
        // stroke and fill are transparent.
        myLocationStyle.anchor(0.5f, 0.5f);

        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        mMap.setMyLocationStyle(myLocationStyle);
        mMap.setLocationSource(new MyLocationSource());//设置定位监听
        mMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏定位按钮
        mMap.getUiSettings().setZoomControlsEnabled(false);//隐藏放大缩小按钮
        // Turning on my-location makes the map call MyLocationSource.activate, which stores the
        // listener and starts the location client.
        mMap.setMyLocationEnabled(true);//显示小蓝点
    }

    private AMapLocationClient mlocationClient = null;
    private AMapLocation mAmapLocation = null;
    private MyLocationStyle myLocationStyle;
    public LocationSource.OnLocationChangedListener mListener = null;
    /**
     * Initial map zoom passed to both pickers as "suofang". It is replaced by the value a picker
     * returns, or by 0 if that extra is missing.
     */
    float zoom = 18;

    /**
     * Creates and starts the client only when none exists, so repeated activate calls do not start
     * a second client. The options request high accuracy, a 5000 ms network timeout, Wi-Fi
     * scanning and no cached fixes.
     */
    private void startlocation() {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(new MyAMapLocationListener());
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setHttpTimeOut(5000);
            mLocationOption.setWifiScan(true);
            mLocationOption.setLocationCacheEnable(false);
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * Connects the map's my-location layer to this screen's AMapLocationClient.
     */
    private class MyLocationSource implements LocationSource {
        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener) {
            mListener = onLocationChangedListener;
            startlocation();
        }

        @Override
        public void deactivate() {
            // Stops and destroys the client and clears the reference, so the next activate makes a
            // new one through startlocation.
            mListener = null;
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mlocationClient = null;
        }
    }

    /**
     * Takes the first fix with error code 0, then stops the client, so later movement does not
     * change the start fields. A longitude of 120.5 is stored as the string "120.5". Failed fixes
     * are only logged, and a null location is ignored.
     */
    private class MyAMapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    mAmapLocation = amapLocation;
                    mlocationClient.stopLocation();
                    StartLongitude = String.valueOf(amapLocation.getLongitude());//经度
                    StartLatitude = String.valueOf(amapLocation.getLatitude());//纬度
                    StartFrom = amapLocation.getAddress();//获取详细地址信息
                    mLatitude = amapLocation.getLatitude();
                    Loction = 0;
                    mLongitude = (amapLocation.getLongitude());

                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    }

    @Override
    public void onSubBack() {
        super.onSubBack();
        // Hides the keyboard left open by the client search field after the base back handling.
        hideSoftInput(mEtClient);
    }

    private void initView() {
        // Fills the start and task address text from the intent. If "order_bean" is a
        // ListOrderBean or an OrderCheckListBean, it also prefills the form from that bean, and
        // only then registers the client watchers.
        et_me_location = findViewById(R.id.et_me_location);
        Intent intent = getIntent();
        Parcelable bean = intent.getParcelableExtra("order_bean");
        intent.getStringExtra("StartFrom");
        String startFromDetail = intent.getStringExtra("StartFromDetail");
        String addressDetail = intent.getStringExtra("AddressDetail");
        et_me_location.setText(startFromDetail);
        mEtTaskAddress.setText(addressDetail);
        // Both prefill branches set mEtClient before the TextWatcher below is added, so the
        // prefill neither opens the search popup nor resets mCustomerId.
        if (bean instanceof ListOrderBean) {
            ListOrderBean listOrderBean = (ListOrderBean) bean;
            mCustomerId = listOrderBean.getCustomerId();
            mEtClient.setText(listOrderBean.getCustomerName());
            mTvBeginTime.setText(TimeUtils.getShortDateTime(listOrderBean.getOrderTime()));
            mEtTaskAddress.setText(listOrderBean.getAddress());
            mLaoLatitude = listOrderBean.getOrderLatitude();
            mLaoLongitude = listOrderBean.getOrderLongitude();
            mLastCustomerId = listOrderBean.getCustomerId();
            mLastCustomerName = listOrderBean.getCustomerName();
            // Red icon only when both coordinates are exactly 0.0, blue otherwise. Unlike
            // setMapIcon, this check does not test for -1.
            if (mLaoLongitude == 0.0 && mLaoLatitude == 0.0) {
                mTvNewAddOrderAddress.setImageResource(R.drawable.order_detail_red_address);
            } else {
                mTvNewAddOrderAddress.setImageResource(R.drawable.order_detail_blue_address);
            }
            // The tv_work_time click parses this text with Integer.parseInt, so the default string
            // has to be an integer.
            mTvWorkTime.setText(getString(R.string.default_plan_order_time));
            List<VehicleBean> vlist = listOrderBean.getVehicleList();
            // Only the first vehicle entry prefills construction site, volume and remarks.
            if (vlist != null && vlist.size() >= 1) {
                VehicleBean vehicleBean = vlist.get(0);
                mEtConstructionParts.setText(vehicleBean.getConstructionSite());
                mEtFangliang.setText(vehicleBean.getVolume());
                mEtRemarks.setText(vehicleBean.getRemark());
            }
            List<CustomerContactsBean> customerContacts = listOrderBean.getCustomerContacts();
            // The first contact goes into the fields and into contactBefore/phoneBefore, and every
            // contact is copied into mCustomerContactLists.
            if (customerContacts != null && !customerContacts.isEmpty()) {
                mEtContactPerson.setText(customerContacts.get(0).getContactPerson());
                contactBefore = mEtContactPerson.getText().toString();
                mEtContactPhone.setText(customerContacts.get(0).getContactPhone());
                phoneBefore = mEtContactPhone.getText().toString();
                for (CustomerContactsBean contactsBean : customerContacts) {
                    CustomerContactList contactList = new CustomerContactList();
                    contactList.setContactPerson(contactsBean.getContactPerson());
                    contactList.setContactPhone(contactsBean.getContactPhone());
                    mCustomerContactLists.add(contactList);
                }
            }
        } else if (bean instanceof OrderCheckListBean) {
            OrderCheckListBean checkListBean = (OrderCheckListBean) bean;
            mCustomerId = checkListBean.getCustomerId();
            mLastCustomerId = checkListBean.getCustomerId();
            mLastCustomerName = checkListBean.getName();
            mEtClient.setText(mLastCustomerName);
            // Begin time is set only when the bean has one; otherwise the field keeps its current
            // text.
            if (!TextUtils.isEmpty(checkListBean.getOrderTime())) {
                mTvBeginTime.setText(TimeUtils.getShortDateTime(checkListBean.getOrderTime()));
            }
            List<CustomerContactsBean> customerContacts = checkListBean.getCustomerContacts();
            if (customerContacts != null && !customerContacts.isEmpty()) {
                mEtContactPerson.setText(customerContacts.get(0).getContactPerson());
                contactBefore = mEtContactPerson.getText().toString();
                mEtContactPhone.setText(customerContacts.get(0).getContactPhone());
                phoneBefore = mEtContactPhone.getText().toString();
                for (CustomerContactsBean contactsBean : customerContacts) {
                    CustomerContactList contactList = new CustomerContactList();
                    contactList.setContactPerson(contactsBean.getContactPerson());
                    contactList.setContactPhone(contactsBean.getContactPhone());
                    mCustomerContactLists.add(contactList);
                }
            }
            mLaoLatitude = checkListBean.getLatitude();
            mLaoLongitude = checkListBean.getLongitude();
            // Uses setMapIcon, so a -1 coordinate from this bean also gives the red icon.
            setMapIcon();
            mEtTaskAddress.setText(checkListBean.getAddress());
        }
        mEtClient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the client text unlinks the customer unless it matches the last selected
                // name. Example: last name "A", typing "AB" sets mCustomerId to 0, and deleting
                // back to "A" restores mLastCustomerId. Empty text leaves mCustomerId as it was
                // and searches with "".
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                    str = "";
                } else {
                    if (mLastCustomerName != null && mLastCustomerName.equals(str)) {
                        mCustomerId = mLastCustomerId;
                    } else {
                        mCustomerId = 0;
                    }
                }
                // Every change, including setText from a popup selection, updates the search key
                // and shows the popup.
                mPopupView.updateKey(str, mEtClient.getContext());
                showPopup();
            }
        });

        mEtClient.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus calls hidePopup, which clears the form if no customer is linked.
                if (hasFocus) {
                    showPopup();
                } else {
                    hidePopup();
                }
            }
        });
    }

    private void hidePopup() {
        // Makes the overlay transparent and stops it from taking clicks, so the form underneath
        // reacts again.
        mBlurView.setBackgroundColor(Color.parseColor("#00000000"));
        mBlurView.setClickable(false);
        mPopupView.hidePopup();
        // Without a linked customer, the contacts, address, begin time and the result bean's
        // tenant, salesman and manager data are wiped. setMapIcon runs after the address is
        // cleared, so the icon follows the stored coordinates rather than the red icon the address
        // watcher sets.
        if (mCustomerId == 0) {
            mCustomerContactLists.clear();
            mEtContactPerson.setText("");
            mEtContactPhone.setText("");
            mEtTaskAddress.setText("");
            mTvBeginTime.setText("");
            setMapIcon();
            if (result != null) {
                result.setTenantName("");
                result.setSalesman("");
                result.setTenantId(0);
                result.setSalesmanId(0);
                result.setManagerPerson("");
                result.setManagerTel("");
            }
        }
    }

    private void showPopup() {
        // The overlay is made clickable on every call. The early return then keeps an already
        // showing popup from being shown again and its listener from being replaced.
        mBlurView.setClickable(true);
        if (mPopupView.isShowing()) {
            return;
        }
        mBlurView.setVisibility(View.VISIBLE);
        // Dims the screen with a translucent black overlay while results are listed.
        mBlurView.setBackgroundColor(Color.parseColor("#66000000"));
        mPopupView.showPopup();
        mPopupView.setOnItemClickListener(new ProjectSearchPopupWindow.OnItemClickListener() {

            @Override
            public void onItem(ClientManagementBean bean) {
                if (bean == null) {
                    return;
                }
                // The stored contacts are replaced by the selected customer's list, which stays
                // empty when the bean has none.
                mCustomerContactLists.clear();
                if (bean.getCustomerContactList() != null) {
                    mCustomerContactLists.addAll(bean.getCustomerContactList());
                }
                result = bean;
                mLaoLongitude = bean.getLongitude();
                mLaoLatitude = bean.getLatitude();
                ischangge = true;
                mCustomerId = bean.getId();
                mLastCustomerId = bean.getId();
                mLastCustomerName = bean.getName();
                String name = bean.getName();
                // Shows only the first comma-separated name. "Li,Wang" gives "Li", ",Wang" gives
                // "", and a lone "," gives "". An empty contact person leaves the field and
                // contactBefore untouched.
                if (!TextUtils.isEmpty(bean.getContactPerson())) {
                    if (bean.getContactPerson().contains(",") && bean.getContactPerson().length() > 1) {
                        mEtContactPerson.setText(bean.getContactPerson().split(",")[0]);
                        contactBefore = mEtContactPerson.getText().toString();
                    } else if (bean.getContactPerson().contains(",") && bean.getContactPerson().length() == 1) {
                        mEtContactPerson.setText("");
                        contactBefore = mEtContactPerson.getText().toString();
                    } else {
                        mEtContactPerson.setText(bean.getContactPerson());
                        contactBefore = mEtContactPerson.getText().toString();
                    }
                }
                // Title is name and address joined by a dot; name "P" and address "Road 1" give
                // "P.Road 1".
                mEtTaskTitle.setText(String.format("%s.%s", name, bean.getAddress()));
                mEtContactPhone.setText(bean.getContactPhone());
                phoneBefore = mEtContactPhone.getText().toString();
                mEtRemarks.setText(bean.getRemark());
                mEtTaskAddress.setText(bean.getAddress());
                // mLastCustomerName is already this name, so the watcher that fires here keeps
                // mCustomerId at the selected id.
                mEtClient.setText(name);
                setMapIcon();
                mEtClient.setSelection(mEtClient.getText().length());
                // Clearing focus triggers hidePopup. Because mCustomerId is now non-zero, the
                // fields just filled are kept.
                mEtClient.clearFocus();
                hideSoftInput(mEtClient);
            }
        });
    }

    private void initAdapter() {
        // Each chosen vehicle type becomes one row of item_car_type in a vertical list.
        mCarTypeAdapter = new AddCarTypeAdapter(R.layout.item_car_type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mCarTypeAdapter.bindToRecyclerView(mRecyclerView);
    }

    @SuppressLint("NewApi")
    private void initListener() {
        // Any change to the task address, including setText from code, switches to the red icon.
        // Callers that set coordinates therefore call setMapIcon after setting the address text.
        mEtTaskAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mTvNewAddOrderAddress.setImageResource(R.drawable.order_detail_red_address);
                if (ischangge) {
                    ischangge = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mCarTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //车型删除
                if (view.getId() == R.id.iv_delete_car_type) {
                    // Removes the tapped row and hides the container once no rows remain.
                    mCarTypeAdapter.remove(position);
                    if (mCarTypeAdapter.getData().size() == 0) {
                        mLlRecycler.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnTouch(2131297108)
    boolean onTouch() {
        mEtClient.clearFocus();
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.iv_take_photo, R.id.iv_add_project, R.id.ll_client, R.id.iv_choose_contact_person,
            R.id.blur_view, R.id.btn_save, R.id.btn_assign_now, R.id.tv_work_time, R.id.ll_begin_time,
            R.id.ll_task_require, R.id.ll_choose_address, R.id.tv_new_add_order_address, R.id.tv_new_add_order_address1,
            2131296564})
    public void onViewClicked(View view) {
        // Every click except add-project and the client row drops client focus and so closes the
        // search popup; those two open it instead. A click on the dim overlay only hides the
        // keyboard.
        if (view.getId() != R.id.iv_add_project && view.getId() != R.id.ll_client) {
            mEtClient.clearFocus();
        } else {
            showPopup();
        }
        if (view.getId() == R.id.blur_view) {
            hideSoftInput(mEtClient);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_take_photo:
                showPhotoDialog(sheetItems1);
                break;
            case R.id.ll_client:
                // Focuses the client field and brings up the keyboard only when it is not already
                // showing for that field.
                if (!isShowKeyboard(this, mEtClient)) {
                    mEtClient.setFocusable(true);
                    mEtClient.setFocusableInTouchMode(true);
                    mEtClient.requestFocus();
                    ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.iv_choose_contact_person:
                new RxPermissions(this)
                        .request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // The two conditions cover opposite cases, so exactly one path
                                    // runs. A linked customer with known contacts gets the chooser
                                    // popup; otherwise the system contact picker opens directly.
                                    if (mCustomerId != 0 && !mCustomerContactLists.isEmpty()) {
                                        showDialog();
                                    }
                                    if (mCustomerId==0||mCustomerContactLists.isEmpty()){
                                        isIntentPhotoAndContract(true);
                                        Intent in = new Intent();
                                        in.setAction(Intent.ACTION_PICK);
                                        in.setData(ContactsContract.Contacts.CONTENT_URI);
                                        startActivityForResult(in, REQUEST_CODE_CONTACTS);
                                    }
                                } else {
                                    PermissionUtil.questContactsAgain(AddNewOrderActivity1.this);
                                }
                            }
                        });
                break;
            case R.id.iv_add_project:
                Intent intent = new Intent(this, AddNewProjectActivity.class);
                // Without a selection, a fresh bean with id 0 is sent.
                if (result == null) {
                    result = new ClientManagementBean();
                    result.setId(0l);
                }
                // Copies each stored contact. The entry matching phoneBefore or contactBefore
                // takes the edited field value instead. Example: list (A,111),(B,222), phoneBefore
                // "111", phone field changed to "333" gives (A,333),(B,222).
                if (mCustomerContactLists != null && !mCustomerContactLists.isEmpty()) {
                    List<CustomerContactList> contactList = new ArrayList<>();
                    contactList.clear();
                    for (int i = 0; i < mCustomerContactLists.size(); i++) {
                        CustomerContactList contact = new CustomerContactList();
                        if (mCustomerContactLists.get(i).getContactPhone().equals(phoneBefore)) {
                            if (!phoneBefore.equals(mEtContactPhone.getText().toString())) {
                                contact.setContactPhone(mEtContactPhone.getText().toString());
                            } else {
                                contact.setContactPhone(mCustomerContactLists.get(i).getContactPhone());
                            }
                        } else {
                            contact.setContactPhone(mCustomerContactLists.get(i).getContactPhone());
                        }
                        if (mCustomerContactLists.get(i).getContactPerson().equals(contactBefore)) {
                            if (!contactBefore.equals(mEtContactPerson.getText().toString())) {
                                contact.setContactPerson(mEtContactPerson.getText().toString());
                            } else {
                                contact.setContactPerson(mCustomerContactLists.get(i).getContactPerson());
                            }
                        } else {
                            contact.setContactPerson(mCustomerContactLists.get(i).getContactPerson());
                        }
                        contactList.add(contact);
                        result.setCustomerContactList(contactList);
                    }
                } else {
                    // With no stored contacts, any list on the bean is emptied and the current
                    // field values become its single contact person and phone.
                    if (result.getCustomerContactList() != null && !result.getCustomerContactList().isEmpty()) {
                        result.getCustomerContactList().clear();
                    }
                    result.setContactPerson(mEtContactPerson.getText().toString());
                    result.setContactPhone(mEtContactPhone.getText().toString());
                }
                result.setRemark(mEtRemarks.getText().toString());
                result.setName(mEtClient.getText().toString());
                result.setLatitude(mLaoLatitude);
                result.setLongitude(mLaoLongitude);
                result.setAddress(mEtTaskAddress.getText().toString());
                intent.putExtra("add_project_data", result);
                startActivityForResult(intent, REQUEST_CODE_ADD_PROJECT);
                // Runs while the add-project screen opens; with mCustomerId 0 this clears the
                // contact fields here.
                hidePopup();
                break;
            case R.id.btn_save:
                addNewOrder(false);
                break;
            case R.id.btn_assign_now:
                addNewOrder(true);
                break;
            case R.id.ll_begin_time:
                showChooseDateTimeDialog();
                break;
            case R.id.ll_task_require:
                getOrderType();
                break;
            case R.id.tv_new_add_order_address:
                // Task-address picker, started at the task coordinates with the address text, mode
                // "4" and the current zoom.
                Intent addressIntent = new Intent(this, ChooseMapAddressActivity.class);
                addressIntent.putExtra("latitude", mLaoLatitude);
                addressIntent.putExtra("longitude", mLaoLongitude);
                addressIntent.putExtra("COMPANY_CITY", mEtTaskAddress.getText().toString());
                addressIntent.putExtra("startOrEnd", "4");
                addressIntent.putExtra("suofang", zoom);
                startActivityForResult(addressIntent, REQUEST_ADDRESS);
                break;
            case R.id.tv_new_add_order_address1:
                // Start-address picker, using the start coordinates, the start text and mode "3".
                // Its result is matched on REQUEST_ADDRESS1.
                Intent startAddressIntent = new Intent(this, ChooseMapAddressActivity.class);
                startAddressIntent.putExtra("latitude", mLatitude);
                startAddressIntent.putExtra("longitude", mLongitude);
                startAddressIntent.putExtra("COMPANY_CITY", et_me_location.getText().toString());
                startAddressIntent.putExtra("startOrEnd", "3");
                startAddressIntent.putExtra("suofang", zoom);
                startActivityForResult(startAddressIntent, REQUEST_ADDRESS1);
                break;
            case R.id.tv_work_time:
                // Starts the picker at the current hour value, which must parse as an integer, and
                // writes the selected value back.
                new TimeOrNumberPickerDialog(this, 6)
                        .setCurrentNumber(Integer.parseInt(mTvWorkTime.getText().toString().trim()))
                        .showDialog("请选择" + getResources().getString(R.string.order_hour),
                                new TimeOrNumberPickerDialog.OnDateTimeSelectListener() {
                                    @Override
                                    public void onDateTimeSelect(String value) {
                                        mTvWorkTime.setText(value);
                                    }
                                });
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showDialog() {
        // Inflates a small menu next to the contact icon. Its x is the icon x minus twice the icon
        // width plus 60, so an icon at x 900 with width 48 gives 864; its y is 50 below the icon.
        // Both items dismiss the menu after starting their screen.
        View content = LayoutInflater.from(this).inflate(R.layout.contact_dialog_fragment, null);
        tv_contect = content.findViewById(R.id.tv_contect);
        tv_engineering = content.findViewById(R.id.tv_engineering);
        final PopupWindow contct = new PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contct.setFocusable(true);
        contct.setOutsideTouchable(true);
        int[] locationIc = new int[2];
        mIvChooseContactPerson.getLocationOnScreen(locationIc);
        contct.showAtLocation(mIvChooseContactPerson, Gravity.NO_GRAVITY, locationIc[0]
                - 2 * mIvChooseContactPerson.getWidth() + 60, locationIc[1] + 50);
        tv_contect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Customer contact list screen, given mCustomerId; its result is handled under
                // REQUEST_CODE_CONTACT.
                Intent in = new Intent(AddNewOrderActivity1.this.getApplicationContext(), PhoneContactActivity.class);
                in.putExtra("customer_id", mCustomerId);
                startActivityForResult(in, REQUEST_CODE_CONTACT);
                contct.dismiss();
            }
        });
        tv_engineering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setAction(Intent.ACTION_PICK);
                in.setData(ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(in, REQUEST_CODE_CONTACTS);
                contct.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the picker, the location client and the map view before the base class tears
        // down the activity.
        if (dateTimePicker != null) {
            dateTimePicker.dismiss();
        }
        if (null != mlocationClient) {
            // The client is stopped only when it was started, and destroyed in either case.
            if (mlocationClient.isStarted()) {
                mlocationClient.stopLocation();
            }
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        if (map_location != null) {
            map_location.onDestroy();
        }
        super.onDestroy();
    }

    //在activity执行onResume时必须调用mapView. onResume ()
    @Override
    protected void onResume() {
        // The map view exists only after location permission, hence the null check here and in
        // onPause.
        if (map_location != null) {
            map_location.onResume();
        }
        super.onResume();
    }

    //在activity执行onPause时必须调用mapView. onPause ()
    @Override
    protected void onPause() {
        if (map_location != null) {
            map_location.onPause();
        }
        super.onPause();
    }

    private void showChooseDateTimeDialog() {
        // A new picker is built on each open and kept in dateTimePicker so onDestroy can dismiss
        // the latest one. Only a confirmed choice replaces the begin time.
        dateTimePicker = new DateTimePickerDialog(4, this, 5, "yyyy-MM-dd");
        dateTimePicker.setCurTime(0);
        dateTimePicker.showDialog("选择时间", "确定", "取消", new DateTimePickerDialog
                .DateCustomerTimeSelectListener() {
            @Override
            public void onDateTimeSelect(boolean isConfirmClick, String dateTime) {
                if (isConfirmClick) {
                    mTvBeginTime.setText(dateTime);
                }
            }
        });
    }

    @Override
    protected String getToolbarTitle() {
        return "新增订单";
    }

    @Override
    protected void onDealPicSuccess(int code, String pathString) {
        // Keeps the processed image path in the base field mPath and previews it with Glide in the
        // photo button.
        mPath = pathString;
        Glide.with(this)
                .load(mPath)
                .into(mIvTakePhoto);
    }

    /**
     * 获取订单类型
     */
    private void getOrderType() {
        OrderTypeDialogFragment dialogFragment = new OrderTypeDialogFragment();
        // Each tap appends the type with no duplicate check, so picking one type twice adds two
        // rows and sends its id twice.
        dialogFragment.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderTypeBean bean = (OrderTypeBean) adapter.getData().get(position);
                mCarTypeAdapter.addData(bean);
                mLlRecycler.setVisibility(View.VISIBLE);
                dialogFragment.dismiss();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "order_type");
    }

    private String getAllOrderTypeId() {
        // Joins the row ids with commas and cuts the trailing comma: ids 3 and 7 give "3,7," then
        // "3,7". With no rows it returns "", which checkOrderDetail rejects.
        List<OrderTypeBean> list = mCarTypeAdapter.getData();
        int orderTypeIdListSize = list.size();
        if (orderTypeIdListSize > 0) {
            String orderType;
            StringBuilder stringBuilder = new StringBuilder("");
            for (int i = 0; i < orderTypeIdListSize; i++) {
                stringBuilder.append(list.get(i).getId()).append(",");
            }
            orderType = stringBuilder.toString().trim();
            if (!TextUtils.isEmpty(orderType)) {
                orderType = orderType.substring(0, orderType.lastIndexOf(','));
            }
            return orderType;
        } else {
            return "";
        }
    }

    /**
     * 发布订单
     *
     * @param assignNow 是否是立即分配
     */
    @SuppressLint("CheckResult")
    private void addNewOrder(final boolean assignNow) {
        String task_address = mEtTaskAddress.getText().toString().trim();
        String contact_person = mEtContactPerson.getText().toString().trim();
        String contact_phone = mEtContactPhone.getText().toString().trim();
        String time = mTvWorkTime.getText().toString().trim();
        String amount = mEtAmount.getText().toString().trim();
        String fangliang = mEtFangliang.getText().toString().trim();
        String client = mEtClient.getText().toString().trim();
        String content = mEtRemarks.getText().toString().trim();
        String orderTime = mTvBeginTime.getText().toString().trim();
        String engineering = mEtConstructionParts.getText().toString().trim();
        String orderType = getAllOrderTypeId();
        // Stops before the request when client, begin time or vehicle type is missing.
        if (!checkOrderDetail(client, orderTime,
                orderType)) {
            return;
        }

        // Client text fills two parameters. Task coordinates go as String.valueOf(double), so 0.0
        // becomes "0.0" and -1 becomes "-1.0".
        RetrofitClient.getOrderManager_V2()
                .addOrderNew(mApplication.getToken(),
                        mApplication.getCompanyId(), mApplication.getMyself().getId(),
                        client, task_address, contact_person, contact_phone, time, orderTime, amount
                        , fangliang, mCustomerId, client, String.valueOf(mLaoLongitude), String.valueOf(mLaoLatitude), engineering, content, orderType, PackageOver + "", StartLongitude, StartLatitude, StartFrom)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribeWith(new BaseObserver<ListOrderBean>(this) {
                    @Override
                    protected void onSuccess(ListOrderBean listOrderBean) {
                        // On success, a refresh message goes out on EventBus and the new order
                        // goes into an intent. Assign-now opens AssignOrderActivity with it; save
                        // returns it to the caller as RESULT_OK. The screen finishes in both
                        // cases.
                        Intent intent = new Intent(AddNewOrderActivity1.this, AssignOrderActivity.class);
                        EventBus.getDefault().post(new MessageBeans("刷新了"));
                        intent.putExtra("order_bean", listOrderBean);
                        intent.putExtra("StartFrom", listOrderBean.getStartFrom());
                        if (assignNow) {
                            startActivity(intent);
                        } else {
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                        ToastUtils.show("保存成功");
                    }

                    @Override
                    protected void onFiles(Object o) {

                    }
                });
    }

    /*
    发布订单信息检查
     */
    private boolean checkOrderDetail(String client, String orderTime, String orderType) {
        // Checks run in this order, and the first missing value shows its toast and returns false,
        // so only one message appears per attempt.
        if (TextUtils.isEmpty(client)) {
            ToastUtils.show("请选择工程");
            return false;
        }
        if (TextUtils.isEmpty(orderTime)) {
            ToastUtils.show("请选择" + getResources().getString(R.string.order_time));
            return false;
        }

        if (TextUtils.isEmpty(orderType)) {
            ToastUtils.show("请选择" + getResources().getString(R.string.order_type));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, including a picker closed without a selection.
        if (data == null) {
            return;
        }
        // Coordinates default to -1 when missing, which setMapIcon treats as no location. Setting
        // the address text also triggers the watcher, which shows the red icon.
        if (requestCode == REQUEST_ADDRESS && resultCode == 123123) {
            ischangge = true;
            zoom = data.getFloatExtra("suofang", 0);
            String address = data.getStringExtra("CONFIRM_ADDRESS");
            // mLaoLatitude/mLaoLongitude are the task coordinates that addNewOrder sends and
            // setMapIcon shows. mLatitude/mLongitude feed the start-address picker.
            mLaoLatitude = data.getDoubleExtra("latitude", -1);
            mLaoLongitude = data.getDoubleExtra("longitude", -1);
            mEtTaskAddress.setText(address);
        } else if (resultCode == 3123213) {
            ClientManagementBean projectBean = data.getParcelableExtra("project_bean");
            mLaoLatitude = projectBean.getLatitude();
            mLaoLongitude = projectBean.getLongitude();
            mCustomerId = projectBean.getId();
            mLastCustomerId = projectBean.getId();
            mLastCustomerName = projectBean.getName();
            mEtClient.setText(projectBean.getName());
            mEtTaskAddress.setText(projectBean.getAddress());
            mEtContactPerson.setText(projectBean.getContactPerson());
            mEtContactPhone.setText(projectBean.getContactPhone());
            mEtClient.clearFocus();
            mPopupView.hidePopup();
            hideSoftInput(mEtClient);
        } else if (resultCode == 676434) {
            String address = data.getStringExtra("CONFIRM_ADDRESS");
            et_me_location.setText(address);
        } else if (resultCode == 45435) {
            String address = data.getStringExtra("CONFIRM_ADDRESS");
            mEtTaskAddress.setText(address);
        } else if (requestCode == REQUEST_ADDRESS1 && resultCode == 45234) {//我的定位
            zoom = data.getFloatExtra("suofang", 0);
            ischangge = true;
            String address = data.getStringExtra("CONFIRM_ADDRESS");
            mLatitude = data.getDoubleExtra("latitude", -1);
            mLongitude = data.getDoubleExtra("longitude", -1);
            StartLatitude = String.valueOf(mLatitude);
            StartLongitude = String.valueOf(mLongitude);
            et_me_location.setText(address);
            StartFrom = address;
        } else if (requestCode == REQUEST_CHOOSE_CUSTOMER) {
            updataData((ClientManagementBean) data.getParcelableExtra("bean"));
        } else if (requestCode == REQUEST_CODE_CONTACT) {
            // Missing name or phone becomes "". Spaces are removed, then the phone is cut to 11
            // characters: "123 4567 89012" gives "12345678901".
            String contact = data.getStringExtra("CONTACT_PERSON_NAME");
            if (TextUtils.isEmpty(contact)) {
                contact = "";
            }
            String phone = data.getStringExtra("CONTACT_PERSON_PHONE");
            if (!TextUtils.isEmpty(phone)) {
                if (phone.contains(" ")) {
                    phone = phone.replace(" ", "");
                }

                if (phone.length() > 11) {
                    phone = phone.substring(0, 11);
                }
            } else {
                phone = "";
            }
            mEtContactPerson.setText(contact);
            contactBefore = mEtContactPerson.getText().toString();
            mEtContactPhone.setText(phone);
            phoneBefore = mEtContactPhone.getText().toString();
            // Puts the cursor at the end of the phone so it can be edited right away.
            mEtContactPhone.requestFocus();
            mEtContactPhone.setSelection(phone.length());
        } else if (requestCode == REQUEST_CODE_CONTACTS) {
            if (data.getData() != null) {
                ContentResolver resolver = getContentResolver();
                // Reads the name and id of the picked contact, then queries its phone rows. The
                // loop keeps the last number found, or null when the contact has none.
                Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                cursor.moveToFirst();
                String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts
                        .DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                String number = null;
                while (phone != null && phone.moveToNext()) {
                    number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone
                            .NUMBER));
                }
                if (phone != null) {
                    phone.close();
                }
                if (!TextUtils.isEmpty(number)) {
                    // Strips spaces and dashes, so "12-34 56" becomes "123456".
                    number = number.replaceAll(" ", "").replaceAll("-", "");
                }
                mEtContactPhone.setText(number);
                phoneBefore = mEtContactPhone.getText().toString();
                mEtContactPerson.setText(contactName);
                contactBefore = mEtContactPerson.getText().toString();
            }
        } else if (requestCode == REQUEST_CODE_ADD_PROJECT) {
            // The returned project becomes both the stored bean and the current result and fills
            // the form. hidePopup then keeps the fields only if the project id is non-zero.
            bean = data.getParcelableExtra("project_bean");
            result = bean;
            updataData(bean);
            mLaoLatitude = bean.getLatitude();
            mLaoLongitude = bean.getLongitude();
            hidePopup();
        }
    }

    private void updataData(ClientManagementBean bean) {
        // Null input is ignored. The contact list is replaced only when the bean has contacts;
        // otherwise the previous list stays.
        if (bean == null) {
            return;
        }
        if (bean.getCustomerContactList() != null && !bean.getCustomerContactList().isEmpty()) {
            mCustomerContactLists.clear();
            mCustomerContactLists.addAll(bean.getCustomerContactList());
        }
        mLaoLongitude = bean.getLongitude();
        mLaoLatitude = bean.getLatitude();
        mCustomerId = bean.getId();
        mLastCustomerId = bean.getId();
        mLastCustomerName = bean.getName();
        String name = bean.getName();
        mEtContactPerson.setText(bean.getContactPerson());
        contactBefore = mEtContactPerson.getText().toString();
        mEtTaskTitle.setText(String.format("%s.%s", name, bean.getAddress()));
        mEtContactPhone.setText(bean.getContactPhone());
        phoneBefore = mEtContactPhone.getText().toString();
        // The address is set before setMapIcon, so the red icon from the address watcher is
        // replaced by the coordinate-based one.
        mEtTaskAddress.setText(bean.getAddress());
        mEtClient.setText(name);
        mEtRemarks.setText(bean.getRemark());
        setMapIcon();
    }

    private void setMapIcon() {
        // Either coordinate at -1 gives red, both at 0.0 gives red, and anything else gives blue;
        // (0.0, 30.5) gives blue.
        if (mLaoLongitude != -1 && mLaoLatitude != -1) {
            if (mLaoLongitude == 0.0 && mLaoLatitude == 0.0) {
                mTvNewAddOrderAddress.setImageResource(R.drawable.order_detail_red_address);
            } else {
                mTvNewAddOrderAddress.setImageResource(R.drawable.order_detail_blue_address);
            }
        } else {
            mTvNewAddOrderAddress.setImageResource(R.drawable.order_detail_red_address);
        }
    }
}

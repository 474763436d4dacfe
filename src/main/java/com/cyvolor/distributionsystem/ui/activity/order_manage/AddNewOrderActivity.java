/*
 * Builds a new order from form fields and submits it to the order service. The form can be
 * prefilled from a ListOrderBean or OrderCheckListBean passed as "order_bean". Typing in the
 * customer field drives a search popup, and picking a customer fills the contacts, address, title
 * and coordinates. Contacts, the address and new projects arrive from other screens through
 * onActivityResult. The handlers share mCustomerId, mLatitude/mLongitude, the ischangge flag and
 * the contactBefore/phoneBefore baselines, which decide what is cleared, kept or rewritten. The
 * map shows the device's own position once location permissions are granted.
 */
package com.cyvolor.distributionsystem.ui.activity.order_manage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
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
import android.view.ViewGroup;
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
import com.cyvolor.distributionsystem.constant.CustomEnum;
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
import com.cyvolor.distributionsystem.utils.RolePermission;
import com.cyvolor.distributionsystem.utils.TimeUtils;
import com.cyvolor.distributionsystem.utils.rx.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity behind the new-order form. It relies on inherited members that are not declared here,
 * such as hideSoftInput, showPhotoDialog, sheetItems1, mPath, isShowKeyboard and mApplication.
 */
public class AddNewOrderActivity extends BasePhotoActivity {

    private static final int REQUEST_ADDRESS = 3;
    /**
     * Has the same value, 1, as REQUEST_CODE_CONTACT. The PhoneContactActivity launched with this
     * code is therefore handled by the REQUEST_CODE_CONTACT branch of onActivityResult, and only
     * when its result code is 1057.
     */
    private static final int REQUEST_ADDRESS1 = 1;
    private static final int REQUEST_CHOOSE_CUSTOMER = 4;
    private static final int REQUEST_CODE_CONTACT = 1;

    private static final int REQUEST_CODE_CONTACTS = 5;
    private static final int REQUEST_CODE_ADD_PROJECT = 6;
    /**
     * An ImageView despite its name. setMapIcon and onActivityResult set it to the red address
     * icon when no usable coordinates are held, and to the blue one otherwise.
     */
    @BindView(R.id.tv_new_add_order_address)
    ImageView mTvNewAddOrderAddress;

    @BindView(R.id.ll_client)
    LinearLayout mLlClient;
    @BindView(R.id.et_client)
    EditText mEtClient;
    @BindView(R.id.tv_begin_time)
    TextView mTvBeginTime;
    @BindView(R.id.et_task_title)
    EditText mEtTaskTitle;
    @BindView(R.id.tv_work_time)
    TextView mTvWorkTime;
    @BindView(R.id.ll_begin_time)
    LinearLayout mLlBeginTime;
    @BindView(R.id.et_contact_person)
    EditText mEtContactPerson;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;
    @BindView(R.id.ll_choose_address)
    LinearLayout mLlChooseAddress;
    @BindView(R.id.tv_task_type)
    TextView mTvTaskType;

    @BindView(R.id.iv_choose_contact_person)
    ImageView mIvChooseContactPerson;
    @BindView(R.id.ll_task_require)
    LinearLayout mLlTaskRequire;
    @BindView(R.id.et_construction_parts)
    EditText mEtConstructionParts;
    @BindView(R.id.tv_task_pic)
    TextView mTvTaskPic;
    @BindView(R.id.iv_take_photo)
    ImageView mIvTakePhoto;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.btn_assign_now)
    Button mBtnAssignNow;
    @BindView(R.id.et_amount)
    EditText mEtAmount;
    /**
     * Bound to the volume field. Its trimmed text is sent as planNumber in addNewOrder.
     */
    @BindView(R.id.et_volume)
    EditText mEtFangliang;
    @BindView(R.id.ll_recycler)
    LinearLayout mLlRecycler;
    @BindView(R.id.rv_car_type)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.iv_time_arrow)
    ImageView mIvTimeArrow;
    /**
     * Customer search popup. The customer field's text is pushed into it with updateKey, and it
     * reports a chosen ClientManagementBean through onItem.
     */
    @BindView(R.id.pspw_view)
    ProjectSearchPopupWindow mPopupView;
    @BindView(R.id.et_task_address)
    EditText mEtTaskAddress;
    /**
     * Overlay shown behind the search popup. While the popup is open the overlay is clickable, and
     * a tap on it reaches onViewClicked, which clears the customer field's focus and hides the
     * keyboard.
     */
    @BindView(R.id.blur_view)
    View mBlurView;


    private AddCarTypeAdapter mCarTypeAdapter;

    private DateTimePickerDialog dateTimePicker;
    /**
     * Order coordinates sent with the order. A pair of 0,0 means no location, and -1 comes back
     * from the map chooser when it returns no coordinates; both cases show the red icon.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Id of the matched customer, with 0 meaning no match. The customer text watcher sets it to 0
     * when the typed name differs from mLastCustomerName, and hidePopup then clears every field
     * that depends on the customer.
     */
    private long mCustomerId;
    private TextView tv_contect;
    private TextView tv_engineering;
    /**
     * Customer bean forwarded to AddNewProjectActivity. It is replaced when a customer is chosen
     * in the popup or a project comes back, and created empty with id 0 if still null when a
     * project is added.
     */
    private ClientManagementBean result;
    /**
     * Holds the last "project_bean" returned from AddNewProjectActivity.
     */
    private ClientManagementBean bean;
    /**
     * Sent as the string "-1" on every addOrder call, because nothing in this class changes it.
     */
    private int PackageOver = -1;
    /**
     * Contacts of the current customer. It decides whether the contact button offers a choice
     * popup or goes straight to the system picker. It is also the list rebuilt and sent to
     * AddNewProjectActivity.
     */
    private List<CustomerContactList> mCustomerContactLists = new ArrayList<>();
    /**
     * One-shot flag for the address TextWatcher. When it is true, the next address text change
     * keeps mLatitude/mLongitude and resets the flag. When it is false, the change zeroes the
     * coordinates. Code must set it just before filling the address programmatically with real
     * coordinates.
     */
    private boolean ischangge = false;
    /**
     * Contact name and phone exactly as they were last filled programmatically. Each is read back
     * from its field after setText. When a project is added, these baselines show which list entry
     * the user edited.
     */
    private String contactBefore;
    private String phoneBefore;

    /**
     * Views must be bound before initAdapter and initView use them. initAdapter must run before
     * initListener, which attaches a child-click listener to mCarTypeAdapter. Salesmen get no
     * assign-now button, so they can only save.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_order2);
        ButterKnife.bind(this);
        // A salesman sees only the save button.
        if (RolePermission.getRolePermission() == CustomEnum.Role.SALESMAN) {
            mBtnAssignNow.setVisibility(View.GONE);
        }
        initAdapter();
        initView();
        initListener();
        requestLocationPermission();
    }

    /**
     * Asks for fine and coarse location plus storage permission, bound to the activity lifecycle.
     * A true result sets up the map's location dot; any other result hands off to PermissionUtil
     * to ask the user again.
     */
    @SuppressLint("CheckResult")
    private void requestLocationPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            setupLocationStyle();
                        } else {
                            PermissionUtil.requestToGetLocationPermission(AddNewOrderActivity.this);
                        }
                    }
                });
    }

    /**
     * Enables the my-location layer last, after the style and the MyLocationSource are set. The
     * AMap map then activates that source, which calls startlocation. The AMap is fetched only
     * once and reused on later calls.
     */
    private void setupLocationStyle() {
        //初始化地图
        map_location = findViewById(R.id.map_location);
        if (mMap == null) {
            mMap = map_location.getMap();
        }
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.lv));
        myLocationStyle.strokeColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的边框颜色所需要的颜色
        myLocationStyle.strokeWidth(5.0f);//设置定位蓝点精度圆圈的边框宽度的方法
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的填充颜色的方法
        mMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        mMap.setLocationSource(new MyLocationSource());//设置定位监听
        mMap.getUiSettings().setMyLocationButtonEnabled(false);//修改定位按钮设置不显示
        mMap.getUiSettings().setZoomControlsEnabled(false);// 设置缩放按钮
        mMap.setMyLocationEnabled(true);//修改定位属性，设置可定位
    }

    /**
     * 定位
     */
    private void startlocation() {
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(new MyAMapLocationListener());
            //设置定位高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置网络请求超时时间,单位毫秒
            mLocationOption.setHttpTimeOut(5000);
            mLocationOption.setWifiScan(true);
            //关闭定位的缓存
            mLocationOption.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * Hides the keyboard that the customer field may have opened before leaving the screen.
     */
    @Override
    public void onSubBack() {
        super.onSubBack();
        hideSoftInput(mEtClient);//隐藏软键盘
    }

    private MapView map_location;
    private EditText et_me_location;
    /**
     * Set by MyLocationSource.activate and cleared by deactivate.
     */
    public LocationSource.OnLocationChangedListener mListener = null;//定位监听器
    /**
     * Created lazily by startlocation. Both deactivate and onDestroy stop it, destroy it and set
     * it to null.
     */
    private AMapLocationClient mlocationClient = null;//定位发起端
    //最近一次成功的定位结果
    private AMapLocation mAmapLocation = null;

    /**
     * Prefills the form from the "order_bean" extra when it is a ListOrderBean or an
     * OrderCheckListBean. Any other value, or none, leaves the form empty. The customer
     * TextWatcher is attached only after the prefill, so the prefilled name does not reset
     * mCustomerId or open the popup.
     */
    private void initView() {
        et_me_location = findViewById(R.id.et_me_location);

        Parcelable parcelableExtra = getIntent().getParcelableExtra("order_bean");
        if (parcelableExtra instanceof ListOrderBean) {
            ListOrderBean orderDetailBean = (ListOrderBean) parcelableExtra;
            mCustomerId = orderDetailBean.getCustomerId();
            mEtClient.setText(orderDetailBean.getCustomerName());

            mTvBeginTime.setText(TimeUtils.getShortDateTime(orderDetailBean.getOrderTime()));
            mEtTaskAddress.setText(orderDetailBean.getAddress());
            //获取到经纬度
            mLatitude = orderDetailBean.getOrderLatitude();
            mLongitude = orderDetailBean.getOrderLongitude();


            // Remembering the prefilled customer lets the text watcher restore mCustomerId if the
            // user edits the name and then types it back exactly.
            mLastCustomerId = orderDetailBean.getCustomerId();
            mLastCustomerName = orderDetailBean.getCustomerName();

            // 0,0 is treated as having no location, so the red icon marks that an address still
            // has to be placed on the map.
            if (mLongitude == 0 && mLatitude == 0) {
                mTvNewAddOrderAddress.setImageResource(R.drawable.order_detail_red_address);
            } else {
                mTvNewAddOrderAddress.setImageResource(R.drawable.order_detail_blue_address);
            }

            // The work-time text is reset to the default string. The work-time picker later parses
            // this text as an integer for its starting value.
            mTvWorkTime.setText(getString(R.string.default_plan_order_time));
            List<VehicleBean> vehicleList = orderDetailBean.getVehicleList();
            // Only the first vehicle's construction site, volume and remark are shown; any further
            // vehicles are ignored.
            if (vehicleList != null && vehicleList.size() >= 1) {
                VehicleBean vehicleBean = vehicleList.get(0);
                mEtConstructionParts.setText(vehicleBean.getConstructionSite());
                mEtFangliang.setText(vehicleBean.getVolume());
                mEtRemarks.setText(vehicleBean.getRemark());
            }
            List<CustomerContactsBean> customerContacts = orderDetailBean.getCustomerContacts();
            // The first contact fills the fields, and each baseline is read back from its field
            // after setText. All contacts are copied into mCustomerContactLists so the contact
            // button offers the choice popup.
            if (customerContacts != null) {
                if (!customerContacts.isEmpty()) {
                    mEtContactPerson.setText(customerContacts.get(0).getContactPerson());
                    contactBefore = mEtContactPerson.getText().toString();

                    mEtContactPhone.setText(customerContacts.get(0).getContactPhone());
                    phoneBefore = mEtContactPhone.getText().toString();
                    for (CustomerContactsBean customerContactsBean : customerContacts) {
                        CustomerContactList customerContactList = new CustomerContactList();
                        customerContactList.setContactPerson(customerContactsBean.getContactPerson());
                        customerContactList.setContactPhone(customerContactsBean.getContactPhone());
                        mCustomerContactLists.add(customerContactList);
                    }
                }
            }
        } else if (parcelableExtra instanceof OrderCheckListBean) {
            OrderCheckListBean orderCheckListBean = (OrderCheckListBean) parcelableExtra;
            mCustomerId = orderCheckListBean.getCustomerId();
            mLastCustomerId = orderCheckListBean.getCustomerId();
            mLastCustomerName = orderCheckListBean.getName();

            mEtClient.setText(mLastCustomerName);

            if (!TextUtils.isEmpty(orderCheckListBean.getOrderTime())) {
                mTvBeginTime.setText(TimeUtils.getShortDateTime(orderCheckListBean.getOrderTime()));
            }

            if (orderCheckListBean.getCustomerContacts() != null && !orderCheckListBean.getCustomerContacts().isEmpty()) {
                mEtContactPerson.setText(orderCheckListBean.getCustomerContacts().get(0).getContactPerson());
                contactBefore = mEtContactPerson.getText().toString();
                mEtContactPhone.setText(orderCheckListBean.getCustomerContacts().get(0).getContactPhone());
                phoneBefore = mEtContactPhone.getText().toString();
                for (CustomerContactsBean customerContactsBean : orderCheckListBean.getCustomerContacts()) {
                    CustomerContactList customerContactList = new CustomerContactList();
                    customerContactList.setContactPerson(customerContactsBean.getContactPerson());
                    customerContactList.setContactPhone(customerContactsBean.getContactPhone());
                    mCustomerContactLists.add(customerContactList);
                }
            }


            mLatitude = orderCheckListBean.getLatitude();
            mLongitude = orderCheckListBean.getLongitude();

            setMapIcon();

            mEtTaskAddress.setText(orderCheckListBean.getAddress());
        }


        // Fires for user typing and for programmatic setText calls alike, which is why callers
        // that set the name must set mLastCustomerName first.
        mEtClient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves mCustomerId as it is. Text equal to mLastCustomerName restores
                // its id, and any other text sets it to 0. Example: with last name "AB", typing
                // "ABC" gives 0, and deleting back to "AB" restores the id.
                String key = s.toString();
                if (TextUtils.isEmpty(key)) {
                    key = "";
                } else {
                    if (mLastCustomerName == null || !mLastCustomerName.equals(key)) {
                        mCustomerId = 0L;
                    } else {
                        mCustomerId = mLastCustomerId;
                    }
                }
                // Refreshes the search results and makes sure the popup is open. showPopup returns
                // early if it is already showing.
                mPopupView.updateKey(key, mEtClient.getContext());
                showPopup();
            }
        });


        initFocus();
    }


    private long mLastCustomerId;
    private String mLastCustomerName;

    /**
     * Focus on the customer field opens the popup and losing focus closes it. The many clearFocus
     * calls in this class close the popup, and clear the customer data when no customer is
     * matched, through this listener.
     */
    private void initFocus() {
        mEtClient.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPopup();
                } else {
                    hidePopup();
                }
            }
        });
    }

    /**
     * Clears the overlay's tint and clickability before closing the popup. When no customer is
     * matched (id 0), it wipes contacts, address, booking time and coordinates, and blanks the
     * tenant, salesman and manager fields on result. Free-typed names therefore never keep data
     * from a previous customer.
     */
    private void hidePopup() {
        mBlurView.setBackgroundColor(Color.parseColor("#00000000"));
        mBlurView.setClickable(false);
        mPopupView.hidePopup();
        if (mCustomerId == 0) {
            mCustomerContactLists.clear();
            mEtContactPerson.setText("");
            mEtContactPhone.setText("");
            mEtTaskAddress.setText("");
            mTvBeginTime.setText("");
            mLatitude = 0;
            mLongitude = 0;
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

    /**
     * Keeps the overlay clickable even when the popup is already open. The item listener is
     * registered again on each real show.
     */
    private void showPopup() {
        mBlurView.setClickable(true);
        if (mPopupView.isShowing()) {
            return;
        }
        mBlurView.setVisibility(View.VISIBLE);
        mBlurView.setBackgroundColor(Color.parseColor("#66000000"));
        mPopupView.showPopup();
        mPopupView.setOnItemClickListener(new ProjectSearchPopupWindow.OnItemClickListener() {
            @Override
            public void onItem(ClientManagementBean clientManagementBean) {
                if (clientManagementBean == null) {
                    return;
                }
                // The selected customer's contact list replaces the current one, keeping the
                // contact-button choice in line with the selection.
                mCustomerContactLists.clear();
                mCustomerContactLists.addAll(clientManagementBean.getCustomerContactList());

                result = clientManagementBean;
                mLongitude = clientManagementBean.getLongitude();
                mLatitude = clientManagementBean.getLatitude();
                // Set before mEtTaskAddress.setText below, so the address watcher keeps the
                // customer's coordinates instead of zeroing them.
                ischangge = true;
                mCustomerId = clientManagementBean.getId();
                // mLastCustomerName must be updated before mEtClient.setText(name). Then the
                // customer watcher sees a matching name and keeps mCustomerId instead of resetting
                // it to 0.
                mLastCustomerId = clientManagementBean.getId();
                mLastCustomerName = clientManagementBean.getName();
                String name = clientManagementBean.getName();

                // The contact person may be a comma-separated list, and only its first entry is
                // shown. Example: "Li,Wang" gives "Li", a lone "," gives "", and "Li" without a
                // comma is used as is.
                if (!TextUtils.isEmpty(clientManagementBean.getContactPerson())) {
                    if (clientManagementBean.getContactPerson().contains(",") && clientManagementBean.getContactPerson().length() > 1) {
                        mEtContactPerson.setText(clientManagementBean.getContactPerson().split(",")[0]);
                        contactBefore = mEtContactPerson.getText().toString();
                    } else if (clientManagementBean.getContactPerson().contains(",") && clientManagementBean.getContactPerson().length() == 1) {
                        mEtContactPerson.setText("");
                        contactBefore = mEtContactPerson.getText().toString();
                    } else {
                        mEtContactPerson.setText(clientManagementBean.getContactPerson());
                        contactBefore = mEtContactPerson.getText().toString();
                    }
                }

                // The task title is built as "name.address", for example "Site A.North Road".
                mEtTaskTitle.setText(String.format("%s.%s", name, clientManagementBean.getAddress()));
                mEtContactPhone.setText(clientManagementBean.getContactPhone());
                phoneBefore = mEtContactPhone.getText().toString();
                mEtRemarks.setText(clientManagementBean.getRemark());
                mEtTaskAddress.setText(clientManagementBean.getAddress());
                mEtClient.setText(name);

                setMapIcon();

                // The cursor goes to the end of the name. clearFocus then closes the popup through
                // the focus listener, and because mCustomerId is now non-zero nothing is wiped.
                mEtClient.setSelection(mEtClient.getText().length());
                mEtClient.clearFocus();
                hideSoftInput(mEtClient);
            }
        });
    }

    /**
     * Touching this view drops focus from the customer field, closing the popup. Returning false
     * lets the touch continue to the view's other handlers.
     */
    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(2131297108)
    boolean onTouch() {
        mEtClient.clearFocus();
        return false;
    }

    /**
     * The order-type list is driven by AddCarTypeAdapter with a vertical layout. getOrderType
     * appends to it, and getAllOrderTypeId reads its data.
     */
    private void initAdapter() {
        mCarTypeAdapter = new AddCarTypeAdapter(R.layout.item_car_type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mCarTypeAdapter.bindToRecyclerView(mRecyclerView);
    }

    /**
     * Any address edit turns the icon red. It also zeroes the coordinates unless ischangge was set
     * just before, in which case the flag is consumed. Programmatic fills with real coordinates
     * must therefore set ischangge first and call setMapIcon after setText to get the blue icon
     * back.
     */
    @SuppressLint("NewApi")
    private void initListener() {
        //文本变化监听
        mEtTaskAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvNewAddOrderAddress.setImageResource(R.drawable.order_detail_red_address);
                if (!ischangge) {
                    mLatitude = 0;
                    mLongitude = 0;
                } else {
                    ischangge = false;
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Removes the tapped order-type row and hides the list container once the last row is
        // gone.
        mCarTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete_car_type) {
                    mCarTypeAdapter.remove(position);
                    if (mCarTypeAdapter.getData().size() == 0) {
                        mLlRecycler.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Every click except add-project and client first drops focus from the customer field, which
     * closes the popup; those two open it instead. A click on the overlay only hides the keyboard.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.iv_add_project, R.id.ll_client, R.id.tv_work_time, R.id.ll_begin_time, R.id.iv_choose_contact_person, R.id.ll_task_require,
            R.id.iv_take_photo, R.id.tv_new_add_order_address, R.id.btn_assign_now, R.id.btn_save, R.id.blur_view,
            2131296564, 2131296842})
    public void onViewClicked(View view) {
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
            // Sends the current form to AddNewProjectActivity. If no customer bean exists yet, an
            // empty one with id 0 is created. The contact list is copied so that the entry
            // matching the phone or name baseline takes the edited field value.
            case R.id.iv_add_project:
                Intent intent = new Intent(AddNewOrderActivity.this, AddNewProjectActivity.class);
                if (result == null) {
                    result = new ClientManagementBean();
                    result.setId(0l);
                }
                if (mCustomerContactLists != null && !mCustomerContactLists.isEmpty()) {
                    List<CustomerContactList> customerList = new ArrayList<>();
                    customerList.clear();
                    for (int i = 0; i < mCustomerContactLists.size(); i++) {
                        CustomerContactList c = new CustomerContactList();
                        // Example: contacts [(Li,111),(Wang,222)] with phoneBefore 111 and the
                        // phone field now 333 give [(Li,333),(Wang,222)]. Entries not matching the
                        // baseline are copied unchanged.
                        if (mCustomerContactLists.get(i).getContactPhone().equals(phoneBefore)) {       //用户所有老电话  第一个电话相等
                            if (!phoneBefore.equals(mEtContactPhone.getText().toString())) {     //判断电话是否相等
                                c.setContactPhone(mEtContactPhone.getText().toString());
                            } else {
                                c.setContactPhone(mCustomerContactLists.get(i).getContactPhone());    //证明没改动
                            }
                        } else {
                            c.setContactPhone(mCustomerContactLists.get(i).getContactPhone());
                        }
                        if (mCustomerContactLists.get(i).getContactPerson().equals(contactBefore)) {     //判断名是否相等
                            if (!contactBefore.equals(mEtContactPerson.getText().toString())) {
                                c.setContactPerson(mEtContactPerson.getText().toString());
                            } else {
                                c.setContactPerson(mCustomerContactLists.get(i).getContactPerson());
                            }
                        } else {
                            c.setContactPerson(mCustomerContactLists.get(i).getContactPerson());
                        }
                        customerList.add(c);
                        result.setCustomerContactList(customerList);
                    }
                } else {
                    // With no contact list, the bean's old list is emptied and the single person
                    // and phone fields are sent instead.
                    if (result.getCustomerContactList() != null && !result.getCustomerContactList().isEmpty()) {
                        result.getCustomerContactList().clear();
                    }
                    result.setContactPerson(mEtContactPerson.getText().toString());
                    result.setContactPhone(mEtContactPhone.getText().toString());
                }
                result.setRemark(mEtRemarks.getText().toString());
                result.setName(mEtClient.getText().toString());
                result.setLatitude(mLatitude);
                result.setLongitude(mLongitude);
                result.setAddress(mEtTaskAddress.getText().toString());
                // The customer id travels separately from the bean, so the project screen gets 0
                // for a name that was typed but not matched.
                intent.putExtra("mCustomerId", mCustomerId);
                intent.putExtra("add_project_data", result);
                startActivityForResult(intent, REQUEST_CODE_ADD_PROJECT);
                hidePopup();
                break;
            // Opens a number picker starting from the current work-time text, parsed as an
            // integer, and writes the chosen value back as text.
            case R.id.tv_work_time:
                new TimeOrNumberPickerDialog(AddNewOrderActivity.this, 6)
                        .setCurrentNumber(Integer.parseInt(mTvWorkTime.getText().toString().trim()))
                        .showDialog("请选择" + getResources().getString(R.string.order_hour), new TimeOrNumberPickerDialog.OnDateTimeSelectListener() {
                            @Override
                            public void onDateTimeSelect(String timeOrNumber) {
                                mTvWorkTime.setText(timeOrNumber);
                            }
                        });
                break;
            //请选择客户
            case R.id.ll_client:
                // Only when the keyboard is not already up, the customer field is made focusable
                // and focused and the soft keyboard is toggled. The focus change then opens the
                // search popup.
                if (!(isShowKeyboard(AddNewOrderActivity.this, mEtClient))) {
                    mEtClient.setFocusable(true);
                    mEtClient.setFocusableInTouchMode(true);
                    mEtClient.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            //预约服务时间
            case R.id.ll_begin_time:
                showChooseDateTimeDialog();
                break;

            case R.id.iv_choose_contact_person:
                new RxPermissions(AddNewOrderActivity.this)
                        .request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // The two conditions are exact opposites. A known customer
                                    // with contacts gets the choice popup, and otherwise the
                                    // system contact picker opens directly.
                                    if (mCustomerId != 0 && !mCustomerContactLists.isEmpty()) {
                                        //弹出popup
                                        showDialog();
                                    }
                                    if (mCustomerId == 0 || mCustomerContactLists.isEmpty()) {
                                        //跳转系统通讯录
                                        //打开本地资源
                                        isIntentPhotoAndContract(true);
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_PICK);
                                        intent.setData(ContactsContract.Contacts.CONTENT_URI);
                                        startActivityForResult(intent, REQUEST_CODE_CONTACTS);
                                    }
                                } else {
                                    PermissionUtil.questContactsAgain(AddNewOrderActivity.this);
                                }
                            }
                        });
                break;
            //服务类型
            case R.id.ll_task_require:
                getOrderType();
                break;
            //添加任务图片
            case R.id.iv_take_photo:
                showPhotoDialog(sheetItems1);
                break;
            //地址选择
            case R.id.tv_new_add_order_address:
                Intent intentAddress = new Intent(this, ChooseMapAddressActivity.class);
                intentAddress.putExtra("latitude", mLatitude);
                intentAddress.putExtra("longitude", mLongitude);
                intentAddress.putExtra("COMPANY_CITY", mEtTaskAddress.getText().toString());
                intentAddress.putExtra("suofang", zoom);
                intentAddress.putExtra("startOrEnd", "4");
                startActivityForResult(intentAddress, REQUEST_ADDRESS);
                break;
            //保存并立即派单
            case R.id.btn_assign_now:
                // true makes the success handler open AssignOrderActivity with the new order.
                // false only returns the order to the caller.
                addNewOrder(true);
                break;
            //保存
            case R.id.btn_save:
                addNewOrder(false);
                break;
            default:
                break;
        }
    }

    /**
     * Zoom passed to the map chooser, updated from its "suofang" result. If that extra is missing,
     * getFloatExtra gives 0.
     */
    private float zoom = 18f;

    /*弹出popup*/
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.contact_dialog_fragment, null);
        tv_contect = inflate.findViewById(R.id.tv_contect);
        tv_engineering = inflate.findViewById(R.id.tv_engineering);
        final PopupWindow contct = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contct.setFocusable(true);
        contct.setOutsideTouchable(true);

        int[] location = new int[2];
        mIvChooseContactPerson.getLocationOnScreen(location);
        contct.showAtLocation(mIvChooseContactPerson, Gravity.NO_GRAVITY, location[0] - mIvChooseContactPerson.getWidth() * 2 + 60, location[1] + 50);
        tv_contect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started under REQUEST_ADDRESS1, which has the same value as
                // REQUEST_CODE_CONTACT. The returned name and phone are therefore handled by that
                // branch of onActivityResult.
                Intent intentContact = new Intent(AddNewOrderActivity.this, PhoneContactActivity.class);
                intentContact.putExtra("customer_id", mCustomerId);
                AddNewOrderActivity.this.startActivityForResult(intentContact, REQUEST_ADDRESS1);
                contct.dismiss();
            }
        });
        tv_engineering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转系统通讯录
                //打开本地资源
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_CONTACTS);
                contct.dismiss();
            }
        });

    }

    /**
     * The picker is dismissed and the location client stopped and destroyed before the map view.
     * super runs last, so the views are still reachable during cleanup.
     */
    @Override
    protected void onDestroy() {
        if (dateTimePicker != null) {
            dateTimePicker.dismiss();
        }
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        if (map_location != null) {
            map_location.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 展示选择时间对话框
     */
    private void showChooseDateTimeDialog() {
        //显示日期、时间选择器,选择预约服务时间
        dateTimePicker = new DateTimePickerDialog(4, this, 5, "yyyy-MM-dd");
        dateTimePicker.setCurTime(0L);
        dateTimePicker.showDialog("选择时间", "确定", "取消", new DateTimePickerDialog.DateCustomerTimeSelectListener() {
            @Override
            public void onDateTimeSelect(boolean isSelected, String dateTime) {
                if (isSelected) {
                    mTvBeginTime.setText(dateTime);
                }
            }
        });
    }

    /**
     * The picked image's path is stored in the inherited mPath and shown in the photo button
     * through Glide.
     */
    @Override
    protected void onDealPicSuccess(int reqType, String filePath) {
        this.mPath = filePath;
        Glide.with(this).load(mPath).into(mIvTakePhoto);
    }

    /**
     * 获取工单类型
     */
    private void getOrderType() {
        final OrderTypeDialogFragment dialogFragment = new OrderTypeDialogFragment();
        dialogFragment.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderTypeBean orderTypeBean = (OrderTypeBean) adapter.getData().get(position);
                mCarTypeAdapter.addData(orderTypeBean);
                mLlRecycler.setVisibility(View.VISIBLE);
                dialogFragment.dismiss();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "order_type");
    }

    /**
     * Joins the order-type ids with commas and drops the trailing one. Example: ids 3 and 7 build
     * "3,7," and return "3,7". An empty list returns "", which checkOrderDetail rejects.
     */
    private String getAllOrderTypeId() {
        List<OrderTypeBean> data = mCarTypeAdapter.getData();
        int size = data.size();
        if (size > 0) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < size; i++) {
                sb.append(data.get(i).getId()).append(",");
            }
            String trim = sb.toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                trim = trim.substring(0, trim.lastIndexOf(','));
            }
            return trim;
        }
        return "";
    }

    @SuppressLint("CheckResult")
    private void addNewOrder(final boolean isAssignNow) {
        String taskAddress = mEtTaskAddress.getText().toString().trim();
        String contactPerson = mEtContactPerson.getText().toString().trim();
        String contactPhone = mEtContactPhone.getText().toString().trim();
        String orderTime = mTvBeginTime.getText().toString().trim();
        String planTime = mTvWorkTime.getText().toString().trim();
        String orderNumber = mEtAmount.getText().toString().trim();
        String planNumber = mEtFangliang.getText().toString().trim();
        String projectName = mEtClient.getText().toString().trim();
        String remarks = mEtRemarks.getText().toString().trim();
        String constructionSite = mEtConstructionParts.getText().toString().trim();
        String allType = getAllOrderTypeId();

        if (!checkOrderDetail(projectName, orderTime, allType)) {
            return;
        }

        RetrofitClient.getOrderManager_V2().addOrder(mApplication.getToken(), mApplication.getCompanyId(), mApplication.getMyself().getId(),
                projectName, taskAddress, contactPerson, contactPhone, planTime, orderTime, orderNumber, planNumber,
                mCustomerId, projectName, mLongitude + "", mLatitude + "", constructionSite, remarks, allType, PackageOver + "")
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribeWith(new BaseObserver<ListOrderBean>(this) {
                    @Override
                    protected void onSuccess(ListOrderBean bean) {
                        Intent intent = new Intent(AddNewOrderActivity.this, AssignOrderActivity.class);
                        EventBus.getDefault().post(new MessageBeans("10010"));
                        intent.putExtra("order_bean", bean);
                        // Assign-now starts AssignOrderActivity with the created order. Plain save
                        // sets it as RESULT_OK data for the caller instead.
                        if (isAssignNow) {
                            startActivity(intent);
                        } else {
                            setResult(Activity.RESULT_OK, intent);
                        }
                        finish();
                        ToastUtils.show("新增订单成功");
                    }

                    @Override
                    protected void onFiles(Object response) {

                    }
                });
    }

    /**
     * Checks the project name, then the booking time, then the order types, in that order. The
     * first empty one shows its own toast and stops the order.
     */
    private boolean checkOrderDetail(String customer, String bookTime, String orderType) {
        if (TextUtils.isEmpty(customer)) {
            ToastUtils.show("请选择工程");
            return false;
        }
        if (TextUtils.isEmpty(bookTime)) {
            ToastUtils.show("请选择" + getResources().getString(R.string.order_time));
            return false;
        }
        if (TextUtils.isEmpty(orderType)) {
            ToastUtils.show("请选择" + getResources().getString(R.string.order_type));
            return false;
        }
        return true;
    }

    @SuppressLint("Recycle")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mEtClient.clearFocus();
        if (data == null) {
            return;
        }
        // ischangge is set before the address text so the returned coordinates survive the address
        // watcher. -1 means the chooser sent no coordinates, and both -1 and 0,0 give the red
        // icon.
        if (requestCode == REQUEST_ADDRESS && resultCode == 123123) {
            zoom = data.getFloatExtra("suofang", 0);
            ischangge = true;
            String dataString = data.getStringExtra("CONFIRM_ADDRESS");
            mLatitude = data.getDoubleExtra("latitude", -1.0);
            mLongitude = data.getDoubleExtra("longitude", -1.0);
            mEtTaskAddress.setText(dataString);
            if (mLatitude != -1.0 && mLongitude != -1.0) {
                if (mLongitude == 0 && mLatitude == 0) {
                    mTvNewAddOrderAddress.setImageResource(R.drawable.order_detail_red_address);
                } else {
                    mTvNewAddOrderAddress.setImageResource(R.drawable.order_detail_blue_address);
                }
            } else {
                mTvNewAddOrderAddress.setImageResource(R.drawable.order_detail_red_address);
            }
        } else if (resultCode == 12312321) {
            String dataString = data.getStringExtra("CONFIRM_ADDRESS");
            mEtTaskAddress.setText(dataString);
        } else if (requestCode == REQUEST_CHOOSE_CUSTOMER) {
            ClientManagementBean bean = data.getParcelableExtra("bean");
            updataData(bean);
        } else if (requestCode == REQUEST_CODE_CONTACT && resultCode == 1057) {
            String personName = data.getStringExtra("CONTACT_PERSON_NAME");
            if (TextUtils.isEmpty(personName)) {
                personName = "";
            }
            String contactPhone = data.getStringExtra("CONTACT_PERSON_PHONE");
            if (!TextUtils.isEmpty(contactPhone)) {
                if (contactPhone.contains(" ")) {
                    contactPhone = contactPhone.replace(" ", "");
                }
                if (contactPhone.length() > 11) {
                    contactPhone = contactPhone.substring(0, 11);
                }
            } else {
                contactPhone = "";
            }

            mEtContactPerson.setText(personName);

            contactBefore = mEtContactPerson.getText().toString();

            mEtContactPhone.setText(contactPhone);

            phoneBefore = mEtContactPhone.getText().toString();

            mEtContactPhone.requestFocus();
            mEtContactPhone.setSelection(contactPhone.length());
            //点击系统通讯录 获取之后 进行处理
        } else if (requestCode == REQUEST_CODE_CONTACTS && data.getData() != null) {
            ContentResolver contentResolver = getContentResolver();
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null,
                    null);
            cursor.moveToFirst();
            String username = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));

            String phone = null;
            Cursor phones = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{contactId}, null);
            while (phones != null && phones.moveToNext()) {
                phone = phones
                        .getString(phones
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            if (phones != null) {
                phones.close();
            }
            if (!TextUtils.isEmpty(phone)) {
                phone = phone.replaceAll(" ", "");
                phone = phone.replaceAll("-", "");
            }
            mEtContactPhone.setText(phone);

            phoneBefore = mEtContactPhone.getText().toString();

            mEtContactPerson.setText(username);

            contactBefore = mEtContactPerson.getText().toString();

        } else if (requestCode == REQUEST_CODE_ADD_PROJECT) {
            bean = data.getParcelableExtra("project_bean");
            result = bean;
            updataData(bean);
            // The coordinates are assigned again after updataData from the same bean.
            mLatitude = bean.getLatitude();
            mLongitude = bean.getLongitude();
            hidePopup();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refills the form from a customer bean; a null bean changes nothing. The contact list is
     * replaced only when the bean brings a non-empty one. The name baseline is set before the name
     * text, and ischangge before the address text, so both watchers keep the new id and
     * coordinates.
     */
    private void updataData(ClientManagementBean bean) {
        if (bean == null) {
            return;
        }

        if (bean.getCustomerContactList() != null && !bean.getCustomerContactList().isEmpty()) {
            mCustomerContactLists.clear();
            mCustomerContactLists.addAll(bean.getCustomerContactList());
        }

        mLongitude = bean.getLongitude();
        mLatitude = bean.getLatitude();

        mCustomerId = bean.getId();
        mLastCustomerId = bean.getId();
        mLastCustomerName = bean.getName();

        String name = bean.getName();
        mEtContactPerson.setText(bean.getContactPerson());

        contactBefore = mEtContactPerson.getText().toString();

        mEtTaskTitle.setText(String.format("%s.%s", name, bean.getAddress()));
        mEtContactPhone.setText(bean.getContactPhone());

        phoneBefore = mEtContactPhone.getText().toString();

        ischangge = true;
        mEtTaskAddress.setText(bean.getAddress());
        mEtClient.setText(name);
        mEtRemarks.setText(bean.getRemark());

        setMapIcon();
    }

    /**
     * Red icon when either coordinate is -1 or both are 0, blue otherwise. Example: longitude 0
     * with latitude 31.2 is not both zero, so it shows blue.
     */
    private void setMapIcon() {
        if (mLongitude == -1 || mLatitude == -1) {
            mTvNewAddOrderAddress.setImageResource(R.drawable.order_detail_red_address);
        } else {
            if (mLongitude == 0 && mLatitude == 0) {
                mTvNewAddOrderAddress.setImageResource(R.drawable.order_detail_red_address);
            } else {
                mTvNewAddOrderAddress.setImageResource(R.drawable.order_detail_blue_address);
            }
        }
    }

    @Override
    protected String getToolbarTitle() {
        return "新增订单";
    }

    private AMap mMap = null;
    private MyLocationStyle myLocationStyle;

    /**
     * Bridges the map's my-location layer to the location client. Activation stores the map's
     * listener and starts locating. Deactivation stops and destroys the client and sets it to
     * null, so the next activation builds a new one.
     */
    private class MyLocationSource implements LocationSource {

        @Override
        public void activate(OnLocationChangedListener listener) {
            mListener = listener;
            startlocation();
        }

        @Override
        public void deactivate() {
            mListener = null;
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mlocationClient = null;
        }
    }

    /**
     * On a fix with error code 0 the fix is kept in mAmapLocation and the client is stopped, so
     * each activation yields at most one successful fix. Other error codes are only logged with
     * their code and info.
     */
    private class MyAMapLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    mAmapLocation = amapLocation;
                    mlocationClient.stopLocation();
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    }
}

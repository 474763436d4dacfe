/*
 * Edits an existing delivery task. onCreate binds the views, reads the passed OrderManagementBean
 * and relabels or hides rows for universal companies. initView then fills the title, and initData
 * fetches the full task detail asynchronously to fill the rest. Pickers (map, customer, contacts,
 * drivers, date, hours, order type) return through onActivityResult or callbacks and update shared
 * fields. The shared fields are the start coordinates mLatitude/mLongitude, the task-address
 * coordinates mOldLatitude/mOldLongitude, driver ids and customer id. The save menu reads the form
 * and these fields and sends them in one editOrder request. For non-universal companies it first
 * asks for confirmation when hasChange sees edits against the snapshot taken at load.
 */
package com.cyvolor.distributionsystem.ui.activity.order_manage;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BasePhotoActivity;
import com.cyvolor.distributionsystem.bean.OrderBean;
import com.cyvolor.distributionsystem.bean.OrderManagementBean;
import com.cyvolor.distributionsystem.bean.OrderTypeBean;
import com.cyvolor.distributionsystem.bean.employee_management.ClientManagementBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskDetailBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.PhoneContactActivity;
import com.cyvolor.distributionsystem.ui.activity.map.ChooseMapAddressActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.VehicleGroupActivity;
import com.cyvolor.distributionsystem.ui.view.dialog.ActionSheetDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.BaseListPopFromBottomDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.DateTimePickerDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.TimeOrNumberPickerDialog;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.PermissionUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改任务
 */
public class EditOrderActivity extends BasePhotoActivity {

    /**
     * Request code for the task-address map picker. Its result branch in onActivityResult
     * overwrites mLatitude/mLongitude and the contact fields from the returned extras.
     */
    private static final int REQUEST_CODE_ADDRESS = 1;
    /**
     * 选择客户页面的请求码
     */
    private static final int REQUEST_CHOOSE_CUSTOMER = 2;
    /**
     * 打开通讯录界面的请求码
     */
    public static final int REQUEST_CHOOSE_CONTACT = 3;
    //修改司机和外派司机的请求码
    public static final int REQUEST_CHANGE_VEHICLE_PERSON = 4;
    /**
     * 客户联系人弹窗选择联系人的请求码
     */
    private static final int REQUEST_CODE_CONTACT = 0x06;
    //系统通讯录选择联系人的请求码
    private static final int REQUEST_CODE_CONTACTS = 5;
    /**
     * Bean received under the "bean" extra. Only its id is read here, to request the full task
     * detail in initData.
     */
    private OrderManagementBean mOrderManagementBean;

    @BindView(R.id.tv_zhipaiTime)       //指派的时间
            TextView tv_zhipaiTime;
    @BindView(R.id.tv_projectName)      //选择项目名称
            TextView tv_projectName;

    @BindView(R.id.tv_task_shm)         //任务说明
            TextView tv_task_shm;
    /**
     * Id of the order being edited, taken from the intent bean in initView and sent to editOrder.
     */
    private int mOrderId;
    @BindView(R.id.tv_order_detail_state)    //指派状态
    TextView mTvOrderDetailState;
    @BindView(R.id.ll_driver)       //主驾驶员选择
            LinearLayout mLlDriver;
    @BindView(R.id.tv_driver_name)      //主架驾驶员
            TextView mTvDriverName;
    @BindView(R.id.ll_employee)     //副驾驶员选择
            LinearLayout mLlEmployee;
    @BindView(R.id.tv_employees)        //副驾驶员
            TextView mTvEmployees;
    @BindView(R.id.et_order_detail_task_title)
    EditText mEtOrderDetailTaskTitle;
    @BindView(R.id.ll_order_detail_work_image_view)     //图片
            LinearLayout mLlOrderDetailWorkImageView;
    @BindView(R.id.iv_order_detail_location)
    ImageView mIvOrderDetailLocation;
    /**
     * Task address text. For universal companies it is disabled in onCreate, so its text changes
     * only through map-picker results.
     */
    @BindView(R.id.et_order_detail_task_address)        //任务地址
            EditText mTvOrderDetailTaskAddress;
    @BindView(R.id.ll_addressx)         //任务地址选择整条布局
            LinearLayout mLlAddress;
    @BindView(R.id.iv_choose_contact_person)            //选择联系人
            ImageView mIvChooseContactPerson;
    @BindView(R.id.et_order_detail_person_name)         //客户联系人
            EditText mEtOrderDetailPersonName;
    @BindView(R.id.ll_vehicle)          //车辆
            LinearLayout mLlVehicle;
    @BindView(R.id.tv_order_detail_vehicle)     //车辆
            TextView mTvOrderDetailVehicle;
    @BindView(R.id.ll_zuoyedidian)      //作业地点    目的地布局
            LinearLayout ll_zuoyedidian;
    @BindView(R.id.ll_sigongbuwei)      //施工部位
            LinearLayout ll_sigongbuwei;
    @BindView(R.id.ll_yujizuoyeliang)   //预计作业量
            LinearLayout ll_yujizuoyeliang;

    @BindView(R.id.tv_chufadidian)       //出发地点
            TextView tv_chufadidian;

    /**
     * Shows startFrom, the start or destination name, which the 45234 picker result replaces.
     */
    @BindView(R.id.et_order_chufadi)    //出发地
            TextView et_order_chufadi;

    @BindView(R.id.ll_select_client)    //选择客户
            LinearLayout mLlSelectClient;
    @BindView(R.id.tv_order_detail_client_name)     //联系客户
            TextView mTvOrderDetailClientName;
    @BindView(R.id.et_order_detail_phone)           //客户电话
            EditText mEtOrderDetailPhone;

    @BindView(R.id.tv_order_detail_order_number)        //订单编号
            TextView mTvOrderDetailOrderNumber;
    @BindView(R.id.ll_select_order_Type)        //订单类型选择
            LinearLayout mLlSelectOrderType;
    @BindView(R.id.tv_order_detail_task_type)
    TextView mTvOrderDetailTaskType;
    @BindView(R.id.iv_order_detail_task_type_arrow)
    ImageView mIvOrderDetailTaskTypeArrow;
    @BindView(R.id.et_order_detail_construction_parts)
    EditText mEtConstructionParts;              //施工部位
    /**
     * Order time text. It is filled from the server on load and later only by
     * showChooseDateTimeDialog. It is compared with mOldPlanTime in hasChange.
     */
    @BindView(R.id.et_order_detail_time)                //订单时间
            TextView mEtOrderDetailTime;
    /**
     * Work-hours text. It is filled on load and by the number picker, and it must parse as an int
     * for the picker to open on its current value.
     */
    @BindView(R.id.tv_order_detail_work_hours)          //预计作业时长
            TextView mTvOrderDetailWorkHours;
    @BindView(R.id.et_order_detail_amount)              //预计作业量
            EditText mEtOrderDetailAmount;
    @BindView(R.id.et_order_detail_volume)              //单位
    EditText mEtOrderDetailVolume;

    @BindView(R.id.ll_AssignTime)
    LinearLayout ll_AssignTime;
    @BindView(R.id.ll_arrive_time)
    LinearLayout mLlArriveTime;             //到场时间布局
    @BindView(R.id.AssignTime)
    TextView mAssignTime;                   //指派时间

    @BindView(R.id.iv_order_detail_work_image) //选择图片
            ImageView mIvOrderDetailWorkImage;
    @BindView(R.id.et_remarks)                 //备注
            EditText mEtRemarks;

    /**
     * Order type id sent to editOrder. It is loaded from the detail and replaced when the user
     * picks an item in the order-type dialog.
     */
    private int mCurOrderTypeId;            //订单类型id
    /**
     * Order-type dialog. It is created on each successful fetch, and it is dismissed on item
     * click, on fetch failure and in onDestroy.
     */
    private BaseListPopFromBottomDialog dialog;
    private String mCurOrderTypeName;       //订单名称
    private long mCustomerId;               //客户id
    private String mCustomerName;
    /**
     * Start or destination coordinates. They are loaded from the detail's start coordinates and
     * replaced by the map pickers or by a chosen customer. They are sent as the last two editOrder
     * arguments.
     */
    private double mLongitude;              //经纬度
    private double mLatitude;
    /**
     * Task-address coordinates. They are loaded from the detail, passed to the address picker,
     * replaced in the 123123 result branch, and sent to editOrder as the task location.
     */
    private double mOldLatitude;
    private double mOldLongitude;
    /**
     * Start coordinates as first loaded. hasChange compares the current start point against them.
     */
    private double mLoadedLatitude;
    private double mLoadedLongitude;
    /**
     * Co-driver ids as one string. It is passed unchanged to VehicleGroupActivity and editOrder.
     */
    private String mEmployeeIds;            //副驾驶员id
    /**
     * Main driver id. It is parsed with Integer.parseInt when the driver picker opens, so it must
     * be empty or numeric.
     */
    private String mMainId;              //主驾驶员id
    /**
     * Order-time and work-hours texts as first displayed. They are the baseline for hasChange and
     * stay null until the detail request succeeds.
     */
    private String mOldPlanTime;
    private String mOldWorkTime;

    /**
     * 没有图片时
     */
    protected final ActionSheetDialog.SheetItem[] sheetItems0 = new ActionSheetDialog.SheetItem[]{
            new ActionSheetDialog.SheetItem(0, MyApplication.mContext.getString(R.string.take_photo)),
            new ActionSheetDialog.SheetItem(1, MyApplication.mContext.getString(R.string.album))

    };
    /**
     * 有图片时(可预览)
     */
    protected final ActionSheetDialog.SheetItem[] sheetItems1 = new ActionSheetDialog.SheetItem[]{
            new ActionSheetDialog.SheetItem(0, MyApplication.mContext.getString(R.string.take_photo)),
            new ActionSheetDialog.SheetItem(1, MyApplication.mContext.getString(R.string.album)),
            new ActionSheetDialog.SheetItem(2, MyApplication.mContext.getString(R.string.preview))

    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must run before any view field is touched, because
        // the universal-company branch below writes to bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_order_detail);
        //初始化控件
        ButterKnife.bind(this);
        //获取到传递过来的OrderManagementBean
        mOrderManagementBean = getIntent().getParcelableExtra("bean");
        //通用版公司进入编辑界面,注意顺序
        if (mApplication.getMyself().getCompany().isIsUniversal()) {
            // Universal companies relabel the fields and hide the construction-site, amount and
            // assign-time rows. Other companies hide the destination row instead, so only one
            // location picker row is shown.
            tv_projectName.setText("客户名称:");
            ll_sigongbuwei.setVisibility(View.GONE);
            ll_yujizuoyeliang.setVisibility(View.GONE);
            tv_zhipaiTime.setText("指派时间:");
            tv_chufadidian.setText("目的地:");
            ll_AssignTime.setVisibility(View.GONE);
            mTvOrderDetailTaskAddress.setEnabled(false);
            tv_task_shm.setText("任务描述:");
        } else {
            ll_zuoyedidian.setVisibility(View.GONE);

        }
        //初始化View和数据
        initView();
        // initView fills the title synchronously. initData then overwrites most fields when the
        // network response arrives.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Requests the task detail by order id and token. Every form field and every shared
        // coordinate/id field is set in onSuccess.
        RetrofitClient.getTaskManager().getTaskDetail(mOrderManagementBean.getId(),mApplication.getToken())
                .compose(SchedulersTransformer.<Object, HomeTaskDetailBean>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<HomeTaskDetailBean>(this,true) {

                    @Override
                    protected void onSuccess(HomeTaskDetailBean bean) {
                        mTvOrderDetailVehicle.setText(bean.getVehicleName());
                        // The start name is kept in a field, because saveData sends startFrom
                        // rather than the text shown in et_order_chufadi.
                        startFrom = bean.getStartFrom();
                        et_order_chufadi.setText(startFrom);
                        mLatitude = bean.getStartLatitude();
                        mLongitude = bean.getStartLongitude();
                        // Snapshot of the loaded start point, so that hasChange can tell whether a
                        // picker moved it.
                        mLoadedLatitude = mLatitude;
                        mLoadedLongitude = mLongitude;
                        mOldLatitude = bean.getLatitude();
                        mOldLongitude = bean.getLongitude();
                        mMainId = bean.getDriverId();
                        mEmployeeIds = bean.getVDriverId();

                        //指派状态
                        if (bean.getState() == 0) {
                            //未指派
                            mTvOrderDetailState.setText("未指派");
                            mTvOrderDetailState.setTextColor(CommonUtil.getColor(R.color.btn_red));
                            // A task with state 0 is shown as unassigned, and its vehicle and
                            // driver rows are hidden, so the driver picker cannot be opened. Any
                            // other state shows the driver names. The loaded ids are still sent on
                            // save either way.
                            mLlVehicle.setVisibility(View.GONE);
                            mLlDriver.setVisibility(View.GONE);
                            mLlEmployee.setVisibility(View.GONE);

                        } else {
                            mTvOrderDetailState.setText("已指派");
                            mTvOrderDetailState.setTextColor(CommonUtil.getColor(R.color.text_color_blue));
                            mTvDriverName.setText(bean.getDriverName());
                            mTvEmployees.setText(bean.getVDriverName());
                        }
                        //作业类型
                        mCurOrderTypeId = bean.getTypeId();
                        //作业备注
                        mEtRemarks.setText(bean.getRemark());
                        //任务地址
                        mTvOrderDetailTaskAddress.setText(bean.getAddress());
                        //客户信息
                        mCustomerId = bean.getCustomerId();
                        mCustomerName = bean.getCustomerName();
                        mTvOrderDetailOrderNumber.setText(bean.getOrderCode());
                        mTvOrderDetailClientName.setText(bean.getCustomerName());
                        mEtOrderDetailPersonName.setText(bean.getContactPerson());
                        //客户电话
                        mEtOrderDetailPhone.setText(bean.getContactPhone());
                        // The order time is formatted by TimeUtils.getShortDateTime. This
                        // displayed form later becomes the mOldPlanTime baseline.
                        mEtOrderDetailTime.setText(TimeUtils.getShortDateTime(bean.getOrderTime()));
                        //预计作业时长
                        mTvOrderDetailWorkHours.setText(String.valueOf(bean.getWorkTime()));
                        //任务类型
                        mTvOrderDetailTaskType.setText(bean.getOrderType());
                        mEtOrderDetailAmount.setText(bean.getAmount());
                        //统计和距离单位
                        mEtOrderDetailVolume.setText(bean.getVolume());
                        //施工部位
                        mEtConstructionParts.setText(bean.getConstructionSite());
                        List<String> imgUrls = bean.getImgUrls();
                        // Only the first image URL is loaded into the image view. A null or empty
                        // list leaves the view as it is.
                        if (imgUrls != null && imgUrls.size() > 0) {
                            Glide.with(EditOrderActivity.this).load(imgUrls.get(0)).into(mIvOrderDetailWorkImage);
                        }
                        //指派时间
                        mAssignTime.setText(TimeUtils.getShortDateTime(bean.getAssignTime()));
                        // The baselines are read back from the text views after they are filled,
                        // so hasChange compares strings in the same format the user sees. These
                        // lines must stay after the setText calls.
                        mOldPlanTime = mEtOrderDetailTime.getText().toString();
                        mOldWorkTime = mTvOrderDetailWorkHours.getText().toString();


                    }

                    // On failure nothing is filled. The form keeps only the title and vehicle from
                    // initView, and the baselines stay null.
                    @Override
                    protected void onFiles(Object e) {

                    }
                });

    }

    /**
     * Option views of the contact popup. They are reassigned each time showDialog inflates a new
     * layout.
     */
    private TextView tv_contect;
    private TextView tv_engineering;
    /**
     * Start or destination name, set from the detail and from the 45234 picker result, and sent to
     * editOrder.
     */
    private String startFrom;

    /**
     * Shows a popup beside the contact icon with two choices. One opens PhoneContactActivity with
     * the customer id under REQUEST_CODE_CONTACT. The other calls PermissionUtil.requestPermission
     * with REQUEST_CODE_CONTACTS, the code the system-contacts branch of onActivityResult handles.
     */
    public void showDialog() {
        View dialog = LayoutInflater.from(this).inflate(R.layout.contact_dialog_fragment, null);
        tv_contect = dialog.findViewById(R.id.tv_contect);
        tv_engineering = dialog.findViewById(R.id.tv_engineering);

        final PopupWindow contct = new PopupWindow(dialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contct.setFocusable(true); // 加了这个popWindow才可以消失
        contct.setOutsideTouchable(true);

        int[] position = new int[2];
        mIvChooseContactPerson.getLocationOnScreen(position);
        // The popup is placed relative to the icon's screen position: x = left − 2 × width + 60
        // and y = top − 50. For an icon at (900, 400) with width 48, it shows at (864, 350).
        contct.showAtLocation(mIvChooseContactPerson, Gravity.NO_GRAVITY, position[0] - mIvChooseContactPerson.getWidth() * 2 + 60, position[1] - 50);
        tv_contect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent contactIntent = new Intent(getApplicationContext(), PhoneContactActivity.class);
                //放入客户id(用于判断是哪个客户)
                contactIntent.putExtra("customer_id", mCustomerId);
                startActivityForResult(contactIntent, REQUEST_CODE_CONTACT);
                // The popup is dismissed right after the contact activity starts. The result
                // arrives later in onActivityResult.
                contct.dismiss();
            }
        });
        tv_engineering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtil.requestPermission(EditOrderActivity.this, REQUEST_CODE_CONTACTS);
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Reads the bean from the intent again, independently of mOrderManagementBean. Only the
        // id, vehicle and name are used.
        OrderManagementBean bean = getIntent().getParcelableExtra("bean");
        mOrderId = bean.getId();
        String vehicle = bean.getVehicle();
        String title = bean.getName();
        bean.getAddress();
        mTvOrderDetailVehicle.setText(vehicle);
        mEtOrderDetailTaskTitle.setText(title);
        if (!TextUtils.isEmpty(title)) {
            // Focuses the title and puts the cursor at the trimmed length. For "abc  " (length 5)
            // the cursor lands at 3, before the trailing spaces.
            mEtOrderDetailTaskTitle.requestFocus();
            //光标移到最后面
            mEtOrderDetailTaskTitle.setSelection(title.trim().length());
        }
    }

    /**
     * Click dispatch for the bound rows. Each case either opens a dialog or starts a picker whose
     * result is handled in onActivityResult.
     */
    @OnClick({R.id.ll_select_order_Type, R.id.iv_order_detail_work_image, R.id.ll_addressx, R.id.iv_choose_contact_person,
            R.id.ll_arrive_time, R.id.tv_order_detail_work_hours, R.id.ll_driver, R.id.ll_employee, R.id.ll_zuoyedidian})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_select_order_Type: //订单类型
                getOrderType();
                break;
           case R.id.iv_order_detail_work_image:    //选择图片
                // The item list with preview is always passed, whether or not an image is shown.
                showPhotoDialog(sheetItems1);
                break;
            case R.id.ll_addressx:
                // Opens the task-address picker centred on mOldLatitude/mOldLongitude. It passes
                // the current address text, the mode string "4" and the last zoom, under request
                // code REQUEST_CODE_ADDRESS.
                intent = new Intent(this, ChooseMapAddressActivity.class);
                intent.putExtra("latitude", mOldLatitude);
                intent.putExtra("longitude", mOldLongitude);
                intent.putExtra("COMPANY_CITY", mTvOrderDetailTaskAddress.getText().toString());
                intent.putExtra("startOrEnd", "4");
                intent.putExtra("suofang", zoom);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.ll_zuoyedidian:  //作业地点(出发地、目的地)

                // Opens the same map picker for the start point with the current
                // mLatitude/mLongitude, the mode string "3" and the request code 45234.
                intent = new Intent(this, ChooseMapAddressActivity.class);
                intent.putExtra("latitude", mLatitude);
                intent.putExtra("longitude", mLongitude);
                intent.putExtra("COMPANY_CITY", et_order_chufadi.getText().toString());
                intent.putExtra("startOrEnd", "3");
                intent.putExtra("suofang", zoom);
                startActivityForResult(intent, 45234);

                break;
            case R.id.iv_choose_contact_person:
                showDialog();
                break;
            case R.id.ll_arrive_time://订单时间
                showChooseDateTimeDialog();
                break;

            case R.id.ll_driver:
            case R.id.ll_employee:
                // Both driver rows open the same group picker with the current main id (-1 when
                // empty) and co-driver ids. A non-numeric mMainId makes parseInt throw here.
                Intent intent2 = new Intent(this, VehicleGroupActivity.class);
                intent2.putExtra("selectId", TextUtils.isEmpty(mMainId) ? -1 : Integer.parseInt(mMainId));
                intent2.putExtra("select_all", true);
                intent2.putExtra("arrIds", mEmployeeIds);
                intent2.putExtra("isType", "EditOrderActivity");
                startActivityForResult(intent2, REQUEST_CHANGE_VEHICLE_PERSON);
                break;
            case R.id.tv_order_detail_work_hours:
                // The number picker starts at 2 unless the current text parses as an int. For
                // example "3" gives 3, while an empty or non-numeric text keeps 2 (the exception
                // is only printed).
                int curNumber = 2;
                try {
                    if (!TextUtils.isEmpty(mTvOrderDetailWorkHours.getText().toString().trim())) {
                        curNumber = Integer.parseInt(mTvOrderDetailWorkHours.getText().toString().trim());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                new TimeOrNumberPickerDialog(this, 6).setCurrentNumber(curNumber)
                        .showDialog("请选择" + getResources().getString(R.string.order_hour), new TimeOrNumberPickerDialog.OnDateTimeSelectListener() {
                            @Override
                            public void onDateTimeSelect(String selectValue) {
                                mTvOrderDetailWorkHours.setText(selectValue);
                            }
                        });
                break;
        }
    }

    /**
     * 选择订单时间
     */
    private void showChooseDateTimeDialog() {
        // Only a confirmed selection (isOk) replaces the order time. Cancelling leaves the text
        // unchanged.
        new DateTimePickerDialog(4, this, 5, "yyyy-MM-dd")
                .showDialog("选择时间", "确定", "取消", new DateTimePickerDialog.DateCustomerTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(boolean isOk, String selectTime) {
                        if (isOk) {
                            mEtOrderDetailTime.setText(selectTime);
                        }
                    }
                });
    }

    private boolean hasChange() {
        // Returns true if the order time or work hours text differs from its baseline, or if both
        // start longitude and latitude differ from the loaded values. && binds tighter than ||, so
        // moving only the latitude makes the third term false. Before the detail loads the
        // baselines are null, so equals returns false and the method returns true.
        return !mEtOrderDetailTime.getText().toString().equals(mOldPlanTime)
                || !mTvOrderDetailWorkHours.getText().toString().equals(mOldWorkTime)
                || mLongitude != mLoadedLongitude && mLatitude != mLoadedLatitude;
    }


    @Override
    protected String getToolbarTitle() {
        //编辑订单
        return getString(R.string.edit_order_detail);
    }


    @Override
    protected void onMenuClick(View view) {
        // Universal companies save at once. Others get a confirmation first, but only when
        // hasChange is true. The message warns that changing arrival time, work location or
        // planned duration updates all tasks of the order. Cancel does nothing.
        if (mApplication.getMyself().getCompany().isIsUniversal()) {
            //执行修改订单操作
            saveData();
        } else {
            if (hasChange()) {
                new CommonDialog(this).setTitle("请选择").setContentGravity(Gravity.START)
                        .setMessage("修改“到场时间”,“作业地点”或“预计时长”时，将会同步修改当前订单的所有任务，确定要修改么？")
                        .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                            @Override
                            public void onOk(String content) {
                                saveData();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
            } else {
                saveData();
            }

        }
    }


    /**
     * 执行编辑订单的操作
     */
    private void saveData() {
        // Reads each field as trimmed text. The customer name is read untrimmed, so a name of only
        // spaces passes the empty check below.
        String vehicle = mTvOrderDetailVehicle.getText().toString().trim();                 //车辆
        mEtOrderDetailTaskTitle.getText().toString().trim();                                //名称
        String address = mTvOrderDetailTaskAddress.getText().toString().trim();             //地址
        String contactPerson = mEtOrderDetailPersonName.getText().toString().trim();        //联系人
        String contactPhone = mEtOrderDetailPhone.getText().toString().trim();              //联系电话
        String orderTime = mEtOrderDetailTime.getText().toString().trim();                  //订单时间
        String planTime = mTvOrderDetailWorkHours.getText().toString().trim();              //预计时长
        String orderType = mTvOrderDetailTaskType.getText().toString().trim();              //订单类型
        String orderInfo = mEtOrderDetailAmount.getText().toString().trim();                //预计作业量
        String orderVoulme = mEtOrderDetailVolume.getText().toString().trim();              //统计和距离单位
        String customerName = mTvOrderDetailClientName.getText().toString();                //客户姓名
        String constructionSite = mEtConstructionParts.getText().toString().trim();         //施工部位
        String remark = mEtRemarks.getText().toString().trim();                             //备注
        mCurOrderTypeName = mTvOrderDetailTaskType.getText().toString().trim();         //订单的类型名称


        //校验客户名称、订单时间和订单类型
        if (!checkOrderDetail(customerName, orderTime, orderType)) {
            return;
        }

        //联系人为空设置无
        if (TextUtils.isEmpty(contactPerson)) {
            // An empty contact person is sent as the literal "无".
            contactPerson = "无";
        }

        //更新本地数据
        revampOrderManagementBean(vehicle, customerName, address);

        // Sends the whole form in one request. The address text is paired with
        // mOldLongitude/mOldLatitude as the task location, and startFrom with mLongitude/mLatitude
        // as the start point. Both the shown customer name and mCustomerName are sent.
        RetrofitClient.getOrderManager_V2().editOrder(mApplication.getToken(), mApplication.getCompanyId(), mApplication.getMyself().getId()
                , mOrderId, customerName, address, contactPerson, contactPhone, planTime, orderTime, orderInfo, orderVoulme,
                mCustomerId, mCustomerName, mOldLongitude, mOldLatitude, mCurOrderTypeId, mCurOrderTypeName, constructionSite, remark
                , mMainId, mEmployeeIds, -1, startFrom, mLongitude, mLatitude)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(new BaseObserver<OrderBean>(this, true) {
                    @Override
                    protected void onSuccess(OrderBean bean) {
                        ToastUtils.show("订单编辑成功");
                        // RESULT_OK tells the calling screen that the order changed before this
                        // activity finishes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onFiles(Object e) {

                    }
                });
    }

    /**
     * 修改OrderManagementBean
     *
     * @param vehicle
     * @param customerName
     * @param address
     * @return
     */
    private OrderManagementBean revampOrderManagementBean(String vehicle, String customerName, String address) {
        //更新本地数据
        OrderManagementBean orderManagementBean = getIntent().getParcelableExtra("bean");
        // Applies the vehicle, customer name (as the bean name) and address to a bean read fresh
        // from the intent, and returns that bean.
        orderManagementBean.setVehicle(vehicle);
        orderManagementBean.setName(customerName);
        orderManagementBean.setAddress(address);

        return orderManagementBean;
    }

    /**
     * 校验订单详情
     *
     * @param customerName  客户姓名
     * @param time          订单时间
     * @param orderTypeName 订单类型
     * @return
     */
    private boolean checkOrderDetail(String customerName, String time, String orderTypeName) {
        // Checks run in order, and the first empty value shows its own toast and returns false. At
        // most one message appears per save attempt.
        if (TextUtils.isEmpty(customerName)) {
            ToastUtils.show("请选择工程");
            return false;
        }
        if (TextUtils.isEmpty(time)) {
            ToastUtils.show("请选择" + getResources().getString(R.string.order_time));
            return false;
        }
        if (TextUtils.isEmpty(orderTypeName)) {
            ToastUtils.show("请选择" + getResources().getString(R.string.order_type));
            return false;
        }
        return true;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data is ignored for every request, including pickers that return only a
        // result code.
        if (data == null) return;
        //选择地址返回的结果
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK) {
            String address = data.getStringExtra("CONFIRM_ADDRESS");
            //更新地址
            mTvOrderDetailTaskAddress.setText(address);
            //更新位置

            mLatitude = data.getDoubleExtra("latitude", -1);
            // Missing coordinates default to -1. The icon turns red only when both are -1. For
            // example (-1, 30.5) still shows blue.
            mLongitude = data.getDoubleExtra("longitude", -1);

            if (mLatitude == -1 && mLongitude == -1) {
                mIvOrderDetailLocation.setImageResource(R.drawable.order_detail_red_address);
            } else {
                mIvOrderDetailLocation.setImageResource(R.drawable.order_detail_blue_address);
            }
            // The map picker can also return a contact. Its name and phone overwrite the contact
            // fields, and null extras leave them empty.
            String name = data.getStringExtra("CONTACT_PERSON_NAME");
            String phone = data.getStringExtra("CONTACT_PERSON_PHONE");
            //更新联系人
            mEtOrderDetailPersonName.setText(name);
            mEtOrderDetailPhone.setText(phone);

        } else if (resultCode == 45234) {
            try {
                // Start-point result, matched on the result code 45234. It keeps the returned zoom
                // for the next picker, replaces startFrom and the start coordinates, and shows the
                // address. Any exception shows a toast instead.
                zoom = data.getFloatExtra("suofang", 0);
                String address = data.getStringExtra("CONFIRM_ADDRESS");
                startFrom = address;
                latitude = data.getDoubleExtra("latitude", -1);
                longitude = data.getDoubleExtra("longitude", -1);
                mLatitude = latitude;
                mLongitude = longitude;
                et_order_chufadi.setText(address);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("经纬度没取到");
            }
        } else if (resultCode == 123123) {
            try {
                // Task-address result, matched on the result code 123123. It replaces
                // mOldLatitude/mOldLongitude, which editOrder sends as the task location, and the
                // address text.
                zoom = data.getFloatExtra("suofang", 0);
                String address = data.getStringExtra("CONFIRM_ADDRESS");
                latitude = data.getDoubleExtra("latitude", -1);
                longitude = data.getDoubleExtra("longitude", -1);
                mOldLatitude = latitude;
                mOldLongitude = longitude;
                mTvOrderDetailTaskAddress.setText(address);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("经纬度没取到");
            }
        } else if (requestCode == REQUEST_CHOOSE_CUSTOMER && resultCode == RESULT_OK) {

            //选择客户的结果
            ClientManagementBean bean = data.getParcelableExtra("bean");
            // A customer result without a bean stops here. Otherwise the customer id and name, the
            // start coordinates, the contact fields, the address and the title are replaced.
            if (bean == null) return;
            mCustomerId = bean.getId();
            mLongitude = bean.getLongitude();
            mLatitude = bean.getLatitude();
            mCustomerName = bean.getName();


            mTvOrderDetailClientName.setText(bean.getName());
            mEtOrderDetailPersonName.setText(bean.getContactPerson());
            // The title becomes "name.address". For example customer "A" at "B Road" gives "A.B
            // Road".
            mEtOrderDetailTaskTitle.setText(MessageFormat.format("{0}.{1}", mCustomerName, bean.getAddress()));
            mEtOrderDetailPhone.setText(bean.getContactPhone());
            //设置订单地址
            mTvOrderDetailTaskAddress.setText(bean.getAddress());
            // The red icon shows when either coordinate is -1 or both are 0. Any other pair shows
            // blue.
            if (mLongitude != -1 && mLatitude != -1) {

                if (mLongitude == 0 && mLatitude == 0) {
                    mIvOrderDetailLocation.setImageResource(R.drawable.order_detail_red_address);
                } else {
                    mIvOrderDetailLocation.setImageResource(R.drawable.order_detail_blue_address);
                }
            } else {
                mIvOrderDetailLocation.setImageResource(R.drawable.order_detail_red_address);

            }


        } else if (requestCode == REQUEST_CHOOSE_CONTACT && resultCode == RESULT_OK) {
            String name = data.getStringExtra("CONTACT_PERSON_NAME");
            String phone = data.getStringExtra("CONTACT_PERSON_PHONE");
            // Spaces and hyphens are stripped from a contact phone, then it is cut to 11
            // characters. For example "123 4567-8901 2" becomes "123456789012" and then
            // "12345678901".
            if (!TextUtils.isEmpty(phone)) {
                if (phone != null && phone.contains(" ")) {
                    phone = phone.replace(" ", "");
                }
                //去掉号码中的'-'
                if (phone != null && phone.contains("-")) {
                    phone = phone.replace("-", "");
                }
                if (phone.length() > 11) {
                    phone = phone.substring(0, 11);
                }
            }

            mEtOrderDetailPersonName.setText(name);
            mEtOrderDetailPhone.setText(phone);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CHANGE_VEHICLE_PERSON) {
            //修改驾驶员和外派驾驶员的结果
            String driver_name = data.getStringExtra("mainName");
            String vehicle_name = data.getStringExtra("employeeNames");


            mTvDriverName.setText(driver_name);
            mTvEmployees.setText(vehicle_name);
            //重新获取数据
            mMainId = data.getStringExtra("mainId");
            mEmployeeIds = data.getStringExtra("employeeIds");

        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CONTACTS) {
            // System contacts result. The chosen contact is read for its name and id, and that id
            // is used to query the phone table.
            ContentResolver contentResolver = getContentResolver();
            Uri contactData = data.getData();
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            String username = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
            String usernumber = null;
            // When the contact has several numbers, the loop keeps the last one. It stays null
            // when there is none.
            while (phone != null && phone.moveToNext()) {
                usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            if (phone != null) {
                phone.close();
            }
            if (!TextUtils.isEmpty(usernumber)) {
                // Spaces and hyphens are removed, but unlike the other contact branches the number
                // is not cut to 11 characters.
                usernumber = usernumber.replaceAll(" ", "");
                usernumber = usernumber.replaceAll("-", "");
            }
            mEtOrderDetailPhone.setText(usernumber);
            mEtOrderDetailPersonName.setText(username);

        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CONTACT) {
            // Customer-contact result. Only spaces are stripped before the cut to 11 characters,
            // then the cursor is placed at the end of the phone field.
            String name = data.getStringExtra("CONTACT_PERSON_NAME");
            String phone = data.getStringExtra("CONTACT_PERSON_PHONE");
            if (!TextUtils.isEmpty(phone)) {
                if (phone != null && phone.contains(" ")) {
                    phone = phone.replace(" ", "");
                }
                if (phone.length() > 11) {
                    phone = phone.substring(0, 11);
                }
            }
            mEtOrderDetailPersonName.setText(name);
            mEtOrderDetailPhone.setText(phone);
            mEtOrderDetailPhone.requestFocus();
            mEtOrderDetailPhone.setSelection(phone.length());
        }
    }

    /**
     * 获取订单类型
     */
    private void getOrderType() {
        // Fetches the order types each time the row is tapped and lists their names in a bottom
        // dialog. The clicked index maps back to the same position in the fetched list, to get the
        // id and name.
        RetrofitClient.getOrderManager().getOrderType(mApplication.getToken(), mApplication.getCompanyId())
                .compose(SchedulersTransformer.<Object, List<OrderTypeBean>>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<List<OrderTypeBean>>(this, true) {
                    @Override
                    protected void onSuccess(List<OrderTypeBean> list) {
                        ArrayList<String> orderTypeName_list = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            orderTypeName_list.add(list.get(i).getName());
                        }
                        //显示订单类型的弹窗
                        dialog = new BaseListPopFromBottomDialog(EditOrderActivity.this);
                        dialog.setDatas(orderTypeName_list)
                                .setTitle("请选择" + getString(R.string.order_type))
                                .setOnDialogItemListener(new BaseListPopFromBottomDialog.OndialogItemClickListener() {
                                    @Override
                                    public void onDialogItemClick(int index) {
                                        OrderTypeBean orderTypeBean = list.get(index);
                                        mCurOrderTypeId = orderTypeBean.getId();
                                        mCurOrderTypeName = orderTypeBean.getName();
                                        mTvOrderDetailTaskType.setText(mCurOrderTypeName);
                                        dialog.dismiss();
                                    }
                                })
                                .build().show();


                    }

                    @Override
                    protected void onFiles(Object e) {
                        // On failure any dialog left from an earlier fetch is dismissed.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onDealPicSuccess(int code, String imgPath) {
        // Stores the processed image path in mPath and shows it in the image view.
        mPath = imgPath;
        Glide.with(this).load(mPath).into(mIvOrderDetailWorkImage);
    }


    @Override
    protected String getMenuText() {
        // Text of the toolbar menu button whose click goes to onMenuClick.
        return "保存";
    }

    //缩放比例
    float zoom = 18f;
    //选择地点返回的经纬度
    private Double latitude;
    private Double longitude;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the order-type dialog if one was created. A new ButterKnife binding is then
        // made and immediately unbound.
        if (dialog != null) {
            dialog.dismiss();
        }
        ButterKnife.bind(this).unbind();
    }
}

/*
 * Creates a new project record, or a customer record when the signed-in company is flagged
 * universal, optionally prefilled from a passed ClientManagementBean. The user edits the name,
 * address, remarks and a contact list, and picks salesman, tenant and map location on other
 * screens started for result. onActivityResult writes each reply back into the fields held here.
 * The name is checked against the server as focus moves, and saving posts everything in one
 * request, then returns the saved bean to the caller with RESULT_OK. Latitude and longitude follow
 * the address text: typing clears them, while a map pick sets them together with a one-shot flag
 * so that its own setText does not clear them.
 */
package com.cyvolor.distributionsystem.ui.activity.project_manage;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.AddContactBean;
import com.cyvolor.distributionsystem.bean.CustomerContactList;
import com.cyvolor.distributionsystem.bean.ProjectIsExistByName;
import com.cyvolor.distributionsystem.bean.employee_management.ClientManagementBean;
import com.cyvolor.distributionsystem.constant.CustomEnum;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.empleyee_manage.EmployeeManagerActivity;
import com.cyvolor.distributionsystem.ui.activity.map.ChooseMapAddressActivity;
import com.cyvolor.distributionsystem.ui.adapter.ContactsAdapter;
import com.cyvolor.distributionsystem.ui.view.dialog.AddContactsDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog;
import com.cyvolor.distributionsystem.utils.JSONUtil;
import com.cyvolor.distributionsystem.utils.PermissionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 新增（导入）工程
 */
public class AddNewProjectActivity extends BaseActivity {

    @BindView(R.id.tv_client_name)
    EditText mClientName;
    @BindView(R.id.et_address)
    EditText mAddress;
    @BindView(R.id.et_remarks)
    EditText mRemarks;
    @BindView(R.id.btn_save)
    Button mSave;
    @BindView(R.id.ll_clerk)
    LinearLayout mLlClerk;
    @BindView(R.id.iv_add_contact)
    ImageView mIvAddContact;
    @BindView(R.id.iv_address_right_arrow)
    ImageView mAddressArrow;
    @BindView(R.id.ll_custom_about)
    LinearLayout ll_custom_about;
    @BindView(R.id.tv_custom_about)
    TextView mTvCustomAbout;
    @BindView(R.id.ll_principal)
    LinearLayout ll_principal;
    @BindView(R.id.tv_clerk)
    TextView mTvClerk;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_principal_name)
    TextView mTvPrincipalName;
    @BindView(R.id.tv_principal_phone)
    TextView mTvPrincipalPhone;
    @BindView(R.id.tv_zy_address)
    TextView tv_zy_address;
    @BindView(R.id.tv_project)
    TextView tv_project;


    /**
     * Coordinates of the chosen address. Both 0 means no location: changeAddressIcon shows this
     * with the red icon, and typing in the address field puts them back to 0.
     */
    private double mLatitude;
    private double mLongitude;
    private String mProjectName;
    /**
     * -1 until a salesman comes from the prefill bean, the signed-in salesman or the employee
     * picker.
     */
    private int mProjectClerkId = -1;
    private String mProjectClerkName;
    /**
     * Tenant picked through TenantChooseActivity. It is 0 when none was chosen, and 0 is also the
     * fallback when the picker returns no tenant_id.
     */
    private int tenantId = 0;
    /**
     * Each dialog is built once on first use and then reused. Later openings only clear its
     * fields.
     */
    private AddContactsDialog contactDialog;
    private AddContactsDialog principalDialog;
    /**
     * One-shot flag, set just before a map pick writes the address text. It makes the TextWatcher
     * keep the picked coordinates for that one change, and the watcher then clears it.
     */
    private boolean ischangge = false;
    /**
     * Request codes that route each onActivityResult reply to its handler.
     */
    public static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_CODE_CONTACT = 2;
    private static final int REQUEST_CODE_EMPLOYEE = 3;
    private static final int REQUEST_CODE_Tenant_ABOUT = 4;
    private static final int REQUEST_CODE_PRINCIPAL = 5;
    /**
     * Map zoom sent to ChooseMapAddressActivity and replaced by the zoom it returns, so reopening
     * the map keeps the last view.
     */
    float zoom = 18;
    private ClientManagementBean result;
    private ContactsAdapter mContactsAdapter;
    /**
     * Default for the mCustomerId extra, so a missing extra sends 0 as the customer id on save.
     */
    private long mconstId = 0;
    private long mCustomerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_project);
        ButterKnife.bind(this);
        // The universal layout relabels the name and address rows, hides the tenant and principal
        // rows and locks the address field to map picks. Any exception from this call chain is
        // printed and the normal layout is kept.
        try {
            if (mApplication.getMyself().getCompany().isIsUniversal()) {
                tv_project.setText("客户名称:");
                ll_custom_about.setVisibility(View.GONE);
                ll_principal.setVisibility(View.GONE);
                mAddress.setEnabled(false);
                tv_zy_address.setText("目的地:");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Extras are read after binding and before initView, which uses them. result is null when
        // no bean was passed.
        mProjectName = getIntent().getStringExtra("project_name");
        mCustomerId = getIntent().getLongExtra("mCustomerId", mconstId);
        result = getIntent().getParcelableExtra("add_project_data");
        // initView runs before initListener, so the prefilled address text is set while no
        // TextWatcher exists yet and the prefilled coordinates survive.
        initView();
        initListener();
    }

    private void initView() {
        mContactsAdapter = new ContactsAdapter(R.layout.item_add_contact);
        mContactsAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no contacts. addContact's duplicate check reads this data list.
        mContactsAdapter.setNewData(null);
        // The passed project name is shown first and then replaced by the bean's name when a bean
        // exists.
        mClientName.setText(mProjectName);
        if (result != null) {
            mClientName.setText(result.getName());
            mRemarks.setText(result.getRemark());
            // A non-empty contact list takes priority. Otherwise the single contact is used only
            // when both person and phone are present. addContact drops duplicate phones in either
            // case.
            if (result.getCustomerContactList() != null && !result.getCustomerContactList().isEmpty()) {
                for (CustomerContactList bean : result.getCustomerContactList()) {
                    addContact(bean.getContactPerson(), bean.getContactPhone());
                }
            } else {
                if (!TextUtils.isEmpty(result.getContactPerson()) && !TextUtils.isEmpty(result.getContactPhone())) {//一般联系人
                    addContact(result.getContactPerson(), result.getContactPhone());//添加到集合中
                }
            }

            mTvPrincipalName.setText(result.getManagerPerson());
            mTvPrincipalPhone.setText(result.getManagerTel());
            mTvCustomAbout.setText(result.getTenantName());
            tenantId = result.getTenantId();
            mProjectClerkId = result.getSalesmanId();
            // A signed-in salesman is always set as the salesman, replacing the bean's salesman id
            // and name.
            if (mApplication.getMyself().getCompany().getRoleId() == CustomEnum.Role.SALESMAN) {//业务员
                mTvClerk.setText(mApplication.getMyself().getCompany().getEmployeeName());
                mProjectClerkId = mApplication.getMyself().getCompany().getEmployeeId();
                mProjectClerkName = mApplication.getMyself().getCompany().getEmployeeName();
            } else {
                mTvClerk.setText(result.getSalesman());
                mProjectClerkName = result.getSalesman();
            }
            // Coordinates are copied before changeAddressIcon runs so the icon reflects them, e.g.
            // 0,0 gives the red icon.
            mLatitude = result.getLatitude();
            mLongitude = result.getLongitude();
            mAddress.setText(result.getAddress());
            changeAddressIcon();
        }
        // The cursor goes to the end of the passed project name, or to position 0 when none was
        // passed.
        mClientName.setSelection(TextUtils.isEmpty(mProjectName) ? 0 : mProjectName.length());
    }

    /**
     * 验证客户名称
     */
    private void checkProjectName() {
        // Empty names skip the request. A non-zero id in the reply means the name is taken: state
        // true gives the "already exists" toast and false gives the "disabled" toast. An id of 0
        // shows nothing.
        if (!TextUtils.isEmpty(mClientName.getText().toString())) {
            RetrofitClient.getProjectManager()
                    .isExistByName(mApplication.getToken(), mApplication.getCompanyId(), mClientName.getText().toString())
                    .compose(CustomSchedulers.judgeBaseResult())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ProjectIsExistByName>(this, true) {
                        @Override
                        protected void onSuccess(ProjectIsExistByName project) {
                            if (project.getId() != 0) {
                                if (project.isState()) {
                                    ToastUtils.show("工程名称已存在，请重新输入!");
                                } else {
                                    ToastUtils.show("工程名称已停用，请重新输入!");
                                }
                            }
                        }

                        @Override
                        protected void onFiles(Object data) {

                        }
                    });
        }
    }

    /**
     * 工程名称输入框焦点事件
     */
    @OnFocusChange(R.id.tv_client_name)
    void focusChange(boolean hasFocus) {
        // Leaving the name field runs the duplicate-name check.
        if (!hasFocus) {
            checkProjectName();
        }
    }

    /**
     * 工程地址/备注输入框焦点事件
     */
    @OnFocusChange({R.id.et_address, R.id.et_remarks})
    void check(boolean hasFocus) {
        // Gaining focus in address or remarks also runs the check. Moving from the name field
        // straight into one of them fires both listeners, and each sends its own request.
        if (hasFocus) {
            checkProjectName();
        }
    }

    private void initListener() {
        mAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any text change, typed or set, turns the icon red first. The coordinates are
                // then zeroed unless the change came from a map pick.
                mAddressArrow.setImageResource(R.drawable.order_detail_red_address);
                if (ischangge == false) {
                    mLatitude = 0;
                    mLongitude = 0;
                } else {
                    // The flag lasts for one change only, so the next edit clears the coordinates
                    // again.
                    ischangge = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mContactsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon inside a row reacts. Removal waits for confirmation and
                // uses the row position captured at click time.
                if (view.getId() == R.id.iv_delete_contact) {
                    new CommonDialog(AddNewProjectActivity.this)
                            .setTitle("是否删除联系人")
                            .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                                @Override
                                public void onOk(String content) {
                                    mContactsAdapter.remove(position);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show();
                }
            }
        });
    }

    @OnClick({2131296643, 2131296785, 2131296647, 2131296405, 2131296790, 2131296819, 2131296821, 2131296761,
            2131296787, 2131297022, 2131296498, 2131296555})
    public void onViewClicked(View view) {
        // Dispatches by view id. Ids with no case here do nothing.
        switch (view.getId()) {
            case R.id.btn_save:
                addCustomer();
                break;
            case R.id.iv_add_contact:
                showAddContactDialog();
                break;
            case R.id.ll_clerk:
                // Opens the employee list with is_choose_type set. Its name and id extras are read
                // back under REQUEST_CODE_EMPLOYEE.
                Intent intent1 = new Intent(getApplicationContext(), EmployeeManagerActivity.class);
                intent1.putExtra("is_choose_type", true);
                startActivityForResult(intent1, REQUEST_CODE_EMPLOYEE);
                break;
            case R.id.iv_address_right_arrow://工程地址
                //选址
                Intent addressIntent = new Intent(this, ChooseMapAddressActivity.class);
                addressIntent.putExtra("latitude", mLatitude);
                addressIntent.putExtra("longitude", mLongitude);
                addressIntent.putExtra("COMPANY_CITY", mAddress.getText().toString());
                addressIntent.putExtra("suofang", zoom);
                addressIntent.putExtra("startOrEnd", "5");
                startActivityForResult(addressIntent, REQUEST_ADDRESS);
                break;
            case R.id.ll_custom_about://客户
                startActivityForResult(new Intent(this, TenantChooseActivity.class), REQUEST_CODE_Tenant_ABOUT);
                break;
            case R.id.ll_principal:
                showAddPrincipalDialog();
                break;
        }
    }

    /**
     * 新增负责人弹出窗口
     */
    private void showAddPrincipalDialog() {
        // Built once with its listener. Reopening clears the name and phone before showing the
        // dialog.
        if (principalDialog == null) {
            principalDialog = new AddContactsDialog(this);
            principalDialog.setOnDialogClickListener(new AddContactsDialog.OnDialogClickListener() {
                @Override
                public void onClickOk() {
                    String contactName = principalDialog.getEtDialogName();
                    String contactPhone = principalDialog.getEtDialogPhone();
                    // Unlike the contact dialog, both phone and name are required here, and the
                    // phone is checked first. The principal is one name/phone pair shown in two
                    // text views; it is not added to the contact list.
                    if (TextUtils.isEmpty(contactPhone)) {
                        ToastUtils.show("请输入联系电话");
                        return;
                    }
                    if (TextUtils.isEmpty(contactName)) {
                        ToastUtils.show("请输入联系人姓名");
                        return;
                    }
                    mTvPrincipalName.setText(contactName);
                    mTvPrincipalPhone.setText(contactPhone);
                    if (principalDialog.isShowing()) {
                        principalDialog.dismiss();
                    }
                }

                @Override
                public void onClickCancel() {
                    if (principalDialog != null && principalDialog.isShowing()) {
                        principalDialog.dismiss();
                    }
                }

                @Override
                public void onChooseContact() {
                    // Picking from the device contacts goes through PermissionUtil with
                    // REQUEST_CODE_PRINCIPAL. That reply fills this dialog's fields in
                    // showContract.
                    PermissionUtil.requestPermission(AddNewProjectActivity.this, REQUEST_CODE_PRINCIPAL);
                }
            });
        } else {
            principalDialog.setEtDialogName("").setEtDialogPhone("");
        }
        principalDialog.show();
    }

    /**
     * 新增（导入）联系人弹出窗口
     */
    private void showAddContactDialog() {
        if (contactDialog == null) {
            contactDialog = new AddContactsDialog(this);
            contactDialog.setOnDialogClickListener(new AddContactsDialog.OnDialogClickListener() {
                @Override
                public void onClickOk() {
                    String contactName = contactDialog.getEtDialogName();
                    String contactPhone = contactDialog.getEtDialogPhone();
                    // Only the phone is required here. The name may be empty.
                    if (TextUtils.isEmpty(contactPhone)) {
                        ToastUtils.show("请输入联系电话");
                        return;
                    }
                    // The dialog closes whether or not addContact accepted the entry, so a
                    // duplicate phone only shows its toast.
                    addContact(contactName, contactPhone);
                    if (contactDialog.isShowing()) {
                        contactDialog.dismiss();
                    }
                }

                @Override
                public void onClickCancel() {
                    if (contactDialog != null && contactDialog.isShowing()) {
                        contactDialog.dismiss();
                    }
                }

                @Override
                public void onChooseContact() {
                    // Uses REQUEST_CODE_CONTACT, so the picked contact fills this dialog rather
                    // than the principal one.
                    PermissionUtil.requestPermission(AddNewProjectActivity.this, REQUEST_CODE_CONTACT);
                }
            });
        } else {
            contactDialog.setEtDialogPhone("").setEtDialogName("");
        }
        contactDialog.show();
    }

    /**
     * 添加联系人到集合中
     *
     * @param contactName  联系人姓名
     * @param contactPhone 联系人电话
     */
    private void addContact(String contactName, String contactPhone) {
        AddContactBean bean = new AddContactBean(contactName, contactPhone);
        // Phones are compared as exact strings, so "5550123" and "555 0123" count as different.
        // The first match rejects the new entry with a toast. Duplicate names with different
        // phones are allowed.
        for (int i = 0; i < mContactsAdapter.getData().size(); i++) {
            if (mContactsAdapter.getData().get(i).getContactPhone().equals(bean.getContactPhone())) {
                ToastUtils.show("该号码已经添加过了");
                return;
            }
        }
        mContactsAdapter.addData(bean);
    }

    @Override
    protected String getToolbarTitle() {
        // The same universal flag as in onCreate picks the customer or project wording.
        if (mApplication.getMyself().getCompany().isIsUniversal()) {
            return "新增客户";
        } else {
            return "新增工程";
        }
    }

    /**
     * 新增（导入）客户
     */
    private void addCustomer() {
        // All text is trimmed, and only the name must be non-empty, through checkInput.
        String customName = mClientName.getText().toString().trim();
        String customAddress = mAddress.getText().toString().trim();
        String customRemark = mRemarks.getText().toString().trim();
        String customPrincipalName = mTvPrincipalName.getText().toString().trim();
        String customPrincipalPhone = mTvPrincipalPhone.getText().toString().trim();
        if (checkInput(customName)) return;
        List<AddContactBean> contactList = mContactsAdapter.getData();   //全部添加的集合
        String contactName = "";
        String contactPhone = "";
        // The first contact in the list is also sent as the single contact name and phone. With no
        // contacts, both are sent as empty strings.
        if (mContactsAdapter.getData().size() != 0) {
            AddContactBean AddContactBean = mContactsAdapter.getData().get(0);
            contactName = AddContactBean.getContactPerson();//名称
            contactPhone = AddContactBean.getContactPhone();//电话
        }

        String jsonObject = JSONUtil.toJson(contactList);     //全部添加的json
        // An empty list is sent as null rather than as its JSON.
        if (contactList.size() == 0) {
            jsonObject = null;
        }
        // Coordinates are passed longitude first. Unpicked or cleared coordinates go out as 0,0,
        // and the salesman id goes out as -1 when none was set. The tenant name is taken from its
        // text view.
        RetrofitClient.getProjectManager().addNewCustomer(mApplication.getToken(), customName, mApplication.getCompanyId(), contactName, contactPhone,
                customAddress, customRemark, mLongitude, mLatitude, mProjectClerkId, mProjectClerkName, jsonObject, tenantId, mTvCustomAbout.getText().toString(), customPrincipalName, customPrincipalPhone, mCustomerId)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(new BaseObserver<ClientManagementBean>(this, true) {
                    @Override
                    protected void onSuccess(ClientManagementBean result) {
                        // On success the saved bean goes back under project_bean with RESULT_OK
                        // and the screen closes. On failure the screen stays open with the input
                        // kept.
                        ToastUtils.show("保存成功!");
                        Intent intent = new Intent();
                        intent.putExtra("project_bean", result);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    protected void onFiles(Object errorMsg) {

                    }
                });
    }

    /**
     * 检查工程名称是否为空
     */
    private boolean checkInput(String originalName) {
        // Returns true when the name is empty, which stops addCustomer. The toast joins the
        // name-label resource with a fixed suffix.
        if (TextUtils.isEmpty(originalName)) {
            ToastUtils.show(getResources().getString(R.string.order_project_name) + "不能为空!");
            return true;
        }
        return false;
    }

    /**
     * 改变定位按钮的样式
     */
    private void changeAddressIcon() {
        // Exactly 0,0 counts as no location and shows the red icon. Any other pair shows blue,
        // including the -1 defaults from a map reply that lacks coordinates.
        if (mLatitude == 0 && mLongitude == 0) {
            mAddressArrow.setImageResource(R.drawable.order_detail_red_address);
        } else {
            mAddressArrow.setImageResource(R.drawable.order_detail_blue_address);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent changes nothing, whatever the request code.
        if (data == null) {
            return;
        }
        // The map reply is accepted only with this one result code. ischangge is set before
        // setText so the TextWatcher keeps the new coordinates, and the icon is updated
        // afterwards.
        if (requestCode == REQUEST_ADDRESS && resultCode == 565546) {     //获取地图选择的地址
            zoom = data.getFloatExtra("suofang", 0);
            ischangge = true;
            String checkAddress = data.getStringExtra("CONFIRM_ADDRESS");
            mLatitude = data.getDoubleExtra("latitude", -1);
            mLongitude = data.getDoubleExtra("longitude", -1);
            mAddress.setText(checkAddress);
            changeAddressIcon();
        } else if (requestCode == REQUEST_CODE_CONTACT) {
            // Contact-picker reply for the contact dialog. The false flag routes the picked data
            // there.
            showContract(data, false);
        } else if (requestCode == REQUEST_CODE_EMPLOYEE) {
            mProjectClerkName = data.getStringExtra("pump_employee_name");
            // The employee id arrives as a long and is cast to int. It is -1 when the extra is
            // absent.
            mProjectClerkId = (int) data.getLongExtra("pump_employee_id", -1);
            mTvClerk.setText(mProjectClerkName);
        } else if (requestCode == REQUEST_CODE_Tenant_ABOUT) {
            // A missing tenant_id resets tenantId to 0.
            tenantId = data.getIntExtra("tenant_id", 0);
            String tenantName = data.getStringExtra("tenant_name");
            mTvCustomAbout.setText(tenantName);
        } else if (requestCode == REQUEST_CODE_PRINCIPAL) {
            // Same contact lookup as above, but the data fills the principal dialog.
            showContract(data, true);
        }
    }

    private void showContract(Intent data, boolean isPrincipal) {
        // The picked contact URI gives the display name and contact id. A second query over the
        // phone rows for that id finds the number.
        ContentResolver contentResolver = getContentResolver();
        Uri contactData = data.getData();
        @SuppressWarnings("deprecation")
        Cursor cursor = managedQuery(contactData, null, null, null, null);
        cursor.moveToFirst();
        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{contactId},
                null);

        String number = null;
        // Every phone row is visited and each one overwrites number, so with several numbers the
        // last row wins. With no rows, number stays null.
        while (phone != null && phone.moveToNext()) {
            number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        if (phone != null) {
            phone.close();
        }
        if (!TextUtils.isEmpty(number)) {
            // Spaces and hyphens are removed, e.g. "555 01-23" becomes "5550123".
            number = number.replaceAll(" ", "");
            number = number.replaceAll("-", "");
        }
        // Only the dialog's fields are filled, and the user still presses OK to apply them. A
        // dialog that has not been built yet is skipped.
        if (isPrincipal) {
            if (principalDialog != null) {
                principalDialog.setEtDialogName(name);
                principalDialog.setEtDialogPhone(number);
            }
        } else {
            if (contactDialog != null) {
                contactDialog.setEtDialogName(name);
                contactDialog.setEtDialogPhone(number);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this).unbind();
    }
}

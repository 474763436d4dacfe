/*
 * Edits an existing customer or project record. On creation it fetches the record's detail by id
 * and fills the form, the contact list, the salesman, the tenant, the principal and the map
 * coordinates. Edits stay in views and fields until save. Contact rows change in the adapter
 * through one reused dialog. Sub-screens (map picker, employee chooser, tenant chooser, device
 * contacts) return through onActivityResult and overwrite the matching fields. Saving reads
 * everything back into one editCustomer request, and on success returns the server's bean to the
 * caller and finishes.
 */
package com.cyvolor.distributionsystem.ui.activity.project_manage;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.AddContactBean;
import com.cyvolor.distributionsystem.bean.employee_management.ClientManagementBean;
import com.cyvolor.distributionsystem.bean.employee_management.ProjectDetailBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.empleyee_manage.EmployeeManagerActivity;
import com.cyvolor.distributionsystem.ui.activity.map.ChooseMapAddressActivity;
import com.cyvolor.distributionsystem.ui.adapter.ContactsAdapter;
import com.cyvolor.distributionsystem.ui.view.dialog.AddContactsDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog;
import com.cyvolor.distributionsystem.utils.JSONUtil;
import com.cyvolor.distributionsystem.utils.PermissionUtil;

import java.util.List;

/**
 * Holds the form state between screens: some values live only in views (name, remarks, principal),
 * others only in fields (ids, coordinates, switch state).
 */
public class EditProjectActivity extends BaseActivity {


    @BindView(R.id.btn_save)
    Button mSave;
    @BindView(R.id.iv_add_contact)
    ImageView mIvAddContact;
    @BindView(R.id.et_client_name)
    EditText mClientName;
    @BindView(R.id.tv_clerk)
    TextView mTvClerk;
    @BindView(R.id.et_address)
    EditText mAddress;
    @BindView(R.id.et_remarks)
    EditText mRemarks;
    @BindView(R.id.switch_button)
    SwitchButton mSwitchButton;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_begin_time)
    LinearLayout mLlBeginTime;
    @BindView(R.id.ll_remarks)
    LinearLayout mLlRemarks;
    @BindView(R.id.ll_clerk)
    LinearLayout mLlClerk;
    @BindView(R.id.ll_start_use_state)
    LinearLayout mLlStartUseState;
    private ContactsAdapter mContactsAdapter;
    /**
     * Record id from the launching intent, or -1 if the extra is absent; it is sent with both the
     * detail request and the save request.
     */
    private long mCustomerId;
    private AddContactsDialog contactDialog;
    private static final int REQUEST_CODE_CONTACT = 1;
    private static final int REQUEST_CODE_EMPLOYEE = 3;
    private static final int REQUEST_CODE_tenant_ABOUT = 4;
    /**
     * Mirrors the switch through its listener, so the setChecked call in the load callback also
     * updates it whenever the checked state changes.
     */
    private boolean state;
    /**
     * Stays -1 until the loaded detail or the employee chooser supplies a salesman.
     */
    private int mProjectClerkId = -1;
    private String mProjectClerkName;
    /**
     * Set together with mCurrPosition on a row click; the contact dialog's OK in edit mode changes
     * this same object and refreshes that position.
     */
    private AddContactBean mEditContactBean;
    private int mCurrPosition;
    /**
     * Chooses what the shared contact dialog's OK does: true appends a new contact, false edits
     * the clicked one.
     */
    private boolean typeAdd = true;
    /**
     * Never changed here; it is handed back unchanged in the save result so the caller can locate
     * the edited row.
     */
    private int mEditPosition;
    @BindView(R.id.iv_address_right_arrow)
    ImageView mAddressArrow;
    private String oldClientName = "";//未修改前得工程用户名称
    private boolean ischangge = false; // 地址改变
    private float zoom = 18;//记录 地图初始级别
    /**
     * The pairs 0/0 and -1/-1 both mean "no coordinates" and show the red address icon; any other
     * pair shows the blue one.
     */
    private double mLatitude;
    private double mLongitude;
    private static final int REQUEST_ADDRESS = 2;
    @BindView(R.id.tv_tenant_about)
    TextView mTvTenantAbout;
    private int tenantId;
    @BindView(R.id.ll_tenant_about)
    LinearLayout ll_tenant_about;
    @BindView(R.id.tv_project_name_)
    TextView tv_project_name_;
    @BindView(R.id.tv_zy_address)
    TextView tv_zy_address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_customer);
        ButterKnife.bind(this);
        // Extras are read before the universal-company check and the init calls, because initData
        // sends mCustomerId.
        mCustomerId = getIntent().getLongExtra("customer_id", -1);
        mEditPosition = getIntent().getIntExtra("edit_position", -1);

        // For universal-company accounts the address cannot be typed, and the tenant and principal
        // rows are hidden, so saving sends whatever those fields hold.
        if (mApplication.getMyself().getCompany().isIsUniversal()) {
            mAddress.setEnabled(false);
            ll_tenant_about.setVisibility(View.GONE);//所属租户
            ll_principal.setVisibility(View.GONE);//工程负责人
            tv_project_name_.setText("客户名称:");
            tv_zy_address.setText("目的地:");

        }

        initView();
        initData();
        initListener();
    }

    /**
     * Starts this screen for a result; the caller reads project_bean, edit_position and
     * edit_is_change_name from the result intent.
     */
    public static void show(FragmentActivity activity, int requestCode, Long customerId, int editPosition) {
        Intent intent = new Intent(activity, EditProjectActivity.class);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("edit_position", editPosition);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initView() {
        mContactsAdapter = new ContactsAdapter(R.layout.item_add_contact);
        // Binding before the layout manager is set is fine, because the list only renders once
        // layout happens.
        mContactsAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initListener() {
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                state = isChecked;
            }
        });
        mAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every address change marks the location as unconfirmed (red icon). The map
                // result redraws the icon after setting the text.
                mAddressArrow.setImageResource(R.drawable.order_detail_red_address);
                // A typed change clears the coordinates to 0/0 so they no longer match the text.
                // The map result sets ischangge just before its own setText, so that change keeps
                // the picked coordinates once and resets the flag.
                if(!ischangge)
                {
                    mLatitude = 0;
                    mLongitude = 0;
                }else {
                    ischangge =false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mContactsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dialog回显
                mCurrPosition = position;
                // Position and bean are stored because the dialog's OK handler runs later, outside
                // this callback.
                mEditContactBean = mContactsAdapter.getData().get(position);
                showEditDialog(mEditContactBean.getContactPerson(), mEditContactBean.getContactPhone());
            }
        });
        mContactsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's delete icon reacts. Removal waits for the confirm dialog and uses
                // the position captured at click time.
                if (view.getId() == R.id.iv_delete_contact) {
                    new CommonDialog(EditProjectActivity.this).setTitle("是否删除联系人").
                            setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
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

    /**
     * Fills the whole form from one detail request; the contact list is replaced, not merged.
     */
    private void initData() {
        RetrofitClient.getProjectManager().getCustomerDetail(mApplication.getToken(), mCustomerId)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(new BaseObserver<ProjectDetailBean>(this) {
                    @Override
                    protected void onSuccess(ProjectDetailBean projectDetailBean) {
                        mContactsAdapter.setNewData(projectDetailBean.getCustomerContactList());
                        mTvClerk.setText(projectDetailBean.getSalesman());
                        mProjectClerkId = projectDetailBean.getSalesmanId();
                        mProjectClerkName = projectDetailBean.getSalesman();
                        mClientName.setText(projectDetailBean.getName());
                        // Setting the address fires the text watcher, which zeroes the
                        // coordinates; they are assigned only afterwards (below), so the loaded
                        // values survive.
                        mAddress.setText(projectDetailBean.getAddress());
                        mRemarks.setText(projectDetailBean.getRemark());
                        mTvTenantAbout.setText(projectDetailBean.getTenantName() == null ? "" : projectDetailBean.getTenantName());//所属客户
                        mSwitchButton.setChecked(projectDetailBean.isState());
                        mTvPrincipalName.setText(projectDetailBean.getManagerPerson());
                        mTvPrincipalPhone.setText(projectDetailBean.getManagerTel());
                        mLongitude = projectDetailBean.getLongitude();
                        mLatitude = projectDetailBean.getLatitude();
                        tenantId = projectDetailBean.getTenantId();
                        // Example: latitude 31.2 and longitude 121.5 give the blue icon; 0/0 or
                        // -1/-1 give the red one.
                        if (mLatitude == -1 && mLongitude == -1 ) {
                            mAddressArrow.setImageResource(R.drawable.order_detail_red_address);

                        } else {
                            if (mLongitude == 0 && mLatitude == 0) {
                                mAddressArrow.setImageResource(R.drawable.order_detail_red_address);
                            } else {
                                mAddressArrow.setImageResource(R.drawable.order_detail_blue_address);
                            }
                        }
                        // Puts the cursor at the end of the loaded name.
                        mClientName.setSelection(mClientName.length());
                        // Kept so the save result can report whether the name changed.
                        oldClientName = projectDetailBean.getName();
                    }

                    @Override
                    protected void onFiles(Object o) {

                    }
                });
    }

    @Override
    protected String getToolbarTitle() {
        // Universal-company accounts get a fixed title; other accounts get the string resource.
        if (mApplication.getMyself().getCompany().isIsUniversal())
        {
            return "编辑客户";
        }
        return getString(R.string.edit_customer);
    }

    @OnClick({R.id.btn_save, R.id.iv_add_contact, R.id.ll_begin_time, R.id.ll_clerk, R.id.ll_principal, R.id.ll_tenant_about, R.id.iv_address_right_arrow,R.id.et_address})
    public void onViewClicked(View view) {
        // The save button and the begin-time row both save. A click on the address field reaches
        // default and does nothing.
        switch (view.getId()) {
            case R.id.btn_save:
            case R.id.ll_begin_time:
                editCustomer();
                break;
            case R.id.iv_add_contact:
                showAddContactDialog();
                break;
            case R.id.iv_address_right_arrow:

                // Opens the map picker with the current coordinates, the typed address and the
                // last zoom. Its answer is matched by result code, not by request code 56.
                Intent intent = new Intent(this, ChooseMapAddressActivity.class);
                intent.putExtra("latitude", mLatitude);
                intent.putExtra("longitude", mLongitude);
                intent.putExtra("COMPANY_CITY",mAddress.getText().toString());
                intent.putExtra("startOrEnd", "5");
                intent.putExtra("startOrEnd", "3");
                intent.putExtra("suofang",zoom);
                startActivityForResult(intent, 56);
                break;
            case R.id.ll_clerk:
                Intent intent1 = new Intent(getApplicationContext(), EmployeeManagerActivity.class);
                // Asks the employee list to act as a chooser; its pick returns under
                // REQUEST_CODE_EMPLOYEE.
                intent1.putExtra("is_choose_type", true);
                startActivityForResult(intent1, REQUEST_CODE_EMPLOYEE);
                break;
            case R.id.ll_principal:
                // 显示工程负责人对话框
                showAddPrincipalDialog();
                break;
            case R.id.ll_tenant_about://选择所属租户
                startActivityForResult(new Intent(getApplicationContext(), TenantChooseActivity.class), REQUEST_CODE_tenant_ABOUT);
                break;
            default:
                break;
        }
    }

    private static final int REQUEST_CODE_PRINCIPAL = 5;
    private AddContactsDialog principalDialog;
    @BindView(R.id.tv_principal_name)
    TextView mTvPrincipalName;
    @BindView(R.id.tv_principal_phone)
    TextView mTvPrincipalPhone;
    @BindView(R.id.ll_principal)
    LinearLayout ll_principal;

    /**
     * The principal dialog is created once and reused. Later opens clear its fields. Its OK writes
     * only to the principal text views, which save reads back.
     */
    private void showAddPrincipalDialog() {
        if (principalDialog == null) {
            principalDialog = new AddContactsDialog(this);
            principalDialog.setOnDialogClickListener(new AddContactsDialog.OnDialogClickListener() {
                @Override
                public void onClickOk() {
                    String etDialogName = principalDialog.getEtDialogName();
                    String etDialogPhone = principalDialog.getEtDialogPhone();
                    // The phone is checked before the name, so with both empty the phone prompt is
                    // shown.
                    if (TextUtils.isEmpty(etDialogPhone)) {
                        ToastUtils.show("请输入联系电话");
                        return;
                    }
                    if (TextUtils.isEmpty(etDialogName)) {
                        ToastUtils.show("请输入联系人姓名");
                        return;
                    }
                    mTvPrincipalName.setText(etDialogName);
                    mTvPrincipalPhone.setText(etDialogPhone);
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
                    // Request code 5 routes the contact-picker result to showContract, which fills
                    // this dialog instead of the contacts dialog.
                    PermissionUtil.requestPermission(EditProjectActivity.this, REQUEST_CODE_PRINCIPAL);
                }
            });
        } else {
            principalDialog.setEtDialogPhone("").setEtDialogName("");
        }

        principalDialog.show();
    }

    /**
     * Gets the picked contact's display name and id, then queries phone rows for that id. The loop
     * keeps the last number found. Spaces and hyphens are then removed, for example "12 34-56"
     * becomes "123456". If no number exists, phone stays null.
     */
    private void showContract(Intent data) {
        ContentResolver contentResolver = getContentResolver();
        Uri contractData = data.getData();
        @SuppressWarnings("deprecation")
        Cursor cursor = managedQuery(contractData, null, null, null, null);
        cursor.moveToFirst();
        String username = cursor.getString(cursor.getColumnIndex("display_name"));
        String contactId = cursor.getString(cursor.getColumnIndex("_id"));
        //得到联系人的号码
        Cursor phones = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                        + " = " + contactId, null, null);
        String phone = null;
        while (phones != null && phones.moveToNext()) {
            phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        if (phones != null) {
            phones.close();
        }
        if (!TextUtils.isEmpty(phone)) {
            phone = phone.replaceAll(" ", "").replaceAll("-", "");
        }
        if (principalDialog != null) {
            principalDialog.setEtDialogName(username);
            principalDialog.setEtDialogPhone(phone);
        }
    }

    /**
     * Switches the shared dialog to edit mode. If the dialog is already showing, nothing is shown
     * or filled. Fields are filled after show().
     */
    public void showEditDialog(String name, String phone) {
        typeAdd = false;
        if (contactDialog == null) {
            createContactDialog();
        }
        if (contactDialog != null && !contactDialog.isShowing()) {
            contactDialog.show();
            contactDialog.setEtDialogName(name).setEtDialogPhone(phone);
        }
    }

    /**
     * 显示添加联系人的对话框
     */
    private void showAddContactDialog() {
        // Add mode clears the reused dialog's fields; a newly created dialog starts empty.
        typeAdd = true;
        if (contactDialog == null) {
            createContactDialog();
        } else {
            contactDialog.setEtDialogName("").setEtDialogPhone("");
        }
        if (!contactDialog.isShowing()) {
            contactDialog.show();
        }
    }

    /**
     * One listener serves both add and edit; typeAdd, read at OK time, decides which branch runs.
     */
    private void createContactDialog() {
        if (contactDialog == null) {
            contactDialog = new AddContactsDialog(this);
            contactDialog.setOnDialogClickListener(new AddContactsDialog.OnDialogClickListener() {
                @Override
                public void onClickOk() {
                    String etDialogName = contactDialog.getEtDialogName();
                    String etDialogPhone = contactDialog.getEtDialogPhone();
                    if (typeAdd) {
                        // Add mode rejects an empty phone or one already in the list; an empty
                        // name is accepted.
                        if (checkDialogInput(etDialogPhone)) return;
                        AddContactBean addContactBean = new AddContactBean(etDialogName, etDialogPhone);
                        mContactsAdapter.addData(addContactBean);
                    } else {
                        // Edit mode checks only that the phone is not empty.
                        if (TextUtils.isEmpty(etDialogPhone)) {
                            ToastUtils.show("请输入联系电话");
                            return;
                        }
                        mEditContactBean.setContactPerson(etDialogName);
                        mEditContactBean.setContactPhone(etDialogPhone);
                        mContactsAdapter.setData(mCurrPosition, mEditContactBean);
                    }

                    if (contactDialog != null && contactDialog.isShowing()) {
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
                    PermissionUtil.requestPermission(EditProjectActivity.this, REQUEST_CODE_CONTACT);
                }
            });
        }
    }

    /**
     * Returns true when input must be rejected. The comparison is exact, so "123" and "1 23" count
     * as different numbers.
     */
    private boolean checkDialogInput(String etDialogPhone) {
        if (TextUtils.isEmpty(etDialogPhone)) {
            ToastUtils.show("请输入联系电话");
            return true;
        }
        for (int i = 0; i < mContactsAdapter.getData().size(); i++) {
            if (etDialogPhone.equals(mContactsAdapter.getData().get(i).getContactPhone())) {
                ToastUtils.show("该号码已经添加过了");
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the save request from the form. The full contact list goes as JSON, and the first
     * contact also goes as separate person and phone values.
     */
    private void editCustomer() {
        String name = mClientName.getText().toString().trim();
        String address = mAddress.getText().toString().trim();
        String remarks = mRemarks.getText().toString().trim();
        String managerName = mTvPrincipalName.getText().toString().trim();
        String managerPhone = mTvPrincipalPhone.getText().toString().trim();

        List<AddContactBean> data = mContactsAdapter.getData();
        String contactPerson = "";
        String contactPhone = "";

        String json = JSONUtil.toJson(data);
        if (data.size() != 0) {
            // 只传第一个联系人的姓名和电话
            AddContactBean addContactBean = data.get(0);
            contactPerson = addContactBean.getContactPerson();
            contactPhone = addContactBean.getContactPhone();
        }
       // An empty list sends null JSON and empty person and phone strings.
       json  = (data.size() == 0) ? null : json;

        // Validation runs after the JSON is built but before any request, so an empty name sends
        // nothing.
        if (checkInput(name)) return;

        RetrofitClient.getProjectManager().editCustomer(mApplication.getToken(), mCustomerId,
                name, mApplication.getCompanyId(), state, contactPerson, contactPhone,
                address, remarks, mLongitude, mLatitude, mProjectClerkId, 
                mProjectClerkName, json, tenantId,managerName,managerPhone)
                .compose(SchedulersTransformer.<Object, ClientManagementBean>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<ClientManagementBean>(this) {
                    @Override
                    protected void onSuccess(ClientManagementBean clientManagementBean) {
                        Intent intent = new Intent();
                        intent.putExtra("project_bean", clientManagementBean);
                        intent.putExtra("edit_position", mEditPosition);
                        // Compares the trimmed name typed now with the name loaded from the
                        // server.
                        intent.putExtra("edit_is_change_name", !oldClientName.equals(name));
                        ToastUtils.show("编辑成功!");
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    protected void onFiles(Object o) {

                    }
                });
    }

    /**
     * Returns true when the name is empty, which stops the save.
     */
    private boolean checkInput(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("工程名称不能为空!");
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a returned intent nothing is changed, whatever the request.
        if (data == null) return;
        // 地图选址返回
        if(resultCode == 45234){
            zoom = data.getFloatExtra("suofang",zoom);
            ischangge = true;
            String address = data.getStringExtra("CONFIRM_ADDRESS");
            // Missing coordinates default to -1, which the checks below show as the red icon.
            mLatitude = data.getDoubleExtra("latitude", -1);
            mLongitude = data.getDoubleExtra("longitude", -1);
            mAddress.setText(address);

            if (mLatitude == -1 && mLongitude == -1) {
                mAddressArrow.setImageResource(R.drawable.order_detail_red_address);

            } else {
                if (mLongitude == 0 && mLatitude == 0) {
                    mAddressArrow.setImageResource(R.drawable.order_detail_red_address);
                } else {
                    mAddressArrow.setImageResource(R.drawable.order_detail_blue_address);
                }
            }
        }else if (requestCode == REQUEST_CODE_CONTACT) {
            // Same lookup as showContract, but the name and number go into the contacts dialog.
            ContentResolver contentResolver = getContentResolver();
            Uri contractData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contractData, null, null, null, null);
            cursor.moveToFirst();
            String username = cursor.getString(cursor.getColumnIndex("display_name"));
            String contactId = cursor.getString(cursor.getColumnIndex("_id"));
            //得到联系人的号码
            Cursor phones = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + " = " + contactId, null, null);
            String phone = null;
            while (phones != null && phones.moveToNext()) {
                phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            if (phones != null) {
                phones.close();
            }
            if (!TextUtils.isEmpty(phone)) {
                phone = phone.replaceAll(" ", "").replaceAll("-", "");
            }
            if (contactDialog != null) {
                contactDialog.setEtDialogName(username).setEtDialogPhone(phone);
            }
        } else if (requestCode == REQUEST_CODE_EMPLOYEE) {
            // 回显业务员内容
            mProjectClerkName = data.getStringExtra("pump_employee_name");
            // The chooser returns a long id; it is cast to int, and -1 is used if the id is
            // absent.
            mProjectClerkId = (int) data.getLongExtra("pump_employee_id", -1);
            mTvClerk.setText(mProjectClerkName);
        } else if (requestCode == REQUEST_CODE_tenant_ABOUT) {
            String tenantName = data.getStringExtra("tenant_name");
            // A missing tenant id becomes 0, and that value is sent on save.
            tenantId = data.getIntExtra("tenant_id", 0);
            mTvTenantAbout.setText(tenantName);

        }else if (requestCode == REQUEST_CODE_PRINCIPAL) {
            // The principal's contact pick fills the principal dialog.
            showContract(data);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the ButterKnife view bindings when the activity is destroyed.
        ButterKnife.bind(this).unbind();
    }
}

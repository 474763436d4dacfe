/*
 * Shows a form for adding a new employee or editing an existing one, picked by whether an employee
 * id came in the launching Intent. In edit mode loadData fetches the employee, then getRoleList
 * fills the role radio group and the text fields from that result. In add mode only the role list
 * is fetched. Save checks the input and calls the add or edit endpoint; the delete menu calls the
 * delete endpoint. Each success finishes with RESULT_OK. The contact icon leads to a contact pick,
 * which onActivityResult turns into a name and phone number.
 */
package com.cyvolor.distributionsystem.ui.activity.empleyee_manage;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.RoleBean;
import com.cyvolor.distributionsystem.bean.employee_management.EmployeeDetailBean;
import com.cyvolor.distributionsystem.constant.CustomEnum;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.view.CustomRadioGroup;
import com.cyvolor.distributionsystem.ui.view.ShapeTextView;
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog;
import com.cyvolor.distributionsystem.utils.ButtonUtils;
import com.cyvolor.distributionsystem.utils.PermissionUtil;
import com.cyvolor.distributionsystem.utils.RolePermission;

import java.util.List;

public class EmployeeDetailActivity extends BaseActivity {
    @BindView(R.id.et_contact_person)
    EditText mEtContactPerson;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;
    @BindView(R.id.iv_choose_contact_person)
    ImageView mIvChooseContactPerson;
    @BindView(R.id.et_other_phone)
    EditText mEtOtherPhone;
    @BindView(R.id.et_responsibility)
    EditText mEtResponsibility;
    @BindView(R.id.et_foreign_duty)
    EditText mEtForeignDuty;
    @BindView(R.id.btn_save)
    ShapeTextView mBtnSave;
    @BindView(R.id.switch_button)
    SwitchButton mSwitchButton;
    @BindView(R.id.ll_start_use_state)
    LinearLayout mLlStartUseState;
    @BindView(R.id.ll_state_view)
    LinearLayout mLlStateView;
    @BindView(R.id.switch_button2)
    SwitchButton mSwitchButton2;
    @BindView(R.id.ll_start_use_state2)
    LinearLayout mLlStartUseState2;
    @BindView(R.id.tv_showTime)
    TextView tv_showTime;
    @BindView(R.id.ll_jiankongyuanze)
    LinearLayout ll_jiankongyuanze;
    @BindView(R.id.switch_button_jiankongyuanze)
    SwitchButton switch_button_jiankongyuanze;

    /**
     * onActivityResult reads contact data only when the returned request code equals this value.
     */
    private static final int REQUEST_CODE_CONTACT = 1;
    /**
     * mEmployeeId -1 means add mode. mCheckRoleId is the chosen role, and 0 means none is chosen,
     * which both save paths reject. mCheckRoleIdState keeps the role parsed at load, so
     * editEmployee can compare it with a changed selection.
     */
    private int mEmployeeId = -1, mCheckRoleId,
            mCheckRoleIdState;//进入这个界面的默认角色
    private CustomRadioGroup mRadioGroup;
    /**
     * Stays null until getRoleList succeeds; editEmployee refuses to save while it is null.
     */
    private List<RoleBean> mRoles;
    private String mUserRoleIds, mEmployeeName;
    /**
     * In edit mode this comes from the server and its switch is disabled. Both save paths read it
     * again from mSwitchButton2 before sending.
     */
    private boolean mIsLoacte = false;
    /**
     * Text returned by the detail request. When it is non-empty, onMenuClick uses it in the delete
     * prompt instead of the employee name.
     */
    private String detelMsg = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_detail);
        ButterKnife.bind(this);
        // The extra is read as a long and narrowed to int. A missing extra yields -1 and selects
        // add mode.
        mEmployeeId = (int) getIntent().getLongExtra("pump_employee_id", -1);
        mRadioGroup = findViewById(R.id.radio_group);
        if (mEmployeeId == -1) {
            //新增
            mToolbar.setCenterTitle("新增员工");
            mEtContactPhone.setEnabled(true);
            mIvChooseContactPerson.setVisibility(View.VISIBLE);
            // With no bean, the role list only fills the radio group. mCheckRoleId is still 0, so
            // no role starts checked.
            getRoleList(null);
            ll_jiankongyuanze.setVisibility(View.GONE);
        } else {
            //编辑
            mToolbar.setCenterTitle("编辑员工");
            mLlStateView.setVisibility(View.VISIBLE);
            //编辑联系电话不能改
            mEtContactPhone.setEnabled(false);
            mIvChooseContactPerson.setVisibility(View.GONE);
            mToolbar.setMenuText("删除");
            // Edit mode does not call getRoleList here; loadData calls it once the employee
            // details arrive.
            loadData();
        }
        // Choosing SALESMAN shows the second switch row, ll_jiankongyuanze and tv_showTime; any
        // other role hides all three. The id chosen becomes mCheckRoleId, the value both save
        // paths send.
        mRadioGroup.setOnSelectListener(new CustomRadioGroup.OnSelectListener() {
            @Override
            public void onSelect(int id) {
                if (id == CustomEnum.Role.SALESMAN) {
                    mLlStartUseState2.setVisibility(View.VISIBLE);
                    ll_jiankongyuanze.setVisibility(View.VISIBLE);
                    tv_showTime.setVisibility(View.VISIBLE);
                } else {
                    mLlStartUseState2.setVisibility(View.GONE);
                    tv_showTime.setVisibility(View.GONE);
                    ll_jiankongyuanze.setVisibility(View.GONE);
                }
                mCheckRoleId = id;
            }
        });
    }

    /**
     * Fetches the roles and marks as checked the one whose id equals mCheckRoleId when the
     * response is handled. A non-null bean also fills the form fields and the first switch.
     */
    private void getRoleList(EmployeeDetailBean bean) {
        RetrofitClient.getEmployeeManager().getRoles(mApplication.getToken())
                .compose(SchedulersTransformer.<Object, List<RoleBean>>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<List<RoleBean>>(this, true) {
                    @Override
                    protected void onSuccess(List<RoleBean> data) {
                        mRoles = data;
                        // Each role's checked flag is reset here, so at most the roles matching
                        // mCheckRoleId stay checked when the group is rebuilt.
                        for (int i = 0; i < data.size(); i++) {
                            RoleBean roleBean = mRoles.get(i);
                            roleBean.setChecked(roleBean.getId() == mCheckRoleId);
                        }
                        mRadioGroup.setNewDatas(data);
                        if (bean != null) {
                            mEtContactPerson.setText(bean.getName());
                            mEtContactPhone.setText(bean.getTel());
                            mEtOtherPhone.setText(bean.getOtherTel());
                            mEtResponsibility.setText(bean.getRemark());
                            mEtForeignDuty.setText(bean.getPosition());
                            mSwitchButton.setChecked(bean.isIsValid());
                            // If parsing fails, roleId stays 0, which is not SALESMAN, so the
                            // SALESMAN-only views are hidden below.
                            int roleId = 0;
                            try {
                                roleId = Integer.parseInt(bean.getUserRoleIds());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // This only hides views. For a SALESMAN the rows keep the visibility
                            // set by loadData or the select listener.
                            if (roleId != CustomEnum.Role.SALESMAN) {
                                ll_jiankongyuanze.setVisibility(View.GONE);
                                tv_showTime.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    protected void onFiles(Object msg) {

                    }
                });
    }

    private void loadData() {
        RetrofitClient.getEmployeeManager().getEmployeeDetail(mApplication.getToken(), mEmployeeId)
                .compose(SchedulersTransformer.<Object, EmployeeDetailBean>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<EmployeeDetailBean>(this, true) {
                    @Override
                    protected void onSuccess(EmployeeDetailBean bean) {
                        // Keeps the id, name, prompt text and location flag for later save and
                        // delete calls.
                        detelMsg = bean.getPromptMsg();
                        mEmployeeId = bean.getId();
                        mEmployeeName = bean.getName();
                        mIsLoacte = bean.isIsLoacte();
                        // The role request starts before mCheckRoleId is parsed below; its handler
                        // compares roles against whatever mCheckRoleId holds when the roles
                        // arrive.
                        getRoleList(bean);
                        // A missing role id stops here after the toast, so the switches and work
                        // time below are left unset.
                        if (bean.getUserRoleIds() == null) {
                            ToastUtils.show("请选择角色!");
                            return;
                        }
                        // On a parse failure mCheckRoleId keeps its previous value, and
                        // mCheckRoleIdState is not updated.
                        try {
                            mCheckRoleId = Integer.parseInt(bean.getUserRoleIds());
                            mCheckRoleIdState = mCheckRoleId;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (mCheckRoleId == CustomEnum.Role.SALESMAN) {
                            mLlStartUseState2.setVisibility(View.VISIBLE);
                        }
                        //编辑界面不允许开启关闭定位
                        mSwitchButton2.setEnabled(false);
                        // The switch shows the stored location flag. Because it is disabled, an
                        // edit sends back this same value.
                        mSwitchButton2.setChecked(mIsLoacte);
                        tv_showTime.setText(bean.getWorkTime());
                        switch_button_jiankongyuanze.setChecked(bean.isIsOnlyMonitoredWorkTime());
                    }

                    @Override
                    protected void onFiles(Object e) {
                    }
                });
    }

    @OnClick({R.id.iv_choose_contact_person, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_contact_person:
                PermissionUtil.requestPermission(this, REQUEST_CODE_CONTACT);
                break;
            case R.id.btn_save:
                // The button id is passed to the double-click check, so a second tap right after
                // the first is ignored.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_save)) {
                    // mEmployeeId -1 means add mode.
                    if (mEmployeeId == -1) {
                        addEmployee();
                    } else {
                        editEmployee();
                    }
                }
                break;
        }
    }

    /**
     * Validates the fields in order: name, phone, role, then phone format. The first failure shows
     * a toast and sends no request.
     */
    private void addEmployee() {
        String name = mEtContactPerson.getText().toString().trim();
        String phone = mEtContactPhone.getText().toString().trim();
        String otherPhone = mEtOtherPhone.getText().toString().trim();
        String responsibility = mEtResponsibility.getText().toString().trim();
        String foreignDuty = mEtForeignDuty.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("员工名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        if (mCheckRoleId == 0) {
            ToastUtils.show("请选择角色");
            return;
        }
        // Only numbers of 11 characters that start with "1" pass. For example, "13800000000" is
        // sent, while "0213456789" gets the format toast.
        if (phone.startsWith("1") && phone.length() == 11) {
            mIsLoacte = mSwitchButton2.isChecked();
            RetrofitClient.getEmployeeManager()
                    .addEmployee(mApplication.getToken(), mApplication.getCompanyId(), name, phone,
                            otherPhone, responsibility, foreignDuty, String.valueOf(mCheckRoleId), mIsLoacte)
                    .compose(SchedulersTransformer.<Object, EmployeeDetailBean>thread_getBean_Exception(this))
                    .subscribe(new BaseObserver<EmployeeDetailBean>(this, true) {
                        @Override
                        protected void onSuccess(EmployeeDetailBean bean) {
                            ToastUtils.show("人员新增成功!");
                            // Success finishes the screen with RESULT_OK, as the edit and delete
                            // paths do.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }

                        @Override
                        protected void onFiles(Object e) {
                        }
                    });
        } else {
            ToastUtils.show("手机号码格式有误!");
        }
    }

    /**
     * Makes the same empty and role checks as addEmployee but no phone-format check. It also needs
     * mRoles to be loaded. The request adds the enabled switch, the location flag and the
     * ll_jiankongyuanze switch.
     */
    private void editEmployee() {
        String name = mEtContactPerson.getText().toString().trim();
        String phone = mEtContactPhone.getText().toString().trim();
        String otherPhone = mEtOtherPhone.getText().toString().trim();
        String responsibility = mEtResponsibility.getText().toString().trim();
        String foreignDuty = mEtForeignDuty.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("员工名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        if (mCheckRoleId == 0) {
            ToastUtils.show("请选择角色");
            return;
        }
        if (mRoles == null) {
            ToastUtils.show("获取人员列表失败!");
            return;
        }
        //权限3只能编辑原角色为2的人员，且角色不能改
        if (RolePermission.getRolePermission() == CustomEnum.Role.DISPATCH) {
            if (mCheckRoleIdState == CustomEnum.Role.VEHICLE_PERSON) {
                if (mCheckRoleId == CustomEnum.Role.VEHICLE_PERSON) {
                    mIsLoacte = mSwitchButton2.isChecked();
                    RetrofitClient.getEmployeeManager()
                            .editEmployee(mApplication.getToken(), mEmployeeId, mApplication.getCompanyId(), name, phone,
                                    otherPhone, responsibility, foreignDuty, String.valueOf(mCheckRoleId), mSwitchButton.isChecked(), mIsLoacte, switch_button_jiankongyuanze.isChecked())
                            .compose(SchedulersTransformer.<Object, EmployeeDetailBean>thread_getBean_Exception(this))
                            .subscribe(new BaseObserver<EmployeeDetailBean>(this, true) {
                                @Override
                                protected void onSuccess(EmployeeDetailBean bean) {
                                    ToastUtils.show("人员编辑成功!");
                                    setResult(RESULT_OK, new Intent());
                                    finish();
                                }

                                @Override
                                protected void onFiles(Object e) {
                                }
                            });
                } else {
                    ToastUtils.show("调度角色不可以修改");
                }
            } else {
                ToastUtils.show("调度角色不可以修改");
            }
        } else {
            // Permissions other than DISPATCH send the edit with whatever role is selected.
            mIsLoacte = mSwitchButton2.isChecked();
            RetrofitClient.getEmployeeManager()
                    .editEmployee(mApplication.getToken(), mEmployeeId, mApplication.getCompanyId(), name, phone,
                            otherPhone, responsibility, foreignDuty, String.valueOf(mCheckRoleId), mSwitchButton.isChecked(), mIsLoacte, switch_button_jiankongyuanze.isChecked())
                    .compose(SchedulersTransformer.<Object, EmployeeDetailBean>thread_getBean_Exception(this))
                    .subscribe(new BaseObserver<EmployeeDetailBean>(this, true) {
                        @Override
                        protected void onSuccess(EmployeeDetailBean bean) {
                            ToastUtils.show("人员编辑成功!");
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }

                        @Override
                        protected void onFiles(Object e) {
                        }
                    });
        }
    }

    @Override
    protected void onMenuClick(View view) {
        // The menu text is set only in edit mode, and add mode ignores the click.
        if (mEmployeeId == -1) {
            return;
        }
        // Only MANAGER permission opens the dialog; any other permission just shows a toast.
        if (RolePermission.getRolePermission() == CustomEnum.Role.MANAGER) {
            //权限控制 只能管理人员才能删除人员
            if (TextUtils.isEmpty(detelMsg)) {
                new CommonDialog(this).setTitle("确定删除人员:" + mEmployeeName).setBtnOkText("确定")
                        .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                            @Override
                            public void onOk(String msg) {
                                deleteEmployee(mEmployeeId);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
            } else {
                new CommonDialog(this).setTitle("确定删除人员:" + detelMsg).setBtnOkText("确定")
                        .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                            @Override
                            public void onOk(String msg) {
                                deleteEmployee(mEmployeeId);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
            }
        } else {
            ToastUtils.show("非管理人员不能删除人员");
        }
    }

    /**
     * Deletes the employee by id. Success finishes with RESULT_OK; a failure shows the error's
     * message after the base observer's own handling.
     */
    private void deleteEmployee(int id) {
        //删除人员
        RetrofitClient.getEmployeeManager().deleteEmployee(mApplication.getToken(), id)
                .compose(CustomSchedulers.io_main_and_exception(this))
                .subscribe(new BaseObserver<BaseResult>(this, true) {
                    @Override
                    protected void onSuccess(BaseResult data) {
                        ToastUtils.show("删除成功!");
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }


                    // Runs the base observer's error handling first, then shows the throwable's
                    // message as a toast.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    protected void onFiles(Object e) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick can return no Intent; returning here avoids reading a null Intent's
        // data.
        if (intent == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CONTACT) {

            String phoneNum = null;
            String contactName = null;

            ContentResolver cr = getContentResolver();
            // The returned Uri points at the picked contact. Its first row gives the display name
            // and the _ID used to look up phone rows.
            Cursor cursor = managedQuery(intent.getData(), null, null, null, null);

            cursor.moveToFirst();

            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
            // Every phone row of the contact overwrites phoneNum, so when a contact has several
            // numbers the last row read is kept.
            while (phone != null && phone.moveToNext()) {
                phoneNum = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            if (phone != null) {
                phone.close();
            }

            if (!TextUtils.isEmpty(phoneNum)) {
                // Removes spaces and hyphens, so "138-0000 0000" becomes "13800000000" and can
                // pass addEmployee's 11-digit check.
                phoneNum = phoneNum.replaceAll(" ", "").replaceAll("-", "");
            }

            mEtContactPerson.setText(contactName);
            mEtContactPhone.setText(phoneNum);

            //将焦点集中到电话号码输入框
            mEtContactPhone.requestFocus();
            // Puts the cursor at the end of the filled number. A contact with no phone leaves the
            // field empty, and the cursor is not moved.
            if (phoneNum != null) {
                mEtContactPhone.setSelection(phoneNum.length());
            }
        }
    }
}

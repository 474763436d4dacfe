/*
 * Collects a unit name, phone number and remarks for an external vehicle unit and saves them
 * through the vehicle service. The name starts from the "search_text" extra. The contact icon
 * requests permission under REQUEST_CODE_CONTACT, and a contact returned with that code fills the
 * name and phone fields in onActivityResult. Saving checks the fields and sends them. On success
 * it hands the saved bean back to the caller as the "bean" extra with RESULT_OK and finishes.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.OutSideVehicleBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.utils.PermissionUtil;
import com.cyvolor.distributionsystem.utils.TextRegular;

public class AddNewExternalVehicleActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;

    /**
     * Used both for the permission request and for the contact result check in onActivityResult,
     * so the two must stay equal.
     */
    private static final int REQUEST_CODE_CONTACT = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_external_vehicle);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        String search_text = getIntent().getStringExtra("search_text");
        mEtName.setText(search_text);
        // Moves the cursor after the prefilled text so typing continues from there.
        mEtName.setSelection(mEtName.length());
    }

    @OnClick({R.id.iv_choose_contact_person, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_contact_person:
                PermissionUtil.requestPermission(this, REQUEST_CODE_CONTACT);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void save() {
        String mName = mEtName.getText().toString().trim();
        String mPhone = mEtPhone.getText().toString().trim();
        String mRemarks = mEtRemarks.getText().toString().trim();

        // The checks run in order and stop at the first failure: empty name, empty phone, then
        // phone format through TextRegular.checkPhone. Input is trimmed first, so a name made only
        // of spaces counts as empty.
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.show("请输入单位名称");
            return;
        }
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.show("请输入联系电话");
            return;
        }
        if (!TextRegular.checkPhone(mPhone)) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }

        // The screen stays open until the server answers; only onSuccess closes it with a result.
        RetrofitClient.getVehicleManager().SaveNewOutSideVehicle(mApplication.getToken(), mApplication.getCompanyId(), 0,
                mName, mPhone, mRemarks)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribeWith(new BaseObserver<OutSideVehicleBean>(this) {
                    @Override
                    protected void onSuccess(OutSideVehicleBean outSideVehicleBean) {
                        ToastUtils.show("保存成功");
                        Intent mIntent = new Intent();
                        mIntent.putExtra("bean", outSideVehicleBean);
                        setResult(RESULT_OK, mIntent);
                        finish();
                    }

                    // A failed save does nothing here, so the form keeps its input and can be
                    // submitted again.
                    @Override
                    protected void onFiles(Object e) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a choice returns no data, so the method exits before any cursor
        // is read.
        if (data == null) {
            return;
        }
        //处理返回的data,获取选择的联系人信息
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CONTACT) {
            ContentResolver contentResolver = getContentResolver();
            // The picked contact's URI is queried directly for its display name and id. This
            // cursor is managed by the activity, unlike the phone cursor below, which is closed
            // explicitly.
            Cursor contactPhoneCursor = managedQuery(data.getData(), null, null, null, null);
            contactPhoneCursor.moveToFirst();
            String name = contactPhoneCursor.getString(
                    contactPhoneCursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            String contactId = contactPhoneCursor.getString(
                    contactPhoneCursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{contactId}, null);
            String phoneNum = null;
            // Walks every phone row of the contact and keeps the last one, so a contact with
            // several numbers fills in only its final number; with no rows, phoneNum stays null
            // and the phone field ends up empty.
            while (phone != null && phone.moveToNext()) {
                //获取联系人手机号
                phoneNum = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            if (phone != null) {
                phone.close();
            }
            // Strips spaces and hyphens so formatted numbers become plain digits, for example "123
            // 4567-890" becomes "1234567890".
            if (!TextUtils.isEmpty(phoneNum)) {
                phoneNum = phoneNum.replaceAll(" ", "");
                phoneNum = phoneNum.replaceAll("-", "");
            }

            // Both fields are overwritten, replacing any name the user typed or received through
            // search_text.
            mEtName.setText(name);
            mEtPhone.setText(phoneNum);
            mEtPhone.setSelection(mEtPhone.length());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected String getToolbarTitle() {
        return "新增外派车辆单位";
    }
}

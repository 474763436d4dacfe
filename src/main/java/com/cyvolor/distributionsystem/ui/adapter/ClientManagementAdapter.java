/*
 * Binds client entries for an indexed list, showing the client name, the first contact person and
 * the first phone number. Clients whose state is false get a grayed name. The overrides give the
 * row layout, add "#" as an index character, and fill each row in convertItemContent. setPopup
 * switches rows to a compact form with smaller text and no call area, so it should be set before
 * rows are bound.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseWithIndexAdapter;
import com.cyvolor.distributionsystem.bean.employee_management.ClientManagementBean;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.LogUtil;

import java.util.ArrayList;

/**
 * 客户管理Adapter
 */

public class ClientManagementAdapter extends BaseWithIndexAdapter<ClientManagementBean> {

    //界面是否是弹窗
    private boolean isPopup;

    /**
     * Starts with an empty list, and items are added later.
     */
    public ClientManagementAdapter(Context context) {
        super(new ArrayList<ClientManagementBean>());
    }

    public boolean isPopup() {
        return isPopup;
    }

    public void setPopup(boolean popup) {
        isPopup = popup;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_client_management;
    }

    /**
     * Adds "#" to the characters offered by the index.
     */
    @Override
    public String[] getOtherChars() {
        return new String[]{"#"};
    }

    @Override
    protected void convertItemContent(BaseViewHolder helper, ClientManagementBean item) {

        //客户的名字
        helper.setText(R.id.tv_client_name, item.getName());

        // Contact fields may hold several comma-separated values, and only the text before the
        // first comma is shown. For example, "A,B" shows "A". An empty value shows a placeholder.
        String contactPerson = item.getContactPerson();
        if (!TextUtils.isEmpty(contactPerson)) {
            if (contactPerson.contains(",")) {
                helper.setText(R.id.tv_contact_person_name, contactPerson.substring(0, contactPerson.indexOf(",")));
            } else {
                helper.setText(R.id.tv_contact_person_name, contactPerson);
            }
        } else {//为空
            helper.setText(R.id.tv_contact_person_name, "暂无");
        }

        // In popup mode the call area is hidden and the text is shrunk. Otherwise the call area is
        // registered so that its taps reach the child-click listener.
        if (isPopup()) {
            helper.setGone(R.id.lly_phone_call, false);
            ((TextView) helper.getView(R.id.tv_telephone_number)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            ((TextView) helper.getView(R.id.tv_contact_person_name)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            ((TextView) helper.getView(R.id.tv_contact_person)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            ((TextView) helper.getView(R.id.tv_client_name)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            helper.addOnClickListener(R.id.lly_phone_call);
        }

        // The phone number uses the same first-before-comma rule and placeholder as the contact
        // person.
        String contactPhone = item.getContactPhone();
        if (!TextUtils.isEmpty(contactPhone)) {
            if (contactPhone.contains(",")) {
                helper.setText(R.id.tv_telephone_number, contactPhone.substring(0, contactPhone.indexOf(",")));
            } else {
                helper.setText(R.id.tv_telephone_number, contactPhone);
            }
        } else {
            helper.setText(R.id.tv_telephone_number, "暂无");
        }

        LogUtil.e("isChecked " + "服务器 " + item.getState());
        // Both branches set a color, so a recycled row never keeps the previous client's color.
        if (!item.getState()) {
            helper.setTextColor(R.id.tv_client_name, CommonUtil.getColor(R.color.hint_text_gray));
        } else {
            helper.setTextColor(R.id.tv_client_name, CommonUtil.getColor(R.color.main_text_color));
        }

    }
}

/*
 * Binds employee rows from ListEmployeeBean: an online or offline icon, the name, role names and
 * phone. Names and roles are greyed out for entries whose isValid flag is false.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.employee_management.ListEmployeeBean;
import com.cyvolor.distributionsystem.ui.view.dialog.CallPhoneDialog;
import com.cyvolor.distributionsystem.utils.CommonUtil;

/**
 * description：人员管理
 */

public class EmployeeManagerAdapter extends BaseAdapter<ListEmployeeBean> {

    public CallPhoneDialog mSimpleDialog;

    public EmployeeManagerAdapter(Activity activity, int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListEmployeeBean item) {
        // isValid picks both this icon and the text colours below, so a valid entry shows the
        // online icon with the main text colour.
        helper.setImageResource(R.id.iv_car_online, item.getIsValid() ? R.drawable.ic_employee_online : R.drawable.ic_employee_offline);
        helper.setText(R.id.tv_employee_name, item.getName());
        // Registering the call icon as a child click lets the screen that owns this adapter handle
        // taps on it through the adapter's child-click listener.
        helper.setText(R.id.tv_role, item.getUserRoleNames())
                .setText(R.id.tv_employee_phone, item.getTel())
                .addOnClickListener(R.id.iv_call_phone);

        // Both branches set colours because bound views are reused and would otherwise keep the
        // previous row's colour.
        if (!item.getIsValid()) {
            helper.setTextColor(R.id.tv_role, CommonUtil.getColor(R.color.hint_text_gray));
            helper.setTextColor(R.id.tv_employee_name, CommonUtil.getColor(R.color.hint_text_gray));
        } else {
            helper.setTextColor(R.id.tv_role, CommonUtil.getColor(R.color.main_text_color));
            helper.setTextColor(R.id.tv_employee_name, CommonUtil.getColor(R.color.main_text_color));
        }
    }
}

/*
 * Shows each car's code, name, first contact person and first contact phone. Rows for cars that
 * are not valid have their code, name and contact name greyed out. The call icon and video view
 * are registered as child clicks for the adapter's listener.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.car_management.CarBean;
import com.cyvolor.distributionsystem.utils.CommonUtil;

public class VehicleManagerAdapter extends BaseAdapter<CarBean>{
    
    private Activity mActivity;


    public VehicleManagerAdapter(Activity activity, int layoutResId) {
        super(layoutResId);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBean item) {
        helper.getLayoutPosition();
        helper.setText(R.id.tv_car_number,item.getCode());
        helper.setText(R.id.tv_car_name, item.getName());
        // Contact fields may hold a comma-separated list, and only the text before the first comma
        // is shown: "Ann,Bob" shows "Ann", and ",Bob" shows an empty label.
        if (!TextUtils.isEmpty(item.getContactPerson())){
            String contactName = item.getContactPerson();
            if (contactName.contains(",")){

                int i = contactName.indexOf(",");
                String substring = contactName.substring(0, i);
                helper.setText(R.id.tv_contact_person_name, substring);

            }else {
                helper.setText(R.id.tv_contact_person_name, contactName);
            }
        }else {
            // Null or empty values are passed straight to the label.
            helper.setText(R.id.tv_contact_person_name, item.getContactPerson());

        }
        if (!TextUtils.isEmpty(item.getContactPhone())){
            String phone = item.getContactPhone();
            // Same first-entry rule as the contact name: "123,456" shows "123".
            if (phone.contains(",")){
                int i = phone.indexOf(",");
                String substring = phone.substring(0, i);
                helper.setText(R.id.tv_contact_person_phone, substring);

            }else {

                helper.setText(R.id.tv_contact_person_phone, phone);
            }

        }else {
            helper.setText(R.id.tv_contact_person_phone, item.getContactPhone());
        }
        // Registering these ids sends taps on the call icon and video view to the adapter's child
        // click listener rather than the row click.
        helper.addOnClickListener(R.id.iv_call_phone);
        helper.addOnClickListener(R.id.video_car);
        
        // Both branches set all three colours so a recycled row never keeps the previous car's
        // colour; the phone label's colour is not touched.
        if (!item.getIsValid()){
            helper.setTextColor(R.id.tv_car_number, CommonUtil.getColor(R.color.hint_text_gray));
            helper.setTextColor(R.id.tv_car_name, CommonUtil.getColor(R.color.hint_text_gray));
            helper.setTextColor(R.id.tv_contact_person_name, CommonUtil.getColor(R.color.hint_text_gray));

        }else {
            helper.setTextColor(R.id.tv_car_number, CommonUtil.getColor(R.color.main_text_color));
            helper.setTextColor(R.id.tv_car_name, CommonUtil.getColor(R.color.main_text_color));
            helper.setTextColor(R.id.tv_contact_person_name, CommonUtil.getColor(R.color.main_text_color));
        }



    }
}

/*
 * Binds one CarBean to a vehicle row. The row shows the code and name, the first contact name and
 * phone, and two tappable child views that are reported to the adapter's child-click listener.
 * Text is greyed out when the vehicle is not valid.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage

import android.text.TextUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.car_management.CarBean
import com.cyvolor.distributionsystem.utils.CommonUtil

class VehicleManagerAdapter(layoutResId: Int) : BaseAdapter<CarBean>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: CarBean?) {
        helper?.setText(R.id.tv_car_number, item?.code)
        helper?.setText(R.id.tv_car_name, item?.name)
        // A contact value with commas shows only the part before the first comma, e.g. "A,B"
        // becomes "A". An empty, null or comma-free value is shown as it stands.
        if (!TextUtils.isEmpty(item?.contactPerson) && item?.contactPerson!!.contains(",")) {
            val contact_person = item.contactPerson.substring(0, item.contactPerson.indexOf(","))
            helper?.setText(R.id.tv_contact_person_name, contact_person)
        } else {
            helper?.setText(R.id.tv_contact_person_name, item?.contactPerson)
        }
        // Phone numbers follow the same first-entry rule as the contact name, e.g. "111,222" shows
        // "111".
        if (!TextUtils.isEmpty(item?.contactPhone) && item?.contactPhone!!.contains(",")) {
            val contact_phone = item.contactPhone.substring(0, item.contactPhone.indexOf(","))
            helper?.setText(R.id.tv_contact_person_phone, contact_phone)
        } else {
            helper?.setText(R.id.tv_contact_person_phone, item?.contactPhone)
        }

        // Registering these ids lets the adapter's child-click listener receive taps on the call
        // icon and the video view.
        helper?.addOnClickListener(R.id.iv_call_phone)
        helper?.addOnClickListener(R.id.video_car)

        // Needs a non-null item. Both branches set all four colors, so a recycled row never keeps
        // the color of the vehicle it showed before.
        if (!item!!.isValid) {
            helper?.setTextColor(R.id.tv_car_number, CommonUtil.getColor(R.color.hint_text_gray))
            helper?.setTextColor(R.id.tv_car_name, CommonUtil.getColor(R.color.hint_text_gray))
            helper?.setTextColor(R.id.tv_contact_person_name, CommonUtil.getColor(R.color.hint_text_gray))
            helper?.setTextColor(R.id.tv_contact_person_phone, CommonUtil.getColor(R.color.hint_text_gray))
        } else {
            helper?.setTextColor(R.id.tv_car_number, CommonUtil.getColor(R.color.main_text_color))
            helper?.setTextColor(R.id.tv_car_name, CommonUtil.getColor(R.color.main_text_color))
            helper?.setTextColor(R.id.tv_contact_person_name, CommonUtil.getColor(R.color.main_text_color))
            helper?.setTextColor(R.id.tv_contact_person_phone, CommonUtil.getColor(R.color.main_text_color))
        }
    }

}

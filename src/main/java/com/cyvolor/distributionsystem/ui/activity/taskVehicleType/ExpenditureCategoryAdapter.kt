/*
 * Binds each KaiZhiLeiBieBean to a row of the layout passed to the constructor, writing its name
 * into tv_vehicleType and its remark into tv_mRemark. The isState flag alone picks the text color
 * for the row, so the state filter the fragment requests decides which colors a list shows.
 */
package com.cyvolor.distributionsystem.ui.activity.taskVehicleType

import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.KaiZhiLeiBieBean
import com.cyvolor.distributionsystem.utils.CommonUtil

/**
 * Disabled categories are drawn with color_address on all four text views. Enabled ones set
 * main_text_color on all four text views.
 */
class ExpenditureCategoryAdapter(i: Int) : BaseAdapter<KaiZhiLeiBieBean>(i) {

    override fun convert(helper: BaseViewHolder?, item: KaiZhiLeiBieBean?) {
        // item!! throws on a null item, while every holder call is skipped through ?. when the
        // holder is null.
        if(item!!.isState){//启用
            // Each branch writes the text and the colors on every bind, so a recycled row never
            // keeps the previous item's name, remark or color.
            helper?.setText(R.id.tv_vehicleType,item?.name)
            helper?.setText(R.id.tv_mRemark,item?.remark)
            helper?.setTextColor(R.id.tv_kaizhileibies, CommonUtil.getColor(R.color.main_text_color))
            helper?.setTextColor(R.id.tv_beizhu, CommonUtil.getColor(R.color.main_text_color))
            helper?.setTextColor(R.id.tv_vehicleType, CommonUtil.getColor(R.color.main_text_color))
            helper?.setTextColor(R.id.tv_mRemark, CommonUtil.getColor(R.color.main_text_color))
        }else{//未启用
            if(!item.isState){
                helper?.setText(R.id.tv_vehicleType,item?.name)
                helper?.setText(R.id.tv_mRemark,item?.remark)
                helper?.setTextColor(R.id.tv_kaizhileibies, CommonUtil.getColor(R.color.color_address))
                helper?.setTextColor(R.id.tv_beizhu, CommonUtil.getColor(R.color.color_address))
                helper?.setTextColor(R.id.tv_vehicleType, CommonUtil.getColor(R.color.color_address))
                helper?.setTextColor(R.id.tv_mRemark, CommonUtil.getColor(R.color.color_address))
            }else{
                helper?.setTextColor(R.id.tv_kaizhileibies, CommonUtil.getColor(R.color.color_address))
                helper?.setTextColor(R.id.tv_beizhu, CommonUtil.getColor(R.color.color_address))
            }
        }
    }


}

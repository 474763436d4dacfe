/*
 * Binds each task vehicle type row by writing the item's name and remark into two text views and
 * colouring four text views by the item's state. Only state 0 uses color_address on all four.
 * Every other state, and a null item, colours tv_fiile and tv_rims with main_text_color and the
 * name and remark with color_address.
 */
package com.cyvolor.distributionsystem.ui.activity.taskVehicleType

import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.TaskVehicleTypeBean
import com.cyvolor.distributionsystem.utils.CommonUtil

/**
 * 任务车型信息适配器
 */
class TaskVehicleTypeAdapter(layoutResId: Int) : BaseAdapter<TaskVehicleTypeBean>(layoutResId) {
    /**
     * The base adapter calls this once for each bound row. Both parameters are nullable, so every
     * call uses safe calls, and a null helper turns the whole method into a no-op.
     */
    override fun convert(helper: BaseViewHolder?, item: TaskVehicleTypeBean?) {
        if (item?.state==0){
            helper?.setText(R.id.tv_vehicleType,item.name)
            helper?.setText(R.id.tv_mRemark,item.remark)
            helper?.setTextColor(R.id.tv_fiile, CommonUtil.getColor(R.color.color_address))
            helper?.setTextColor(R.id.tv_rims, CommonUtil.getColor(R.color.color_address))
            helper?.setTextColor(R.id.tv_vehicleType, CommonUtil.getColor(R.color.color_address))
            helper?.setTextColor(R.id.tv_mRemark, CommonUtil.getColor(R.color.color_address))
        }else if (item?.state==1){
            helper?.setText(R.id.tv_vehicleType,item.name)
            helper?.setText(R.id.tv_mRemark,item.remark)
            helper?.setTextColor(R.id.tv_fiile, CommonUtil.getColor(R.color.main_text_color))
            helper?.setTextColor(R.id.tv_rims, CommonUtil.getColor(R.color.main_text_color))
            helper?.setTextColor(R.id.tv_vehicleType, CommonUtil.getColor(R.color.color_address))
            helper?.setTextColor(R.id.tv_mRemark, CommonUtil.getColor(R.color.color_address))
        }else {
            helper?.setText(R.id.tv_vehicleType,item?.name)
            helper?.setText(R.id.tv_mRemark,item?.remark)
            helper?.setTextColor(R.id.tv_fiile, CommonUtil.getColor(R.color.main_text_color))
            helper?.setTextColor(R.id.tv_rims, CommonUtil.getColor(R.color.main_text_color))
            helper?.setTextColor(R.id.tv_vehicleType, CommonUtil.getColor(R.color.color_address))
            helper?.setTextColor(R.id.tv_mRemark, CommonUtil.getColor(R.color.color_address))
        }
    }
}

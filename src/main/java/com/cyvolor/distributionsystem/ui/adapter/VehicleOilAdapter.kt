/*
 * Builds one vehicle's fuel statistics row, chaining the holder's setText calls: code, volume,
 * time, fuel amount to two decimals, and fuel ratio.
 */
package com.cyvolor.distributionsystem.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.VehicleOilStaticsBean
import com.cyvolor.distributionsystem.utils.CommonUtil
import java.text.DecimalFormat

class VehicleOilAdapter : BaseAdapter<VehicleOilStaticsBean.ListBean>(R.layout.item_vehicle_statistics) {

    override fun convert(helper: BaseViewHolder, item: VehicleOilStaticsBean.ListBean) {
        // Two fixed decimals with at least one integer digit, so 3 prints as 3.00 and 7.456 as
        // 7.46.
        val decimalFormat = DecimalFormat("###############0.00")
        helper.setText(R.id.tvVehicleNumber, item.vehicleCode.toString())
                .setText(R.id.tvTaskVolume, item.volumeCount.toString())
                .setText(R.id.tvTaskMileage, item.timeCount.toString())
                .setText(R.id.tvOilFee, decimalFormat.format(item.fuelCount))
                .setText(R.id.tvOilTax, item.fuelRatio.toString())

        // Rows alternate by adapter position, so positions 0 and 2 are white and position 1 is
        // gray; the background is set on every bind because recycled views keep their old colour.
        helper.itemView.setBackgroundColor(if (helper.adapterPosition % 2 == 0) CommonUtil.getColor(R.color.white) else CommonUtil.getColor(R.color.colorGray))
    }
}

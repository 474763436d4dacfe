/*
 * Fills a vehicle row with its code and name, and a null holder turns both calls into no-ops. The
 * layout is fixed in the no-argument secondary constructor, so callers pass nothing.
 */
package com.cyvolor.distributionsystem.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.car_management.GasolineVehicleBean

class GasolineVehicleAdapter : BaseAdapter<GasolineVehicleBean> {
    constructor() : super(R.layout.item_gasoline_vehicle)

    override fun convert(helper: BaseViewHolder?, item: GasolineVehicleBean) {
        helper?.setText(R.id.tvVehicleNumber, item.vehicleCode)
        helper?.setText(R.id.tvVehicleName, item.vehicleName)
    }
}

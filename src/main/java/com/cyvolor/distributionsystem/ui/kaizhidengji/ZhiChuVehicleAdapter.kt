/*
 * Binds each vehicle item from KaiZhiDengJiDataBean to a row, showing its code in tv_vehicleCode
 * and its name in tv_libie; the layout comes from the constructor argument.
 */
package com.cyvolor.distributionsystem.ui.kaizhidengji

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.bean.KaiZhiDengJiDataBean

class ZhiChuVehicleAdapter(i: Int) : BaseQuickAdapter<KaiZhiDengJiDataBean.VehicleListBean, BaseViewHolder>(i){
    override fun convert(helper: BaseViewHolder?, item: KaiZhiDengJiDataBean.VehicleListBean?) {
        helper?.setText(R.id.tv_vehicleCode,item?.code)
        helper?.setText(R.id.tv_libie,item?.name)
    }
}

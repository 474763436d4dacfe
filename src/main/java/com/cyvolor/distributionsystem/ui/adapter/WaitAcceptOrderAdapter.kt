/*
 * Binds an order awaiting receipt. It sets a status label that reads as delivered in the online
 * colour when received, or not yet received in red otherwise. It also fills customer, time,
 * vehicle and driver, and reports taps on the phone icon to the child-click listener.
 */
package com.cyvolor.distributionsystem.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.WaitAcceptOrderBean
import com.cyvolor.distributionsystem.utils.TimeUtils

class WaitAcceptOrderAdapter : BaseAdapter<WaitAcceptOrderBean>(R.layout.item_wait_accept_order) {
    override fun convert(helper: BaseViewHolder?, item: WaitAcceptOrderBean?) {
        // A null holder or item leaves the row untouched, keeping whatever a recycled view last
        // showed.
        if (helper != null && item != null) {
            val status = helper.getView<TextView>(R.id.status)
            // Both branches set text and colour, so a reused row never keeps the other state's
            // colour.
            if (item.IsReceived) {
                status.text = "成功送达"
                status.setTextColor(status.resources.getColor(R.color.vehicle_online))
            } else {
                status.text = "暂未接收"
                status.setTextColor(status.resources.getColor(R.color.btn_red))
            }
            helper.setText(R.id.tv_project_name, item.customerName)
            helper.setText(R.id.tv_time, TimeUtils.getShortDateTime(item.orderTime))
            helper.setText(R.id.tv_vehicle, item.vehicleName)
            helper.setText(R.id.tvDriverName, item.driverName)
            helper.addOnClickListener(R.id.ivCallPhone)
        }
    }
}

/*
 * Binds an order record row: order time through the short date-time formatter, vehicle name, and
 * the money value placed in the reason field.
 */
package com.cyvolor.distributionsystem.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.OrderCheckedBean
import com.cyvolor.distributionsystem.utils.TimeUtils

class OrderCheckedRecordAdapter : BaseAdapter<OrderCheckedBean?>(R.layout.item_order_checked_record) {
    override fun convert(helper: BaseViewHolder?, item: OrderCheckedBean?) {
        helper?.setText(R.id.tvOrderTime, TimeUtils.getShortDateTime(item?.orderTime))
        helper?.setText(R.id.tvOrderVehicle, item?.vehicleName)
        // Concatenation with an empty string turns a null item or null money into the text "null".
        helper?.setText(R.id.tvInvalidOrderReason, "" + (item?.money))
    }
}

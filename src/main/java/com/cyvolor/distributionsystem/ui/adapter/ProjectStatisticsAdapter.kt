/*
 * Binds one project's statistics to a row. Checked order count and work time go through toString,
 * while volume, collected amount, unpaid amount and name are passed as they are.
 */
package com.cyvolor.distributionsystem.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.SingleStatistics

class ProjectStatisticsAdapter : BaseAdapter<SingleStatistics>(R.layout.item_project_statistics) {
    override fun convert(helper: BaseViewHolder?, bean: SingleStatistics?) {
        helper?.apply {
            // bean!! throws on a null item; after it, the smart cast lets the remaining lines use
            // bean without further null checks.
            setText(R.id.tv_item_vehicle_statistics_finish_sum, bean!!.checkedOrders.toString())
            setText(R.id.tv_item_vehicle_statistics_concrete_volume, bean.checkedVolume)
            setText(R.id.tv_item_vehicle_statistics_work_hours, bean.checkedWorkTime.toString())
            setText(R.id.tv_item_vehicle_statistics_actual_collect_money, bean.checkedAmount)
            setText(R.id.tv_item_vehicle_statistics_receivable, bean.unPayAmount)
            setText(R.id.projetc_name, bean.name)
        }
    }

}

/*
 * Hosts a VehicleOilStatisticsFragment inside the single-fragment activity base, under a fuel
 * consumption statistics toolbar title.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage

import com.cyvolor.distributionsystem.base.BaseFragment
import com.cyvolor.distributionsystem.base.SingleFragmentActivity
import com.cyvolor.distributionsystem.ui.fragment.statistic.VehicleOilStatisticsFragment

class VehicleOilStatisticsActivity : SingleFragmentActivity() {

    override val toolbarTitle: String
        get() = "油耗统计"

    /**
     * Returns a new fragment instance on each call.
     */
    override fun createFragment(): BaseFragment {
        return VehicleOilStatisticsFragment()
    }

}

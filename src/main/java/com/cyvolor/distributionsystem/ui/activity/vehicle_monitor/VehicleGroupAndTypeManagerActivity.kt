/*
 * Shows two tabs in a view pager; the titles and fragments arrays are paired by index, so the
 * first title labels the group manager fragment and the second labels the monitor fragment.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_monitor

import com.cyvolor.distributionsystem.base.AbstractViewPagerActivity
import com.cyvolor.distributionsystem.base.BaseFragment
import com.cyvolor.distributionsystem.ui.fragment.vehicle.VehicleGroupMangerFragment
import com.cyvolor.distributionsystem.ui.fragment.vehicle.VehicleMonitorFragment

class VehicleGroupAndTypeManagerActivity : AbstractViewPagerActivity() {
    override fun getTitles(): Array<String> {
        return arrayOf("分组管理", "类型管理")
    }

    /**
     * Each call builds new fragment instances, so keep this array the same length and order as the
     * titles.
     */
    override fun getFragments(): Array<BaseFragment> {
        return arrayOf(VehicleGroupMangerFragment(), VehicleMonitorFragment())
    }
}

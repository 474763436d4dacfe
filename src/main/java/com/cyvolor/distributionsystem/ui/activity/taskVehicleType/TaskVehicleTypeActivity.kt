/*
 * Lists task vehicle types in three tabs: enabled, disabled and all. Each tab is a
 * TaskVehicleTypeFragment loaded with state filter 1, 0 or -1. The selected tab is kept in
 * indexPos. When the add screen returns result 2185, the current fragment reloads with that same
 * filter. The toolbar menu opens the add screen.
 */
package com.cyvolor.distributionsystem.ui.activity.taskVehicleType

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseViewPagerActivity
import com.cyvolor.distributionsystem.utils.SpUtil

/**
 * @Function    车型
 */

class TaskVehicleTypeActivity : BaseViewPagerActivity(){
    /**
     * Selected tab index, 0 to 2, updated by onPageSelected.
     */
    var indexPos: Int = 0
    /**
     * Request code 3 for the add screen; onActivityResult does not check it.
     */
    val REQUEST_ADD = 0x03

    override fun getToolbarTitle(): String {
        return "任务车型"
    }

    override fun getMenuIconResId(): Int {
        return R.drawable.ic_order_add_gray
    }


    override fun getPageFragment(): Fragment {
        return TaskVehicleTypeFragment()
    }

    override fun getPageTitles(): Array<String> {
        return arrayOf(
                "启用",
                "停用",
                "全部")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewPager.currentItem = 0

        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Maps tab to filter: 0 to 1, 1 to 0, 2 to -1. For example, choosing the second tab
            // loads state 0.
            override fun onPageSelected(position: Int) {
                indexPos = position;
                when (position) {
                    0 -> {
                        (getCurrentFragment() as TaskVehicleTypeFragment).loadData(1)
                    }
                    1 -> {
                        (getCurrentFragment() as TaskVehicleTypeFragment).loadData(0)
                    }
                    2 -> {
                        (getCurrentFragment() as TaskVehicleTypeFragment).loadData(-1)
                    }
                }
            }
        })
    }

    fun getCurrentPosition(): Int {
        return mViewPager.currentItem
    }

    override fun onMenuClick(v: View) {
        // Stores 1 under "state" before opening the add screen. No bean extra is passed, so that
        // screen starts in add mode.
        SpUtil.put("state", 1)
        // 会进入到新增车型
        startActivityForResult(Intent(this, NewAddTaskVehicleTypeActivity::class.java), REQUEST_ADD)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only 2185, set after a successful add, triggers a reload, using the same tab-to-filter
        // mapping as onPageSelected.
        if (resultCode == 2185) {
            when (indexPos) {
                0 -> {
                    (getCurrentFragment() as TaskVehicleTypeFragment).loadData(1)
                }
                1 -> {
                    (getCurrentFragment() as TaskVehicleTypeFragment).loadData(0)
                }
                2 -> {
                    (getCurrentFragment() as TaskVehicleTypeFragment).loadData(-1)
                }
            }
        }
    }
}

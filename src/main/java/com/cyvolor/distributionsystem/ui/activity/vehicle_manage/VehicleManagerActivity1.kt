/*
 * Shows a three-tab pager of VehicleManagerFragment pages, titled enabled, disabled and all. Each
 * page change and each OK result reloads the current fragment with a status code. Tab 0 sends 1,
 * tab 1 sends 0, and any other tab sends -1. The menu button opens VehicleDetailActivity for a
 * result.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseViewPagerActivity

class VehicleManagerActivity1 : BaseViewPagerActivity() {

    private val REQUEST_ADD_CUSTOMER = 1
    /**
     * Every page is a VehicleManagerFragment, which is why the casts in onCreate and
     * onActivityResult hold.
     */
    override fun getPageFragment(): Fragment {

        return VehicleManagerFragment()
    }

    override fun getPageTitles(): Array<String> {
        // The order of the titles fixes the mapping from tab index to status code: enabled is 1,
        // disabled is 0, and all is -1.
        return arrayOf("启用", "停用", "全部")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens on the first tab.
        mViewPager.currentItem = 0
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Reads the index from the pager rather than from the callback argument; both
                // select the fragment that loadData is called on.
                when (getCurrentPosition()) {
                    0 -> {
                        (getCurrentFragment() as VehicleManagerFragment).loadData(1)
                    }

                    1 -> {

                        (getCurrentFragment() as VehicleManagerFragment).loadData(0)
                    }

                    else -> {
                        (getCurrentFragment() as VehicleManagerFragment).loadData(-1)
                    }
                }
            }

        })
    }

    /**
     * The index of the tab on screen, which picks the status code passed to loadData.
     */
    fun getCurrentPosition(): Int {

        return mViewPager.currentItem
    }

    override fun getToolbarTitle(): String {
        return "车辆管理"
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun getMenuIconResId(): Int {

        return com.cyvolor.distributionsystem.R.drawable.ic_order_add_gray
    }

    override fun onMenuClick(v: View) {

        // The needResult flag and request code 2 let VehicleDetailActivity report a change back to
        // onActivityResult.
        val intent = Intent(this@VehicleManagerActivity1, VehicleDetailActivity::class.java)
        intent.putExtra("needResult", true)
        startActivityForResult(intent, 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any OK result reloads the tab on screen with its
        // matching status code.
        if (resultCode == Activity.RESULT_OK) {
            when (getCurrentPosition()) {
                0 -> {
                    (getCurrentFragment() as VehicleManagerFragment).loadData(1)
                }

                1 -> {

                    (getCurrentFragment() as VehicleManagerFragment).loadData(0)
                }

                else -> {
                    (getCurrentFragment() as VehicleManagerFragment).loadData(-1)
                }
            }
        }
    }
}

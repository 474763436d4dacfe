/*
 * Drives a three-tab employee list in which every tab is an EmployeeListFragment, and adding an
 * employee reloads the visible list. BaseViewPagerActivity supplies mViewPager and currentFragment
 * and asks this class for the fragment, titles, menu icon and toolbar title. Swiping to a tab
 * calls loadload() on the current fragment. The menu button stores "state" as 1 and opens
 * EmployeeDetailActivity, and a RESULT_OK return calls loadData().
 */
package com.cyvolor.distributionsystem.ui.activity.empleyee_manage

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseViewPagerActivity
import com.cyvolor.distributionsystem.ui.fragment.EmployeeListFragment
import com.cyvolor.distributionsystem.utils.SpUtil

class EmployeeListActivity : BaseViewPagerActivity() {
    /**
     * Request code for the add-employee screen; onActivityResult reloads only when both this code
     * and RESULT_OK match.
     */
    val REQUEST_ADD = 3
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts on the first tab.
        mViewPager.currentItem = 0
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Casts currentFragment to EmployeeListFragment, so every page the base class produces
            // has to be that type.
            override fun onPageSelected(position: Int) {
                (currentFragment as EmployeeListFragment).loadload()
            }
        })

    }
    /**
     * Returns the ViewPager's selected page index, from 0 to 2 for the three titles.
     */
    fun getCurrentPosition (): Int {
        return mViewPager.currentItem
    }

    /**
     * Returns a new fragment on every call, so no list instance is shared between pages.
     */
    override fun getPageFragment(): Fragment {
        return EmployeeListFragment()
    }

    override fun getPageTitles(): Array<String> {
        return arrayOf("启用", "停用", "全部")
    }

    /**
     * Puts 1 under the key "state" through SpUtil before opening the detail screen for a new
     * entry.
     */
    override fun onMenuClick(v: View) {
        SpUtil.put("state", 1)
        startActivityForResult(Intent(this, EmployeeDetailActivity::class.java), REQUEST_ADD)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD) {
            (currentFragment as EmployeeListFragment).loadData()
        }
    }



    override fun getMenuIconResId(): Int {
        return R.drawable.ic_order_add_gray
    }


    override fun getToolbarTitle(): String {
        return "人员管理"
    }
}

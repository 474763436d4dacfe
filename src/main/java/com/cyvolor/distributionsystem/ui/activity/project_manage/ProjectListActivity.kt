/*
 * Shows projects in three tabs titled 启用, 停用 and 全部, each backed by a ProjectListFragment.
 * Selecting a tab, or coming back from a successful project add, reloads the current fragment with
 * a status code chosen from the tab position. The intent extra isType set to 1 switches to
 * selection mode. In that mode the title changes, the add icon is replaced by -1, and each
 * fragment also receives an address and coordinates from the intent.
 */
package com.cyvolor.distributionsystem.ui.activity.project_manage

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseApplication
import com.cyvolor.distributionsystem.base.BaseViewPagerActivity
import com.cyvolor.distributionsystem.ui.fragment.ProjectListFragment

class ProjectListActivity : BaseViewPagerActivity() {

    /**
     * This is set from the intent only in getToolbarTitle, with -1 when the extra is absent.
     * getPageFragment and getMenuIconResId therefore see the intent's value only if the title is
     * requested before them.
     */
    private var mIsType : Int? = 0
    private val REQUEST_ADD_CUSTOMER = 0x01
    var indexPos = 0  // 界面的position

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.addDestoryActivity(this, "ProjectListActivity")

        mViewPager.currentItem = 0

        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Tab position maps to a load code: 0 gives 1, 1 gives 0, and any other position gives
            // -1.
            override fun onPageSelected(position: Int) {
                indexPos = position
                when (indexPos) {
                    0 -> {
                        (getCurrentFragment() as ProjectListFragment).loadData(1)
                    }
                    1 -> {
                        (getCurrentFragment() as ProjectListFragment).loadData(0)
                    }
                    else -> {
                        (getCurrentFragment() as ProjectListFragment).loadData(-1)
                    }
                }
            }
        })
    }

    fun getCurrentPosition() : Int {
        return mViewPager.currentItem
    }

    override fun getPageFragment(): Fragment {
        val fragment = ProjectListFragment()
        // In selection mode the intent's address is passed on, with mlat and mlont defaulting to
        // 0.0 when missing.
        if (mIsType != null && mIsType == 1) {
            val address = intent.getStringExtra("address")
            val mlat = intent.getDoubleExtra("mlat",0.0)
            val mlont = intent.getDoubleExtra("mlont",0.0)
            fragment.isResult(mIsType!!,address,mlat,mlont)
        }
        // This runs for every fragment, including after the four-argument call in selection mode.
        // mIsType is never null here because it starts at 0 and getIntExtra returns a plain Int.
        fragment.isResult(mIsType!!)
        return fragment
    }

    override fun getPageTitles(): Array<String> {
        return arrayOf("启用", "停用","全部")
    }

    override fun getToolbarTitle(): String {
        mIsType = intent.getIntExtra("isType",-1) ;
        // A missing isType yields -1, so the normal title is used.
        if (mIsType == null || mIsType != 1) {
            return "工程管理"
        }else{
            return "请选择转存地址的工程"
        }

    }

    override fun getMenuIconResId(): Int {
        if (mIsType == null || mIsType != 1) {
            return R.drawable.ic_order_add_gray
        } else {
            return -1
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onMenuClick(v: View) {
        var intent = Intent(applicationContext, AddNewProjectActivity::class.java)
        intent.putExtra("needResult",true)
        // REQUEST_ADD_CUSTOMER lets onActivityResult recognise the return from
        // AddNewProjectActivity.
        startActivityForResult(intent,REQUEST_ADD_CUSTOMER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from this request reloads the visible tab, using the same
        // position-to-code mapping as onPageSelected.
        if (requestCode == REQUEST_ADD_CUSTOMER && resultCode == RESULT_OK) {
            when (getCurrentPosition()) {
                0 -> {
                    (getCurrentFragment() as ProjectListFragment).loadData(1)
                }
                1 -> {
                    (getCurrentFragment() as ProjectListFragment).loadData(0)
                }
                else -> {
                    (getCurrentFragment() as ProjectListFragment).loadData(-1)
                }
            }
        }
    }

}

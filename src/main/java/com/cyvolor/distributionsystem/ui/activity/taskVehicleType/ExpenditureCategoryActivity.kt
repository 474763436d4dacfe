/*
 * Hosts three ExpenditureCategoryFragment pages in the base class's ViewPager, and reloads the
 * visible page's list when a page is selected or an edit result comes back. Each page position
 * maps to the state value passed to loadData: position 0 requests 1, position 1 requests 0 and
 * position 2 requests -1. indexPos remembers the last selected position, so onActivityResult can
 * request the same state again. The menu icon opens NewAddExpenditureCategoryActivity to add a
 * category.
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

class ExpenditureCategoryActivity : BaseViewPagerActivity() {

    /**
     * Only onPageSelected sets this, so it stays 0 until the user changes page, which matches the
     * item selected in onCreate.
     */
    var indexPos: Int = 0
    /**
     * Request code for the add screen; a result for it reloads nothing unless that screen returns
     * result code 2185.
     */
    val REQUEST_ADD=3
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewPager.setCurrentItem(0)
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {//滑动状态改变

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {//滚动
            }

            // For example, swiping to position 2 stores 2 and asks the now-current fragment for
            // state -1.
            override fun onPageSelected(position: Int) {//选择该页面
                indexPos = position
                when(position){
                    0 -> {
                        (getCurrentFragment() as ExpenditureCategoryFragment).loadData(1)
                    }
                    1 -> {
                        (getCurrentFragment() as ExpenditureCategoryFragment).loadData(0)
                    }

                    2 -> {
                        (getCurrentFragment() as ExpenditureCategoryFragment).loadData(-1)
                    }
                }
            }
        })

    }

    fun getCurrentPosition(): Int {
        return mViewPager.currentItem
    }

    override fun getPageFragment(): Fragment {
        return ExpenditureCategoryFragment()
    }

    override fun getPageTitles(): Array<String> {
        // The order of these titles is the position order that the state mapping in onPageSelected
        // and onActivityResult relies on.
        return arrayOf("启用","停用", "全部")
    }

    override fun getToolbarTitle(): String {
        return "开支类别"
    }

    override fun getMenuIconResId(): Int {
        return R.drawable.ic_order_add_gray
    }

    override fun onMenuClick(v: View) {
        // Stores 1 under the key state before the add screen starts.
        SpUtil.put("state",1)
        //跳转新增
        startActivityForResult(Intent(this, NewAddExpenditureCategoryActivity::class.java), REQUEST_ADD)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2185 is also the request code the fragment uses for its edit screen; the reload uses the
        // state that matches indexPos.
        if (resultCode == 2185) {//编辑返回
            //比较页面
            when(indexPos){
                0 -> {
                    (getCurrentFragment() as ExpenditureCategoryFragment).loadData(1)
                }
                1 -> {
                    (getCurrentFragment() as ExpenditureCategoryFragment).loadData(0)
                }

                2 -> {
                    (getCurrentFragment() as ExpenditureCategoryFragment).loadData(-1)
                }
            }
        }
    }
}

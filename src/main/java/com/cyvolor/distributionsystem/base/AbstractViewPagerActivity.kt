/*
 * Shows subclass-supplied fragments as swipeable pages under a fixed tab strip. The inner adapter
 * asks getFragments and getTitles on every call and takes the page count from the titles.
 * setupWithViewPager then builds one tab per title. getFragments must return at least as many
 * entries as getTitles, in the same order, or getItem fails on the extra positions.
 */
package com.cyvolor.distributionsystem.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.cyvolor.distributionsystem.R
import kotlinx.android.synthetic.main.base_viewpager_activity.*

@SuppressLint("Registered")
abstract class AbstractViewPagerActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_viewpager_activity)
        // Fixed mode spreads every tab across the width with no scrolling.
        tabLayout.tabMode = TabLayout.MODE_FIXED
        viewPager.adapter = PagerAdapter(supportFragmentManager)
        tabLayout.setupWithViewPager(viewPager)
    }

    abstract fun getFragments(): Array<BaseFragment>

    abstract fun getTitles(): Array<String>

    inner class PagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return getFragments()[position]
        }

        override fun getCount(): Int {
            return getTitles().size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return getTitles()[position]
        }
    }

}

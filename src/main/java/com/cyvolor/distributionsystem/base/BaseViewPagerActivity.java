/*
 * Builds, in code, a vertical layout of an optional title, a TabLayout, an optional one-pixel
 * divider and a ViewPager, and sets it as the activity's content. The pager's adapter asks
 * newInstance for each page. newInstance takes fragments either from the getPageFragment() factory
 * or from the array returned by getPageFragments(), and caches them in mFragments by page index.
 * Tab count and labels come from getPageTitles(). A subclass must override at least one fragment
 * provider, and getPageFragment wins when it returns non-null.
 */
package com.cyvolor.distributionsystem.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvolor.distributionsystem.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 带有一个TabLayout和一个ViewPager的Activity
 */

public abstract class BaseViewPagerActivity extends BaseActivity {
    /**
     * The value starts from showTabBottomLine(), but a custom line color turns it on regardless.
     */
    private boolean mIsShowLine;// 是否显示viewpager下面的线,默认显示
    private View mLine;
    protected ViewPager mViewPager;
    private MyFragmentAdapter mViewPagerAdapter;
    /**
     * Maps page index to fragment. newInstance fills it lazily and reuses it, so a page keeps the
     * same fragment instance.
     */
    protected Map<Integer, Fragment> mFragments = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is built entirely in code from initLayout, not from a layout resource.
        setContentView(initLayout());
    }

    /**
     * 初始化根布局
     */
    protected View initLayout() {
        LinearLayout rootContent = new LinearLayout(getApplicationContext());
        rootContent.setOrientation(LinearLayout.VERTICAL);
        // The order of these calls sets the vertical order of the layout: title, tabs, line,
        // pager.
        addTitle(rootContent);
        TabLayout tabLayout = addTabLayout(rootContent);
        addLine(rootContent);
        addViewpager(rootContent, tabLayout);
        return rootContent;
    }

    /**
     * 添加TabLayout
     */
    @NonNull
    private TabLayout addTabLayout(LinearLayout rootContent) {
        TabLayout tabLayoutMy = new TabLayout(this);
        tabLayoutMy.setBackgroundColor(getResources().getColor(R.color.white));
        tabLayoutMy.setTabMode(TabLayout.MODE_FIXED);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        tabLayoutMy.setLayoutParams(layoutParams);
        tabLayoutMy.setSelectedTabIndicatorColor(getResources().getColor(R.color.theme_color));
        tabLayoutMy.setTabTextColors(Color.DKGRAY, getResources().getColor(R.color.theme_color));
        rootContent.addView(tabLayoutMy);
        return tabLayoutMy;
    }

    protected Fragment getCurrentFragment() {
        // getItem goes through newInstance, so this returns the fragment cached in mFragments for
        // the current page.
        return mViewPagerAdapter.getItem(mViewPager.getCurrentItem());
    }

    /**
     * 添加ViewPager
     */
    private void addViewpager(LinearLayout rootContent, TabLayout tablayout) {
        mViewPager = new ViewPager(getApplicationContext());
        // A ViewPager backed by a FragmentPagerAdapter needs a view id, because the adapter tags
        // its fragments with the container id; an existing resource id is reused for this.
        mViewPager.setId(R.id.iv_pic1);
        mViewPagerAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mViewPagerAdapter);
        // setupWithViewPager creates one tab per adapter page and labels each tab with
        // getPageTitle.
        tablayout.setupWithViewPager(mViewPager);
        rootContent.addView(mViewPager);
    }

    /**
     * 添加ViewPager底部的线
     */
    private void addLine(LinearLayout rootContent) {
        mIsShowLine = showTabBottomLine();
        mLine = new View(getApplicationContext());
        // The divider is full width and one pixel high.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);

        // Any value other than -1 counts as a custom color; opaque white has the int value -1, so
        // it is treated as no color.
        if (getBottomLineColor() != -1) {
            mIsShowLine = true;
            mLine.setBackgroundColor(getBottomLineColor());// 设置ViewPager底部线的颜色
        } else {
            mLine.setBackgroundColor(Color.LTGRAY); // 默认为LTGRAY
        }
        if (mIsShowLine) {
            rootContent.addView(mLine, lp);
        }
    }

    /**
     * 得到子Fragment
     */
    public Fragment getInstance(int page) {
        // Builds a page fragment without caching it: a fresh getPageFragment() result or a plain
        // Fragment, with the page index stored under "agr_page".
        Bundle bundle = new Bundle();
        bundle.putInt("agr_page", page);
        Fragment f;
        if (getPageFragment() != null) {
            f = getPageFragment();
        } else {
            f = new Fragment();
        }
        f.setArguments(bundle);
        Log.e("newInstance", "page:" + page);
        return f;
    }

    /**
     * 得到子Fragment
     */
    public Fragment newInstance(int page) {
        Bundle bundle = new Bundle();
        bundle.putInt("agr_page", page);
        Fragment f;
        if (getPageFragment() != null) {
            // With the single factory, each page index calls getPageFragment() once to fill the
            // cache and then reuses that fragment; the null check above makes one more call whose
            // result is discarded.
            if (mFragments.containsKey(page)) {
                f = mFragments.get(page);
            } else {
                f = getPageFragment();
                mFragments.put(page, f);
            }
        } else {
            // The array is fetched only while the cache is empty, and element i becomes page i;
            // with an array of three, pages 0 to 2 resolve, and page 3 gives null and throws
            // below.
            if (mFragments.isEmpty()) {
                BaseRefreshFragment[] fragments = getPageFragments();
                for (int i = 0; fragments != null && i < fragments.length; i++) {
                    mFragments.put(i, fragments[i]);
                }
            }
            f = mFragments.get(page);
        }
        // Neither provider yielded a fragment for this page index.
        if (f == null) {
            throw new IllegalArgumentException("你需要重写getPageFragment()和getPageFragments()其中的一个方法方法!");
        }
        // Every call, including one for a cached fragment, sets a fresh Bundle holding the page
        // index.
        f.setArguments(bundle);
        Log.e("newInstance", "page:" + page + ".size:" + mFragments.size());
        return f;
    }

    /**
     * 顶部标题(需要显示的话重写此方法)
     */
    protected void addTitle(LinearLayout rootContent) {

    }

    /**
     * 得到当前页面的标签
     */
    protected abstract String[] getPageTitles();

    /**
     * 是否显示tab下边的线,默认显示,可重写此方法
     */
    protected boolean showTabBottomLine() {
        return true;
    }

    /**
     * 获取ViewPager底部线的颜色，默认颜色为LTGRAY
     *
     * @return 如果不设置颜色则返回-1，否则返回确定的颜色
     */
    protected int getBottomLineColor() {
        return -1;
    }

    /**
     * 得到子Fragment,如果多个fragment是一个,子类重写此方法,否则使用getPageFragments()
     */
    protected Fragment getPageFragment() {
        return null;
    }

    /**
     * 得到子Fragment,与getPageFragment()方法相反,每个tab是一个fragment,就重写此方法
     */
    protected BaseRefreshFragment[] getPageFragments() {
        return null;
    }

    protected class MyFragmentAdapter extends FragmentPagerAdapter {

        MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return newInstance(position);
        }

        @Override
        public int getCount() {
            // Null titles mean zero pages.
            return getPageTitles() == null ? 0 : getPageTitles().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (getPageTitles() == null || getPageTitles().length == 0) {
                return super.getPageTitle(position);
            }
            // position must lie within the titles array.
            return getPageTitles()[position];
        }
    }
}

/*
 * Hosts four analysis fragments in one container and switches between them from a toolbar
 * drop-down menu, starting on the vehicle page. The menu list holds only the pages not being
 * shown: the entry for the page just opened is taken out and the previous page's entry is put
 * back. Fragments are looked up by their title tag, so every menu title must match the tag used
 * when that fragment was added. Each time a fragment is opened from the menu, it receives the
 * check id and time range that callers set through the setters.
 */
package com.cyvolor.distributionsystem.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.PopupWindowContent;
import com.cyvolor.distributionsystem.ui.fragment.analyze.CustomerAnalyzeFragment;
import com.cyvolor.distributionsystem.ui.fragment.analyze.EmployeeAnalyzeFragment;
import com.cyvolor.distributionsystem.ui.fragment.analyze.OrderTypeAnalyzeFragment;
import com.cyvolor.distributionsystem.ui.fragment.analyze.VehicleAnalyzeFragment;
import com.cyvolor.distributionsystem.ui.view.popupwindow.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class BaseChartAnalyzeActivity extends BaseActivity {
    private List<PopupWindowContent> mContentList;
    /**
     * Stays -1 until setRgCheckId is called, and is passed to lazyLoad unchanged.
     */
    private int rgCheckId = -1;
    private String mStartTime;
    private String mEndTime;
    private BaseAnalyzeFragment[] mFragments;

    /**
     * Entry of the page now on screen, kept out of the menu list so it can be put back when
     * another page is chosen.
     */
    private PopupWindowContent mRemoveBean = new PopupWindowContent(R.drawable.ic_statistics_vehicle, "车辆分析");
    /**
     * Index at which mRemoveBean is put back into the menu list; starting at 1 puts the vehicle
     * entry second after the first choice.
     */
    private int mOldPosition = 1;

    @Override
    protected String getToolbarTitle() {
        return "车辆分析";
    }

    @Override
    protected boolean canScreenOritationLandscape() {
        return true;
    }

    @Override
    protected int getMenuIconResId() {
        return R.drawable.ic_more_gray;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_analysis);
        mContentList = new ArrayList<>();
        mContentList.add(new PopupWindowContent(R.drawable.ic_statistics_vehicle, "车辆分析"));
        mContentList.add(new PopupWindowContent(R.drawable.ic_statistics_employee, "人员分析"));
        mContentList.add(new PopupWindowContent(R.drawable.ic_statistics_project, "工程分析"));
        mContentList.add(new PopupWindowContent(R.drawable.ic_statistics_car_type, "车型分析"));
        // After recreation the fragment manager has already restored the fragments, and adding
        // them again would stack duplicates in the container.
        if (savedInstanceState != null) {
            // Reuses the fragments restored by the fragment manager and shows the vehicle page again.
            mFragments = new BaseAnalyzeFragment[]{
                    (BaseAnalyzeFragment) getSupportFragmentManager().findFragmentByTag("车辆分析"),
                    (BaseAnalyzeFragment) getSupportFragmentManager().findFragmentByTag("人员分析"),
                    (BaseAnalyzeFragment) getSupportFragmentManager().findFragmentByTag("工程分析"),
                    (BaseAnalyzeFragment) getSupportFragmentManager().findFragmentByTag("车型分析")};
            showFragment(mFragments[0]);
        } else {
            mFragments = new BaseAnalyzeFragment[]{new VehicleAnalyzeFragment(),
                    new EmployeeAnalyzeFragment(), new CustomerAnalyzeFragment(), new OrderTypeAnalyzeFragment()};
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();

            //添加四个Fragment
            beginTransaction.add(R.id.content_container, mFragments[0], "车辆分析");
            beginTransaction.add(R.id.content_container, mFragments[1], "人员分析");
            beginTransaction.add(R.id.content_container, mFragments[2], "工程分析");
            beginTransaction.add(R.id.content_container, mFragments[3], "车型分析");
            // Only the vehicle fragment is left visible, matching the toolbar title.
            beginTransaction.hide(mFragments[1]).hide(mFragments[2]).hide(mFragments[3]);
            beginTransaction.commit();
        }

        // Drops the vehicle entry, leaving the three other pages in the menu.
        mContentList.remove(0);
    }

    public void setRgCheckId(int checkId){
        this.rgCheckId = checkId;
    }

    public void setStartTime(String startTime){
        this.mStartTime = startTime;
    }

    public void setEndTime(String endTime){
        this.mEndTime = endTime;
    }

    /**
     * Shows the given fragment and hides every other one, committing a separate transaction for
     * each fragment; a fragment not in mFragments leaves all four hidden.
     */
    public void showFragment(BaseAnalyzeFragment fragment) {
        for (BaseAnalyzeFragment baseFragment : mFragments) {
            if (fragment==baseFragment){
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
            }else {
                getSupportFragmentManager().beginTransaction().hide(baseFragment).commit();
            }
        }
    }

    @Override
    protected void onMenuClick(View view) {
        final ListPopupWindow popupWindow = new ListPopupWindow(this);
        popupWindow.setDatas(mContentList);
        popupWindow.showAsDropDown(mToolbar.getMenuView(), 0, 0);
        popupWindow.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseAnalyzeFragment fragmentByTag = (BaseAnalyzeFragment) getSupportFragmentManager().findFragmentByTag(mContentList.get(position).getTitle());
                showFragment(fragmentByTag);
                mToolbar.setCenterTitle(mContentList.get(position).getTitle());
                //懒加载数据
                fragmentByTag.lazyLoad(rgCheckId,mStartTime,mEndTime);

                popupWindow.dismiss();
                PopupWindowContent tempBean = mRemoveBean;
                // Example: the menu is [employee, project, car type], vehicle is held out and
                // mOldPosition is 1. Picking position 0 removes employee, inserts vehicle at index
                // 1 to give [project, vehicle, car type], and mOldPosition becomes 0.
                if (mOldPosition != -1) {
                    mRemoveBean = mContentList.remove(position);
                    //把之前被移除的添加进来
                    mContentList.add(mOldPosition, tempBean);
                }
                mOldPosition = position;
                // The popup has just been dismissed, and each menu click builds a new popup from
                // mContentList.
                popupWindow.setDatas(mContentList);
            }
        });
    }
}

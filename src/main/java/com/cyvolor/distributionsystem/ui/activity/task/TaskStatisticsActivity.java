/*
 * Shows task statistics in six switchable fragments (by vehicle, employee, project, car type,
 * customer and salesman) and gives each a date range to load. onCreate sets the range to today,
 * builds the fragments and the menu list, and adds all fragments hidden except the first. A pick
 * from the toolbar popup makes that fragment the load target, loads it with the current range,
 * shows it and rebuilds the menu without it. The today, this-month and custom-date buttons change
 * startTime and endTime and reload the current target. The arrays mTag, mImageResId,
 * mStatisticsType and mTaskStatistics run in parallel, indexed 0 to 5.
 */
package com.cyvolor.distributionsystem.ui.activity.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.bean.PopupWindowContent;
import com.cyvolor.distributionsystem.interf.ILoadData;
import com.cyvolor.distributionsystem.ui.fragment.statistic.CarTypeStatisticsFragment;
import com.cyvolor.distributionsystem.ui.fragment.statistic.CustomerStatisticsFragment;
import com.cyvolor.distributionsystem.ui.fragment.statistic.EmployeeTaskStatisticsFragment;
import com.cyvolor.distributionsystem.ui.fragment.statistic.ProjectStatisticsFragment;
import com.cyvolor.distributionsystem.ui.fragment.statistic.SalesStatisticsFragment;
import com.cyvolor.distributionsystem.ui.fragment.statistic.VehicleStatisticsFragment;
import com.cyvolor.distributionsystem.ui.view.dialog.DateStartEndTimePickerDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.StartOrEndTimeNumberPickerDialog;
import com.cyvolor.distributionsystem.ui.view.popupwindow.ListPopupWindow;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomCommonToolbar;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class TaskStatisticsActivity extends BaseActivity {

    @BindView(R.id.ctm_toolbar)
    CustomCommonToolbar mCtmToolbar;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    /**
     * Each title is also the FragmentManager tag used to find its fragment and the label matched
     * against popup selections.
     */
    private String[] mTag;//fragment标签
    private int[] mImageResId;//标签对应的图片资源
    private ArrayList<PopupWindowContent> mContentList;//popupWindow显示的内容
    private int[] mStatisticsType;//统计数据类型
    /**
     * Index of the shown fragment, kept in step by setCurStatistics and used to leave that entry
     * out of the popup list.
     */
    private int curStatistics = 0;//当前统计数据类型
    private BaseFragment[] mTaskStatistics;
    /**
     * Fragment picked from the popup; mCurShowFragment is the same object cast to ILoadData and
     * stays null until the first pick, so loads go to the first fragment until then.
     */
    private BaseFragment fragment;
    private ILoadData mCurShowFragment;
    private int mCurState;
    private Calendar curStartCalendar = Calendar.getInstance();
    private Calendar curEndCalendar = Calendar.getInstance();
    private DateStartEndTimePickerDialog mTimeDialog;

    private long startTimeMillis = 0;
    private long endTimeMillis = 0;
    /**
     * The current range strings are passed to every load and kept across fragment switches, so a
     * newly picked fragment loads the same range.
     */
    private String startTime ;
    private String endTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_statistcs);
        // Binding must come before initView, which writes to the bound toolbar.
        ButterKnife.bind(this);
        startTime = TimeUtils.getTodayDate();
        endTime = TimeUtils.getTodayDate();
        initView();
        initListener();
    }

    private void initListener() {
        mCtmToolbar.setOnCustomToolBarClickListener(new CustomCommonToolbar.OnSimpleCustomToolBarClickListener() {
            @Override
            public void onLeftTitleClick() {
                finish();
            }

            @Override
            public void onMenuClick() {
                menuClick();
            }
        });

    }

    private void initView() {
        // This order must match the titles in tag and the icons in imageResId, because index i
        // links a fragment, its title and its icon.
        mTaskStatistics = new BaseFragment[]{
                new VehicleStatisticsFragment(),
                new EmployeeTaskStatisticsFragment(),
                new ProjectStatisticsFragment(),
                new CarTypeStatisticsFragment(),
                new CustomerStatisticsFragment(),
                new SalesStatisticsFragment()
        };
        //设置toolbar
        setToolbar();
        String[] tag = {"按车辆统计", "按人员统计", "按工程统计", "按车型统计", "按客户统计", "按业务员统计"};
        mTag=tag;
        int[] imageResId = {R.drawable.ic_statistics_vehicle, R.drawable.ic_statistics_employee, R.drawable.ic_statistics_project, R.drawable.ic_statistics_car_type, R.drawable.ic_statistics_customer, R.drawable.ic_statistics_salesman};
        mImageResId = imageResId;
        // The statistics type at index i is simply i.
        mStatisticsType = new int[]{0, 1, 2, 3, 4, 5};
        mContentList = new ArrayList<>();
        curStatistics = 0;
        // Index 0 is shown first, so the vehicle entry is left out of the menu.
        setPopupWindowListData(curStatistics);//设置popupWindow显示的menu数据
        //设置Fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This guard keeps tag[i] in range for every fragment; if it fails, nothing is added or
        // shown.
        if (mTaskStatistics.length > 0 && mTaskStatistics.length <= tag.length) {
            for (int i = 0; i < mTaskStatistics.length; i++) {//设置fragment
                // All fragments are added up front and hidden, so switching only toggles
                // visibility and findFragmentByTag can find each by its title. Fragments restored
                // after recreation are reused instead of being added again.
                BaseFragment restored = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag[i]);
                if (restored != null) {
                    mTaskStatistics[i] = restored;
                    transaction.hide(restored);
                } else {
                    transaction.add(R.id.fl_task_statistics_content, mTaskStatistics[i], tag[i]).hide(mTaskStatistics[i]);
                }
            }
            // Only the first fragment is visible after the commit, and no data is loaded here.
            transaction.show(mTaskStatistics[0]).commit();//显示第一项数据
        }
    }


    /**
     * 设置toolbar
     */
    private void setToolbar() {
        // Matches the first fragment that initView shows.
        mCtmToolbar.setCenterTitle("按车辆统计");
        mCtmToolbar.setMenuDrawable(R.drawable.ic_more_gray);
    }

    @OnClick({R.id.tv_today, R.id.tv_cur_month, R.id.tv_custom_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //今天
            case R.id.tv_today:
                String todayDate = TimeUtils.getTodayDate();
                startTime = todayDate;
                endTime = todayDate;
                // Both bounds equal today's date, so the range covers a single day.
                loadData(startTime,endTime);
                break;
            //本月
            case R.id.tv_cur_month:
                startTime = TimeUtils.getCurMonthFirstDate();
                endTime = TimeUtils.getCurMonthLastDate();
                loadData(startTime,endTime);
                break;

            //自定义
            case R.id.tv_custom_date:
                chooseStartAndEndTime();
                break;
        }
    }

    /**
     * 选择开始时间和结束时间
     */
    private void chooseStartAndEndTime() {
        initSelectDialog();
    }

    private void initSelectDialog() {
        // The dialog reports both bounds together; cancelling does nothing and keeps the previous
        // range.
        new StartOrEndTimeNumberPickerDialog(TaskStatisticsActivity.this, 5).showDialog(new StartOrEndTimeNumberPickerDialog.OnDateTimeSelectListener() {
            @Override
            public void onDateTimeSelect(String start, String end) {
                ToastUtils.show(start + " " + end);
                // Keeps the text after the first colon, so a value "from:X" becomes "X"; with no
                // colon, indexOf gives -1 and the whole string is kept.
                endTime = end.substring(end.indexOf(":") + 1);
                startTime = start.substring(start.indexOf(":") + 1);
                loadData(startTime, endTime);
            }
            @Override
            public void onDateTimeConcanl(String start, String end) {
            }
        });
    }

    /**
     * 设置popupwindow显示的数据
     *
     * @param index 跳过显示index位置的数据
     */
    private void setPopupWindowListData(int index) {
        // The list is rebuilt from scratch each time, so it reflects only the index given.
        mContentList.clear();
        if (mImageResId.length > 0 && mImageResId.length <= mTag.length) {
            for (int i = 0; i < mImageResId.length; i++) {
                if (index == i) {//不显示当前fragment
                    continue;
                }

                //判断公司是否为通用类型
                if (mApplication.getMyself().getCompany().isIsUniversal()){
                    if (i ==4){//通用类型时，不显示按客户统计
                        continue;
                    }
                    if (mTag[i].equals("按工程统计")){
                        mContentList.add(new PopupWindowContent(mImageResId[i], "按客户统计"));
                        continue;
                    }
                    mContentList.add(new PopupWindowContent(mImageResId[i], mTag[i]));
                }else {
                    mContentList.add(new PopupWindowContent(mImageResId[i], mTag[i]));
                }
            }
        }
    }

    /**
     * 设置当前显示的统计类型
     *
     * @param fragment 当前显示的fragment
     */
    private void setCurStatistics(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        String fragmentTag = fragment.getTag();

        // A null or empty tag, or a tag with no match, leaves curStatistics unchanged.
        if (!TextUtils.isEmpty(fragmentTag) && mStatisticsType.length > 0 && mStatisticsType.length <= mTag.length) {
            for (int i = 0; i < mStatisticsType.length; i++) {
                if (fragmentTag.equals(mTag[i])) {
                    this.curStatistics = mStatisticsType[i];
                    break;
                }
            }
        }
    }

    /**
     * 显示统计类型菜单
     */
    private void menuClick() {
        // A new popup is built on every click from the current mContentList.
        ListPopupWindow popupWindow = new ListPopupWindow(this);
        popupWindow.setDatas(mContentList);
        popupWindow.showAsDropDown(mCtmToolbar.getMenuView(), 0, 0);
        popupWindow.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String tag = mContentList.get(position).getTitle();
                // Reverses the relabeling in setPopupWindowListData: for a universal company, the
                // customer label points to the project fragment.
                if (mApplication.getMyself().getCompany().isIsUniversal()){
                    if (tag.equals("按客户统计")){
                        fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("按工程统计");
                    }else {
                        fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
                    }
                } else {
                    fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
                }
                // The target must be set before loadData so that the chosen fragment, not the
                // previous one, receives the current range.
                mCurShowFragment = (ILoadData) fragment;
                loadData(startTime,endTime);
                showFragment(fragment);
                // The title shows the menu label, so a universal company sees the customer label
                // over the project fragment.
                mCtmToolbar.setCenterTitle(mContentList.get(position).getTitle());
                popupWindow.dismiss();
                // This runs after showFragment has updated curStatistics, so the next menu omits
                // the fragment now shown.
                setPopupWindowListData(curStatistics);
            }
        });
    }

    /**
     * 显示指定的fragment，并隐藏其他fragment
     *
     * @param fragment 需要显示的fragment
     */
    public void showFragment(BaseFragment fragment) {
        // Fragments are compared by identity, so only an instance held in mTaskStatistics
        // (including restored ones swapped in by initView) gets shown; each show or hide is its
        // own commit.
        for (BaseFragment fragment1 : mTaskStatistics) {
            if (fragment == fragment1) {
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
                setCurStatistics(fragment);
            } else {
                getSupportFragmentManager().beginTransaction().hide(fragment1).commit();
            }
        }
    }

    private void loadData(String startTime,String endTime) {
        // Before any menu pick, loads go to the fragment tagged with the first title; that
        // fragment must implement ILoadData or the cast fails.
        if (mCurShowFragment == null) {
            mCurShowFragment = (ILoadData) getSupportFragmentManager().findFragmentByTag(mTag[0]);
        }
        mCurShowFragment.loadData(startTime,endTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Binds the views again and immediately unbinds, which leaves the bound fields null.
        ButterKnife.bind(this).unbind();
    }


}

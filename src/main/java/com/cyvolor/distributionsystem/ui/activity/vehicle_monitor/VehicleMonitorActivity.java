/*
 * Hosts two vehicle fragments in a ViewPager, with a radio group acting as tabs. mFragments fixes
 * the order: index 0 is the monitor fragment and index 1 the company-vehicle fragment. PageAdapter
 * hands out those same instances. Checking a radio button moves the pager to its index, and
 * selecting a page calls lazyLoad on that page's fragment.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_monitor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.ui.fragment.vehicle.CompanyVehicleFragment;
import com.cyvolor.distributionsystem.ui.fragment.vehicle.VehicleMonitorFragment;

/**
 * 车辆监控
 */

public class VehicleMonitorActivity extends BaseActivity
{

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_left_title)
    TextView mTvLeftTitle;
    @BindView(R.id.tv_menu)
    TextView mTvMenu;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.btn_monitor)
    RadioButton mBtnMonitor;
    @BindView(R.id.btn_location)
    RadioButton mBtnLocation;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    /**
     * Built along with the activity; the positions must match onCheckedChanged, with 0 for
     * btn_monitor and 1 for btn_location.
     */
    BaseFragment[] mFragments = new BaseFragment[]{new VehicleMonitorFragment(), new CompanyVehicleFragment()};

    /**
     * Hides the base activity's title bar, since this layout carries its own back button.
     */
    @Override
    protected boolean showTitleBar()
    {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_monitor);
        // Must follow setContentView, because binding looks the views up in the inflated layout
        // and throws if a required one is absent.
        ButterKnife.bind(this);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Any other checked id leaves the pager where it is.
                switch (checkedId)
                {
                    case R.id.btn_monitor:
                        mViewpager.setCurrentItem(0);
                        break;
                    case R.id.btn_location:
                        mViewpager.setCurrentItem(1);
                        break;
                }
            }
        });
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // The position is 0 or 1, the same index used in mFragments.
                mFragments[position].lazyLoad();
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked()
    {
        finish();
    }

    class PageAdapter extends FragmentPagerAdapter
    {

        public PageAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // Returns the prebuilt instance for the position; getCount limits positions to the
            // array length, 2.
            return mFragments[position];
        }

        @Override
        public int getCount()
        {
            return mFragments.length;
        }
    }
}

/*
 * Shows history tasks for one selected day. A Calendar holds the selected day, shown as yyyy-MM-dd
 * in mTvTime, and that text is passed to a HistoryTaskContentFragment placed in R.id.content. The
 * arrows move the day by one, and the date label opens a picker; each change rewrites the label
 * and calls the fragment's loadData with it. The fragment can also read the label through a
 * callback. When the user leaves by the toolbar or the back key, a changed-task flag on the
 * fragment becomes result code 3.
 */
package com.cyvolor.distributionsystem.ui.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.ui.fragment.task.HistoryTaskContentFragment;
import com.cyvolor.distributionsystem.ui.view.dialog.DateTimePickerDialog;
import com.cyvolor.distributionsystem.ui.view.oneDrawable.OneDrawable;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomToolbar;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.util.Calendar;

/**
 * 历史订单界面
 */
public class HistoryTaskActivity extends BaseActivity {

    @BindView(R.id.iv_time_minus)
    ImageView mIvTimeMinus;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_time_add)
    ImageView mIvTimeAdd;
    @BindView(R.id.ll_select_time)
    RelativeLayout mLlSelectTime;

    /**
     * Created in initView; initListener and every click handler dereference it, so initView must
     * run first.
     */
    private HistoryTaskContentFragment mHistoryTaskFragment;
    //  设置创建时间
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Millis of the day last shown, refreshed by alterTime() and used to open the picker on that
     * day; it stays 0 only until initView runs.
     */
    private long selectDate = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_task);
        ButterKnife.bind(this);
        // initView must come before initListener, because the listener setup uses the fragment
        // that initView creates.
        initView();
        initListener();
    }

    private void initView() {
        mToolbar.setCenterTitle(getString(R.string.task_history));
        mToolbar.setMenuIcon(R.drawable.ic_search);
        // Moves the calendar back one day before the first display, so the screen opens on the day
        // before launch rather than on the launch day.
        mTvTime.setText(alterTime(-1));
        mHistoryTaskFragment = new HistoryTaskContentFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, mHistoryTaskFragment);
        transaction.commit();
        mIvTimeMinus.setImageDrawable(OneDrawable.createBgDrawableWithDarkMode(getApplicationContext(), R.drawable.ic_arrow_left, 0.5f));
        mIvTimeAdd.setImageDrawable(OneDrawable.createBgDrawableWithDarkMode(getApplicationContext(), R.drawable.ic_arrow_right, 0.5f));
    }

    private void initListener() {
        // Lets the fragment read the current label text whenever it needs the selected day.
        mHistoryTaskFragment.setOnGetHistoryTaskTimeListener(new HistoryTaskContentFragment.OnGetHistoryTaskTimeListener() {
            @Override
            public String getTime() {
                return mTvTime.getText().toString();
            }
        });
        mToolbar.setOnToolbarBackClicklistener(new CustomToolbar.OnToolbarBackClicklistener() {
            @Override
            public void onBack(View v) {
                setResultOk();
                finish();
            }
        });
    }

    /**
     * The result is set only when the fragment reports a change. It is result 3, with the
     * fragment's mCurrState under "state". The flag is then cleared, so a second call sets nothing
     * new.
     */
    private void setResultOk() {
        if (mHistoryTaskFragment.hasChangeToadyTask) { //回退给首页一个变化的标志
            Intent intent = new Intent();
            intent.putExtra("state", mHistoryTaskFragment.mCurrState);
            setResult(3, intent);
            mHistoryTaskFragment.hasChangeToadyTask = false;
        }
    }

    @Override
    public void onBackPressed() {
        setResultOk();
        super.onBackPressed();
    }

    @OnClick({R.id.iv_time_add, R.id.iv_time_minus, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_time_add:
                // Each arrow shifts the shared calendar by one day. From the opening day, two taps
                // on the minus arrow show three days before launch.
                mTvTime.setText(alterTime(1));
                mHistoryTaskFragment.loadData(null, false, mTvTime.getText().toString());
                break;
            case R.id.iv_time_minus:
                mTvTime.setText(alterTime(-1));
                mHistoryTaskFragment.loadData(null, false, mTvTime.getText().toString());
                break;
            case R.id.tv_time:
                showChooseDateTimeDialog();
                break;
            default:
                break;
        }
    }

    private void changeDate(int day) {
        mCalendar.add(Calendar.DATE, day);
        mTvTime.setText(alterTime());
    }

    private void showChooseDateTimeDialog() {
        DateTimePickerDialog dateTimeDialog = new DateTimePickerDialog(1, this, 5, "yyyy-MM-dd");
        dateTimeDialog.setCurTime(selectDate);
        dateTimeDialog.showDialog("选择时间", "确定", "取消", new DateTimePickerDialog.DateTimeSelectListener() {
            @Override
            public void onDateTimeSelect(boolean isConfirm, Calendar calendar) {
                if (isConfirm) {
                    // Adopts the picker's Calendar as the selected day, so later arrow taps step
                    // from the picked date.
                    mCalendar = calendar;
                    calendar.set(Calendar.MINUTE, 0);
                    mTvTime.setText(alterTime());
                    mHistoryTaskFragment.loadData(null, false,mTvTime.getText().toString());
                }
            }
        });
    }

    /**
     * Both overloads end here, so selectDate matches the label text they return.
     */
    private String alterTime() {
        selectDate = mCalendar.getTimeInMillis();
        return TimeUtils.getFormatTime("yyyy-MM-dd", selectDate);
    }

    /**
     * Changes mCalendar in place. The day count may be negative, and Calendar carries over into
     * months and years as needed.
     */
    private String alterTime(int day) {
        mCalendar.add(Calendar.DATE, day);
        return alterTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected void onMenuClick(View view) {
        startActivity(new Intent(getApplicationContext(), SearchActivity.class));
    }

    @Override
    protected int getMenuIconResId() {
        return R.drawable.ic_search;
    }
}

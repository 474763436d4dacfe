/*
 * Shows one month of task statistics for the current user: a per-day list plus totals for work
 * hours, volume, commission volume and amount. onCreate binds the views, sets up the list, hides
 * the commission columns for universal companies and then loads the current month. Picking a month
 * in the toolbar dialog updates selectDate and selectTime together through selectTime. The
 * activity then reloads using the formatted month string, which is both the toolbar text and the
 * value sent to the server.
 */
package com.cyvolor.distributionsystem.ui.activity.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.task.MyTaskStatisticsBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.TaskStatisticsAdapter;
import com.cyvolor.distributionsystem.ui.view.dialog.DateTimePickerDialog;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.util.Calendar;

public class MyTaskStatisticsActivity extends BaseActivity {

  @BindView(R.id.rcy) RecyclerView mRecyclerView;
  @BindView(R.id.tv_work_hours_sum) TextView mTvWorkHoursSum;
  @BindView(R.id.tv_volume_sum) TextView mTvVolumeSum;
  @BindView(R.id.tv_amount_sum) TextView mTvAmountSum;
  @BindView(R.id.tv_volume_amout) TextView mTvVolumeAmout;
  @BindView(R.id.tv_item_amount) TextView tv_item_amount;
  @BindView(R.id.tv_item_com_volume) TextView tv_item_com_volume;


  private TaskStatisticsAdapter mAdapter;
  /**
   * Time in millis of the chosen month's calendar. The 0 here is replaced in onCreate, via
   * getMenuText, before the dialog can read it.
   */
  private long selectDate = 0;
  private String selectTime = ""; //更换时间之后的时间字符

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_task_statistics);
    ButterKnife.bind(this);
    initView();
    // getMenuText also stores the current time in selectDate and selectTime, so this call loads
    // the current month and sets the dialog's starting month.
    loadData(getMenuText());
  }

  private void initView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setHasFixedSize(true);
    mAdapter = new TaskStatisticsAdapter(this);
    mRecyclerView.setAdapter(mAdapter);
    mToolbar.setLeftTitle("我的任务统计");

    // For universal companies the commission volume and amount columns and their two totals are
    // hidden. The data is still requested and filled in, just not shown.
    if (mApplication.getMyself().getCompany().isIsUniversal()){
      tv_item_com_volume.setVisibility(View.GONE);
      tv_item_amount.setVisibility(View.GONE);
      mTvAmountSum.setVisibility(View.GONE);
      mTvVolumeAmout.setVisibility(View.GONE);
    }
  }

  /**
   * date is the formatted month string and is sent unchanged with the token, user id and company
   * id. The compose step ties the request to this activity's lifecycle.
   */
  private void loadData(final String date) {
    RetrofitClient.getTaskManager().getMyTaskStatistics(mApplication.getToken(),
        mApplication.getId(), mApplication.getMyself().getCompanyId(), date)
        .compose(CustomSchedulers.<MyTaskStatisticsBean>judgeBaseResultWithLife(this))
        .subscribe(new BaseObserver<MyTaskStatisticsBean>(this) {
          @Override
          protected void onSuccess(MyTaskStatisticsBean result) {
            // A null result leaves the list and the totals as they were.
            if (result == null) {
              return;
            }
            mAdapter.setNewData(result.getEachDaysSum());
            mTvWorkHoursSum.setText(result.getWorkTimeSum() + "小时");
            mTvVolumeSum.setText(result.getActualVolumeSum() + "方");
            // mTvAmountSum receives the commission volume total and mTvVolumeAmout the amount
            // total. These are the two totals hidden for universal companies.
            mTvAmountSum.setText(result.getCommisVolumeSum() + "方");
            mTvVolumeAmout.setText(result.getAmountSum() + "元");
          }

          // Failures are ignored, so after a failed reload the previous month's figures stay on
          // screen.
          @Override
          protected void onFiles(Object error) {

          }
        });
  }

  @Override
  protected String getMenuText() {
    return selectTime(Calendar.getInstance());
  }

  @Override
  protected void onMenuClick(View v) {
    showChooseDateTimeDialog();
  }

  private void showChooseDateTimeDialog() {
    DateTimePickerDialog mTimePickerDialog = new DateTimePickerDialog(0,
        MyTaskStatisticsActivity.this, 2, "yyyy年MM月");
    // Opens the picker on the last chosen month.
    mTimePickerDialog.setCurTime(selectDate);
    mTimePickerDialog.showDialog("选择时间", "确定", "取消", new DateTimePickerDialog.DateTimeSelectListener() {

      @Override
      public void onDateTimeSelect(boolean sure, Calendar selectCal) {
        // Cancelling leaves the month, the toolbar text and the loaded data unchanged.
        if (!sure) {
          return;
        }
        // Only the minute is reset; the month-only format ignores it either way.
        selectCal.set(Calendar.MINUTE, 0);
        // selectTime must run before loadData, because loadData is passed the selectTime field
        // that this call updates.
        mToolbar.setMenuText(selectTime(selectCal));
        loadData(selectTime);
      }
    });
  }

  /**
   * Keeps selectDate and selectTime in step, since both come from the same calendar. The returned
   * string is what the toolbar shows and what is sent to the server.
   */
  private String selectTime(Calendar calendar) {
    selectDate = calendar.getTimeInMillis();
    selectTime = TimeUtils.getFormatTime("yyyy年MM月", selectDate);
    return selectTime;
  }

}

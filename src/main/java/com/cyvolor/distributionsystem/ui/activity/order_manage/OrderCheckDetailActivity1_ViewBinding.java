/*
 * Binds an order activity to its views. The constructor resolves twenty-six views by id into the
 * activity's fields and gives six of them click listeners, all of which forward to the activity's
 * onViewClicked. Those six views are also stored here under descriptive names, so that unbind can
 * remove the listeners after clearing the activity's fields. The required order is one bind
 * followed by at most one unbind, because unbind throws if repeated.
 */
package com.cyvolor.distributionsystem.ui.activity.order_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.WorkStageView;

public class OrderCheckDetailActivity1_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private OrderCheckDetailActivity1 target;

  /**
   * These six fields keep the click-bound views so that unbind can reach them; nothing else reads
   * them.
   */
  private View workSelectClickTarget;
  private View arriveSelectClickTarget;
  private View startPumpClickTarget;
  private View startEndPumpClickTarget;
  private View saveClickTarget;
  private View picClickTarget;

  /**
   * Searches the window's decor view, so the layout must already be set on the activity before
   * this runs.
   */
  @UiThread
  public OrderCheckDetailActivity1_ViewBinding(OrderCheckDetailActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must exist under source and match the requested type, or the lookup throws and
   * binding stops partway.
   */
  @UiThread
  public OrderCheckDetailActivity1_ViewBinding(final OrderCheckDetailActivity1 target, View source) {
    this.target = target;

    View view;
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'mTvArriveTime'", TextView.class);
    target.mTvVehicleName = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_name, "field 'mTvVehicleName'", TextView.class);
    target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
    // Looked up as a plain View, cast into the activity's field, remembered in
    // workSelectClickTarget, then given a listener. The other five click-bound views repeat these
    // four steps.
    view = Utils.findRequiredView(source, R.id.ll_work_time_select, "field 'mLlWorkTimeSelect' and method 'onViewClicked'");
    target.mLlWorkTimeSelect = Utils.castView(view, R.id.ll_work_time_select, "field 'mLlWorkTimeSelect'", LinearLayout.class);
    workSelectClickTarget = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_arrive_time_select, "field 'mLlArriveTimeSelect' and method 'onViewClicked'");
    target.mLlArriveTimeSelect = Utils.castView(view, R.id.ll_arrive_time_select, "field 'mLlArriveTimeSelect'", LinearLayout.class);
    arriveSelectClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_pump_time_select, "field 'mLlStartPumpTimeSelect' and method 'onViewClicked'");
    target.mLlStartPumpTimeSelect = Utils.castView(view, R.id.ll_start_pump_time_select, "field 'mLlStartPumpTimeSelect'", LinearLayout.class);
    startPumpClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_end_pump_time, "field 'mLlStartEndPumpTimeSelect' and method 'onViewClicked'");
    target.mLlStartEndPumpTimeSelect = Utils.castView(view, R.id.ll_start_end_pump_time, "field 'mLlStartEndPumpTimeSelect'", LinearLayout.class);
    startEndPumpClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button shares onViewClicked with the row selectors, so the activity has to tell it
    // apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    saveClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContactWays = Utils.findRequiredViewAsType(source, R.id.tv_contact_ways, "field 'mTvContactWays'", TextView.class);
    target.mTvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'mTvContactPhone'", TextView.class);
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'mTvOrderType'", TextView.class);
    target.tv_salesman = Utils.findRequiredViewAsType(source, R.id.tv_salesman, "field 'tv_salesman'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_vehcer_name = Utils.findRequiredViewAsType(source, R.id.tv_vehcer_name, "field 'tv_vehcer_name'", TextView.class);
    target.tv_instructionManual = Utils.findRequiredViewAsType(source, R.id.tv_instructionManual, "field 'tv_instructionManual'", TextView.class);
    // The cast accepts any TextView subclass, so an EditText in the layout also passes this check.
    target.et_CompleteRemark = Utils.findRequiredViewAsType(source, R.id.et_CompleteRemark, "field 'et_CompleteRemark'", TextView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ImageView.class);
    target.mExepic = Utils.findRequiredViewAsType(source, R.id.exepic, "field 'mExepic'", TextView.class);
    // This ImageView is clickable and recorded as picClickTarget, while the neighbouring pic and
    // exepic views are bound without listeners.
    view = Utils.findRequiredView(source, R.id.rcy_pic, "field 'mRcyPic' and method 'onViewClicked'");
    target.mRcyPic = Utils.castView(view, R.id.rcy_pic, "field 'mRcyPic'", ImageView.class);
    picClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must declare WorkStageView or a subclass at this id, or the cast fails.
    target.mWsvWorkingState = Utils.findRequiredViewAsType(source, R.id.wsv_working_state, "field 'mWsvWorkingState'", WorkStageView.class);
    target.tv_project_names = Utils.findRequiredViewAsType(source, R.id.tv_project_names, "field 'tv_project_names'", TextView.class);
    target.lly_chufadi = Utils.findRequiredViewAsType(source, R.id.lly_chufadi, "field 'lly_chufadi'", LinearLayout.class);
    target.tv_chufadi_addresss = Utils.findRequiredViewAsType(source, R.id.tv_chufadi_addresss, "field 'tv_chufadi_addresss'", TextView.class);
    target.lly_mudidis = Utils.findRequiredViewAsType(source, R.id.lly_mudidis, "field 'lly_mudidis'", LinearLayout.class);
    target.tv_mudidie = Utils.findRequiredViewAsType(source, R.id.tv_mudidie, "field 'tv_mudidie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target locally, so the field can be cleared while the copy is still used for
    // nulling the view fields below.
    OrderCheckDetailActivity1 target = this.target;
    // Rejects a second unbind. The field is nulled on the next line, so every later call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty-six view fields so the activity keeps no view references. Reading them
    // afterwards yields null.
    target.mTvProjectName = null;
    target.mTvArriveTime = null;
    target.mTvVehicleName = null;
    target.mTvDriverName = null;
    target.mLlWorkTimeSelect = null;
    target.mLlArriveTimeSelect = null;
    target.mLlStartPumpTimeSelect = null;
    target.mLlStartEndPumpTimeSelect = null;
    target.mBtnSave = null;
    target.mTvContactWays = null;
    target.mTvContactPhone = null;
    target.mTvOrderType = null;
    target.tv_salesman = null;
    target.tv_end_time = null;
    target.tv_vehcer_name = null;
    target.tv_instructionManual = null;
    target.et_CompleteRemark = null;
    target.mPic = null;
    target.mExepic = null;
    target.mRcyPic = null;
    target.mWsvWorkingState = null;
    target.tv_project_names = null;
    target.lly_chufadi = null;
    target.tv_chufadi_addresss = null;
    target.lly_mudidis = null;
    target.tv_mudidie = null;

    // Each listener captures the activity. Removing it breaks the link from view to activity
    // before the stored view is released.
    workSelectClickTarget.setOnClickListener(null);
    workSelectClickTarget = null;
    arriveSelectClickTarget.setOnClickListener(null);
    arriveSelectClickTarget = null;
    startPumpClickTarget.setOnClickListener(null);
    startPumpClickTarget = null;
    startEndPumpClickTarget.setOnClickListener(null);
    startEndPumpClickTarget = null;
    saveClickTarget.setOnClickListener(null);
    saveClickTarget = null;
    // Last of the six. A new click-bound view in the constructor needs its own field and a
    // matching pair of lines here.
    picClickTarget.setOnClickListener(null);
    picClickTarget = null;
  }
}

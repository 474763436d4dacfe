/*
 * Connects TaskNotakeOderActivity's view fields to views in its layout and later clears them. The
 * one-argument constructor looks views up under the activity window's decor view, and the
 * two-argument one looks under any given root. Each lookup fails at once if a view is missing or
 * has the wrong type. unbind may run only once after construction and nulls every field the
 * constructor set, so the activity must not touch those views afterwards.
 */
package com.cyvolor.distributionsystem.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.ReboundScrollView;
import com.cyvolor.distributionsystem.ui.view.WorkStageView;

public class TaskNotakeOderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private TaskNotakeOderActivity target;

  @UiThread
  public TaskNotakeOderActivity_ViewBinding(TaskNotakeOderActivity target) {
    // Uses the decor view as root, so every id below must be present somewhere in the activity's
    // window; call only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskNotakeOderActivity_ViewBinding(TaskNotakeOderActivity target, View source) {
    this.target = target;

    // Each string names the field and appears in the failure message when the view is absent or
    // not of the requested class; for example, a missing tv_order_number view throws before any
    // later field is set.
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvRentUnit = Utils.findRequiredViewAsType(source, R.id.tv_rent_unit, "field 'mTvRentUnit'", TextView.class);
    target.mTvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'mTvTask'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvApproachTime = Utils.findRequiredViewAsType(source, R.id.tv_approach_time, "field 'mTvApproachTime'", TextView.class);
    target.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'mTvTaskType'", TextView.class);
    target.mTvConstructionParts = Utils.findRequiredViewAsType(source, R.id.tv_construction_parts, "field 'mTvConstructionParts'", TextView.class);
    target.mTvTaskSquare = Utils.findRequiredViewAsType(source, R.id.tv_task_Square, "field 'mTvTaskSquare'", TextView.class);
    target.mTvWorkHours = Utils.findRequiredViewAsType(source, R.id.tv_work_hours, "field 'mTvWorkHours'", TextView.class);
    target.mTvTaskPrice = Utils.findRequiredViewAsType(source, R.id.tv_task_price, "field 'mTvTaskPrice'", TextView.class);
    target.mTvContactPerson = Utils.findRequiredViewAsType(source, R.id.tv_contact_person, "field 'mTvContactPerson'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvVehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'mTvVehicle'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mIvPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'mIvPic1'", ImageView.class);
    target.mIvPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'mIvPic2'", ImageView.class);
    target.mLlPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'mLlPics'", LinearLayout.class);
    // Bound without a class check, so any view type with this id is accepted.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // Custom views are checked against their own classes, so the layout must use WorkStageView and
    // ReboundScrollView for these ids.
    target.mWsvWorkingState = Utils.findRequiredViewAsType(source, R.id.wsv_working_state, "field 'mWsvWorkingState'", WorkStageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ReboundScrollView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.tv_projectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'tv_projectName'", TextView.class);
    target.ll_sigongbuwei = Utils.findRequiredViewAsType(source, R.id.ll_sigongbuwei, "field 'll_sigongbuwei'", LinearLayout.class);
    target.ll_zuoyeliang = Utils.findRequiredViewAsType(source, R.id.ll_zuoyeliang, "field 'll_zuoyeliang'", LinearLayout.class);
    target.ll_chufadi = Utils.findRequiredViewAsType(source, R.id.ll_chufadi, "field 'll_chufadi'", LinearLayout.class);
    target.tv_zuoyediandain = Utils.findRequiredViewAsType(source, R.id.tv_zuoyediandain, "field 'tv_zuoyediandain'", TextView.class);
    target.tv_chufadi_addrses = Utils.findRequiredViewAsType(source, R.id.tv_chufadi_addrses, "field 'tv_chufadi_addrses'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a repeated call throw rather
    // than clear the activity twice.
    TaskNotakeOderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is released here, so the activity holds no view
    // references after unbind.
    target.mTvOrderNumber = null;
    target.mTvRentUnit = null;
    target.mTvTask = null;
    target.mTvAddress = null;
    target.mTvApproachTime = null;
    target.mTvTaskType = null;
    target.mTvConstructionParts = null;
    target.mTvTaskSquare = null;
    target.mTvWorkHours = null;
    target.mTvTaskPrice = null;
    target.mTvContactPerson = null;
    target.mTvPhone = null;
    target.mTvVehicle = null;
    target.mTvDetail = null;
    target.mIvPic1 = null;
    target.mIvPic2 = null;
    target.mLlPics = null;
    target.mViewLine = null;
    target.mWsvWorkingState = null;
    target.mScrollView = null;
    target.mBtnSubmit = null;
    target.tv_projectName = null;
    target.ll_sigongbuwei = null;
    target.ll_zuoyeliang = null;
    target.ll_chufadi = null;
    target.tv_zuoyediandain = null;
    target.tv_chufadi_addrses = null;
  }
}

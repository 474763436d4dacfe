/*
 * Attaches an ExecutePicActivity to its layout. The constructor finds each required view under the
 * source view, casts it to the type the activity field expects and assigns it. For six of those
 * views it also installs a click listener that forwards to the activity's single onClick method.
 * Unbind drops the activity reference, sets every field it assigned to null, then detaches the six
 * listeners. The constructor must finish before unbind, and unbind may run only once.
 */
package com.cyvolor.distributionsystem.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.ReboundScrollView;
import com.cyvolor.distributionsystem.ui.view.WorkStageView;

public class ExecutePicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, and a null value marks the binding as already released.
   */
  private ExecutePicActivity target;

  /**
   * This field and the five View fields below hold the clickable views themselves, so unbind can
   * still reach them to remove their listeners after the activity's typed fields are set to null.
   */
  private View mTvPhoneView;

  private View mBtnSubmitView;

  private View mTvCheckedAproachTimeView;

  private View mTvCheckedWorkTimeView;

  private View mTvCheckedCompetedTimeView;

  private View mLlLookOthersView;

  @UiThread
  public ExecutePicActivity_ViewBinding(ExecutePicActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExecutePicActivity_ViewBinding(final ExecutePicActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the untyped lookup comes first, then castView checks the
    // type, and the same instance is kept for unbind.
    View view;
    // Each required lookup throws if the id is missing under source or the view has another type,
    // and it puts the quoted field name in the message. Any field after the failing one stays
    // unassigned.
    target.mTvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'mTvTask'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvApproachTime = Utils.findRequiredViewAsType(source, R.id.tv_approach_time, "field 'mTvApproachTime'", TextView.class);
    target.mTvWorkHours = Utils.findRequiredViewAsType(source, R.id.tv_work_hours, "field 'mTvWorkHours'", TextView.class);
    target.mTvContactPerson = Utils.findRequiredViewAsType(source, R.id.tv_contact_person, "field 'mTvContactPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    mTvPhoneView = view;
    // The debouncing listener drops further bound clicks until the main thread has handled the
    // current one. This helps keep a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mIvPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'mIvPic1'", ImageView.class);
    target.mIvPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'mIvPic2'", ImageView.class);
    // mIvTakePhoto is looked up as a TextView, so the layout element with this id must be a
    // TextView or a subclass, or the bind throws.
    target.mIvTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'mIvTakePhoto'", TextView.class);
    target.mFltPhoto = Utils.findRequiredViewAsType(source, R.id.flt_photo, "field 'mFltPhoto'", FrameLayout.class);
    target.mLlCompeted = Utils.findRequiredViewAsType(source, R.id.ll_competed, "field 'mLlCompeted'", LinearLayout.class);
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    mBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'mTvTaskType'", TextView.class);
    target.mTvTaskPrice = Utils.findRequiredViewAsType(source, R.id.tv_task_price, "field 'mTvTaskPrice'", TextView.class);
    // Custom views such as WorkStageView and, further down, ReboundScrollView are checked by class
    // in the same way as platform widgets.
    target.mWsvWorkingState = Utils.findRequiredViewAsType(source, R.id.wsv_working_state, "field 'mWsvWorkingState'", WorkStageView.class);
    target.mLlPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'mLlPics'", LinearLayout.class);
    target.mTvTaskSquare = Utils.findRequiredViewAsType(source, R.id.tv_task_Square, "field 'mTvTaskSquare'", TextView.class);
    target.mTvRentUnit = Utils.findRequiredViewAsType(source, R.id.tv_rent_unit, "field 'mTvRentUnit'", TextView.class);
    target.mTvConstructionParts = Utils.findRequiredViewAsType(source, R.id.tv_construction_parts, "field 'mTvConstructionParts'", TextView.class);
    // The three checked-time labels also forward to onClick, so that one handler must tell all six
    // sources apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_checked_aproach_time, "field 'mTvCheckedAproachTime' and method 'onClick'");
    target.mTvCheckedAproachTime = Utils.castView(view, R.id.tv_checked_aproach_time, "field 'mTvCheckedAproachTime'", TextView.class);
    mTvCheckedAproachTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checked_work_time, "field 'mTvCheckedWorkTime' and method 'onClick'");
    target.mTvCheckedWorkTime = Utils.castView(view, R.id.tv_checked_work_time, "field 'mTvCheckedWorkTime'", TextView.class);
    mTvCheckedWorkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checked_competed_time, "field 'mTvCheckedCompetedTime' and method 'onClick'");
    target.mTvCheckedCompetedTime = Utils.castView(view, R.id.tv_checked_competed_time, "field 'mTvCheckedCompetedTime'", TextView.class);
    mTvCheckedCompetedTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtActualConstructionPart = Utils.findRequiredViewAsType(source, R.id.et_actual_construction_part, "field 'mEtActualConstructionPart'", EditText.class);
    target.mEtVisaCode = Utils.findRequiredViewAsType(source, R.id.et_visa_code, "field 'mEtVisaCode'", EditText.class);
    target.mEtBumpVolume = Utils.findRequiredViewAsType(source, R.id.et_bump_volume, "field 'mEtBumpVolume'", EditText.class);
    target.mIvArrowOthers = Utils.findRequiredViewAsType(source, R.id.iv_arrow_others, "field 'mIvArrowOthers'", ImageView.class);
    target.mLlOtherInformation = Utils.findRequiredViewAsType(source, R.id.ll_other_information, "field 'mLlOtherInformation'", LinearLayout.class);
    // The whole row is made clickable; mIvArrowOthers, bound above, gets no listener of its own.
    view = Utils.findRequiredView(source, R.id.ll_look_others, "field 'mLlLookOthers' and method 'onClick'");
    target.mLlLookOthers = Utils.castView(view, R.id.ll_look_others, "field 'mLlLookOthers'", LinearLayout.class);
    mLlLookOthersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ReboundScrollView.class);
    target.mTvVehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'mTvVehicle'", TextView.class);
    target.mRcyPic = Utils.findRequiredViewAsType(source, R.id.rcy_pic, "field 'mRcyPic'", RecyclerView.class);
    target.tv_kh_name = Utils.findRequiredViewAsType(source, R.id.tv_kh_name, "field 'tv_kh_name'", TextView.class);
    target.ll_chufadi = Utils.findRequiredViewAsType(source, R.id.ll_chufadi, "field 'll_chufadi'", LinearLayout.class);
    target.tv_chufadi_address = Utils.findRequiredViewAsType(source, R.id.tv_chufadi_address, "field 'tv_chufadi_address'", TextView.class);
    target.tv_mudidi = Utils.findRequiredViewAsType(source, R.id.tv_mudidi, "field 'tv_mudidi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExecutePicActivity target = this.target;
    // Reading and then clearing target first makes a second unbind fail fast instead of setting
    // the fields to null twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets each view field to null so the activity no longer holds its views after unbinding; any
    // later activity code that touches these fields will see null.
    target.mTvTask = null;
    target.mTvAddress = null;
    target.mTvApproachTime = null;
    target.mTvWorkHours = null;
    target.mTvContactPerson = null;
    target.mTvPhone = null;
    target.mTvDetail = null;
    target.mIvPic1 = null;
    target.mIvPic2 = null;
    target.mIvTakePhoto = null;
    target.mFltPhoto = null;
    target.mLlCompeted = null;
    target.mEtRemarks = null;
    target.mBtnSubmit = null;
    target.mIvPhoto = null;
    target.mTvRemarks = null;
    target.mTvOrderNumber = null;
    target.mTvTaskType = null;
    target.mTvTaskPrice = null;
    target.mWsvWorkingState = null;
    target.mLlPics = null;
    target.mTvTaskSquare = null;
    target.mTvRentUnit = null;
    target.mTvConstructionParts = null;
    target.mTvCheckedAproachTime = null;
    target.mTvCheckedWorkTime = null;
    target.mTvCheckedCompetedTime = null;
    target.mEtActualConstructionPart = null;
    target.mEtVisaCode = null;
    target.mEtBumpVolume = null;
    target.mIvArrowOthers = null;
    target.mLlOtherInformation = null;
    target.mLlLookOthers = null;
    target.mScrollView = null;
    target.mTvVehicle = null;
    target.mRcyPic = null;
    target.tv_kh_name = null;
    target.ll_chufadi = null;
    target.tv_chufadi_address = null;
    target.tv_mudidi = null;

    // Each anonymous listener holds the target captured in the constructor. Clearing the listeners
    // removes that path from the views back to the activity.
    mTvPhoneView.setOnClickListener(null);
    mTvPhoneView = null;
    mBtnSubmitView.setOnClickListener(null);
    mBtnSubmitView = null;
    mTvCheckedAproachTimeView.setOnClickListener(null);
    mTvCheckedAproachTimeView = null;
    mTvCheckedWorkTimeView.setOnClickListener(null);
    mTvCheckedWorkTimeView = null;
    mTvCheckedCompetedTimeView.setOnClickListener(null);
    mTvCheckedCompetedTimeView = null;
    mLlLookOthersView.setOnClickListener(null);
    mLlLookOthersView = null;
  }
}

/*
 * Wires the views of the task detail screen into the fields of a MyTaskDetailActivity and routes
 * their clicks to its handlers. The constructor looks up each view by id under a root view, casts
 * it to the field's type and stores it on the activity. Nine clickable views also get a debouncing
 * listener that forwards to onClick or onPicClick, and are kept in this object's own fields.
 * unbind reverses all of this: it nulls every activity field, detaches those nine listeners and
 * forgets the target, so it can succeed only once per binding.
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

public class MyTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private MyTaskDetailActivity target;

  /**
   * Kept only so unbind can remove this view's listener. The eight View fields below play the same
   * role for the other clickable views.
   */
  private View mTvPhoneView;

  private View mIvPic1View;

  private View mIvPic2View;

  private View mBtnSubmitView;

  private View mTvCheckedAproachTimeView;

  private View mTvCheckedWorkTimeView;

  private View mTvCheckedCompetedTimeView;

  private View mLlLookOthersView;

  private View mRcyPicView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public MyTaskDetailActivity_ViewBinding(MyTaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds each field in turn. If an id is missing under source, or the view found has the wrong
   * type, Utils throws IllegalStateException naming the field, so a layout change that drops one
   * of these ids fails at bind time instead of leaving a null field. target is final because the
   * anonymous listeners capture it.
   */
  @UiThread
  public MyTaskDetailActivity_ViewBinding(final MyTaskDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. It is held as a plain View so it can be cast for the
    // activity field and also stored untyped for unbind.
    View view;
    target.mTvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'mTvTask'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvApproachTime = Utils.findRequiredViewAsType(source, R.id.tv_approach_time, "field 'mTvApproachTime'", TextView.class);
    target.mTvWorkHours = Utils.findRequiredViewAsType(source, R.id.tv_work_hours, "field 'mTvWorkHours'", TextView.class);
    target.mTvContactPerson = Utils.findRequiredViewAsType(source, R.id.tv_contact_person, "field 'mTvContactPerson'", TextView.class);
    // The description names both the field and the handler, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    mTvPhoneView = view;
    // The debouncing listener drops any click that arrives while an earlier debounced click is
    // pending, across all such listeners, until a re-enable posted to the main thread runs. This
    // keeps a quick double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick is shared with the submit button, the three checked time views, ll_look_others
        // and rcy_pic. The activity therefore has to tell them apart by the view passed in, for
        // example by its id.
        target.onClick(p0);
      }
    });
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    // Both pictures go to onPicClick rather than onClick, so a picture tap never reaches the
    // general handler.
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'mIvPic1' and method 'onPicClick'");
    target.mIvPic1 = Utils.castView(view, R.id.iv_pic1, "field 'mIvPic1'", ImageView.class);
    mIvPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'mIvPic2' and method 'onPicClick'");
    target.mIvPic2 = Utils.castView(view, R.id.iv_pic2, "field 'mIvPic2'", ImageView.class);
    mIvPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicClick(p0);
      }
    });
    // Bound as a TextView, so the activity field must be declared as TextView or a supertype; a
    // mismatch makes the cast throw.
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
    // WorkStageView and ReboundScrollView are app views; the layout must use these classes, or
    // subclasses, at these ids.
    target.mWsvWorkingState = Utils.findRequiredViewAsType(source, R.id.wsv_working_state, "field 'mWsvWorkingState'", WorkStageView.class);
    target.mLlPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'mLlPics'", LinearLayout.class);
    target.mTvTaskSquare = Utils.findRequiredViewAsType(source, R.id.tv_task_Square, "field 'mTvTaskSquare'", TextView.class);
    target.mTvRentUnit = Utils.findRequiredViewAsType(source, R.id.tv_rent_unit, "field 'mTvRentUnit'", TextView.class);
    target.mTvConstructionParts = Utils.findRequiredViewAsType(source, R.id.tv_construction_parts, "field 'mTvConstructionParts'", TextView.class);
    // The three checked time views below all forward to the shared onClick handler.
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
    // rcy_pic is cast to ImageView and clicks go to onClick, while rcy_pic1 below is bound as a
    // RecyclerView. Keep the layout's view types in step with these casts.
    view = Utils.findRequiredView(source, R.id.rcy_pic, "field 'mRcyPic' and method 'onClick'");
    target.mRcyPic = Utils.castView(view, R.id.rcy_pic, "field 'mRcyPic'", ImageView.class);
    mRcyPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvZhixing = Utils.findRequiredViewAsType(source, R.id.tv_zhixing, "field 'mTvZhixing'", TextView.class);
    target.mRcyPic1 = Utils.findRequiredViewAsType(source, R.id.rcy_pic1, "field 'mRcyPic1'", RecyclerView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.ll_chufadi = Utils.findRequiredViewAsType(source, R.id.ll_chufadi, "field 'll_chufadi'", LinearLayout.class);
    target.tv_chufadi_addrses = Utils.findRequiredViewAsType(source, R.id.tv_chufadi_addrses, "field 'tv_chufadi_addrses'", TextView.class);
    target.ll_shigongbuwei = Utils.findRequiredViewAsType(source, R.id.ll_shigongbuwei, "field 'll_shigongbuwei'", LinearLayout.class);
    target.ll_yujizuoyeliangs = Utils.findRequiredViewAsType(source, R.id.ll_yujizuoyeliangs, "field 'll_yujizuoyeliangs'", LinearLayout.class);
    target.tv_zuoyedidian = Utils.findRequiredViewAsType(source, R.id.tv_zuoyedidian, "field 'tv_zuoyedidian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTaskDetailActivity target = this.target;
    // A second call throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later unbind fails fast at the check above.
    this.target = null;

    // Nulls every bound field. After this the activity must not reach its views through these
    // fields.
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
    target.mTvZhixing = null;
    target.mRcyPic1 = null;
    target.tv_project_name = null;
    target.ll_chufadi = null;
    target.tv_chufadi_addrses = null;
    target.ll_shigongbuwei = null;
    target.ll_yujizuoyeliangs = null;
    target.tv_zuoyedidian = null;

    // Each listener is detached before its view reference is dropped. The listeners capture the
    // activity, so a click arriving after unbind can no longer call into it.
    mTvPhoneView.setOnClickListener(null);
    mTvPhoneView = null;
    mIvPic1View.setOnClickListener(null);
    mIvPic1View = null;
    mIvPic2View.setOnClickListener(null);
    mIvPic2View = null;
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
    mRcyPicView.setOnClickListener(null);
    mRcyPicView = null;
  }
}

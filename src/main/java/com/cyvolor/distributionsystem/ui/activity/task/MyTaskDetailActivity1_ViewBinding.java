/*
 * Connects MyTaskDetailActivity1's widget fields to views in a layout and sends clicks on nine of
 * those views to the activity's onClick or onPicClick handlers. The two-argument constructor finds
 * each view by resource id under a root view, casts it to the field's type, and assigns it to the
 * activity. For each clickable view it also keeps its own reference, so unbind can later detach
 * the listener. The shared state is the target activity plus those nine saved views. Construct
 * once after the layout exists, and call unbind exactly once when the views are no longer needed.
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

public class MyTaskDetailActivity1_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null in unbind, and that null is the only
   * signal that the bindings were already cleared.
   */
  private MyTaskDetailActivity1 target;

  /**
   * Each of the nine viewNNN fields holds one view that received a click listener in the
   * constructor, so unbind can remove that listener. Views without listeners are not kept here.
   */
  private View view2131297391;

  private View view2131296702;

  private View view2131296703;

  private View view2131296416;

  private View view2131297248;

  private View view2131297250;

  private View view2131297249;

  private View view2131296810;

  private View view2131296995;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. Otherwise every required lookup below fails.
   */
  @UiThread
  public MyTaskDetailActivity1_ViewBinding(MyTaskDetailActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field in declaration order. Any required view missing from source throws, which
   * leaves the activity only partly bound and leaves this binding unusable.
   */
  @UiThread
  public MyTaskDetailActivity1_ViewBinding(final MyTaskDetailActivity1 target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field assignment and a listener.
    View view;
    // findRequiredViewAsType fails when the id is absent or the view cannot be cast to the
    // requested class. The quoted description only serves to name the field in that error.
    target.mTvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'mTvTask'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvApproachTime = Utils.findRequiredViewAsType(source, R.id.tv_approach_time, "field 'mTvApproachTime'", TextView.class);
    target.mTvWorkHours = Utils.findRequiredViewAsType(source, R.id.tv_work_hours, "field 'mTvWorkHours'", TextView.class);
    target.mTvContactPerson = Utils.findRequiredViewAsType(source, R.id.tv_contact_person, "field 'mTvContactPerson'", TextView.class);
    // Finding and casting are separate steps here because the same View must both go into the
    // field and get a click listener.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // Saved so unbind can clear the listener on this exact view.
    view2131297391 = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked view along.
    // onClick is shared by seven views, so it must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    // Both picture views call the same onPicClick, so the handler has to use the passed view to
    // know which picture was tapped.
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'mIvPic1' and method 'onPicClick'");
    target.mIvPic1 = Utils.castView(view, R.id.iv_pic1, "field 'mIvPic1'", ImageView.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicClick(p0);
      }
    });
    // Mirrors the first picture binding. Its listener is saved in its own field, so unbind clears
    // each picture separately.
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'mIvPic2' and method 'onPicClick'");
    target.mIvPic2 = Utils.castView(view, R.id.iv_pic2, "field 'mIvPic2'", ImageView.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicClick(p0);
      }
    });
    target.mIvTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'mIvTakePhoto'", TextView.class);
    target.mFltPhoto = Utils.findRequiredViewAsType(source, R.id.flt_photo, "field 'mFltPhoto'", FrameLayout.class);
    target.mLlCompeted = Utils.findRequiredViewAsType(source, R.id.ll_competed, "field 'mLlCompeted'", LinearLayout.class);
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    // The submit button also routes to the shared onClick rather than to a dedicated handler.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296416 = view;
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
    // WorkStageView is a custom type from this program. The cast succeeds only if the layout
    // declares that exact class or a subclass.
    target.mWsvWorkingState = Utils.findRequiredViewAsType(source, R.id.wsv_working_state, "field 'mWsvWorkingState'", WorkStageView.class);
    target.mLlPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'mLlPics'", LinearLayout.class);
    target.mTvTaskSquare = Utils.findRequiredViewAsType(source, R.id.tv_task_Square, "field 'mTvTaskSquare'", TextView.class);
    target.mTvRentUnit = Utils.findRequiredViewAsType(source, R.id.tv_rent_unit, "field 'mTvRentUnit'", TextView.class);
    target.mTvConstructionParts = Utils.findRequiredViewAsType(source, R.id.tv_construction_parts, "field 'mTvConstructionParts'", TextView.class);
    // This and the next two views all route to onClick. Adding another clickable view needs a new
    // saved field and a matching cleanup line in unbind.
    view = Utils.findRequiredView(source, R.id.tv_checked_aproach_time, "field 'mTvCheckedAproachTime' and method 'onClick'");
    target.mTvCheckedAproachTime = Utils.castView(view, R.id.tv_checked_aproach_time, "field 'mTvCheckedAproachTime'", TextView.class);
    view2131297248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checked_work_time, "field 'mTvCheckedWorkTime' and method 'onClick'");
    target.mTvCheckedWorkTime = Utils.castView(view, R.id.tv_checked_work_time, "field 'mTvCheckedWorkTime'", TextView.class);
    view2131297250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checked_competed_time, "field 'mTvCheckedCompetedTime' and method 'onClick'");
    target.mTvCheckedCompetedTime = Utils.castView(view, R.id.tv_checked_competed_time, "field 'mTvCheckedCompetedTime'", TextView.class);
    view2131297249 = view;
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
    // Another onClick source. The layout view it is bound to is a LinearLayout, so the cast must
    // stay LinearLayout unless the layout changes.
    view = Utils.findRequiredView(source, R.id.ll_look_others, "field 'mLlLookOthers' and method 'onClick'");
    target.mLlLookOthers = Utils.castView(view, R.id.ll_look_others, "field 'mLlLookOthers'", LinearLayout.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast must match the layout's element class. A plain ScrollView in the layout would make
    // this lookup fail.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ReboundScrollView.class);
    target.mTvVehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'mTvVehicle'", TextView.class);
    // The ninth and last view given a listener. Everything bound after this point is a plain field
    // with no saved reference.
    view = Utils.findRequiredView(source, R.id.rcy_pic, "field 'mRcyPic' and method 'onClick'");
    target.mRcyPic = Utils.castView(view, R.id.rcy_pic, "field 'mRcyPic'", ImageView.class);
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining bindings are display-only, so unbind only has to null them.
    target.mTvZhixing = Utils.findRequiredViewAsType(source, R.id.tv_zhixing, "field 'mTvZhixing'", TextView.class);
    target.mRcyPic1 = Utils.findRequiredViewAsType(source, R.id.rcy_pic1, "field 'mRcyPic1'", RecyclerView.class);
    target.tv_chufadi_address = Utils.findRequiredViewAsType(source, R.id.tv_chufadi_address, "field 'tv_chufadi_address'", TextView.class);
    target.ll_chufadis = Utils.findRequiredViewAsType(source, R.id.ll_chufadis, "field 'll_chufadis'", LinearLayout.class);
    target.tv_mudidis = Utils.findRequiredViewAsType(source, R.id.tv_mudidis, "field 'tv_mudidis'", TextView.class);
    target.tv_gongchengmingcheng = Utils.findRequiredViewAsType(source, R.id.tv_gongchengmingcheng, "field 'tv_gongchengmingcheng'", TextView.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_daochangshij = Utils.findRequiredViewAsType(source, R.id.tv_daochangshij, "field 'tv_daochangshij'", TextView.class);
    target.ll_sigongbuweis = Utils.findRequiredViewAsType(source, R.id.ll_sigongbuweis, "field 'll_sigongbuweis'", LinearLayout.class);
  }

  /**
   * Must run exactly once. A second call finds target already null and throws
   * IllegalStateException instead of failing silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, because this.target is cleared immediately afterward while the
    // fields still need nulling through the local.
    MyTaskDetailActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even if a later step throws, a repeated unbind is still
    // reported as already cleared.
    this.target = null;

    // Nulling each field stops the activity from holding widgets after unbind. The fields cleared
    // below are the same ones assigned in the constructor.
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
    target.tv_chufadi_address = null;
    target.ll_chufadis = null;
    target.tv_mudidis = null;
    target.tv_gongchengmingcheng = null;
    target.tv_beizhu = null;
    target.tv_daochangshij = null;
    target.ll_sigongbuweis = null;

    // Each anonymous listener captured the final target parameter, so detaching it is what stops
    // these views from keeping the activity reachable. After that, the saved reference itself is
    // dropped.
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131297250.setOnClickListener(null);
    view2131297250 = null;
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    // The last saved view. It is cleared in the same paired steps as the others, so every field
    // assigned a listener in the constructor is released here.
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
  }
}

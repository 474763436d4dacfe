/*
 * Binds the views of VehicleDetailActivity's layout to that activity's fields and wires its click
 * handlers, in the pattern of the ButterKnife library. The constructor looks up each view by
 * resource id under a root view, stores it in the matching field, and gives four of them a
 * debouncing listener that forwards to target.onViewClicked. It keeps those four views and the
 * target so that unbind can later detach the listeners and null every bound field. It is meant to
 * be constructed once and unbound once; a second unbind throws.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyvolor.distributionsystem.R;

public class VehicleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind sets it to null, and that null is
   * how a repeated unbind is detected.
   */
  private VehicleDetailActivity target;

  /**
   * This field and the three below keep the clickable views only so unbind can remove their
   * listeners after the target's fields are cleared.
   */
  private View viewLlCarGroup;

  private View viewLlCarType;

  private View viewLlCarGroupPerson;

  private View viewBtnSave;

  @UiThread
  public VehicleDetailActivity_ViewBinding(VehicleDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleDetailActivity_ViewBinding(final VehicleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field description is what the error message reports.
    target.mEtCarName = Utils.findRequiredViewAsType(source, R.id.et_car_name, "field 'mEtCarName'", EditText.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    target.mTvCarGroupName = Utils.findRequiredViewAsType(source, R.id.tv_car_group_name, "field 'mTvCarGroupName'", TextView.class);
    target.mIvCarGroupArrow = Utils.findRequiredViewAsType(source, R.id.iv_car_group_arrow, "field 'mIvCarGroupArrow'", ImageView.class);
    // The view is found untyped first and cast separately, so the same reference can be kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_car_group, "field 'mLlCarGroup' and method 'onViewClicked'");
    target.mLlCarGroup = Utils.castView(view, R.id.ll_car_group, "field 'mLlCarGroup'", LinearLayout.class);
    viewLlCarGroup = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has finished
    // dispatching, so quick double taps reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onViewClicked, which receives the clicked view v and so
        // can tell them apart by its id.
        target.onViewClicked(v);
      }
    });
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    target.mIvCarTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_car_type_arrow, "field 'mIvCarTypeArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_car_type, "field 'mLlCarType' and method 'onViewClicked'");
    target.mLlCarType = Utils.castView(view, R.id.ll_car_type, "field 'mLlCarType'", LinearLayout.class);
    viewLlCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as TextView, so any TextView subclass in the layout passes the type check.
    target.mEtCarDevInID = Utils.findRequiredViewAsType(source, R.id.et_car_devInID, "field 'mEtCarDevInID'", TextView.class);
    target.mTvCarGroupPerson = Utils.findRequiredViewAsType(source, R.id.tv_car_group_person, "field 'mTvCarGroupPerson'", TextView.class);
    target.mIvCarGroupPersonArrow = Utils.findRequiredViewAsType(source, R.id.iv_car_group_person_arrow, "field 'mIvCarGroupPersonArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_car_group_person, "field 'mLlCarGroupPerson' and method 'onViewClicked'");
    target.mLlCarGroupPerson = Utils.castView(view, R.id.ll_car_group_person, "field 'mLlCarGroupPerson'", LinearLayout.class);
    viewLlCarGroupPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCarContactPerson = Utils.findRequiredViewAsType(source, R.id.tv_car_contact_person, "field 'mTvCarContactPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
    target.mLlStartUseState = Utils.findRequiredViewAsType(source, R.id.ll_start_use_state, "field 'mLlStartUseState'", LinearLayout.class);
    target.mLlStateView = Utils.findRequiredViewAsType(source, R.id.ll_state_view, "field 'mLlStateView'", LinearLayout.class);
    target.mEtFuelPerHundred = Utils.findRequiredViewAsType(source, R.id.et_fuel_per_hundred, "field 'mEtFuelPerHundred'", EditText.class);
    target.mEtWorkHourFuel = Utils.findRequiredViewAsType(source, R.id.et_work_hour_fuel, "field 'mEtWorkHourFuel'", EditText.class);
    target.tv_drever = Utils.findRequiredViewAsType(source, R.id.tv_drever, "field 'tv_drever'", LinearLayout.class);
    target.ll_youhao = Utils.findRequiredViewAsType(source, R.id.ll_youhao, "field 'll_youhao'", LinearLayout.class);
    target.ll_xiaoshiyouhao = Utils.findRequiredViewAsType(source, R.id.ll_xiaoshiyouhao, "field 'll_xiaoshiyouhao'", LinearLayout.class);
    target.tv_bixuan = Utils.findRequiredViewAsType(source, R.id.tv_bixuan, "field 'tv_bixuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that, even if a later step fails, the next unbind still reports
    // bindings already cleared.
    this.target = null;

    target.mEtCarName = null;
    target.mEtNumber = null;
    target.mEtRemarks = null;
    target.mTvCarGroupName = null;
    target.mIvCarGroupArrow = null;
    target.mLlCarGroup = null;
    target.mTvCarType = null;
    target.mIvCarTypeArrow = null;
    target.mLlCarType = null;
    target.mEtCarDevInID = null;
    target.mTvCarGroupPerson = null;
    target.mIvCarGroupPersonArrow = null;
    target.mLlCarGroupPerson = null;
    target.mTvCarContactPerson = null;
    target.mBtnSave = null;
    target.mSwitchButton = null;
    target.mLlStartUseState = null;
    target.mLlStateView = null;
    target.mEtFuelPerHundred = null;
    target.mEtWorkHourFuel = null;
    target.tv_drever = null;
    target.ll_youhao = null;
    target.ll_xiaoshiyouhao = null;
    target.tv_bixuan = null;

    // Each anonymous listener captures the target activity; removing them means these views no
    // longer keep the activity reachable.
    viewLlCarGroup.setOnClickListener(null);
    viewLlCarGroup = null;
    viewLlCarType.setOnClickListener(null);
    viewLlCarType = null;
    viewLlCarGroupPerson.setOnClickListener(null);
    viewLlCarGroupPerson = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}

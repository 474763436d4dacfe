/*
 * Connects EmployeeDetailActivity's annotated fields to views looked up by id in a source view,
 * which defaults to the activity window's decor view. Clicks on the contact-picker icon and on the
 * save button both go to onViewClicked. The two clickable views are kept in fields so unbind can
 * remove their listeners. unbind also nulls every bound field on the activity, and a second call
 * throws.
 */
package com.cyvolor.distributionsystem.ui.activity.empleyee_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.ShapeTextView;

public class EmployeeDetailActivity_ViewBinding implements Unbinder {
  private EmployeeDetailActivity target;

  /**
   * Holds the contact-picker icon so unbind can detach its click listener.
   */
  private View view7f090195;

  /**
   * Holds the save button so unbind can detach its click listener.
   */
  private View view7f090095;

  @UiThread
  public EmployeeDetailActivity_ViewBinding(EmployeeDetailActivity target) {
    // Looks views up from the whole window, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeDetailActivity_ViewBinding(final EmployeeDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing or the
    // view has the wrong type.
    target.mEtContactPerson = Utils.findRequiredViewAsType(source, R.id.et_contact_person, "field 'mEtContactPerson'", EditText.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_choose_contact_person, "field 'mIvChooseContactPerson' and method 'onViewClicked'");
    target.mIvChooseContactPerson = Utils.castView(view, R.id.iv_choose_contact_person, "field 'mIvChooseContactPerson'", ImageView.class);
    view7f090195 = view;
    // The debouncing listener drops extra clicks that arrive in quick succession and passes the
    // clicked view on to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtOtherPhone = Utils.findRequiredViewAsType(source, R.id.et_other_phone, "field 'mEtOtherPhone'", EditText.class);
    target.mEtResponsibility = Utils.findRequiredViewAsType(source, R.id.et_responsibility, "field 'mEtResponsibility'", EditText.class);
    target.mEtForeignDuty = Utils.findRequiredViewAsType(source, R.id.et_foreign_duty, "field 'mEtForeignDuty'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", ShapeTextView.class);
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
    target.mLlStartUseState = Utils.findRequiredViewAsType(source, R.id.ll_start_use_state, "field 'mLlStartUseState'", LinearLayout.class);
    target.mLlStateView = Utils.findRequiredViewAsType(source, R.id.ll_state_view, "field 'mLlStateView'", LinearLayout.class);
    target.mSwitchButton2 = Utils.findRequiredViewAsType(source, R.id.switch_button2, "field 'mSwitchButton2'", SwitchButton.class);
    target.mLlStartUseState2 = Utils.findRequiredViewAsType(source, R.id.ll_start_use_state2, "field 'mLlStartUseState2'", LinearLayout.class);
    target.tv_showTime = Utils.findRequiredViewAsType(source, R.id.tv_showTime, "field 'tv_showTime'", TextView.class);
    target.ll_jiankongyuanze = Utils.findRequiredViewAsType(source, R.id.ll_jiankongyuanze, "field 'll_jiankongyuanze'", LinearLayout.class);
    target.switch_button_jiankongyuanze = Utils.findRequiredViewAsType(source, R.id.switch_button_jiankongyuanze, "field 'switch_button_jiankongyuanze'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeDetailActivity target = this.target;
    // The cleared target marks the binding as used up, so a repeated unbind fails here instead of
    // touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContactPerson = null;
    target.mEtContactPhone = null;
    target.mIvChooseContactPerson = null;
    target.mEtOtherPhone = null;
    target.mEtResponsibility = null;
    target.mEtForeignDuty = null;
    target.mBtnSave = null;
    target.mSwitchButton = null;
    target.mLlStartUseState = null;
    target.mLlStateView = null;
    target.mSwitchButton2 = null;
    target.mLlStartUseState2 = null;
    target.tv_showTime = null;
    target.ll_jiankongyuanze = null;
    target.switch_button_jiankongyuanze = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // their click callbacks.
    view7f090195.setOnClickListener(null);
    view7f090195 = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
  }
}

/*
 * Connects AddNewExternalVehicleActivity to its layout. The constructor finds the three text
 * fields by id and stores them in the activity's fields. It also wires the contact icon and the
 * save button to onViewClicked through click listeners that filter out rapid repeat taps. unbind
 * reverses this by clearing the fields and the listeners.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class AddNewExternalVehicleActivity_ViewBinding implements Unbinder {
  private AddNewExternalVehicleActivity target;

  private View ivChooseContactPerson;

  private View btnSave;

  @UiThread
  public AddNewExternalVehicleActivity_ViewBinding(
      AddNewExternalVehicleActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewExternalVehicleActivity_ViewBinding(final AddNewExternalVehicleActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id, instead of leaving a
    // null field.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_contact_person, "method 'onViewClicked'");
    // The clickable views are kept in fields only so unbind can detach their listeners.
    ivChooseContactPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewExternalVehicleActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtRemarks = null;

    ivChooseContactPerson.setOnClickListener(null);
    ivChooseContactPerson = null;
    btnSave.setOnClickListener(null);
    btnSave = null;
  }
}

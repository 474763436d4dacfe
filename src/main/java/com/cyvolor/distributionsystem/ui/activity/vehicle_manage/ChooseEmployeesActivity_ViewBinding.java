/*
 * Binds ChooseEmployeesActivity's RecyclerView field to the view with id mRecyclerView and clears
 * it again in unbind.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class ChooseEmployeesActivity_ViewBinding implements Unbinder {
  private ChooseEmployeesActivity target;

  @UiThread
  public ChooseEmployeesActivity_ViewBinding(ChooseEmployeesActivity target) {
    // Looks the view up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseEmployeesActivity_ViewBinding(ChooseEmployeesActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseEmployeesActivity target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

/*
 * Fills VehicleGroupActivity1's view fields from its layout and clears them again. The
 * constructors look up the RecyclerView and the IndexableLayout by id and assign them, and unbind
 * sets both back to null.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.picker.IndexableLayout;

public class VehicleGroupActivity1_ViewBinding implements Unbinder {
  private VehicleGroupActivity1 target;

  @UiThread
  public VehicleGroupActivity1_ViewBinding(VehicleGroupActivity1 target) {
    // Searches the activity window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleGroupActivity1_ViewBinding(VehicleGroupActivity1 target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleGroupActivity1 target = this.target;
    // A second unbind call throws, because the first drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.indexableLayout = null;
  }
}

/*
 * Looks up VehicleListFragment's scale view, recycler view and status line view in the inflated
 * layout and stores them in its fields. unbind clears all three. Each lookup is required and
 * checks the view's type, so a missing id or a view of another class makes binding throw.
 */
package com.cyvolor.distributionsystem.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.LineStatusView;
import com.cyvolor.distributionsystem.ui.view.chartview.ScaleView;

public class VehicleListFragment_ViewBinding implements Unbinder {
  private VehicleListFragment target;

  @UiThread
  public VehicleListFragment_ViewBinding(VehicleListFragment target, View source) {
    this.target = target;

    target.mSvScale = Utils.findRequiredViewAsType(source, R.id.sv_scale, "field 'mSvScale'", ScaleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLineStatusView = Utils.findRequiredViewAsType(source, R.id.line_status_view, "field 'mLineStatusView'", LineStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleListFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvScale = null;
    target.mRecyclerView = null;
    target.mLineStatusView = null;
  }
}

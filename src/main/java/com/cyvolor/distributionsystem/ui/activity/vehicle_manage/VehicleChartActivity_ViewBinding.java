/*
 * Connects the activity's annotated view fields to views in its layout by id, and releases them
 * again. The one-argument constructor searches from the window's decor view, so it must run after
 * setContentView. Each lookup is required, and ButterKnife reports the field name if the id is
 * missing or the view has another type. unbind clears the fields and the stored target, and fails
 * if called a second time.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.CustomHorizontalScrollView;
import com.cyvolor.distributionsystem.ui.view.chartview.ScaleView;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomVehicleChartToolbar;

public class VehicleChartActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private VehicleChartActivity target;

  @UiThread
  public VehicleChartActivity_ViewBinding(VehicleChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleChartActivity_ViewBinding(VehicleChartActivity target, View source) {
    this.target = target;

    target.mRecyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerView_left, "field 'mRecyclerViewLeft'", RecyclerView.class);
    target.mRecyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerView_right, "field 'mRecyclerViewRight'", RecyclerView.class);
    target.mHorizontalScrollViewContent = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view_content, "field 'mHorizontalScrollViewContent'", CustomHorizontalScrollView.class);
    target.mScaleView = Utils.findRequiredViewAsType(source, R.id.scale_view, "field 'mScaleView'", ScaleView.class);
    target.mCmtToolBar = Utils.findRequiredViewAsType(source, R.id.cmt_toolBar, "field 'mCmtToolBar'", CustomVehicleChartToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind reaches the exception above
    // instead of clearing again.
    this.target = null;

    target.mRecyclerViewLeft = null;
    target.mRecyclerViewRight = null;
    target.mHorizontalScrollViewContent = null;
    target.mScaleView = null;
    target.mCmtToolBar = null;
  }
}

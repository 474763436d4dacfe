/*
 * Connects VehicleMonitorFragment's list and floating-button fields to its layout and sends
 * debounced taps on the button to onViewClicked. unbind clears both fields, removes that listener
 * and may run only once per binding.
 */
package com.cyvolor.distributionsystem.ui.fragment.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class VehicleMonitorFragment_ViewBinding implements Unbinder {
  private VehicleMonitorFragment target;

  /**
   * Kept so unbind can remove the listener after the fragment's field has been nulled.
   */
  private View mIvFloatActionButtonView;

  @UiThread
  public VehicleMonitorFragment_ViewBinding(final VehicleMonitorFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_float_action_button, "field 'mIvFloatActionButton' and method 'onViewClicked'");
    target.mIvFloatActionButton = Utils.castView(view, R.id.iv_float_action_button, "field 'mIvFloatActionButton'", ImageView.class);
    mIvFloatActionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleMonitorFragment target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvFloatActionButton = null;

    mIvFloatActionButtonView.setOnClickListener(null);
    mIvFloatActionButtonView = null;
  }
}

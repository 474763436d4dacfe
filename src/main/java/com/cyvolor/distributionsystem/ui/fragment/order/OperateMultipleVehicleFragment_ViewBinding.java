/*
 * Looks up OperateMultipleVehicleFragment's recycler view and add-vehicle button in the inflated
 * layout and stores them in its fields. Clicks on the button are routed to onViewClicked. unbind
 * undoes each of these steps so the fragment holds no views afterwards.
 */
package com.cyvolor.distributionsystem.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class OperateMultipleVehicleFragment_ViewBinding implements Unbinder {
  private OperateMultipleVehicleFragment target;

  private View btnAddVehicleView;

  @UiThread
  public OperateMultipleVehicleFragment_ViewBinding(final OperateMultipleVehicleFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      // The button view is kept in a field so unbind can detach its listener. A missing id makes
      // this lookup throw.
      btnAddVehicleView = Utils.findRequiredView(source, R.id.btn_add_vehicle, "field 'mBtnAddVehicle' and method 'onViewClicked'");
    target.mBtnAddVehicle = Utils.castView(btnAddVehicleView, R.id.btn_add_vehicle, "field 'mBtnAddVehicle'", ImageView.class);
      // DebouncingOnClickListener drops clicks that come in quick succession. This works alongside
      // the button being disabled in onViewClicked.
      btnAddVehicleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperateMultipleVehicleFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnAddVehicle = null;

      btnAddVehicleView.setOnClickListener(null);
    btnAddVehicleView = null;
  }
}

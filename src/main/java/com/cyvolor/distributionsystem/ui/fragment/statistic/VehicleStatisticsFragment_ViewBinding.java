/*
 * Binds the views of a vehicle statistics layout onto fields of VehicleStatisticsFragment and
 * clears them again. The constructor looks up each view by id under the given root and stores it
 * in the fragment. unbind drops those references and may run only once per binding.
 */
package com.cyvolor.distributionsystem.ui.fragment.statistic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class VehicleStatisticsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; unbind sets this to null, which also marks the bindings as cleared.
   */
  private VehicleStatisticsFragment target;

  @UiThread
  public VehicleStatisticsFragment_ViewBinding(VehicleStatisticsFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source or the view has another class,
    // ButterKnife throws with the quoted field text in the message, so a layout that loses an id
    // fails here.
    target.mTvCarFinishSum = Utils.findRequiredViewAsType(source, R.id.tv_car_item_vehicle_statistics_finish_sum, "field 'mTvCarFinishSum'", TextView.class);
    target.mTvCarConcreteVolume = Utils.findRequiredViewAsType(source, R.id.tv_car_item_vehicle_statistics_concrete_volume, "field 'mTvCarConcreteVolume'", TextView.class);
    target.mTvCarWorkHours = Utils.findRequiredViewAsType(source, R.id.tv_car_item_vehicle_statistics_work_hours, "field 'mTvCarWorkHours'", TextView.class);
    target.mTvCarConcreteAmount = Utils.findRequiredViewAsType(source, R.id.tv_car_item_vehicle_statistics_concrete_amount, "field 'mTvCarConcreteAmount'", TextView.class);
    target.mTvCarSquareVolume = Utils.findRequiredViewAsType(source, R.id.tv_car_item_vehicle_statistics_square_volume, "field 'mTvCarSquareVolume'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_item_vehicle_statistics_concrete_volume = Utils.findRequiredViewAsType(source, R.id.tv_item_vehicle_statistics_concrete_volume, "field 'tv_item_vehicle_statistics_concrete_volume'", TextView.class);
    target.tv_item_vehicle_statistics_concrete_amount = Utils.findRequiredViewAsType(source, R.id.tv_item_vehicle_statistics_concrete_amount, "field 'tv_item_vehicle_statistics_concrete_amount'", TextView.class);
    target.tv_item_vehicle_statistics_square_volume = Utils.findRequiredViewAsType(source, R.id.tv_item_vehicle_statistics_square_volume, "field 'tv_item_vehicle_statistics_square_volume'", TextView.class);
    target.tv_item_vehicle_statistics_work_hours = Utils.findRequiredViewAsType(source, R.id.tv_item_vehicle_statistics_work_hours, "field 'tv_item_vehicle_statistics_work_hours'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local before the field is nulled, so its fields can still be
    // cleared; a second call finds null and throws.
    VehicleStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a new bound field needs a line in both
    // places.
    target.mTvCarFinishSum = null;
    target.mTvCarConcreteVolume = null;
    target.mTvCarWorkHours = null;
    target.mTvCarConcreteAmount = null;
    target.mTvCarSquareVolume = null;
    target.mRecyclerView = null;
    target.tv_item_vehicle_statistics_concrete_volume = null;
    target.tv_item_vehicle_statistics_concrete_amount = null;
    target.tv_item_vehicle_statistics_square_volume = null;
    target.tv_item_vehicle_statistics_work_hours = null;
  }
}

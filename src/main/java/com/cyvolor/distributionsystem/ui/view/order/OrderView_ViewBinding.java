/*
 * Wires an OrderView to the views in its layout. The constructor looks up each required view by
 * resource id, casts it and stores it in the matching field of the target, and gives four of those
 * views debounced click listeners that forward to target.onViewClicked. unbind reverses this by
 * nulling the target's fields and detaching those listeners. Construction must therefore come
 * before unbind, and unbind may run only once per instance; the target reference is the shared
 * state that records whether the bindings are still live.
 */
package com.cyvolor.distributionsystem.ui.view.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.LineStatusView;
import com.cyvolor.distributionsystem.ui.view.VehiclePercentView;

public class OrderView_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind clears it, which is how a second unbind call is
   * detected.
   */
  private OrderView target;

  /**
   * These four references keep the clickable views so unbind can detach their listeners after the
   * target's own fields have been cleared.
   */
  private View ivCompanyView;
  private View tvVehicleOnDestinationView;
  private View ivDestinationView;
  private View tvVehicleOnCompanyView;

  @UiThread
  public OrderView_ViewBinding(OrderView target) {
    // Uses the OrderView itself as the root to search, so every id below must be inside the
    // OrderView's own view hierarchy.
    this(target, target);
  }

  @UiThread
  public OrderView_ViewBinding(final OrderView target, View source) {
    // Each lookup throws if its id is absent or the view has the wrong type; the quoted text names
    // the field or method for that error message.
    this.target = target;

    // Reused for each clickable view: it is found untyped first, so the same View can be cast into
    // the target's field and also kept here for listener removal.
    View view;
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_task_time, "field 'mTvTaskTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_company, "field 'mIvCompany' and method 'onViewClicked'");
    target.mIvCompany = Utils.castView(view, R.id.iv_company, "field 'mIvCompany'", ImageView.class);
    ivCompanyView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a rapid double tap reaches onViewClicked once. All four clickable views share this handler,
    // which tells them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVehiclePercentView = Utils.findRequiredViewAsType(source, R.id.vehicle_percent_view, "field 'mVehiclePercentView'", VehiclePercentView.class);
    target.mLineStatusView = Utils.findRequiredViewAsType(source, R.id.line_status_view, "field 'mLineStatusView'", LineStatusView.class);
    view = Utils.findRequiredView(source, R.id.tv_vehicle_on_destination, "field 'mTvVehicleOnDestination' and method 'onViewClicked'");
    target.mTvVehicleOnDestination = Utils.castView(view, R.id.tv_vehicle_on_destination, "field 'mTvVehicleOnDestination'", TextView.class);
    tvVehicleOnDestinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_destination, "field 'mIvDestination' and method 'onViewClicked'");
    target.mIvDestination = Utils.castView(view, R.id.iv_destination, "field 'mIvDestination'", ImageView.class);
    ivDestinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vehicle_on_company, "field 'mTvVehicleOnCompany' and method 'onViewClicked'");
    target.mTvVehicleOnCompany = Utils.castView(view, R.id.tv_vehicle_on_company, "field 'mTvVehicleOnCompany'", TextView.class);
    tvVehicleOnCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    // The field mLlCarInfo is bound to R.id.ll_view, so the field name and the layout id do not
    // match.
    target.mLlCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlCarInfo'", LinearLayout.class);
    target.tv_start_form = Utils.findRequiredViewAsType(source, R.id.tv_start_form, "field 'tv_start_form'", TextView.class);
    target.tv_orerAddress = Utils.findRequiredViewAsType(source, R.id.tv_orerAddress, "field 'tv_orerAddress'", TextView.class);
    target.img_jiantou = Utils.findRequiredViewAsType(source, R.id.img_jiantou, "field 'img_jiantou'", ImageView.class);
    target.tv_task_times = Utils.findRequiredViewAsType(source, R.id.tv_task_times, "field 'tv_task_times'", TextView.class);
    target.ll_dizhi = Utils.findRequiredViewAsType(source, R.id.ll_dizhi, "field 'll_dizhi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderView target = this.target;
    // A second call throws instead of passing silently, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance already counts as unbound when the lines below
    // run.
    this.target = null;

    target.mTvProjectName = null;
    target.mTvTaskTime = null;
    target.mRecyclerView = null;
    target.mIvCompany = null;
    target.mVehiclePercentView = null;
    target.mLineStatusView = null;
    target.mTvVehicleOnDestination = null;
    target.mIvDestination = null;
    target.mTvVehicleOnCompany = null;
    target.mTvDistance = null;
    target.mLlCarInfo = null;
    target.tv_start_form = null;
    target.tv_orerAddress = null;
    target.img_jiantou = null;
    target.tv_task_times = null;
    target.ll_dizhi = null;

    // Removing each listener drops the anonymous class that captured target, so these views no
    // longer keep the OrderView reachable.
    ivCompanyView.setOnClickListener(null);
    ivCompanyView = null;
    tvVehicleOnDestinationView.setOnClickListener(null);
    tvVehicleOnDestinationView = null;
    ivDestinationView.setOnClickListener(null);
    ivDestinationView = null;
    tvVehicleOnCompanyView.setOnClickListener(null);
    tvVehicleOnCompanyView = null;
  }
}

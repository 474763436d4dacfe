/*
 * Binds HomeFragment's views from a source view by id and sends clicks on five of them to the
 * fragment's onViewClicked; unbind undoes both. The constructor looks up each required view, casts
 * it to the field's type and assigns it to the target; for clickable views it also keeps the view
 * in a field and gives it a DebouncingOnClickListener. unbind drops the target reference first,
 * nulls every bound field and then removes each stored click listener, so a second call throws.
 */
package com.cyvolor.distributionsystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomCommonToolbar;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view later.
   */
  private View view2131296708;

  private View view2131297474;

  private View view2131296645;

  private View view2131297445;

  private View view2131296718;

  /**
   * Each id must be present in source: the lookup throws IllegalStateException otherwise, and its
   * message uses the description string to name the field or method.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up as a plain View and cast afterwards.
    View view;
    target.mFltContent = Utils.findRequiredViewAsType(source, R.id.flt_content, "field 'mFltContent'", FrameLayout.class);
    target.mFltContent2 = Utils.findRequiredViewAsType(source, R.id.flt_content2, "field 'mFltContent2'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_arrow, "field 'mIvTopArrow' and method 'onViewClicked'");
    target.mIvTopArrow = Utils.castView(view, R.id.iv_top_arrow, "field 'mIvTopArrow'", ImageView.class);
    view2131296718 = view;
    // ButterKnife's debouncing listener drops a click that comes before the previous click has
    // been re-enabled on the main thread, and this holds across every view it wraps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vehicle, "field 'mTvVehicle' and method 'onViewClicked'");
    target.mTvVehicle = Utils.castView(view, R.id.tv_vehicle, "field 'mTvVehicle'", TextView.class);
    view2131297474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task, "field 'mTvTask' and method 'onViewClicked'");
    target.mTvTask = Utils.castView(view, R.id.tv_task, "field 'mTvTask'", TextView.class);
    view2131297445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, with no view field kept.
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_order, "field 'mIvAddOrder' and method 'onViewClicked'");
    target.mIvAddOrder = Utils.castView(view, R.id.iv_add_order, "field 'mIvAddOrder'", ImageView.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVehicleView = Utils.findRequiredViewAsType(source, R.id.vehicle_view, "field 'mVehicleView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'onViewClicked'");
    // Cast to TextView to match the field type, whatever the id's name suggests.
    target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", TextView.class);
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMapToolbar = Utils.findRequiredViewAsType(source, R.id.map_toolbar, "field 'mMapToolbar'", CustomCommonToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFltContent = null;
    target.mFltContent2 = null;
    target.mIvTopArrow = null;
    target.mTvVehicle = null;
    target.mTvTask = null;
    target.mLlBottomMenu = null;
    target.mIvAddOrder = null;
    target.mVehicleView = null;
    target.mIvRefresh = null;
    target.mMapToolbar = null;

    // Removing the listeners leaves the views with no reference back to the target through their
    // click handlers.
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131297474.setOnClickListener(null);
    view2131297474 = null;
    view2131297445.setOnClickListener(null);
    view2131297445 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
  }
}

/*
 * Connects CompanyVehicleFragment's fields to views in its layout, among them a map view, a custom
 * view pager and a refresh button. Clicks on three of those views are routed to the fragment's
 * onViewClicked with the clicked view, so the fragment can tell them apart. Those three views are
 * also kept here, so unbind can remove their listeners after clearing the fragment's fields.
 */
package com.cyvolor.distributionsystem.ui.fragment.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.AutoHeightViewPager;
import com.cyvolor.distributionsystem.ui.view.AutoRefreshProgressButton;

public class CompanyVehicleFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind throws.
   */
  private CompanyVehicleFragment target;

  /**
   * Kept only so unbind can remove the click listener, because the fragment field that points to
   * the same view is nulled first.
   */
  private View mBackBtnView;
  private View mBackToCompanyView;
  private View mVehicleMenuBtnView;

  @UiThread
  public CompanyVehicleFragment_ViewBinding(final CompanyVehicleFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into the fragment field, kept here,
    // and then given a listener.
    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    // The description names both the field and the click method, so an error for a missing id
    // mentions both.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'mBackBtn' and method 'onViewClicked'");
    // castView throws if the view found under backBtn is not an ImageView.
    target.mBackBtn = Utils.castView(view, R.id.backBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the listener can capture it; each click calls into the fragment until
        // unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    target.mMapTitleGroup = Utils.findRequiredViewAsType(source, R.id.map_title_group, "field 'mMapTitleGroup'", RelativeLayout.class);
    target.mVehicleViewPager = Utils.findRequiredViewAsType(source, R.id.vehicle_select_menu, "field 'mVehicleViewPager'", AutoHeightViewPager.class);
    target.mVehicleSelectIndicatorGroup = Utils.findRequiredViewAsType(source, R.id.vehicle_select_indicator_group, "field 'mVehicleSelectIndicatorGroup'", LinearLayout.class);
    target.mVehicleSelectMenuGroup = Utils.findRequiredViewAsType(source, R.id.vehicle_select_menu_group, "field 'mVehicleSelectMenuGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_to_company, "field 'mBackToCompany' and method 'onViewClicked'");
    target.mBackToCompany = Utils.castView(view, R.id.back_to_company, "field 'mBackToCompany'", TextView.class);
    mBackToCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicle_menu_btn, "field 'mVehicleMenuBtn' and method 'onViewClicked'");
    target.mVehicleMenuBtn = Utils.castView(view, R.id.vehicle_menu_btn, "field 'mVehicleMenuBtn'", TextView.class);
    mVehicleMenuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBtnGroup = Utils.findRequiredViewAsType(source, R.id.btnGroup, "field 'mBtnGroup'", LinearLayout.class);
    target.mRefreshBtn = Utils.findRequiredViewAsType(source, R.id.refreshBtn, "field 'mRefreshBtn'", AutoRefreshProgressButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyVehicleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mCommonTitle = null;
    target.mBackBtn = null;
    target.mMapTitleGroup = null;
    target.mVehicleViewPager = null;
    target.mVehicleSelectIndicatorGroup = null;
    target.mVehicleSelectMenuGroup = null;
    target.mBackToCompany = null;
    target.mVehicleMenuBtn = null;
    target.mBtnGroup = null;
    target.mRefreshBtn = null;

    // Removing the listeners lets the views drop the fragment reference each listener captured.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mBackToCompanyView.setOnClickListener(null);
    mBackToCompanyView = null;
    mVehicleMenuBtnView.setOnClickListener(null);
    mVehicleMenuBtnView = null;
  }
}

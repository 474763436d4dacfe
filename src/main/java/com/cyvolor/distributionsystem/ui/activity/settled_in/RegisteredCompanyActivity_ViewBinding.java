/*
 * Connects the views of RegisteredCompanyActivity's layout to its fields. It also sends clicks on
 * the logo, the finish button, the industry row, the area row and the map row to onViewClicked
 * through debouncing listeners. The clickable views are kept so that unbind can detach their
 * listeners and clear every field.
 */
package com.cyvolor.distributionsystem.ui.activity.settled_in;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisteredCompanyActivity_ViewBinding implements Unbinder {
  private RegisteredCompanyActivity target;

  @UiThread
  public RegisteredCompanyActivity_ViewBinding(RegisteredCompanyActivity target) {
    // With no root view given, lookups start from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredCompanyActivity_ViewBinding(final RegisteredCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.mLoginPhone = Utils.findRequiredViewAsType(source, R.id.tv_settled_registered_company_login_phone, "field 'mLoginPhone'", TextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_settled_registered_company_name, "field 'mCompanyName'", EditText.class);
    // Each view is looked up as required and cast to its field type, so a missing id or wrong type
    // fails during binding rather than later.
    view = Utils.findRequiredView(source, R.id.circle_settled_registered_company_logo, "field 'mCompanyLogo' and method 'onViewClicked'");
    target.mCompanyLogo = Utils.castView(view, R.id.circle_settled_registered_company_logo, "field 'mCompanyLogo'", CircleImageView.class);
    this.logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCompanyArea = Utils.findRequiredViewAsType(source, R.id.tv_settled_registered_company_area, "field 'mCompanyArea'", TextView.class);
    target.mAreaArrow = Utils.findRequiredViewAsType(source, R.id.iv_settled_registered_area_right_arrow, "field 'mAreaArrow'", ImageView.class);
    target.mCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_settled_registered_company_address, "field 'mCompanyAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_settled_registered_finish, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.btn_settled_registered_finish, "field 'mNext'", Button.class);
    this.finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Industry, "field 'll_Industry' and method 'onViewClicked'");
    target.ll_Industry = Utils.castView(view, R.id.ll_Industry, "field 'll_Industry'", LinearLayout.class);
    this.industryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_Industry = Utils.findRequiredViewAsType(source,
            R.id.tv_Industry,"field 'tv_Industry'",TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'll_area' and method 'onViewClicked'");
    target.ll_area = Utils.castView(view, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    this.areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row has a click handler but no field, so only the view itself is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_to_map, "method 'onViewClicked'");
    this.mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Kept only so unbind can remove each click listener.
   */
  private View logoView;
  private View finishView;
  private View industryView;
  private View areaView;
  private View mapView;

  @Override
  @CallSuper
  public void unbind() {
    RegisteredCompanyActivity target = this.target;
    // A second unbind throws; clearing target first makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginPhone = null;
    target.mCompanyName = null;
    target.mCompanyLogo = null;
    target.mCompanyArea = null;
    target.mAreaArrow = null;
    target.mCompanyAddress = null;
    target.mNext = null;
    target.ll_Industry = null;
    target.tv_Industry = null;
    target.ll_area = null;

    logoView.setOnClickListener(null);
    logoView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    industryView.setOnClickListener(null);
    industryView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    mapView.setOnClickListener(null);
    mapView = null;
  }
}

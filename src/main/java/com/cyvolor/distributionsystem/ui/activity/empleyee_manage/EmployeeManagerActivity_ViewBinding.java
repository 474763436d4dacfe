/*
 * Connects the activity's view fields to the views in its layout and wires the floating button to
 * onViewClicked; unbind undoes both. The one-argument constructor looks the views up under the
 * window's decor view, and the required lookups fail when a view is missing or has another type.
 * The button is kept in a field so that unbind can detach its listener.
 */
package com.cyvolor.distributionsystem.ui.activity.empleyee_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvolor.distributionsystem.R;

public class EmployeeManagerActivity_ViewBinding implements Unbinder {
  private EmployeeManagerActivity target;

  private View view2131296674;

  @UiThread
  public EmployeeManagerActivity_ViewBinding(EmployeeManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeManagerActivity_ViewBinding(final EmployeeManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_employee_manager, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_float_button, "field 'mIvFloatSearch' and method 'onViewClicked'");
    target.mIvFloatSearch = Utils.castView(view, R.id.iv_float_button, "field 'mIvFloatSearch'", ImageView.class);
    view2131296674 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_employee_manager, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeManagerActivity target = this.target;
    // A second unbind call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvFloatSearch = null;
    target.mRefreshLayout = null;

    view2131296674.setOnClickListener(null);
    view2131296674 = null;
  }
}

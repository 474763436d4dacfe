/*
 * Binds AssignOrderActivity's OrderView and content FrameLayout, and fails with
 * IllegalStateException if either id is missing or of another type. unbind clears both fields once
 * and throws if called again.
 */
package com.cyvolor.distributionsystem.ui.activity.order_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.order.OrderView;

public class AssignOrderActivity_ViewBinding implements Unbinder {
  private AssignOrderActivity target;

  @UiThread
  public AssignOrderActivity_ViewBinding(AssignOrderActivity target) {
    // The root is the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignOrderActivity_ViewBinding(AssignOrderActivity target, View source) {
    this.target = target;

    target.mOrderView = Utils.findRequiredViewAsType(source, R.id.order_view, "field 'mOrderView'", OrderView.class);
    target.mFltContent = Utils.findRequiredViewAsType(source, R.id.flt_content, "field 'mFltContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderView = null;
    target.mFltContent = null;
  }
}

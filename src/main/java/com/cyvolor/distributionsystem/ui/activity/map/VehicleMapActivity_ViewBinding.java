/*
 * Binds the flt_content FrameLayout of VehicleMapActivity to its mFltContent field and clears it
 * again on unbind. It is created by ButterKnife.bind(this) after setContentView.
 */
package com.cyvolor.distributionsystem.ui.activity.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class VehicleMapActivity_ViewBinding implements Unbinder {
  private VehicleMapActivity target;

  @UiThread
  public VehicleMapActivity_ViewBinding(VehicleMapActivity target) {
    // When no source view is given, the lookup searches the window's decor view, which covers the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleMapActivity_ViewBinding(VehicleMapActivity target, View source) {
    this.target = target;

    // Throws if the layout has no flt_content or if it is not a FrameLayout.
    target.mFltContent = Utils.findRequiredViewAsType(source, R.id.flt_content, "field 'mFltContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleMapActivity target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFltContent = null;
  }
}

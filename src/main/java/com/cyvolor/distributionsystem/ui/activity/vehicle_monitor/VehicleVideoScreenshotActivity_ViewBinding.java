/*
 * Connects the screenshot activity's view fields to the views in its layout, and releases them
 * again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id under the given source view and assigns it to the matching field.
 * It fails at once if a view is missing or has another type. unbind nulls every field and the
 * stored target, so it can run only once.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.VideoLoadingView;

public class VehicleVideoScreenshotActivity_ViewBinding implements Unbinder {
  /**
   * This is set only between binding and unbind. Null means the bindings have already been
   * cleared.
   */
  private VehicleVideoScreenshotActivity target;

  @UiThread
  public VehicleVideoScreenshotActivity_ViewBinding(VehicleVideoScreenshotActivity target) {
    // This searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleVideoScreenshotActivity_ViewBinding(VehicleVideoScreenshotActivity target,
      View source) {
    this.target = target;

    // Each lookup puts the field name in its error text, so a missing id points to the field that
    // needed it.
    target.mVideoview1 = Utils.findRequiredViewAsType(source, R.id.videoview1, "field 'mVideoview1'", VideoLoadingView.class);
    target.mVideoview2 = Utils.findRequiredViewAsType(source, R.id.videoview2, "field 'mVideoview2'", VideoLoadingView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mVideoview3 = Utils.findRequiredViewAsType(source, R.id.videoview3, "field 'mVideoview3'", VideoLoadingView.class);
    target.mVideoview4 = Utils.findRequiredViewAsType(source, R.id.videoview4, "field 'mVideoview4'", VideoLoadingView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mBtnPre = Utils.findRequiredViewAsType(source, R.id.btn_pre, "field 'mBtnPre'", Button.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mLlBtnGroup = Utils.findRequiredViewAsType(source, R.id.ll_btn_group, "field 'mLlBtnGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleVideoScreenshotActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoview1 = null;
    target.mVideoview2 = null;
    target.mLlTop = null;
    target.mVideoview3 = null;
    target.mVideoview4 = null;
    target.mLlBottom = null;
    target.mLlRoot = null;
    target.mBtnPre = null;
    target.mBtnNext = null;
    target.mLlBtnGroup = null;
  }
}

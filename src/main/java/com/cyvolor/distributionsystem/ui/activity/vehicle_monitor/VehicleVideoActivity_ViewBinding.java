/*
 * Connects the activity's annotated fields and click handler to the views in its layout. The
 * constructor finds each required view by id, casts it and assigns it to the matching field. The
 * four video views and the record button also get a debouncing click listener that forwards to
 * onViewClicked. unbind clears those fields and listeners and may only be called once.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvonia.gviewer.VideoView;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.NoTouchEventLinearLayout;

public class VehicleVideoActivity_ViewBinding implements Unbinder {
  private VehicleVideoActivity target;

  private View videoview1ClickView;

  private View videoview2ClickView;

  private View videoview3ClickView;

  private View videoview4ClickView;

  private View recordClickView;

  @UiThread
  public VehicleVideoActivity_ViewBinding(VehicleVideoActivity target) {
    // With no source view given, the window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleVideoActivity_ViewBinding(final VehicleVideoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.videoview1, "field 'mVideoview0' and method 'onViewClicked'");
    target.mVideoview0 = Utils.castView(view, R.id.videoview1, "field 'mVideoview0'", VideoView.class);
    videoview1ClickView = view;
    // Forwards to the activity's single click handler, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoview2, "field 'mVideoview1' and method 'onViewClicked'");
    target.mVideoview1 = Utils.castView(view, R.id.videoview2, "field 'mVideoview1'", VideoView.class);
    videoview2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rows and root layout are only assigned to fields; they get no click listener.
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.videoview3, "field 'mVideoview2' and method 'onViewClicked'");
    target.mVideoview2 = Utils.castView(view, R.id.videoview3, "field 'mVideoview2'", VideoView.class);
    videoview3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoview4, "field 'mVideoview3' and method 'onViewClicked'");
    target.mVideoview3 = Utils.castView(view, R.id.videoview4, "field 'mVideoview3'", VideoView.class);
    videoview4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", NoTouchEventLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'mIvRecord' and method 'onViewClicked'");
    target.mIvRecord = Utils.castView(view, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleVideoActivity target = this.target;
    // A second call finds target already null and throws, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoview0 = null;
    target.mVideoview1 = null;
    target.mLlTop = null;
    target.mVideoview2 = null;
    target.mVideoview3 = null;
    target.mLlBottom = null;
    target.mLlRoot = null;
    target.mIvRecord = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    videoview1ClickView.setOnClickListener(null);
    videoview1ClickView = null;
    videoview2ClickView.setOnClickListener(null);
    videoview2ClickView = null;
    videoview3ClickView.setOnClickListener(null);
    videoview3ClickView = null;
    videoview4ClickView.setOnClickListener(null);
    videoview4ClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
  }
}

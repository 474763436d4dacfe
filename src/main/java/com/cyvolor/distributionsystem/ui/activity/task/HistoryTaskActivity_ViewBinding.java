/*
 * Attaches a HistoryTaskActivity to its views. The minus arrow, the date label and the plus arrow
 * get their fields set and their clicks routed to onViewClicked. The select-time container gets
 * only a field. Unbind clears the fields and the listeners.
 */
package com.cyvolor.distributionsystem.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class HistoryTaskActivity_ViewBinding implements Unbinder {
  private HistoryTaskActivity target;

  /**
   * The three View fields keep the clickable views so unbind can remove their listeners after the
   * activity's fields are set to null.
   */
  private View mIvTimeMinusView;

  private View mTvTimeView;

  private View mIvTimeAddView;

  @UiThread
  public HistoryTaskActivity_ViewBinding(HistoryTaskActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryTaskActivity_ViewBinding(final HistoryTaskActivity target, View source) {
    this.target = target;

    View view;
    // If an id is absent from the source tree, the lookup throws with the field and method named
    // in its message, and the fields after it stay unset.
    view = Utils.findRequiredView(source, R.id.iv_time_minus, "field 'mIvTimeMinus' and method 'onViewClicked'");
    target.mIvTimeMinus = Utils.castView(view, R.id.iv_time_minus, "field 'mIvTimeMinus'", ImageView.class);
    mIvTimeMinusView = view;
    // All three listeners call the same handler, which tells the source apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    mTvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time_add, "field 'mIvTimeAdd' and method 'onViewClicked'");
    target.mIvTimeAdd = Utils.castView(view, R.id.iv_time_add, "field 'mIvTimeAdd'", ImageView.class);
    mIvTimeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlSelectTime = Utils.findRequiredViewAsType(source, R.id.ll_select_time, "field 'mLlSelectTime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTaskActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTimeMinus = null;
    target.mTvTime = null;
    target.mIvTimeAdd = null;
    target.mLlSelectTime = null;

    mIvTimeMinusView.setOnClickListener(null);
    mIvTimeMinusView = null;
    mTvTimeView.setOnClickListener(null);
    mTvTimeView = null;
    mIvTimeAddView.setOnClickListener(null);
    mIvTimeAddView = null;
  }
}

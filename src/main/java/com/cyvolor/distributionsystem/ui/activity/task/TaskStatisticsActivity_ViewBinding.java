/*
 * Wires TaskStatisticsActivity's toolbar and radio group fields and routes clicks on the today,
 * current-month and custom-date views to its onViewClicked. The constructor finds each required
 * view, keeps the clickable ones in fields and gives each a debouncing listener. unbind may run
 * once; it nulls the activity's fields and removes those listeners.
 */
package com.cyvolor.distributionsystem.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomCommonToolbar;

public class TaskStatisticsActivity_ViewBinding implements Unbinder {
  private TaskStatisticsActivity target;

  /**
   * These three fields keep the views that were given click listeners, so unbind can detach
   * exactly those listeners.
   */
  private View view2131297464;

  private View view2131297277;

  private View view2131297279;

  @UiThread
  public TaskStatisticsActivity_ViewBinding(TaskStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskStatisticsActivity_ViewBinding(final TaskStatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.mCtmToolbar = Utils.findRequiredViewAsType(source, R.id.ctm_toolbar, "field 'mCtmToolbar'", CustomCommonToolbar.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_today, "method 'onViewClicked'");
    view2131297464 = view;
    // DebouncingOnClickListener drops rapid repeat clicks; all three views call the same handler,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cur_month, "method 'onViewClicked'");
    view2131297277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_date, "method 'onViewClicked'");
    view2131297279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskStatisticsActivity target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtmToolbar = null;
    target.mRadioGroup = null;

    // Removing the listeners before dropping the references stops the views from calling back into
    // the released activity.
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
  }
}

/*
 * Binds the seven views of the task statistics screen to MyTaskStatisticsActivity fields and nulls
 * them again in unbind. No click listeners are set, so unbinding only clears fields. A missing id
 * or wrong view type throws IllegalStateException while the binding is built, and a second unbind
 * throws because the first one clears the target.
 */
package com.cyvolor.distributionsystem.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class MyTaskStatisticsActivity_ViewBinding implements Unbinder {
  private MyTaskStatisticsActivity target;

  /**
   * Uses the decor view as the search root, so setContentView must already have run; onCreate
   * binds right after setting the layout.
   */
  @UiThread
  public MyTaskStatisticsActivity_ViewBinding(MyTaskStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTaskStatisticsActivity_ViewBinding(MyTaskStatisticsActivity target, View source) {
    // Each lookup below must find its id with the given type, or the constructor throws and no
    // later field is set.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvWorkHoursSum = Utils.findRequiredViewAsType(source, R.id.tv_work_hours_sum, "field 'mTvWorkHoursSum'", TextView.class);
    target.mTvVolumeSum = Utils.findRequiredViewAsType(source, R.id.tv_volume_sum, "field 'mTvVolumeSum'", TextView.class);
    target.mTvAmountSum = Utils.findRequiredViewAsType(source, R.id.tv_amount_sum, "field 'mTvAmountSum'", TextView.class);
    target.mTvVolumeAmout = Utils.findRequiredViewAsType(source, R.id.tv_volume_amout, "field 'mTvVolumeAmout'", TextView.class);
    target.tv_item_com_volume = Utils.findRequiredViewAsType(source, R.id.tv_item_com_volume, "field 'tv_item_com_volume'", TextView.class);
    target.tv_item_amount = Utils.findRequiredViewAsType(source, R.id.tv_item_amount, "field 'tv_item_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTaskStatisticsActivity target = this.target;
    // Guards against a double unbind, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvWorkHoursSum = null;
    target.mTvVolumeSum = null;
    target.mTvAmountSum = null;
    target.mTvVolumeAmout = null;
    target.tv_item_com_volume = null;
    target.tv_item_amount = null;
  }
}

/*
 * Links OilStatisticsDetailsAct's annotated view fields to the views in a view tree, and unlinks
 * them again. The one-argument constructor searches the activity's window decor view. The
 * two-argument constructor looks up each id under the given root, checks its type and assigns it
 * to the matching field. unbind nulls every one of those fields and may be called only once per
 * binding.
 */
package com.cyvolor.distributionsystem.ui.fragment.statistic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvolor.distributionsystem.R;

public class OilStatisticsDetailsAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled. It is set to null on unbind and then acts as the
   * already-unbound marker.
   */
  private OilStatisticsDetailsAct target;

  @UiThread
  public OilStatisticsDetailsAct_ViewBinding(OilStatisticsDetailsAct target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilStatisticsDetailsAct_ViewBinding(OilStatisticsDetailsAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another view type. The quoted
    // field description is used in that failure message.
    target.mIvPreDate = Utils.findRequiredViewAsType(source, R.id.iv_pre_date, "field 'mIvPreDate'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvNextDate = Utils.findRequiredViewAsType(source, R.id.iv_next_date, "field 'mIvNextDate'", ImageView.class);
    target.mTvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tvVehicleNumber, "field 'mTvVehicleNumber'", TextView.class);
    target.mTvGasolineOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvGasolineOrderNumber, "field 'mTvGasolineOrderNumber'", TextView.class);
    target.mTvGasolineVolume = Utils.findRequiredViewAsType(source, R.id.tvGasolineVolume, "field 'mTvGasolineVolume'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mSum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'mSum'", TextView.class);
    target.mRcyOil = Utils.findRequiredViewAsType(source, R.id.rcy_oil, "field 'mRcyOil'", RecyclerView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilStatisticsDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the activity, whatever happens
    // afterwards.
    this.target = null;

    target.mIvPreDate = null;
    target.mTvTime = null;
    target.mIvNextDate = null;
    target.mTvVehicleNumber = null;
    target.mTvGasolineOrderNumber = null;
    target.mTvGasolineVolume = null;
    target.mPrice = null;
    target.mSum = null;
    target.mRcyOil = null;
    target.mTotal = null;
    target.mRefresh = null;
  }
}

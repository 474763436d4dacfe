/*
 * Fills QueryDriverActivity's three @BindView fields with views found by id, and clears them again
 * in unbind.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvolor.distributionsystem.R;

public class QueryDriverActivity_ViewBinding implements Unbinder {
  private QueryDriverActivity target;

  @UiThread
  public QueryDriverActivity_ViewBinding(QueryDriverActivity target) {
    // The one-argument form uses the window's decor view as the search root, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryDriverActivity_ViewBinding(QueryDriverActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the quoted
    // field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvFloatSearch = Utils.findRequiredViewAsType(source, R.id.iv_float_search, "field 'mIvFloatSearch'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryDriverActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvFloatSearch = null;
    target.mRefreshLayout = null;
  }
}

/*
 * Connects ClientProjectActivity's name TextView, remark TextView and RecyclerView to their views
 * by id, and sets all three back to null on unbind. Each lookup goes through
 * findRequiredViewAsType, which throws with the quoted field name when the view is missing or has
 * another type. The one-argument constructor searches from the window's decor view. A second
 * unbind throws because target has already been cleared.
 */
package com.cyvolor.distributionsystem.ui.activity.client_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class ClientProjectActivity_ViewBinding implements Unbinder {
  private ClientProjectActivity target;

  @UiThread
  public ClientProjectActivity_ViewBinding(ClientProjectActivity target) {
    // Uses the activity window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientProjectActivity_ViewBinding(ClientProjectActivity target, View source) {
    this.target = target;

    target.mTvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'mTvClientName'", TextView.class);
    target.mTvClientRemark = Utils.findRequiredViewAsType(source, R.id.tv_client_remark, "field 'mTvClientRemark'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientProjectActivity target = this.target;
    // Guards against unbinding twice: target is cleared on the first call, so a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvClientName = null;
    target.mTvClientRemark = null;
    target.mRecyclerView = null;
  }
}

/*
 * Connects ClientManageActivity's RecyclerView field to the recyclerView view when constructed,
 * and sets it back to null on unbind. The lookup goes through findRequiredViewAsType, which throws
 * with the quoted field name when the view is missing or has another type.
 */
package com.cyvolor.distributionsystem.ui.activity.client_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class ClientManageActivity_ViewBinding implements Unbinder {
  private ClientManageActivity target;

  @UiThread
  public ClientManageActivity_ViewBinding(ClientManageActivity target) {
    // The one-argument form searches for views from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientManageActivity_ViewBinding(ClientManageActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientManageActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

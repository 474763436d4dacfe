/*
 * Fills the three TextView fields of an OfflineMapAdapter.ChildHolder from a city row view and
 * later clears them. The constructor looks each view up by id and type, and fails at once if one
 * is missing.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class OfflineMapAdapter$ChildHolder_ViewBinding implements Unbinder {
  private OfflineMapAdapter.ChildHolder target;

  @UiThread
  public OfflineMapAdapter$ChildHolder_ViewBinding(OfflineMapAdapter.ChildHolder target,
      View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.listview_map_dl_city_text, "field 'nameText'", TextView.class);
    target.sizeText = Utils.findRequiredViewAsType(source, R.id.listview_map_dl_size_text, "field 'sizeText'", TextView.class);
    target.loadText = Utils.findRequiredViewAsType(source, R.id.listview_map_dl_load_text, "field 'loadText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineMapAdapter.ChildHolder target = this.target;
    // The target is nulled before its fields, so a second unbind fails here instead of silently
    // clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder stop referencing the row's views.
    target.nameText = null;
    target.sizeText = null;
    target.loadText = null;
  }
}

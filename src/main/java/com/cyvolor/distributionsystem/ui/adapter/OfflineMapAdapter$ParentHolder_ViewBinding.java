/*
 * Fills the four TextView fields of an OfflineMapAdapter.ParentHolder from a province row view and
 * clears them on unbind. Each lookup requires a view with the given id and type, so a layout
 * lacking one fails when the holder is built.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class OfflineMapAdapter$ParentHolder_ViewBinding implements Unbinder {
  private OfflineMapAdapter.ParentHolder target;

  @UiThread
  public OfflineMapAdapter$ParentHolder_ViewBinding(OfflineMapAdapter.ParentHolder target,
      View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.listview_map_dl_name_text, "field 'nameText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.listview_map_dl_status_text, "field 'statusText'", TextView.class);
    target.sizeText = Utils.findRequiredViewAsType(source, R.id.listview_map_dl_size_text, "field 'sizeText'", TextView.class);
    target.downloadText = Utils.findRequiredViewAsType(source, R.id.listview_map_dl_download_text, "field 'downloadText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineMapAdapter.ParentHolder target = this.target;
    // A binding can be released only once: the first unbind nulls the stored target, and any later
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder stop referencing the row's views.
    target.nameText = null;
    target.statusText = null;
    target.sizeText = null;
    target.downloadText = null;
  }
}

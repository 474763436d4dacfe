/*
 * Butter Knife binding for PhoneContactActivity: the constructor looks up the search box, recycler
 * view and side bar by id and assigns them to the activity's fields, and unbind clears them. The
 * lookups throw if a required view is absent or of the wrong type.
 */
package com.cyvolor.distributionsystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.WaveSideBar;

public class PhoneContactActivity_ViewBinding implements Unbinder {
  private PhoneContactActivity target;

  @UiThread
  public PhoneContactActivity_ViewBinding(PhoneContactActivity target) {
    // Binds against the window's decor view, so the layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneContactActivity_ViewBinding(PhoneContactActivity target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_contact_search, "field 'mEtSearch'", EditText.class);
    target.mRvRecycler = Utils.findRequiredViewAsType(source, R.id.rv_contact_recycler, "field 'mRvRecycler'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneContactActivity target = this.target;
    // A second unbind on the same binding throws, because target is cleared below on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRvRecycler = null;
    target.mSideBar = null;
  }
}

/*
 * Finds the back button, add button, list and search box of BaseChooseActivity by id and assigns
 * them to its fields. Clicks on the two buttons go to onViewClicked through debouncing listeners.
 * The binding keeps the target and both clickable views so unbind can clear the fields and detach
 * the listeners. unbind may be called only once.
 */
package com.cyvolor.distributionsystem.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class BaseChooseActivity_ViewBinding implements Unbinder {
  private BaseChooseActivity target;

  private View mIvBackView;
  private View mIvAddNewView;

  @UiThread
  public BaseChooseActivity_ViewBinding(BaseChooseActivity target) {
    // Without an explicit root view, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseChooseActivity_ViewBinding(BaseChooseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, and uses the description string in the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The debouncing listener drops a click that comes before the previous one has been processed,
    // so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_new, "field 'mIvAddNew' and method 'onViewClicked'");
    target.mIvAddNew = Utils.castView(view, R.id.iv_add_new, "field 'mIvAddNew'", ImageView.class);
    mIvAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.tv_auto_complete, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseChooseActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvAddNew = null;
    target.mRecyclerView = null;
    target.mEditText = null;

    // Detaching the listeners stops the views from keeping a reference back to the activity.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mIvAddNewView.setOnClickListener(null);
    mIvAddNewView = null;
  }
}

/*
 * Connects EditClientActivity's two EditTexts and save Button to their views by id, and sends save
 * clicks to onViewClicked. The click listener is a DebouncingOnClickListener, which ignores clicks
 * that come in quick succession. The button view is kept in mSaveView so unbind can remove its
 * listener after nulling the activity's fields. Like the other bindings, unbind may run only once.
 */
package com.cyvolor.distributionsystem.ui.activity.client_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class EditClientActivity_ViewBinding implements Unbinder {
  private EditClientActivity target;

  private View mSaveView;

  @UiThread
  public EditClientActivity_ViewBinding(EditClientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditClientActivity_ViewBinding(final EditClientActivity target, View source) {
    this.target = target;

    target.mEtClientName = Utils.findRequiredViewAsType(source, R.id.et_client_name, "field 'mEtClientName'", EditText.class);
    target.mEtClientRemark = Utils.findRequiredViewAsType(source, R.id.et_client_remark, "field 'mEtClientRemark'", EditText.class);
    // One lookup serves both the Button field and the click listener; castView then checks that
    // the view is a Button.
    View view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    // Keeping this reference lets unbind detach the listener even after target.mBtnSave has been
    // set to null.
    mSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every debounced click on the save button ends up in onViewClicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditClientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtClientName = null;
    target.mEtClientRemark = null;
    target.mBtnSave = null;

    // Removing the listener drops the click callback's reference to the activity.
    mSaveView.setOnClickListener(null);
    mSaveView = null;
  }
}

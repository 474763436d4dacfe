/*
 * Connects a SetPasswordActivity to its layout. The constructor finds five views by id, stores
 * them in the activity's fields and routes clicks on the next button to onViewClicked, and unbind
 * reverses all of it. Unbind may run only after the constructor and only once.
 */
package com.cyvolor.distributionsystem.ui.activity.settled_in;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * Holds the next button so unbind can detach its listener, because unbind sets the activity's
   * own mNext field to null first.
   */
  private View mNextView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mLoginPhone = Utils.findRequiredViewAsType(source, R.id.tv_settled_login_phone, "field 'mLoginPhone'", TextView.class);
    target.mLoginPsw = Utils.findRequiredViewAsType(source, R.id.et_settled_login_psw, "field 'mLoginPsw'", EditText.class);
    target.mVerifyPsw = Utils.findRequiredViewAsType(source, R.id.et_settled_verify_login_psw, "field 'mVerifyPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_settled_get_set_psw_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.btn_settled_get_set_psw_next, "field 'mNext'", Button.class);
    mNextView = view;
    // The debouncing listener drops further bound clicks until the main thread has handled the
    // current one, which helps keep a quick double tap from advancing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginName = Utils.findRequiredViewAsType(source, R.id.et_settled_login_name, "field 'mLoginName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second unbind fails here, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginPhone = null;
    target.mLoginPsw = null;
    target.mVerifyPsw = null;
    target.mNext = null;
    target.mLoginName = null;

    mNextView.setOnClickListener(null);
    mNextView = null;
  }
}

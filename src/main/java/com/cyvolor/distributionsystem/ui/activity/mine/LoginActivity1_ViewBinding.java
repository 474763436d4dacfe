/*
 * Binds the views of a login layout to fields of LoginActivity1 and sends clicks on four of them
 * to its onClick(View). The constructor looks up each required view under a root view and casts it
 * to the field's type. For each clickable view it also keeps the view in a private field and
 * installs a debouncing listener. unbind() undoes this by nulling the activity's view fields and
 * detaching each stored listener. It can run only once per binding; a second call throws.
 */
package com.cyvolor.distributionsystem.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.ShapeTextView;

public class LoginActivity1_ViewBinding implements Unbinder {
  private LoginActivity1 target;

  /**
   * Each of these view fields holds a view that got a click listener, so unbind can still detach
   * it after the activity's own fields have been nulled.
   */
  private View view7f080086;

  private View view7f080079;

  private View view7f08026f;

  private View view7f080039;

  @UiThread
  public LoginActivity1_ViewBinding(LoginActivity1 target) {
    // Searches from the window's decor view, so it must run after setContentView has attached the
    // layout; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity1_ViewBinding(final LoginActivity1 target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so the exception raised for a missing
    // or wrongly typed view points at them.
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'mCircleImageView' and method 'onClick'");
    target.mCircleImageView = Utils.castView(view, R.id.circleImageView, "field 'mCircleImageView'", ImageView.class);
    view7f080086 = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // quick double tap does not call onClick twice. All four listeners pass the clicked view,
    // letting onClick branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTilPhone = Utils.findRequiredViewAsType(source, R.id.til_phone, "field 'mTilPhone'", TextInputLayout.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mTilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'mTilPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", ShapeTextView.class);
    view7f080079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onClick'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    view7f08026f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_settled_in, "field 'mCompanySettledIn' and method 'onClick'");
    target.mCompanySettledIn = Utils.castView(view, R.id.tv_company_settled_in, "field 'mCompanySettledIn'", TextView.class);
    view7f080039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remember-password check box gets no listener, so unbind only has to null its field.
    target.mCbRememberPassword = Utils.findRequiredViewAsType(source, R.id.cb_remember_password, "field 'mCbRememberPassword'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity1 target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleImageView = null;
    target.mEtPhone = null;
    target.mTilPhone = null;
    target.mEtPassword = null;
    target.mTilPassword = null;
    target.mBtnLogin = null;
    target.mTvForgetPassword = null;
    target.mCompanySettledIn = null;
    target.mCbRememberPassword = null;

    // Detaching each listener removes the anonymous listener's reference to the activity, so the
    // activity can be collected even if a view outlives it.
    view7f080086.setOnClickListener(null);
    view7f080086 = null;
    view7f080079.setOnClickListener(null);
    view7f080079 = null;
    view7f08026f.setOnClickListener(null);
    view7f08026f = null;
    view7f080039.setOnClickListener(null);
    view7f080039 = null;
  }
}

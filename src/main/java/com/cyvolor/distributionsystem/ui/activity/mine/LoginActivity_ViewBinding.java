/*
 * Binds the views of a login layout to fields of LoginActivity and sends clicks on five of them to
 * its onClick(View). The constructor finds each required view under a root, casts it, stores each
 * clickable one in a private field, and wraps target.onClick in a debouncing listener. The two
 * text inputs are bound without listeners. unbind() nulls the activity's fields and detaches the
 * five stored listeners, and it throws if called a second time.
 */
package com.cyvolor.distributionsystem.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each view field keeps a clickable view so unbind can remove its listener without depending on
   * the activity's fields.
   */
  private View view7f080079;

  private View view7f08026f;

  private View view7f080039;

  private View view7f0802a4;

  private View view7f080074;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the search root, which requires the content layout to be set first or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The phone and password inputs are only looked up and cast; an id that is missing or of
    // another type throws here.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view7f080079 = view;
    // Debouncing keeps a burst of taps from reaching onClick more than once per dispatch. Every
    // listener in this constructor forwards the view, so onClick tells the sources apart by id.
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
    view = Utils.findRequiredView(source, R.id.tv_tourist, "field 'tv_tourist' and method 'onClick'");
    target.tv_tourist = Utils.castView(view, R.id.tv_tourist, "field 'tv_tourist'", TextView.class);
    view7f0802a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The consa container is clickable as a whole, so taps anywhere on it that no child consumes
    // reach onClick.
    view = Utils.findRequiredView(source, R.id.consa, "field 'consa' and method 'onClick'");
    target.consa = Utils.castView(view, R.id.consa, "field 'consa'", ConstraintLayout.class);
    view7f080074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a second pass from dereferencing
    // the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mTvForgetPassword = null;
    target.mCompanySettledIn = null;
    target.tv_tourist = null;
    target.consa = null;

    // Clearing each listener drops the anonymous class's hold on the activity after the screen is
    // gone.
    view7f080079.setOnClickListener(null);
    view7f080079 = null;
    view7f08026f.setOnClickListener(null);
    view7f08026f = null;
    view7f080039.setOnClickListener(null);
    view7f080039 = null;
    view7f0802a4.setOnClickListener(null);
    view7f0802a4 = null;
    view7f080074.setOnClickListener(null);
    view7f080074 = null;
  }
}

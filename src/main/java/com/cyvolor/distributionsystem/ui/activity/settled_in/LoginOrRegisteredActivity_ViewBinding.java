/*
 * Connects LoginOrRegisteredActivity's text views and buttons to its layout. The two-argument
 * constructor finds each required view under the source view, casts it into the matching field and
 * gives the two buttons debounced listeners that call onViewClicked(View). The one-argument
 * constructor uses the window's decor view. unbind clears the fields and listeners, and a repeated
 * call throws.
 */
package com.cyvolor.distributionsystem.ui.activity.settled_in;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class LoginOrRegisteredActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which marks this binding as spent.
     */
    private LoginOrRegisteredActivity target;

    /**
     * Held so unbind can detach the button listeners after the activity fields are nulled.
     */
    private View view2131296410;
    private View view2131296411;

    @UiThread
    public LoginOrRegisteredActivity_ViewBinding(LoginOrRegisteredActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginOrRegisteredActivity_ViewBinding(final LoginOrRegisteredActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted field name when the id is missing or the view has the wrong type.
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_settled_login_or_registered_login_phone, "field 'mPhone'", TextView.class);
        target.mAccountName = Utils.findRequiredViewAsType(source, R.id.tv_settled_login_or_registered_account_name, "field 'mAccountName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_settled_login_or_registered_login_company, "field 'mLoginHaveCompany' and method 'onViewClicked'");
        target.mLoginHaveCompany = Utils.castView(view, R.id.btn_settled_login_or_registered_login_company, "field 'mLoginHaveCompany'", Button.class);
        view2131296410 = view;
        // Both buttons share one handler, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_settled_login_or_registered_registered_new_company, "field 'mNewCompany' and method 'onViewClicked'");
        target.mNewCompany = Utils.castView(view, R.id.btn_settled_login_or_registered_registered_new_company, "field 'mNewCompany'", Button.class);
        view2131296411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginOrRegisteredActivity target = this.target;
        // A second unbind fails here rather than touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhone = null;
        target.mAccountName = null;
        target.mLoginHaveCompany = null;
        target.mNewCompany = null;

        // Detaching the listeners drops their references to the activity.
        view2131296410.setOnClickListener(null);
        view2131296410 = null;
        view2131296411.setOnClickListener(null);
        view2131296411 = null;
    }
}

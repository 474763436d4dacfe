/*
 * Connects GetCodeActivity's fields and click handlers to the views in its layout. The
 * two-argument constructor looks up each required view under the source view, casts it into the
 * matching field and gives the three clickable views debounced listeners that call the activity's
 * onViewClicked overloads. The one-argument constructor uses the window's decor view as the
 * source. unbind reverses all of this.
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

public class GetCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private GetCodeActivity target;

    /**
     * The clickable views are held here so unbind can still remove their listeners after the
     * activity's fields are cleared.
     */
    private View view2131297419;
    private View view2131296408;
    private View view2131297406;

    @UiThread
    public GetCodeActivity_ViewBinding(GetCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetCodeActivity_ViewBinding(final GetCodeActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookup throws, naming the quoted field, when the id is absent or the
        // view has another type, so a layout mismatch shows up at bind time.
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_settled_phone, "field 'mPhone'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_settled_get_code, "field 'mGetCode' and method 'onViewClicked'");
        target.mGetCode = Utils.castView(view, R.id.tv_settled_get_code, "field 'mGetCode'", TextView.class);
        view2131297419 = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so one
        // burst of taps sends only one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_settled_get_code_next, "field 'mNext' and method 'onViewClicked'");
        target.mNext = Utils.castView(view, R.id.btn_settled_get_code_next, "field 'mNext'", Button.class);
        view2131296408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
        target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        view2131297406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The protocol link calls the no-argument overload, not the switch-based one.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GetCodeActivity target = this.target;
        // Throws on a second unbind instead of clearing fields on an activity that has already
        // been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhone = null;
        target.mCode = null;
        target.mGetCode = null;
        target.mNext = null;
        target.mTvProtocol = null;

        // Removing the listeners drops their references to the activity.
        view2131297419.setOnClickListener(null);
        view2131297419 = null;
        view2131296408.setOnClickListener(null);
        view2131296408 = null;
        view2131297406.setOnClickListener(null);
        view2131297406 = null;
    }
}

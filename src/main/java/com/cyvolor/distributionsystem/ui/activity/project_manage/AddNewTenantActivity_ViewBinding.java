/*
 * Connects AddNewTenantActivity's name and remarks EditTexts to its fields and routes btn_save
 * clicks to onViewClicked. unbind clears those fields and detaches the listener, and a second
 * unbind throws.
 */
package com.cyvolor.distributionsystem.ui.activity.project_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class AddNewTenantActivity_ViewBinding implements Unbinder {
    private AddNewTenantActivity target;

    /**
     * Only the save button is kept, since it is the only view with a listener; it has no activity
     * field of its own.
     */
    private View saveView;

    @UiThread
    public AddNewTenantActivity_ViewBinding(AddNewTenantActivity target) {
        // The decor view is the lookup root, so the content view must be set first. Missing or
        // mistyped ids throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddNewTenantActivity_ViewBinding(final AddNewTenantActivity target, View source) {
        this.target = target;

        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);

        target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);

        saveView = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddNewTenantActivity target = this.target;
        // Nulling target before clearing makes a repeated unbind fail with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtRemarks = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}

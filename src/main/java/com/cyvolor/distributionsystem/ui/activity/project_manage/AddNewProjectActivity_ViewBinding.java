/*
 * Connects the add-project screen's views to AddNewProjectActivity. The constructor looks up each
 * view by id under the source view, stores it in the activity's fields, and attaches click or
 * focus listeners that forward to the activity's onViewClicked, focusChange and check methods.
 * Views that carry a listener are also kept in this object's own fields, because unbind needs them
 * to detach the listeners after the activity's fields are cleared. Every lookup is required, so
 * the layout must contain all the ids before binding, and unbind may be called only once.
 */
package com.cyvolor.distributionsystem.ui.activity.project_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class AddNewProjectActivity_ViewBinding implements Unbinder {
    private AddNewProjectActivity target;

    /**
     * Views that hold listeners, kept so unbind can detach them. The four container layouts bound
     * near the end have no activity field and are reachable only through these.
     */
    private View clientNameView;
    private View addressView;
    private View addressArrowView;
    private View remarksView;
    private View saveView;
    private View clerkLayoutView;
    private View addContactView;
    private View customAboutLayoutView;
    private View principalLayoutView;
    private View remarksLayoutView;
    private View addressLayoutView;
    private View clientLayoutView;
    private View contractLayoutView;

    @UiThread
    public AddNewProjectActivity_ViewBinding(AddNewProjectActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddNewProjectActivity_ViewBinding(final AddNewProjectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent, and its message
        // carries this description, so a layout without tv_client_name fails here instead of
        // leaving a null field.
        view = Utils.findRequiredView(source, R.id.tv_client_name, "field 'mClientName' and method 'focusChange'");
        // castView throws if the view found is not an EditText, so a type mismatch between layout
        // and field also fails at bind time.
        target.mClientName = Utils.castView(view, R.id.tv_client_name, "field 'mClientName'", EditText.class);
        clientNameView = view;
        // The flag is true when the field gains focus and false when it loses it, and it is passed
        // to focusChange unchanged.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                target.focusChange(b);
            }
        });

        // The address field gets both a click and a focus listener: taps reach onViewClicked while
        // focus changes reach check.
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'mAddress', method 'onViewClicked', and method 'check'");
        target.mAddress = Utils.castView(view, R.id.tv_address, "field 'mAddress'", EditText.class);
        addressView = view;
        // Butter Knife's debouncing listener shares one enabled flag across all such listeners and
        // re-enables it through a posted runnable. So after one click, further clicks on this or
        // any other debounced view are dropped until the main thread runs that runnable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed along because one onViewClicked serves all twelve
                // click sources bound here.
                target.onViewClicked(v);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                target.check(b);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_address_right_arrow, "field 'mAddressArrow' and method 'onViewClicked'");
        target.mAddressArrow = Utils.castView(view, R.id.iv_address_right_arrow, "field 'mAddressArrow'", ImageView.class);
        addressArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Remarks is wired like address, with clicks going to onViewClicked and focus changes
        // going to check.
        view = Utils.findRequiredView(source, R.id.et_remarks, "field 'mRemarks', method 'onViewClicked', and method 'check'");
        target.mRemarks = Utils.castView(view, R.id.et_remarks, "field 'mRemarks'", EditText.class);
        remarksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                target.check(b);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mSave' and method 'onViewClicked'");
        target.mSave = Utils.castView(view, R.id.btn_save, "field 'mSave'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Display-only views get an activity field but no listener, so this object does not keep
        // them and unbind only nulls the field.
        target.mTvClerk = Utils.findRequiredViewAsType(source, R.id.tv_clerk, "field 'mTvClerk'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_clerk, "field 'mLlClerk' and method 'onViewClicked'");
        target.mLlClerk = Utils.castView(view, R.id.ll_clerk, "field 'mLlClerk'", LinearLayout.class);
        clerkLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The cast is checked against the support-library RecyclerView, so the layout must use
        // that class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.iv_add_contact, "field 'mIvAddContact' and method 'onViewClicked'");
        target.mIvAddContact = Utils.castView(view, R.id.iv_add_contact, "field 'mIvAddContact'", ImageView.class);
        addContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mTvCustomAbout = Utils.findRequiredViewAsType(source, R.id.tv_custom_about, "field 'mTvCustomAbout'", TextView.class);

        target.mTvPrincipalName = Utils.findRequiredViewAsType(source, R.id.tv_principal_name, "field 'mTvPrincipalName'", TextView.class);

        target.mTvPrincipalPhone = Utils.findRequiredViewAsType(source, R.id.tv_principal_phone, "field 'mTvPrincipalPhone'", TextView.class);

        target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_custom_about, "field 'll_custom_about' and method 'onViewClicked'");
        target.ll_custom_about = Utils.castView(view, R.id.ll_custom_about, "field 'll_custom_about'", LinearLayout.class);
        customAboutLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_principal, "field 'll_principal' and method 'onViewClicked'");
        target.ll_principal = Utils.castView(view, R.id.ll_principal, "field 'll_principal'", LinearLayout.class);
        principalLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tv_zy_address = Utils.findRequiredViewAsType(source, R.id.tv_zy_address, "field 'tv_zy_address'", TextView.class);

        // From here on the four container layouts have no activity field. The View reference is
        // kept only so unbind can remove its click listener.
        view = Utils.findRequiredView(source, R.id.ll_remarks, "method 'onViewClicked'");
        remarksLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
        addressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_client, "method 'onViewClicked'");
        clientLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_contract, "method 'onViewClicked'");
        contractLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking a local copy and nulling the field first means a second call sees null and
        // throws, rather than clearing again.
        AddNewProjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared first, and then the listeners are removed through the
        // references this object captured at bind time.
        target.mClientName = null;
        target.mAddress = null;
        target.mAddressArrow = null;
        target.mRemarks = null;
        target.mSave = null;
        target.mTvClerk = null;
        target.mLlClerk = null;
        target.mRecyclerView = null;
        target.mIvAddContact = null;
        target.mTvCustomAbout = null;
        target.mTvPrincipalName = null;
        target.mTvPrincipalPhone = null;
        target.tv_project = null;
        target.ll_custom_about = null;
        target.ll_principal = null;
        target.tv_zy_address = null;

        clientNameView.setOnFocusChangeListener(null);
        clientNameView = null;

        // Address and remarks each had two listeners, so both are cleared before the reference is
        // dropped.
        addressView.setOnClickListener(null);
        addressView.setOnFocusChangeListener(null);
        addressView = null;
        addressArrowView.setOnClickListener(null);
        addressArrowView = null;
        remarksView.setOnClickListener(null);
        remarksView.setOnFocusChangeListener(null);
        remarksView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        clerkLayoutView.setOnClickListener(null);
        clerkLayoutView = null;
        addContactView.setOnClickListener(null);
        addContactView = null;
        customAboutLayoutView.setOnClickListener(null);
        customAboutLayoutView = null;
        principalLayoutView.setOnClickListener(null);
        principalLayoutView = null;
        remarksLayoutView.setOnClickListener(null);
        remarksLayoutView = null;
        addressLayoutView.setOnClickListener(null);
        addressLayoutView = null;
        clientLayoutView.setOnClickListener(null);
        clientLayoutView = null;
        contractLayoutView.setOnClickListener(null);
        contractLayoutView = null;
    }
}

/*
 * Binds the views of an EditProjectActivity into its fields and sends clicks on eight of them to
 * the activity's onViewClicked. unbind undoes all of this. The constructor looks up each view by
 * id under a root view and casts it to the field's type. It keeps its own reference to every
 * clickable view so that unbind can detach the listeners later. Construction has to happen on the
 * UI thread once the activity's layout is in place, and unbind may succeed only once, because it
 * clears target and throws if called again.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.cyvolor.distributionsystem.R;

public class EditProjectActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private EditProjectActivity target;

  /**
   * Holds the address edit text so unbind can remove its click listener. The seven fields below do
   * the same for the arrow, the save button, the begin-time row, the clerk row, the add-contact
   * icon, the tenant row and the principal row.
   */
  private View view2131296498;

  private View view2131296647;

  private View view2131296405;

  private View view2131296767;

  private View view2131296785;

  private View view2131296643;

  private View view2131296844;

  private View view2131296819;

  @UiThread
  public EditProjectActivity_ViewBinding(EditProjectActivity target) {
    // Uses the window's decor view as the search root, so every id is resolved across the whole
    // window. The activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProjectActivity_ViewBinding(final EditProjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type. A layout change that drops or retypes any of these ids therefore fails as
    // soon as binding runs.
    target.mClientName = Utils.findRequiredViewAsType(source, R.id.et_client_name, "field 'mClientName'", EditText.class);
    // Each clickable view is found once and then cast, so the same instance is both stored in the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.et_address, "field 'mAddress' and method 'onViewClicked'");
    target.mAddress = Utils.castView(view, R.id.et_address, "field 'mAddress'", EditText.class);
    view2131296498 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share onViewClicked, which has to tell them apart by the id of
        // p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_right_arrow, "field 'mAddressArrow' and method 'onViewClicked'");
    target.mAddressArrow = Utils.castView(view, R.id.iv_address_right_arrow, "field 'mAddressArrow'", ImageView.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mRemarks'", EditText.class);
    // The activity's field must be declared as this SwitchButton type, or a supertype of it, for
    // the cast to succeed.
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.btn_save, "field 'mSave'", Button.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvClerk = Utils.findRequiredViewAsType(source, R.id.tv_clerk, "field 'mTvClerk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_begin_time, "field 'mLlBeginTime' and method 'onViewClicked'");
    target.mLlBeginTime = Utils.castView(view, R.id.ll_begin_time, "field 'mLlBeginTime'", LinearLayout.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRemarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'mLlRemarks'", LinearLayout.class);
    target.mLlStartUseState = Utils.findRequiredViewAsType(source, R.id.ll_start_use_state, "field 'mLlStartUseState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_clerk, "field 'mLlClerk' and method 'onViewClicked'");
    target.mLlClerk = Utils.castView(view, R.id.ll_clerk, "field 'mLlClerk'", LinearLayout.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_contact, "field 'mIvAddContact' and method 'onViewClicked'");
    target.mIvAddContact = Utils.castView(view, R.id.iv_add_contact, "field 'mIvAddContact'", ImageView.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTenantAbout = Utils.findRequiredViewAsType(source, R.id.tv_tenant_about, "field 'mTvTenantAbout'", TextView.class);
    target.mTvPrincipalName = Utils.findRequiredViewAsType(source, R.id.tv_principal_name, "field 'mTvPrincipalName'", TextView.class);
    target.mTvPrincipalPhone = Utils.findRequiredViewAsType(source, R.id.tv_principal_phone, "field 'mTvPrincipalPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tenant_about, "field 'll_tenant_about' and method 'onViewClicked'");
    target.ll_tenant_about = Utils.castView(view, R.id.ll_tenant_about, "field 'll_tenant_about'", LinearLayout.class);
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_principal, "field 'll_principal' and method 'onViewClicked'");
    target.ll_principal = Utils.castView(view, R.id.ll_principal, "field 'll_principal'", LinearLayout.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_project_name_ = Utils.findRequiredViewAsType(source, R.id.tv_project_name_, "field 'tv_project_name_'", TextView.class);
    target.tv_zy_address = Utils.findRequiredViewAsType(source, R.id.tv_zy_address, "field 'tv_zy_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before nulling the field, so the lines below can still clear the
    // activity's fields.
    EditProjectActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field of the activity reads null, and any code that touches
    // these views later must allow for that.
    target.mClientName = null;
    target.mAddress = null;
    target.mAddressArrow = null;
    target.mRemarks = null;
    target.mSwitchButton = null;
    target.mSave = null;
    target.mTvClerk = null;
    target.mLlBeginTime = null;
    target.mLlRemarks = null;
    target.mLlStartUseState = null;
    target.mLlClerk = null;
    target.mIvAddContact = null;
    target.mRecyclerView = null;
    target.mTvTenantAbout = null;
    target.mTvPrincipalName = null;
    target.mTvPrincipalPhone = null;
    target.ll_tenant_about = null;
    target.ll_principal = null;
    target.tv_project_name_ = null;
    target.tv_zy_address = null;

    // The listeners are removed from the views themselves, not only from these fields. Each
    // anonymous listener holds the activity, so this breaks the link from the views back to it.
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
  }
}

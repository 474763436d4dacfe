/*
 * Connects AddNewOrderActivity's annotated fields to the views of its layout, and routes clicks
 * and one touch stream back to the activity. The two-argument constructor looks up each id under
 * the given root and stores the view on the activity. For clickable views it also installs a
 * debouncing listener that forwards to onViewClicked and keeps its own reference to that view.
 * unbind reverses all of it: it clears every activity field, detaches each listener it installed
 * and drops its own references. It must run after the constructor and at most once.
 */
package com.cyvolor.distributionsystem.ui.activity.order_manage;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
import com.cyvolor.distributionsystem.ui.view.popupwindow.ProjectSearchPopupWindow;

public class AddNewOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private AddNewOrderActivity target;

  /**
   * References to each view that got a listener, kept so unbind can remove the listener without
   * looking the view up again. iv_add_project and sv_view have no matching activity field, so
   * these are the only handles to them.
   */
  private View llClientView;
  private View etTaskAddressView;
  private View llChooseAddressView;
  private View ivChooseContactPersonView;
  private View llBeginTimeView;
  private View tvWorkTimeView;
  private View ivTakePhotoView;
  private View btnSaveView;
  private View tvNewAddOrderAddressView;
  private View llTaskRequireView;
  private View btnAssignNowView;
  private View blurView;
  private View ivAddProjectView;
  private View svView;

  @UiThread
  public AddNewOrderActivity_ViewBinding(AddNewOrderActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content is
    // reachable. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of another class, throws
   * IllegalStateException whose message includes the quoted field or method description, so the
   * layout and the activity must change together. The lint suppression covers the touch listener
   * set on sv_view.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public AddNewOrderActivity_ViewBinding(final AddNewOrderActivity target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a listener.
    View view;
    target.mEtClient = Utils.findRequiredViewAsType(source, R.id.et_client, "field 'mEtClient'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_client, "field 'mLlClient' and method 'onViewClicked'");
    target.mLlClient = Utils.castView(view, R.id.ll_client, "field 'mLlClient'", LinearLayout.class);
    llClientView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs the re-enable it posts, so a quick double tap calls onViewClicked once. Every clickable
    // view here shares onViewClicked, which gets only the clicked view to tell the source apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTaskTitle = Utils.findRequiredViewAsType(source, R.id.et_task_title, "field 'mEtTaskTitle'", EditText.class);
    // The address EditText is also given a click listener, so a tap on it calls onViewClicked too.
    view = Utils.findRequiredView(source, R.id.et_task_address, "field 'mEtTaskAddress' and method 'onViewClicked'");
    target.mEtTaskAddress = Utils.castView(view, R.id.et_task_address, "field 'mEtTaskAddress'", EditText.class);
    etTaskAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_address, "field 'mLlChooseAddress' and method 'onViewClicked'");
    target.mLlChooseAddress = Utils.castView(view, R.id.ll_choose_address, "field 'mLlChooseAddress'", LinearLayout.class);
    llChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtContactPerson = Utils.findRequiredViewAsType(source, R.id.et_contact_person, "field 'mEtContactPerson'", EditText.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_contact_person, "field 'mIvChooseContactPerson' and method 'onViewClicked'");
    target.mIvChooseContactPerson = Utils.castView(view, R.id.iv_choose_contact_person, "field 'mIvChooseContactPerson'", ImageView.class);
    ivChooseContactPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'mTvBeginTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_begin_time, "field 'mLlBeginTime' and method 'onViewClicked'");
    target.mLlBeginTime = Utils.castView(view, R.id.ll_begin_time, "field 'mLlBeginTime'", LinearLayout.class);
    llBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime' and method 'onViewClicked'");
    target.mTvWorkTime = Utils.castView(view, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
    tvWorkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    // Looked up by R.id.et_volume but stored in mEtFangliang; unbind clears it under that same
    // field name.
    target.mEtFangliang = Utils.findRequiredViewAsType(source, R.id.et_volume, "field 'mEtFangliang'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'mIvTakePhoto' and method 'onViewClicked'");
    target.mIvTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'mIvTakePhoto'", ImageView.class);
    ivTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'mTvTaskType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_add_order_address, "field 'mTvNewAddOrderAddress' and method 'onViewClicked'");
    target.mTvNewAddOrderAddress = Utils.castView(view, R.id.tv_new_add_order_address, "field 'mTvNewAddOrderAddress'", ImageView.class);
    tvNewAddOrderAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvTimeArrow = Utils.findRequiredViewAsType(source, R.id.iv_time_arrow, "field 'mIvTimeArrow'", ImageView.class);
    target.mEtConstructionParts = Utils.findRequiredViewAsType(source, R.id.et_construction_parts, "field 'mEtConstructionParts'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_task_require, "field 'mLlTaskRequire' and method 'onViewClicked'");
    target.mLlTaskRequire = Utils.castView(view, R.id.ll_task_require, "field 'mLlTaskRequire'", LinearLayout.class);
    llTaskRequireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    target.mTvTaskPic = Utils.findRequiredViewAsType(source, R.id.tv_task_pic, "field 'mTvTaskPic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_assign_now, "field 'mBtnAssignNow' and method 'onViewClicked'");
    target.mBtnAssignNow = Utils.castView(view, R.id.btn_assign_now, "field 'mBtnAssignNow'", Button.class);
    btnAssignNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlRecycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'mLlRecycler'", LinearLayout.class);
    // The ProjectSearchPopupWindow is part of the inflated layout, so it is found under the root
    // like any other view rather than created here.
    target.mPopupView = Utils.findRequiredViewAsType(source, R.id.pspw_view, "field 'mPopupView'", ProjectSearchPopupWindow.class);
    view = Utils.findRequiredView(source, R.id.blur_view, "field 'mBlurView' and method 'onViewClicked'");
    // blur_view is used as a plain View, so no cast step is needed.
    target.mBlurView = view;
    blurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_add_project only carries a click handler, so its description names just the method, and
    // that is what a failed lookup reports.
    view = Utils.findRequiredView(source, R.id.iv_add_project, "method 'onViewClicked'");
    ivAddProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_view, "method 'onTouch'");
    svView = view;
    // Not debounced. The listener returns whatever target.onTouch() gives; a true result consumes
    // the event, so sv_view's own touch handling does not run for it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target and then nulls the field before clearing, so a second call hits the null check
    // and throws instead of touching the views again.
    AddNewOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field, so code running after unbind sees null rather than a view from a
    // torn-down layout.
    target.mEtClient = null;
    target.mLlClient = null;
    target.mEtTaskTitle = null;
    target.mEtTaskAddress = null;
    target.mLlChooseAddress = null;
    target.mEtContactPerson = null;
    target.mEtContactPhone = null;
    target.mIvChooseContactPerson = null;
    target.mTvBeginTime = null;
    target.mLlBeginTime = null;
    target.mTvWorkTime = null;
    target.mEtAmount = null;
    target.mEtFangliang = null;
    target.mIvTakePhoto = null;
    target.mBtnSave = null;
    target.mTvTaskType = null;
    target.mTvNewAddOrderAddress = null;
    target.mIvTimeArrow = null;
    target.mEtConstructionParts = null;
    target.mLlTaskRequire = null;
    target.mEtRemarks = null;
    target.mTvTaskPic = null;
    target.mBtnAssignNow = null;
    target.mRecyclerView = null;
    target.mLlRecycler = null;
    target.mPopupView = null;
    target.mBlurView = null;

    // Removes each listener before dropping the view reference. The anonymous listeners capture
    // the activity, so a view still holding one would keep the activity reachable.
    llClientView.setOnClickListener(null);
    llClientView = null;
    etTaskAddressView.setOnClickListener(null);
    etTaskAddressView = null;
    llChooseAddressView.setOnClickListener(null);
    llChooseAddressView = null;
    ivChooseContactPersonView.setOnClickListener(null);
    ivChooseContactPersonView = null;
    llBeginTimeView.setOnClickListener(null);
    llBeginTimeView = null;
    tvWorkTimeView.setOnClickListener(null);
    tvWorkTimeView = null;
    ivTakePhotoView.setOnClickListener(null);
    ivTakePhotoView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvNewAddOrderAddressView.setOnClickListener(null);
    tvNewAddOrderAddressView = null;
    llTaskRequireView.setOnClickListener(null);
    llTaskRequireView = null;
    btnAssignNowView.setOnClickListener(null);
    btnAssignNowView = null;
    blurView.setOnClickListener(null);
    blurView = null;
    ivAddProjectView.setOnClickListener(null);
    ivAddProjectView = null;
    // sv_view got a touch listener, not a click listener, so that is the one cleared.
    svView.setOnTouchListener(null);
    svView = null;
  }
}

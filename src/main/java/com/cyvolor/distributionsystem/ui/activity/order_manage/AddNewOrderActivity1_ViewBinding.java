/*
 * Wires the order-entry screen's layout to AddNewOrderActivity1: each view the activity needs is
 * looked up by id, cast to its expected widget type and stored in the activity's field. Views that
 * react to input get a listener that forwards to the activity's onViewClicked(View) or onTouch().
 * The clickable views are also kept in this object so that unbind() can detach their listeners
 * later. The order of calls is fixed: construct once after the layout is set, then call unbind()
 * exactly once when the screen is torn down.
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

/**
 * Holds the activity plus one reference per view that got a listener. Views that only fill an
 * activity field are not kept here, because unbind() only has to clear listeners on views it
 * attached them to.
 */
public class AddNewOrderActivity1_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() uses a null value here to detect a
     * second call.
     */
    private AddNewOrderActivity1 target;

    /**
     * Each of these fields is set only in the two-argument constructor and read only in unbind(),
     * which removes that view's listener and then nulls the field.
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
    /**
     * Both this field and the activity's mBlurView point at the same view, kept as a plain View
     * with no narrower cast.
     */
    private View blurViewTarget;
    private View tvNewAddOrderAddress1View;
    private View ivAddProjectView;
    private View svViewView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set before this runs; otherwise the required lookups fail.
     */
    @UiThread
    public AddNewOrderActivity1_ViewBinding(AddNewOrderActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The lint suppression covers the touch listener on sv_view, which never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public AddNewOrderActivity1_ViewBinding(final AddNewOrderActivity1 target, View source) {
        // Stored before any lookup so that unbind() can later reach the same activity.
        this.target = target;

        // Throws if et_client is missing or is not an EditText. The quoted text names the field in
        // that error message.
        target.mEtClient = Utils.findRequiredViewAsType(source, R.id.et_client, "field 'mEtClient'", EditText.class);
        // Looked up as a plain View first, because the same reference is both cast for the
        // activity field and kept raw for listener removal.
        View view = Utils.findRequiredView(source, R.id.ll_client, "field 'mLlClient' and method 'onViewClicked'");
        target.mLlClient = Utils.castView(view, R.id.ll_client, "field 'mLlClient'", LinearLayout.class);
        llClientView = view;
        // The debouncing listener suppresses rapid repeat clicks. Every clickable view in this
        // constructor shares the single onViewClicked(View) handler, which has to tell them apart
        // by the view it receives, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtTaskTitle = Utils.findRequiredViewAsType(source, R.id.et_task_title, "field 'mEtTaskTitle'", EditText.class);
        // Although et_task_address is an EditText, taps on it are routed to onViewClicked like
        // those on the row containers.
        view = Utils.findRequiredView(source, R.id.et_task_address, "field 'mEtTaskAddress' and method 'onViewClicked'");
        target.mEtTaskAddress = Utils.castView(view, R.id.et_task_address, "field 'mEtTaskAddress'", EditText.class);
        etTaskAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_choose_address, "field 'mLlChooseAddress' and method 'onViewClicked'");
        target.mLlChooseAddress = Utils.castView(view, R.id.ll_choose_address, "field 'mLlChooseAddress'", LinearLayout.class);
        llChooseAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtContactPerson = Utils.findRequiredViewAsType(source, R.id.et_contact_person, "field 'mEtContactPerson'", EditText.class);
        target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_choose_contact_person, "field 'mIvChooseContactPerson' and method 'onViewClicked'");
        target.mIvChooseContactPerson = Utils.castView(view, R.id.iv_choose_contact_person, "field 'mIvChooseContactPerson'", ImageView.class);
        ivChooseContactPersonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'mTvBeginTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_begin_time, "field 'mLlBeginTime' and method 'onViewClicked'");
        target.mLlBeginTime = Utils.castView(view, R.id.ll_begin_time, "field 'mLlBeginTime'", LinearLayout.class);
        llBeginTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime' and method 'onViewClicked'");
        target.mTvWorkTime = Utils.castView(view, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
        tvWorkTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
        // The field mEtFangliang is bound to the et_volume id; the names differ, and the lookup
        // goes strictly by id.
        target.mEtFangliang = Utils.findRequiredViewAsType(source, R.id.et_volume, "field 'mEtFangliang'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'mIvTakePhoto' and method 'onViewClicked'");
        target.mIvTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'mIvTakePhoto'", ImageView.class);
        ivTakePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'mTvTaskType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_new_add_order_address, "field 'mTvNewAddOrderAddress' and method 'onViewClicked'");
        // The id starts with tv_ but the view is cast to ImageView. If the layout uses a TextView
        // here, this cast throws at binding time.
        target.mTvNewAddOrderAddress = Utils.castView(view, R.id.tv_new_add_order_address, "field 'mTvNewAddOrderAddress'", ImageView.class);
        tvNewAddOrderAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvTimeArrow = Utils.findRequiredViewAsType(source, R.id.iv_time_arrow, "field 'mIvTimeArrow'", ImageView.class);
        target.mEtConstructionParts = Utils.findRequiredViewAsType(source, R.id.et_construction_parts, "field 'mEtConstructionParts'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_task_require, "field 'mLlTaskRequire' and method 'onViewClicked'");
        target.mLlTaskRequire = Utils.castView(view, R.id.ll_task_require, "field 'mLlTaskRequire'", LinearLayout.class);
        llTaskRequireView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
        target.mTvTaskPic = Utils.findRequiredViewAsType(source, R.id.tv_task_pic, "field 'mTvTaskPic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_assign_now, "field 'mBtnAssignNow' and method 'onViewClicked'");
        target.mBtnAssignNow = Utils.castView(view, R.id.btn_assign_now, "field 'mBtnAssignNow'", Button.class);
        btnAssignNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlRecycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'mLlRecycler'", LinearLayout.class);
        // The popup field is looked up in the same layout, so ProjectSearchPopupWindow must be a
        // View subclass placed inline in the screen.
        target.mPopupView = Utils.findRequiredViewAsType(source, R.id.pspw_view, "field 'mPopupView'", ProjectSearchPopupWindow.class);
        // No cast is applied, so this view may be of any widget type.
        view = Utils.findRequiredView(source, R.id.blur_view, "field 'mBlurView' and method 'onViewClicked'");
        target.mBlurView = view;
        blurViewTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_add_order_address1, "field 'tv_new_add_order_address1' and method 'onViewClicked'");
        // Cast to ImageView like mTvNewAddOrderAddress, and wired to the same shared click
        // handler.
        target.tv_new_add_order_address1 = Utils.castView(view, R.id.tv_new_add_order_address1, "field 'tv_new_add_order_address1'", ImageView.class);
        tvNewAddOrderAddress1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No activity field receives this view. It is looked up only to attach the click handler,
        // and it is kept here so the listener can be removed later.
        view = Utils.findRequiredView(source, R.id.iv_add_project, "method 'onViewClicked'");
        ivAddProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the only view that gets a touch listener instead of a click listener; unbind()
        // clears it with setOnTouchListener.
        view = Utils.findRequiredView(source, R.id.sv_view, "method 'onTouch'");
        svViewView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The View and MotionEvent are not passed on, so onTouch() sees no event details.
                // If it returns true, sv_view treats the touch as consumed and does not handle it
                // itself, for example no scrolling; if it returns false, normal handling
                // continues.
                return target.onTouch();
            }
        });
    }

    /**
     * Releases the activity's views and listeners so the activity can be collected after it is
     * destroyed. A subclass that overrides this must call the parent version.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local first, so the field can be cleared before the activity's
        // fields are nulled.
        AddNewOrderActivity1 target = this.target;
        // A second call to unbind() fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block, any activity code that touches these fields gets a
        // NullPointerException. unbind() should therefore come after the last use of the views,
        // for example at the end of onDestroy.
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
        target.tv_new_add_order_address1 = null;

        // Each listener refers to the activity through the captured target, so it is removed
        // before the stored view is dropped. Otherwise a view that outlives the screen would keep
        // the activity reachable.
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
        blurViewTarget.setOnClickListener(null);
        blurViewTarget = null;
        tvNewAddOrderAddress1View.setOnClickListener(null);
        tvNewAddOrderAddress1View = null;
        ivAddProjectView.setOnClickListener(null);
        ivAddProjectView = null;
        // Clears the touch listener on sv_view, the one view wired with setOnTouchListener in the
        // constructor.
        svViewView.setOnTouchListener(null);
        svViewView = null;
    }
}

/*
 * Binds the activity's layout views to its fields and routes clicks from six of them to the
 * activity's single onViewClicked handler, then undoes all of this in unbind. Construction looks
 * up each view by resource id under a root view, checks it against the field's declared class, and
 * assigns it to the target. Each clickable view is also kept in a private field so unbind can
 * detach its listener later. Bind once and unbind at most once: a second unbind throws.
 */
package com.cyvolor.distributionsystem.ui.activity.order_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.cyvolor.distributionsystem.ui.view.WorkStageView;

public class OrderCheckDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in; unbind sets it to null, and that null also marks the bindings
     * as already cleared.
     */
    private OrderCheckDetailActivity target;

    /**
     * These six fields keep the clickable views so unbind can remove their listeners, even though
     * the activity's own fields are nulled first.
     */
    private View view2131296858;
    private View view2131296765;
    private View view2131296835;
    private View view2131296834;
    private View view2131296405;
    private View view2131296995;

    @UiThread
    public OrderCheckDetailActivity_ViewBinding(OrderCheckDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCheckDetailActivity_ViewBinding(final OrderCheckDetailActivity target, View source) {
        // Every findRequired call throws if the id is missing under source or the view has the
        // wrong class; the quoted description names the field and method in that error.
        this.target = target;

        View view;
        target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
        target.mTvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'mTvArriveTime'", TextView.class);
        target.mTvVehicleName = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_name, "field 'mTvVehicleName'", TextView.class);
        target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
        // Lookup and cast are split into two calls so the raw view can also be stored below and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.ll_work_time_select, "field 'mLlWorkTimeSelect' and method 'onViewClicked'");
        target.mLlWorkTimeSelect = Utils.castView(view, R.id.ll_work_time_select, "field 'mLlWorkTimeSelect'", LinearLayout.class);
        view2131296858 = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
        // itself on the main thread after a click, so a fast double tap causes only one
        // onViewClicked call; this gate is shared by all the listeners here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six clickable views call the same handler, so the activity must tell them
                // apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_arrive_time_select, "field 'mLlArriveTimeSelect' and method 'onViewClicked'");
        target.mLlArriveTimeSelect = Utils.castView(view, R.id.ll_arrive_time_select, "field 'mLlArriveTimeSelect'", LinearLayout.class);
        view2131296765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_start_pump_time_select, "field 'mLlStartPumpTimeSelect' and method 'onViewClicked'");
        target.mLlStartPumpTimeSelect = Utils.castView(view, R.id.ll_start_pump_time_select, "field 'mLlStartPumpTimeSelect'", LinearLayout.class);
        view2131296835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name and the resource id differ here; the string passed is the field name,
        // used only in error messages.
        view = Utils.findRequiredView(source, R.id.ll_start_end_pump_time, "field 'mLlStartEndPumpTimeSelect' and method 'onViewClicked'");
        target.mLlStartEndPumpTimeSelect = Utils.castView(view, R.id.ll_start_end_pump_time, "field 'mLlStartEndPumpTimeSelect'", LinearLayout.class);
        view2131296834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A double tap on this button reaches onViewClicked once because of the debouncing above.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
        view2131296405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvContactWays = Utils.findRequiredViewAsType(source, R.id.tv_contact_ways, "field 'mTvContactWays'", TextView.class);
        target.mTvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'mTvContactPhone'", TextView.class);
        target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'mTvOrderType'", TextView.class);
        target.tv_salesman = Utils.findRequiredViewAsType(source, R.id.tv_salesman, "field 'tv_salesman'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.tv_vehcer_name = Utils.findRequiredViewAsType(source, R.id.tv_vehcer_name, "field 'tv_vehcer_name'", TextView.class);
        // This lookup throws unless the layout's widget with this id is an EditText or a subclass
        // of it.
        target.tv_instructionManual = Utils.findRequiredViewAsType(source, R.id.tv_instructionManual, "field 'tv_instructionManual'", EditText.class);
        target.et_CompleteRemark = Utils.findRequiredViewAsType(source, R.id.et_CompleteRemark, "field 'et_CompleteRemark'", TextView.class);
        target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ImageView.class);
        target.mExepic = Utils.findRequiredViewAsType(source, R.id.exepic, "field 'mExepic'", TextView.class);
        // This ImageView is clickable and shares onViewClicked with the four layouts and the
        // button.
        view = Utils.findRequiredView(source, R.id.rcy_pic, "field 'mRcyPic' and method 'onViewClicked'");
        target.mRcyPic = Utils.castView(view, R.id.rcy_pic, "field 'mRcyPic'", ImageView.class);
        view2131296995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as the custom WorkStageView class, so the layout must declare that exact class or
        // a subclass.
        target.mWsvWorkingState = Utils.findRequiredViewAsType(source, R.id.wsv_working_state, "field 'mWsvWorkingState'", WorkStageView.class);
        target.tv_project_names = Utils.findRequiredViewAsType(source, R.id.tv_project_names, "field 'tv_project_names'", TextView.class);
        target.lly_chufadi = Utils.findRequiredViewAsType(source, R.id.lly_chufadi, "field 'lly_chufadi'", LinearLayout.class);
        target.tv_chufadi_addresss = Utils.findRequiredViewAsType(source, R.id.tv_chufadi_addresss, "field 'tv_chufadi_addresss'", TextView.class);
        target.tv_zuoyediandain = Utils.findRequiredViewAsType(source, R.id.tv_zuoyediandain, "field 'tv_zuoyediandain'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local so the field can be cleared first, while the copy is still used
        // to null the activity's fields.
        OrderCheckDetailActivity target = this.target;
        // Guards against a second unbind, which would otherwise throw a NullPointerException on
        // the first field assignment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field stops the activity from holding the view hierarchy; afterwards
        // the activity's code reads null from these fields.
        target.mTvProjectName = null;
        target.mTvArriveTime = null;
        target.mTvVehicleName = null;
        target.mTvDriverName = null;
        target.mLlWorkTimeSelect = null;
        target.mLlArriveTimeSelect = null;
        target.mLlStartPumpTimeSelect = null;
        target.mLlStartEndPumpTimeSelect = null;
        target.mBtnSave = null;
        target.mTvContactWays = null;
        target.mTvContactPhone = null;
        target.mTvOrderType = null;
        target.tv_salesman = null;
        target.tv_end_time = null;
        target.tv_vehcer_name = null;
        target.tv_instructionManual = null;
        target.et_CompleteRemark = null;
        target.mPic = null;
        target.mExepic = null;
        target.mRcyPic = null;
        target.mWsvWorkingState = null;
        target.tv_project_names = null;
        target.lly_chufadi = null;
        target.tv_chufadi_addresss = null;
        target.tv_zuoyediandain = null;

        // Each anonymous listener holds the target, so clearing it breaks the link from the view
        // back to the activity; each view field is nulled right after so this object holds no
        // views either.
        view2131296858.setOnClickListener(null);
        view2131296858 = null;
        view2131296765.setOnClickListener(null);
        view2131296765 = null;
        view2131296835.setOnClickListener(null);
        view2131296835 = null;
        view2131296834.setOnClickListener(null);
        view2131296834 = null;
        view2131296405.setOnClickListener(null);
        view2131296405 = null;
        view2131296995.setOnClickListener(null);
        view2131296995 = null;
    }
}

/*
 * Connects an order-editing activity to the views of its window. The constructor looks up each
 * view by id and stores it in a field of the activity. For ten of those views it also installs a
 * click listener that forwards to the activity's single onViewClicked method, and it keeps those
 * ten views in this object's own fields so that unbind can later detach their listeners.
 * Construction must come first and unbind at most once afterwards, because a second unbind throws.
 * Between the two, the activity's view fields are non-null, because every lookup here is a
 * required one.
 */
package com.cyvolor.distributionsystem.ui.activity.order_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

/**
 * Implements Butter Knife's Unbinder, so whoever holds this object can release all bindings with
 * one unbind call.
 */
public class EditOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, and unbind treats a
     * null value here as proof that it already ran.
     */
    private EditOrderActivity target;

    /**
     * Each of these ten fields keeps one clickable view found in the constructor, because unbind
     * needs the same view objects to clear their listeners. Nothing else here reads them.
     */
    private View view2131297381;
    private View view2131296699;
    private View view2131296764;
    private View view2131296762;
    private View view2131296661;
    private View view2131296798;
    private View view2131296800;
    private View view2131296827;
    private View view2131296828;
    private View view2131296863;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * window. The activity's content view must already be set, or the required lookups below
     * throw.
     */
    @UiThread
    public EditOrderActivity_ViewBinding(EditOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view. Every id below must exist beneath source, and the method is
     * marked for the UI thread because it touches views and installs listeners.
     */
    @UiThread
    public EditOrderActivity_ViewBinding(final EditOrderActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. It holds the untyped result of findRequiredView so that
        // the same object can be cast into the activity's field, recorded for unbind and given a
        // listener.
        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the requested
        // class. The quoted string only names the field and method in that error message.
        target.mTvOrderDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_number, "field 'mTvOrderDetailOrderNumber'", TextView.class);
        target.mTvOrderDetailState = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_state, "field 'mTvOrderDetailState'", TextView.class);
        target.mTvOrderDetailVehicle = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_vehicle, "field 'mTvOrderDetailVehicle'", TextView.class);
        target.mEtOrderDetailTaskTitle = Utils.findRequiredViewAsType(source, R.id.et_order_detail_task_title, "field 'mEtOrderDetailTaskTitle'", EditText.class);
        target.mTvOrderDetailTaskAddress = Utils.findRequiredViewAsType(source, R.id.et_order_detail_task_address, "field 'mTvOrderDetailTaskAddress'", EditText.class);
        target.mIvOrderDetailLocation = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_location, "field 'mIvOrderDetailLocation'", ImageView.class);
        target.mEtOrderDetailPersonName = Utils.findRequiredViewAsType(source, R.id.et_order_detail_person_name, "field 'mEtOrderDetailPersonName'", EditText.class);
        target.mEtOrderDetailPhone = Utils.findRequiredViewAsType(source, R.id.et_order_detail_phone, "field 'mEtOrderDetailPhone'", EditText.class);
        // Bound as a TextView: the cast accepts any view that is a TextView or a subclass of it,
        // such as an EditText.
        target.mEtOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.et_order_detail_time, "field 'mEtOrderDetailTime'", TextView.class);
        // Click-bound views are fetched untyped first and then cast, because the same object is
        // needed both as the typed field and as a plain View for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.tv_order_detail_work_hours, "field 'mTvOrderDetailWorkHours' and method 'onViewClicked'");
        target.mTvOrderDetailWorkHours = Utils.castView(view, R.id.tv_order_detail_work_hours, "field 'mTvOrderDetailWorkHours'", TextView.class);
        view2131297381 = view;
        // Butter Knife's DebouncingOnClickListener drops further clicks, on any view using it,
        // until the main thread runs its posted re-enable. A quick double tap therefore calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All ten listeners call the same method with the clicked view, so the activity
                // has to tell the sources apart from p0. The captured target is also why unbind
                // has to remove these listeners.
                target.onViewClicked(p0);
            }
        });
        // Plain required lookups like this one bind views that need no listener. They still throw
        // if the id is missing.
        target.mTvOrderDetailTaskType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_task_type, "field 'mTvOrderDetailTaskType'", TextView.class);
        target.mEtOrderDetailAmount = Utils.findRequiredViewAsType(source, R.id.et_order_detail_amount, "field 'mEtOrderDetailAmount'", EditText.class);
        target.mEtOrderDetailVolume = Utils.findRequiredViewAsType(source, R.id.et_order_detail_volume, "field 'mEtOrderDetailVolume'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_order_detail_work_image, "field 'mIvOrderDetailWorkImage' and method 'onViewClicked'");
        target.mIvOrderDetailWorkImage = Utils.castView(view, R.id.iv_order_detail_work_image, "field 'mIvOrderDetailWorkImage'", ImageView.class);
        view2131296699 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlOrderDetailWorkImageView = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_work_image_view, "field 'mLlOrderDetailWorkImageView'", LinearLayout.class);
        // The whole LinearLayout row becomes clickable, so a tap anywhere in it that no clickable
        // child claims reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_arrive_time, "field 'mLlArriveTime' and method 'onViewClicked'");
        target.mLlArriveTime = Utils.castView(view, R.id.ll_arrive_time, "field 'mLlArriveTime'", LinearLayout.class);
        view2131296764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvOrderDetailTaskTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_task_type_arrow, "field 'mIvOrderDetailTaskTypeArrow'", ImageView.class);
        target.mTvOrderDetailClientName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_client_name, "field 'mTvOrderDetailClientName'", TextView.class);
        target.mEtConstructionParts = Utils.findRequiredViewAsType(source, R.id.et_order_detail_construction_parts, "field 'mEtConstructionParts'", EditText.class);
        target.mAssignTime = Utils.findRequiredViewAsType(source, R.id.AssignTime, "field 'mAssignTime'", TextView.class);
        // The lookup uses only the id. The field and method names in the string appear only in the
        // error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.ll_addressx, "field 'mLlAddress' and method 'onViewClicked'");
        target.mLlAddress = Utils.castView(view, R.id.ll_addressx, "field 'mLlAddress'", LinearLayout.class);
        view2131296762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_choose_contact_person, "field 'mIvChooseContactPerson' and method 'onViewClicked'");
        target.mIvChooseContactPerson = Utils.castView(view, R.id.iv_choose_contact_person, "field 'mIvChooseContactPerson'", ImageView.class);
        view2131296661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
        target.mTvEmployees = Utils.findRequiredViewAsType(source, R.id.tv_employees, "field 'mTvEmployees'", TextView.class);
        target.mLlVehicle = Utils.findRequiredViewAsType(source, R.id.ll_vehicle, "field 'mLlVehicle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_driver, "field 'mLlDriver' and method 'onViewClicked'");
        target.mLlDriver = Utils.castView(view, R.id.ll_driver, "field 'mLlDriver'", LinearLayout.class);
        view2131296798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_employee, "field 'mLlEmployee' and method 'onViewClicked'");
        target.mLlEmployee = Utils.castView(view, R.id.ll_employee, "field 'mLlEmployee'", LinearLayout.class);
        view2131296800 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Another row selector sharing onViewClicked. Adding a new clickable view means repeating
        // this four-step pattern and adding a matching field and lines in unbind.
        view = Utils.findRequiredView(source, R.id.ll_select_client, "field 'mLlSelectClient' and method 'onViewClicked'");
        target.mLlSelectClient = Utils.castView(view, R.id.ll_select_client, "field 'mLlSelectClient'", LinearLayout.class);
        view2131296827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_order_Type, "field 'mLlSelectOrderType' and method 'onViewClicked'");
        target.mLlSelectOrderType = Utils.castView(view, R.id.ll_select_order_Type, "field 'mLlSelectOrderType'", LinearLayout.class);
        view2131296828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining fields follow the same required-lookup rule as the earlier ones, so a
        // layout lacking any of these ids fails construction.
        target.tv_projectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'tv_projectName'", TextView.class);
       target.ll_sigongbuwei = Utils.findRequiredViewAsType(source, R.id.ll_sigongbuwei, "field 'll_sigongbuwei'", LinearLayout.class);
        target.ll_yujizuoyeliang = Utils.findRequiredViewAsType(source, R.id.ll_yujizuoyeliang, "field 'll_yujizuoyeliang'", LinearLayout.class);
        target.tv_zhipaiTime = Utils.findRequiredViewAsType(source, R.id.tv_zhipaiTime, "field 'tv_zhipaiTime'", TextView.class);
        target.tv_chufadidian = Utils.findRequiredViewAsType(source, R.id.tv_chufadidian, "field 'tv_chufadidian'", TextView.class);
        target.et_order_chufadi = Utils.findRequiredViewAsType(source, R.id.et_order_chufadi, "field 'et_order_chufadi'", TextView.class);
        // The tenth and last click-bound view. Its listener field is also the last one cleared in
        // unbind.
        view = Utils.findRequiredView(source, R.id.ll_zuoyedidian, "field 'll_zuoyedidian' and method 'onViewClicked'");
        target.ll_zuoyedidian = Utils.castView(view, R.id.ll_zuoyedidian, "field 'll_zuoyedidian'", LinearLayout.class);
        view2131296863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
       // If this lookup or the next throws, the earlier fields and listeners have already been
       // assigned and stay assigned, because nothing here undoes them.
       target.ll_AssignTime = Utils.findRequiredViewAsType(source, R.id.ll_AssignTime, "field 'll_AssignTime'", LinearLayout.class);
        target.tv_task_shm = Utils.findRequiredViewAsType(source, R.id.tv_task_shm, "field 'tv_task_shm'", TextView.class);

    }

    /**
     * Undoes the constructor in three steps: it detaches this object from the activity, nulls the
     * activity's 39 view fields, then removes the ten listeners and drops the stored views.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditOrderActivity target = this.target;
        // A second call finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else; this is what makes the check above reject every later
        // call.
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbind. Activity code
        // that reads these fields afterwards gets null.
        target.mTvOrderDetailOrderNumber = null;
        target.mTvOrderDetailState = null;
        target.mTvOrderDetailVehicle = null;
        target.mEtOrderDetailTaskTitle = null;
        target.mTvOrderDetailTaskAddress = null;
        target.mIvOrderDetailLocation = null;
        target.mEtOrderDetailPersonName = null;
        target.mEtOrderDetailPhone = null;
        target.mEtOrderDetailTime = null;
        target.mTvOrderDetailWorkHours = null;
        target.mTvOrderDetailTaskType = null;
        target.mEtOrderDetailAmount = null;
        target.mEtOrderDetailVolume = null;
        target.mIvOrderDetailWorkImage = null;
        target.mLlOrderDetailWorkImageView = null;
        target.mLlArriveTime = null;
        target.mIvOrderDetailTaskTypeArrow = null;
        target.mTvOrderDetailClientName = null;
        target.mEtConstructionParts = null;
        target.mAssignTime = null;
        target.mLlAddress = null;
        target.mEtRemarks = null;
        target.mIvChooseContactPerson = null;
        target.mTvDriverName = null;
        target.mTvEmployees = null;
        target.mLlVehicle = null;
        target.mLlDriver = null;
        target.mLlEmployee = null;
        target.mLlSelectClient = null;
        target.mLlSelectOrderType = null;
        target.tv_projectName = null;
        target.ll_sigongbuwei = null;
        target.ll_yujizuoyeliang = null;
        target.tv_zhipaiTime = null;
        target.tv_chufadidian = null;
       target.et_order_chufadi = null;
       target.ll_zuoyedidian = null;
        target.ll_AssignTime = null;
        target.tv_task_shm = null;

        // Removing each listener drops the reference that the anonymous class holds from the view
        // back to the activity. The field is then nulled so that this object holds no views
        // either.
        view2131297381.setOnClickListener(null);
        view2131297381 = null;
        view2131296699.setOnClickListener(null);
        view2131296699 = null;
        view2131296764.setOnClickListener(null);
        view2131296764 = null;
        view2131296762.setOnClickListener(null);
        view2131296762 = null;
        view2131296661.setOnClickListener(null);
        view2131296661 = null;
        view2131296798.setOnClickListener(null);
        view2131296798 = null;
        view2131296800.setOnClickListener(null);
        view2131296800 = null;
        view2131296827.setOnClickListener(null);
        view2131296827 = null;
        view2131296828.setOnClickListener(null);
        view2131296828 = null;
        // This pair must stay in step with the tenth listener installed in the constructor.
        view2131296863.setOnClickListener(null);
        view2131296863 = null;

    }
}

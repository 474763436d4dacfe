/*
 * Binds VehicleMonitorActivity's views. The constructor looks up each required view by id under
 * the source view, casts it to the field's type, stores it on the target, and wires the back
 * button's clicks to onViewClicked. unbind reverses this by clearing every field and removing the
 * click listener, and it may run only once.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class VehicleMonitorActivity_ViewBinding implements Unbinder {
    private VehicleMonitorActivity target;

    private View view2131296651;

    @UiThread
    public VehicleMonitorActivity_ViewBinding(VehicleMonitorActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VehicleMonitorActivity_ViewBinding(final VehicleMonitorActivity target, View source) {
        this.target = target;

        View view;
        // The back view is kept in view2131296651 so unbind can later detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131296651 = view;
        // The debouncing listener filters rapid repeated clicks before it forwards a click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'mTvLeftTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'mTvMenu'", TextView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mBtnMonitor = Utils.findRequiredViewAsType(source, R.id.btn_monitor, "field 'mBtnMonitor'", RadioButton.class);
        target.mBtnLocation = Utils.findRequiredViewAsType(source, R.id.btn_location, "field 'mBtnLocation'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleMonitorActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvLeftTitle = null;
        target.mTvMenu = null;
        target.mViewpager = null;
        target.mBtnMonitor = null;
        target.mBtnLocation = null;
        target.mRadioGroup = null;

        view2131296651.setOnClickListener(null);
        view2131296651 = null;
    }
}

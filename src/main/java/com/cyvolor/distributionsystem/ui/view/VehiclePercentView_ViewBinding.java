/*
 * Binds VehiclePercentView's width field to the y666 dimension in pixels; by default that value is
 * resolved from the target's own context.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.cyvolor.distributionsystem.R;

public class VehiclePercentView_ViewBinding implements Unbinder {


    @UiThread
    public VehiclePercentView_ViewBinding(VehiclePercentView target) {
        this(target, target.getContext());
    }

    /**
     * @deprecated Use {@link #VehiclePercentView_ViewBinding(VehiclePercentView, Context)} instead.
     */
    @Deprecated
    @UiThread
    public VehiclePercentView_ViewBinding(VehiclePercentView target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public VehiclePercentView_ViewBinding(VehiclePercentView target, Context context) {
        target.width = context.getResources().getDimensionPixelSize(R.dimen.y666);
    }

    /**
     * There is nothing to release, since the constructor only copies a dimension value and keeps
     * no reference to the target or its views.
     */
    @Override
    @CallSuper
    public void unbind() {

    }
}

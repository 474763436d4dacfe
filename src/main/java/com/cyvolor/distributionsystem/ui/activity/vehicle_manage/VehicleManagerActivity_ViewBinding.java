/*
 * Connects the list activity's fields to views looked up by id, and routes clicks on the floating
 * search icon to onViewClicked. The constructor must run before the activity uses those fields.
 * unbind nulls the fields and detaches the click listener.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvolor.distributionsystem.R;

public class VehicleManagerActivity_ViewBinding implements Unbinder {
    private VehicleManagerActivity target;

    private View floatSearchView;

    @UiThread
    public VehicleManagerActivity_ViewBinding(VehicleManagerActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VehicleManagerActivity_ViewBinding(final VehicleManagerActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_float_search, "field 'mIvFloatSearch' and method 'onViewClicked'");
        target.mIvFloatSearch = Utils.castView(view, R.id.iv_float_search, "field 'mIvFloatSearch'", ImageView.class);
        floatSearchView = view;
        // A debouncing listener, so rapid repeat taps do not open the search screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleManagerActivity target = this.target;
        // A second unbind call fails here instead of clearing bindings that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mIvFloatSearch = null;
        target.mRefreshLayout = null;

        floatSearchView.setOnClickListener(null);
        floatSearchView = null;
    }
}

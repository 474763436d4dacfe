/*
 * Binds four of VehiclesFragment's views and releases them. The constructor looks each one up by
 * id in the inflated root and casts it to its field's type; unbind sets those fields back to null.
 */
package com.cyvolor.distributionsystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.AutoHeightViewPager;

public class VehiclesFragment_ViewBinding implements Unbinder {
    private VehiclesFragment target;

    @UiThread
    public VehiclesFragment_ViewBinding(VehiclesFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and
        // names the field in its message.
        target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", AutoHeightViewPager.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        target.tv_Emprt = Utils.findRequiredViewAsType(source,R.id.tv_emprt,"field 'tv_Emprt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VehiclesFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLeft = null;
        target.mViewpager = null;
        target.mIvRight = null;
        target.tv_Emprt=null;
    }
}

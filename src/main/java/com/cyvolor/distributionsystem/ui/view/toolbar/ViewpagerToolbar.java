/*
 * A FrameLayout whose one- and two-argument constructors chain to the three-argument one, which
 * calls load after the superclass is built, so setup placed in load runs whether the view is
 * created in code or inflated from XML.
 */
package com.cyvolor.distributionsystem.ui.view.toolbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewpagerToolbar extends FrameLayout {

    public ViewpagerToolbar(@NonNull Context context) {
        this(context,null);
    }

    public ViewpagerToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ViewpagerToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        load();
    }

    private void load() {

    }


}

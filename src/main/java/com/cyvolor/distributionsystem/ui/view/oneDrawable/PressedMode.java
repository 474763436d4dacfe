/*
 * Defines two int constants, ALPHA and DARK, and a source-retained @IntDef annotation that limits
 * annotated ints to those two values.
 */
package com.cyvolor.distributionsystem.ui.view.oneDrawable;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PressedMode {

    public static final int ALPHA = 0;
    public static final int DARK = 1;

    @IntDef({ALPHA, DARK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }
}

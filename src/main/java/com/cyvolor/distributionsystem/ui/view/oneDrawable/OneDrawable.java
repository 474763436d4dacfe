package com.cyvolor.distributionsystem.ui.view.oneDrawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

/**
 * Builds a pressed-state background from one drawable: the pressed state is the same drawable,
 * faded (ALPHA) or darkened (DARK).
 */
public class OneDrawable {

    /** Pressed state faded to 70 % opacity. */
    public static Drawable createBgDrawable(Context context, @DrawableRes int res) {
        return create(context, res, PressedMode.ALPHA, 0.7f);
    }

    /** Pressed state covered with black of the given alpha (0..1). */
    public static Drawable createBgDrawableWithDarkMode(Context context, @DrawableRes int res, float alpha) {
        return create(context, res, PressedMode.DARK, alpha);
    }

    private static Drawable create(Context context, @DrawableRes int res, @PressedMode.Mode int mode, float alpha) {
        Drawable normal = ContextCompat.getDrawable(context, res);
        Drawable pressed = ContextCompat.getDrawable(context, res).mutate();
        int a = Math.round(255 * Math.max(0f, Math.min(1f, alpha)));
        if (mode == PressedMode.ALPHA) {
            pressed.setAlpha(a);
        } else {
            pressed.setColorFilter(Color.argb(a, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}

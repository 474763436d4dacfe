package com.cyvolor.distributionsystem.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a decimal input to at most {@link #getPointLength()} digits after the point and one point.
 * An edit that would break this is dropped, leaving the text as it was.
 */
public abstract class EditInputFilter implements InputFilter {

    /**
     * The number of decimal places allowed; 0 allows no point at all.
     */
    public abstract int getPointLength();

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        if (point < 0) {
            return null;
        }
        if (getPointLength() <= 0 || result.indexOf('.', point + 1) >= 0
                || result.length() - point - 1 > getPointLength()) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}

// Stand-in for SmartTable (com.github.huangyanbin:SmartTable, not served by Maven Central): only the members this app calls.
package com.bin.david.form.data.style;

/** Grid line width in pixels (0 or less: a one-pixel line) and colour. */
public class LineStyle {
    private final float mWidth;
    private final int mColor;

    public LineStyle(float width, int color) {
        mWidth = width;
        mColor = color;
    }

    public int getWidthPx() {
        return mWidth > 0 ? Math.round(mWidth) : 1;
    }

    public int getColor() {
        return mColor;
    }
}

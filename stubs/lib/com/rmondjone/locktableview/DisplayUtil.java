// Stand-in for LockTableView / XRecyclerView (com.github.RmondJone, not served by Maven Central): only the members this app calls.
package com.rmondjone.locktableview;

import android.content.Context;

/** Screen metrics the app records, and pixel-to-dip conversion. */
public final class DisplayUtil {
    public static float density;
    public static int densityDPI;
    public static int screenWidthPx;
    public static int screenhightPx;
    public static int screenWidthDip;
    public static int screenHightDip;

    private DisplayUtil() {
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

// Stand-in for the Baidu Map SDK initialiser (not served by any registry): only the member this app calls.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /** The real key check asks Baidu's server; the stand-ins need no set-up, so this does nothing. */
    public static void initialize(Context context) {
    }
}

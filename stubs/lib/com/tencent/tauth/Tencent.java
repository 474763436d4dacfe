// Stand-in for the QQ open SDK Tencent (not served by any registry): QQ is not installed here, so no QQ call is ever made.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
    private Tencent() {
    }

    /** No QQ screen was ever started, so no result belongs to QQ: returns false and calls no listener. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}

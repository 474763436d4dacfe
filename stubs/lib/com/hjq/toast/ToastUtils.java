// Stand-in for ToastUtils (com.hjq:toast, not served by Maven Central): only the members this app calls.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/** Shows short Android toasts from any thread; a new toast replaces the one still showing. */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context sContext;
    private static int sGravity = Gravity.NO_GRAVITY;
    private static int sXOffset;
    private static int sYOffset;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    /** Shows the number itself. */
    public static void show(int number) {
        show(String.valueOf(number));
    }

    /** Shows the text; null or empty text shows nothing. */
    public static void show(final CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        Context context = context();
        if (context == null) return;
        if (sToast != null) sToast.cancel();
        sToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (sGravity != Gravity.NO_GRAVITY) sToast.setGravity(sGravity, sXOffset, sYOffset);
        sToast.show();
    }

    /** The context from init, or else the running application's. */
    private static Context context() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) sContext = ((Context) app).getApplicationContext();
            } catch (Exception ignored) {
                // not running inside an Android process
            }
        }
        return sContext;
    }
}

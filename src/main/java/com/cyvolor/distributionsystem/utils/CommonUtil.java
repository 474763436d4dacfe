package com.cyvolor.distributionsystem.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.cyvolor.distributionsystem.MyApplication;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Resource, size and system helpers. Resources come from the application context, so they can be
 * read from any class.
 */
public class CommonUtil {

    public static int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(MyApplication.mContext, colorId);
    }

    public static String getString(@StringRes int stringId) {
        return MyApplication.mContext.getString(stringId);
    }

    public static Drawable getDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(MyApplication.mContext, drawableId);
    }

    public static float dp2px(float dp) {
        return dp * MyApplication.mContext.getResources().getDisplayMetrics().density;
    }

    /**
     * Rounded to the nearest whole pixel, e.g. 25.5 px gives 26.
     */
    public static int dp2pxInt(float dp) {
        return Math.round(dp2px(dp));
    }

    public static float sp2px(float sp) {
        return sp * MyApplication.mContext.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when a process of the package runs with foreground importance.
     */
    public static boolean isForeground(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static boolean isServiceRunning(Context context, String className) {
        return ServiceUtils.isServiceRunning(context, className);
    }

    /**
     * Calls the number straight away when CALL_PHONE is granted; otherwise opens the dialer with
     * the number filled in. A chooser row "name - number" dials only the number after the last " - ".
     */
    public static void playPhone(Activity activity, String phone) {
        boolean canCall = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse(("tel:" + phone).replaceFirst("^tel:.* - ", "tel:")));
        activity.startActivity(intent);
    }

    /**
     * At most the given number of decimals, no grouping and no trailing zeros: 12.345 with 1
     * gives "12.3", 3.0 gives "3".
     */
    public static String setMaximumFractionDigits(double value, int digits) {
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(digits);
        return format.format(value);
    }

    /**
     * Sends the app to the background, as the home key does, without finishing anything.
     */
    public static void hideApp(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
    }
}

package com.cyvolor.distributionsystem.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class JumpToSystemUiUtil {

    /**
     * Opens the system settings page of this app, where its permissions can be switched on.
     */
    public static void toOpenAppDetailSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}

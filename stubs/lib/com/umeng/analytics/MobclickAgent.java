// Stand-in for the Umeng analytics MobclickAgent (served jar pairs with the unverifiable UMConfigure): records and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void openActivityDurationTrack(boolean open) {
    }

    public enum EScenarioType { E_UM_NORMAL }
}

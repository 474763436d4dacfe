// Stand-in for the JPush client (not served by any registry): no push connection; alias calls answer "not set".
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    /** Answer code of an alias call: no connection to the push server, so nothing was set. */
    private static final int ERROR_NOT_CONNECTED = -1;

    /** Nothing to log: no push connection is made. */
    public static void setDebugMode(boolean debug) {
    }

    /** The push server is not reachable from here: no connection is made, so no push arrives. */
    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        answerNotSet(alias, null, callback);
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        answerNotSet(alias, tags, callback);
    }

    /** The callback hears from the main thread that the alias was not set. */
    private static void answerNotSet(final String alias, final Set<String> tags, final TagAliasCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(ERROR_NOT_CONNECTED, alias, tags);
                }
            });
        }
    }
}

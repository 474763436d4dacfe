/*
 * Builds a status-bar notification for a push message and posts or cancels it under a key derived
 * from the caller's newCount. The public notify builds the notification with NotificationCompat,
 * attaching a PendingIntent that opens MainActivity. The private notify then posts it under the
 * tag "CustomMessageEnt"+newCount, registering the channel first on Android 8+. cancel must use
 * the same key scheme: the tag with id 0 on Android 8+, or the tag's hashCode on older systems.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.PushNotificationBean;
import com.cyvolor.distributionsystem.ui.activity.MainActivity;

public class CustomMessageNotification {
    private static final String NOTIFICATION_TAG = "CustomMessageEnt";
    private static NotificationChannel channel;

    private static String channelID = "1";
    private static String channelName = "channel_name";

    /**
     * A null bean posts nothing. newCount both identifies the notification and serves as the
     * PendingIntent request code, so different counts keep separate intents.
     */
    public static void notify(final Context context, final int newCount, PushNotificationBean.PushContentBean pushContentBean, int type) {
        if (null == pushContentBean) {
            return;
        }
        final Resources res = context.getResources();
        //文字内容
        final String contentTitle = pushContentBean.getTitle();
        //发送人
        String sendName = pushContentBean.getFromName();

        // The ticker reads "sender:title", or just the title when the sender is empty.
        final String tickerText = TextUtils.isEmpty(sendName) ? contentTitle
                : sendName + ":" + contentTitle;

        int i = R.drawable.notify_view_icon;
        // channelID must match the channel that the private notify registers on Android 8+.
        Notification n = new NotificationCompat.Builder(context, channelID)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(i).setContentTitle(contentTitle).setContentText(pushContentBean.getFromName())
                .setPriority(Notification.PRIORITY_DEFAULT).setLargeIcon(null)
                .setTicker(tickerText).setWhen(System.currentTimeMillis())
                .setLights(Color.BLUE, 200, 200)
                .setContentIntent(
                        PendingIntent.getActivity(context, newCount,
                                getToIntent(context, newCount, pushContentBean), PendingIntent.FLAG_CANCEL_CURRENT))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentTitle).setBigContentTitle(contentTitle).setSummaryText(""))
                .setAutoCancel(true)
                .build();

        notify(context, newCount, n);
    }

    /**
     * Returns silently when the notification service is unavailable.
     */
    private static void notify(final Context context, final int newCount, final Notification notification) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String tag = NOTIFICATION_TAG + newCount;

        if (nm == null) {
            return;
        }

        //8.0需要设置Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering on every post is harmless, because the system keeps an existing channel
            // with the same ID.
            channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(channel);
            nm.notify(tag, 0, notification);
        } else {
            // Older systems take no tag here, so the tag's hashCode serves as the numeric id.
            nm.notify(tag.hashCode(), notification);
        }
    }

    private static Intent getToIntent(final Context context, final int notifyId, PushNotificationBean.PushContentBean pushContentBean) {
        Intent toIntent = new Intent();
        // Every ID opens MainActivity.
        switch (notifyId) {
            case 1:
            default:
                toIntent.setClass(context, MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the activity start from the notification outside an
                // existing task.
                toIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
        }
        return toIntent;
    }

    /**
     * Must derive the key the same way as the private notify, or the notification stays visible.
     */
    public static void cancel(final Context context, final int newCount) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String tag = NOTIFICATION_TAG + newCount;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            nm.cancel(tag, 0);
        } else {
            nm.cancel(tag.hashCode());
        }
    }
}

package com.cyvolor.distributionsystem.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvolor.distributionsystem.bean.PushNotificationBean;
import com.cyvolor.distributionsystem.ui.view.CustomMessageNotification;
import com.cyvolor.distributionsystem.utils.JSONUtil;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.rx.RxBus;
import com.cyvolor.distributionsystem.utils.third.SpeechUtil;

/**
 * A push's custom message (JSON of a PushNotificationBean) goes on RxBus for the screens waiting for it
 * (types 1-3: orders, 4: order changes, 5: messages), is shown as a notification, and new orders are
 * read out when the user turned the voice prompt on.
 */
public class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        String json = intent.getStringExtra(EXTRA_MESSAGE);
        PushNotificationBean push = TextUtils.isEmpty(json) ? null : JSONUtil.fromJson(json, PushNotificationBean.class);
        if (push == null || push.getPushContent() == null) {
            LogUtil.d("PushMessageReceiver", "ignored push: " + json);
            return;
        }
        RxBus.getDefault().post(push);
        CustomMessageNotification.notify(context, 1, push.getPushContent(), push.getPushType());
        if (push.getPushType() >= 1 && push.getPushType() <= 3) {
            SpeechUtil.getInstance().speak(push.getPushContent().getTitle(), 2);
        }
    }
}

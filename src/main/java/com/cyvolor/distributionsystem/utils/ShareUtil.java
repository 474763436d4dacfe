package com.cyvolor.distributionsystem.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.DrawableRes;

import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.constant.Configuration;
import com.cyvolor.distributionsystem.interf.QQShareListener;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * Shares the download page through the WeChat OpenSDK and the QQ SDK.
 */
public class ShareUtil {
    /**
     * A web-page share to WeChat: scene 0 is a chat, 1 the moments feed. The user is told only when
     * the SDK refuses the share because WeChat is not installed.
     */
    public void shareToWxWebPage(String url, String title, String description, @DrawableRes int thumb, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.mContext, Configuration.WX_APP_ID);
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        message.setThumbImage(BitmapFactory.decodeResource(MyApplication.mContext.getResources(), thumb));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = scene;
        if (!api.sendReq(req) && !api.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端");
        }
    }

    /**
     * A web-page share to a QQ friend; QQ's answer reaches QQShareListener.
     */
    public void shareToQQFriend(Activity activity, String title, String summary, String url) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);
        Tencent.createInstance(Configuration.QQ_APP_ID, activity).shareToQQ(activity, params, new QQShareListener());
    }
}

package com.cyvolor.distributionsystem.utils;

import android.app.Activity;
import android.support.annotation.DrawableRes;

import com.hjq.toast.ToastUtils;

/**
 * Shares the download page. WeChat and QQ are outside services this build does not carry, so
 * every share ends by telling the user the client is not installed.
 */
public class ShareUtil {
    /**
     * A web-page share to WeChat: scene 0 is a chat, 1 the moments feed.
     */
    public void shareToWxWebPage(String url, String title, String description, @DrawableRes int thumb, int scene) {
        LogUtil.d("share to WeChat " + (scene == 1 ? "moments" : "chat") + ": " + title + " " + url);
        ToastUtils.show("您还未安装微信客户端");
    }

    public void shareToQQFriend(Activity activity, String title, String summary, String url) {
        LogUtil.d("share to QQ: " + title + " " + url);
        ToastUtils.show("您还未安装QQ客户端");
    }
}

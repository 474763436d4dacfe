/*
 * Binds the current user's account as this device's JPush alias, and unbinds it again. The
 * setJpushAlias callback does different things by result code. On 0 it stores a success flag
 * through SpUtil and cancels any pending retry. On 6002 it replaces the shared static countTimer
 * with a 60-second timer that calls setJpushAlias again. cancelJPushAlias resumes push, then sets
 * an empty alias with no tags.
 */
package com.cyvolor.distributionsystem.utils.third;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.SpUtil;

import dev.xesam.android.toolbox.timer.CountTimer;

import java.util.Set;

/**
 * @Description:    极光推送帮助类
 */
public class JpushUtil {

    /**
     * This is the retry timer shared by all calls. Each 6002 result cancels and replaces it, and a
     * success cancels it, so this field holds at most one timer.
     */
    private static CountTimer countTimer;

    /**
     * 设置别名
     */
    public static void setJpushAlias() {
        LogUtil.d("测试设置别名setJpushAlias");
        // The alias is the account of getMyself(), so a current user must be set before this is
        // called.
        JPushInterface.setAlias(MyApplication.getInstance(), MyApplication.mApplication.getMyself().getAccount(), (i, s, set) -> {
            switch (i) {
                case 0:
                    LogUtil.d("Set tag and alias success");
                    // 保存别名设置成功状态
                    SpUtil.put("jpush_alias_success", true);
                    if (countTimer != null) {
                        countTimer.cancel();
                    }
                    break;
                case 6002:
                    // 超时, 定时重新设置别名
                    if (countTimer != null) {
                        countTimer.cancel();
                    }
                    // The retry runs from onTick, so each tick before the 60 s run ends sends the
                    // alias again. A later 0 or 6002 result cancels this timer.
                    countTimer = new CountTimer(60 * 1000) {
                        @Override
                        protected void onTick(long millisUntilFinished) {
                            setJpushAlias();
                        }

                        @Override
                        protected void onCancel(long millisUntilFinished) {
                            super.onCancel(millisUntilFinished);
                        }
                    };
                    countTimer.start();
                    break;
                default:
                    String errorLog = "Failed with errorCode = " + i;
                    break;
            }
        });
    }


    /**
     * 解绑极光
     */
    public static void cancelJPushAlias() {
        JPushInterface.resumePush(MyApplication.getInstance());
        // An empty alias and null tags are passed to clear the binding. The callback logs the same
        // message whatever result code it gets.
        JPushInterface.setAliasAndTags(MyApplication.getInstance(), "", null, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                LogUtil.d("极光推送别名取消成功!");
            }
        });
    }
}

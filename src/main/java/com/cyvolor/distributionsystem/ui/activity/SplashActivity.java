/*
 * Launch screen: it runs AppInitHelper's initialisation, then sends the user on at once, to
 * MainActivity if LoginActivity.isLogined() is true and to LoginActivity otherwise. Each route
 * finishes the splash activity after starting the next screen, so it never stays on the back
 * stack.
 */
package com.cyvolor.distributionsystem.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.function.AppInitHelper;
import com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity;

import dev.xesam.android.toolbox.timer.CountTimer;

/**
 * 启动界面
 */
public class SplashActivity extends BaseActivity {

    private CountTimer countTimer;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialisation runs before the login check, so every start path, logged in or not, goes
        // through it.
        new AppInitHelper(this).init();

        if(LoginActivity.isLogined()){//已经登陆
            toMainActivity();
        }else{//没有登陆
            toLoginActivity();
        }
    }



    private void initSleep() {
        countTimer = new CountTimer(1500) {
            @Override
            protected void onTick(long remainMillis) {

            }

            @Override
            protected void onCancel(long remainMillis) {
                super.onCancel(remainMillis);

            }
        };
        countTimer.start();

    }

    /**
     * 进入主界面
     */
    private void toMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing here means Back from the next screen leaves the app instead of returning to
        // the splash.
        finish();
    }

    /**
     * 进入登陆界面
     */
    private void toLoginActivity() {
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        // Finished for the same reason as in toMainActivity, so Back from login does not reopen
        // the splash.
        finish();
    }

}

package com.cyvolor.distributionsystem.jobs;

import android.app.Activity;

import com.cyvolor.distributionsystem.AppHost;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /** Job 1: a dispatcher logs in with phone and password and reaches the main screen. */
    @Test
    public void loginOpensMainScreen() {
        Activity shown = AppHost.login("18800000002", "123456");
        assertEquals(MainActivity.class, shown.getClass());
        assertEquals(3, MyApplication.mApplication.getMyself().getCompany().getRoleId());
    }
}

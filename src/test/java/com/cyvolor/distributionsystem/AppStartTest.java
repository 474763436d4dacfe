/*
 * Checks that launching the app's launcher through AppHost gives a LoginActivity, the screen
 * expected when nobody is logged in.
 */
package com.cyvolor.distributionsystem;

import android.app.Activity;

import com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherShowsLoginWhenNobodyIsLoggedIn() {
        Activity shown = AppHost.launch();
        assertEquals(LoginActivity.class, shown.getClass());
    }
}

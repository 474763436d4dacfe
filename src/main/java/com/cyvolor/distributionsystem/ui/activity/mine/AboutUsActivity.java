/*
 * Sets the about layout, then fills tv_about_version with 版本 followed by the installed
 * versionName. The versionName is read from the package manager for the app's own package. The
 * toolbar text comes from getToolbarTitle, which BaseActivity calls.
 */
package com.cyvolor.distributionsystem.ui.activity.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;

/**
 * 关于我们: the app's icon, name, installed version and what it is for.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_info);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of the app's own package fails, the label shows just "版本 " with no
            // number, and the screen does not crash.
            version = null;
        }
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + (version == null ? "" : version));
    }

    @Override
    protected String getToolbarTitle() {
        return "关于我们";
    }
}

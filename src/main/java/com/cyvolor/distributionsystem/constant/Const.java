package com.cyvolor.distributionsystem.constant;

import android.os.Environment;

import java.io.File;

/**
 * App-wide constants.
 */
public class Const {
    /**
     * The app's own folder on external storage; "clear cache" in the settings empties it.
     */
    public static final String DIR_APP = Environment.getExternalStorageDirectory().getPath() + File.separator + "DistributionSystem";
}

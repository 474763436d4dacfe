package com.cyvolor.distributionsystem.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class DataCleanUtil {

    /**
     * Clears the app's internal and external cache directories and empties each given directory.
     * Databases and settings are kept. True when everything could be deleted.
     */
    public static boolean cleanApplicationData(Context context, String... dirs) {
        boolean ok = deleteContents(context.getCacheDir());
        ok &= deleteContents(context.getExternalCacheDir());
        if (dirs != null) {
            for (String dir : dirs) {
                if (!TextUtils.isEmpty(dir)) {
                    ok &= deleteContents(new File(dir));
                }
            }
        }
        return ok;
    }

    /**
     * Empties the directory, keeping the directory itself. A missing path does nothing.
     */
    public static void cleanCustomCache(String dirPath) {
        if (!TextUtils.isEmpty(dirPath)) {
            deleteContents(new File(dirPath));
        }
    }

    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) return true;
        File[] files = dir.listFiles();
        if (files == null) return true;
        boolean ok = true;
        for (File file : files) {
            if (file.isDirectory()) {
                ok &= deleteContents(file);
            }
            ok &= file.delete();
        }
        return ok;
    }
}

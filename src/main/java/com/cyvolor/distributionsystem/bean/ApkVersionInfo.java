/*
 * Holds the published version, the lowest allowed version and the release text shown to the user.
 */
package com.cyvolor.distributionsystem.bean;

/**
 * The published apk version (a plain JSON file, no result envelope).
 */
public class ApkVersionInfo {
    private int VersionCode;
    /**
     * Example: with MinimumVersion 12, installed version 10 must update, while installed 12 need
     * not, since only versions below it are forced.
     */
    private int MinimumVersion;
    /**
     * Display text only; the integer codes are the values to compare.
     */
    private String VersionName;
    private String UpdateContent;

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int versionCode) {
        VersionCode = versionCode;
    }

    /** Installed versions below this one must update. */
    public int getMinimumVersion() {
        return MinimumVersion;
    }

    public void setMinimumVersion(int minimumVersion) {
        MinimumVersion = minimumVersion;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public String getUpdateContent() {
        return UpdateContent;
    }

    public void setUpdateContent(String updateContent) {
        UpdateContent = updateContent;
    }
}

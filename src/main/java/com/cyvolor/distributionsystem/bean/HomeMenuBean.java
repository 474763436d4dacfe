package com.cyvolor.distributionsystem.bean;

/**
 * One entry of the home menu grid: its name and icon.
 */
public class HomeMenuBean {
    private String name;
    private int resId;

    public HomeMenuBean(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}

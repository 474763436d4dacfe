package com.cyvolor.distributionsystem.bean;

/**
 * One row of a popup or list menu: an optional icon (0 for none) and a title.
 */
public class PopupWindowContent {
    private int imageRes;
    private String title;

    public PopupWindowContent(String title) {
        this(0, title);
    }

    public PopupWindowContent(int imageRes, String title) {
        this.imageRes = imageRes;
        this.title = title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }
}

package com.cyvolor.distributionsystem.bean;

/**
 * The fallback address of the map pickers.
 */
public class LocationBean {
    private String title;

    public String getTitle() {
        return title;
    }
}

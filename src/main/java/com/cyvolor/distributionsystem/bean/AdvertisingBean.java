/*
 * Holds the start-up announcement reply: a code and the text to show.
 */
package com.cyvolor.distributionsystem.bean;

/**
 * The start-up announcement: Code 1 means show Content.
 */
public class AdvertisingBean {
    /**
     * An int defaults to 0, so a reply without Code never equals 1.
     */
    private int Code;
    private String Content;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}

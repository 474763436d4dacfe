package com.cyvolor.distributionsystem.bean;

/**
 * EventBus event between the order screens: a numeric code or a status text.
 */
public class MessageBeans {
    private int codes;
    private String status;

    public MessageBeans() {
    }

    public MessageBeans(String status) {
        this.status = status;
    }

    public int getCodes() {
        return codes;
    }

    public void setCodes(int codes) {
        this.codes = codes;
    }

    public String getStatus() {
        return status;
    }
}

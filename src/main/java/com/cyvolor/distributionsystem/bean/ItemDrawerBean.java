/*
 * Describes one drawer menu row: an icon int, a menu label, a message count and a flag for showing
 * new messages. Only setMsgNumber does more than store its argument: it turns any count of zero or
 * less into 0.
 */
package com.cyvolor.distributionsystem.bean;

public class ItemDrawerBean {
    private int icon;
    private String menu;
    private int msgNumber;
    private boolean showNewMsg;

    public ItemDrawerBean() {
    }

    public ItemDrawerBean(int icon, String menu, int msgNumber, boolean showNewMsg) {
        this.icon = icon;
        this.menu = menu;
        this.msgNumber = msgNumber;
        this.showNewMsg = showNewMsg;
    }

    /**
     * Leaves msgNumber at 0 and showNewMsg false.
     */
    public ItemDrawerBean(int icon, String menu) {
        this.icon = icon;
        this.menu = menu;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public int getMsgNumber() {
        return msgNumber;
    }

    public void setMsgNumber(int msgNumber) {
        // For example, setMsgNumber(-3) stores 0 and setMsgNumber(5) stores 5; zero itself also
        // takes this branch and stays 0.
        if (msgNumber <= 0) {
            this.msgNumber = 0;
        } else {
            this.msgNumber = msgNumber;
        }
    }

    public boolean isShowNewMsg() {
        return showNewMsg;
    }

    public void setShowNewMsg(boolean showNewMsg) {
        this.showNewMsg = showNewMsg;
    }
}

/*
 * Holds a new-message count and an offset, both starting at 0. The three constructors set neither
 * value, only the count, or both.
 */
package com.cyvolor.distributionsystem.bean;

public class NewMessageSum {

    /**
     * 新消息数量
     */
    private int newMessageSum = 0;

    /**
     * offset stays 0 when the no-argument or one-argument constructor is used.
     */
    private int offset = 0;
    public NewMessageSum() {
    }

    public NewMessageSum(int newMessageSum) {
        this.newMessageSum = newMessageSum;
    }

    public NewMessageSum(int newMessageSum, int offset) {
        this.newMessageSum = newMessageSum;
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getNewMessageSum() {
        return newMessageSum;
    }

    public void setNewMessageSum(int newMessageSum) {
        this.newMessageSum = newMessageSum;
    }

}

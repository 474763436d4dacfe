/*
 * Holds a single int count, which stays 0 until setNewOrderCount is called.
 */
package com.cyvolor.distributionsystem.bean;

public class NewOrderCount {
    private int newOrderCount;

    public int getNewOrderCount() {
        return newOrderCount;
    }

    public void setNewOrderCount(int newOrderCount) {
        this.newOrderCount = newOrderCount;
    }
}

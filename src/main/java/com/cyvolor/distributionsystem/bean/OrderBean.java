package com.cyvolor.distributionsystem.bean;

/**
 * An order state filter entry (shown name and state value); also the reply type of editOrder.
 */
public class OrderBean {
    private String Name;
    private String State;

    public OrderBean() {
    }

    public OrderBean(String name, String state) {
        Name = name;
        State = state;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }
}

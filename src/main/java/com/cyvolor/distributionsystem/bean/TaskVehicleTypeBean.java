/*
 * Serializable entry with an int id, a name, a remark and an int state, each with a plain getter
 * and setter.
 */
package com.cyvolor.distributionsystem.bean;

import java.io.Serializable;

public class TaskVehicleTypeBean implements Serializable {
    private int Id;
    private String Name;
    private String Remark;
    /**
     * State is an int, not a boolean, so any integer can be stored and no set of allowed values is
     * enforced here.
     */
    private int State;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }
}

/*
 * Holds one settlement method entry with a plain getter and setter for each value. The entry has
 * an int id, a name, a boolean state, creation and modification times as text, an int record and a
 * remark. Nothing is validated.
 */
package com.cyvolor.distributionsystem.bean;

public class SettlementMethodBean {

    private int Id;
    private String Name;
    /**
     * Follows the bean rule for booleans, so the getter is isState rather than getState, and the
     * derived property name is "state".
     */
    private boolean State;
    /**
     * Both time values are plain strings, and no parsing or format check is done here.
     */
    private String CreationTime;
    private String ModifyTime;
    private int Record;
    private String Remark;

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

    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }

    public int getRecord() {
        return Record;
    }

    public void setRecord(int record) {
        Record = record;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}

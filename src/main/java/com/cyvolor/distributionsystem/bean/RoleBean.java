/*
 * Holds one role's id, name and remark, plus a selection flag kept only on the client.
 */
package com.cyvolor.distributionsystem.bean;

/**
 * An employee role. checked is the client's selection state.
 */
public class RoleBean {
    private int Id;
    private String Name;
    private String Remark;
    /**
     * Defaults to false, so every role starts unselected until the client sets it.
     */
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

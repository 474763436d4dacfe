package com.cyvolor.distributionsystem.bean.car_management;

/**
 * A vehicle group or vehicle type (id and name). Inside CarDetailBean.ArrId it is a crew member
 * and checked marks the main driver.
 */
public class CarGroupBean {
    private int Id;
    private String Name;
    private boolean Checked;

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

    public boolean isChecked() {
        return Checked;
    }

    public void setChecked(boolean checked) {
        Checked = checked;
    }
}

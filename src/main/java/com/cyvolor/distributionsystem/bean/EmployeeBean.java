package com.cyvolor.distributionsystem.bean;

/**
 * A crew member of a CarChartBean.
 */
public class EmployeeBean {
    private int Id;
    private String Name;
    private boolean IsMain;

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

    /** True for the vehicle's main driver. */
    public boolean isMain() {
        return IsMain;
    }

    public void setIsMain(boolean isMain) {
        IsMain = isMain;
    }
}

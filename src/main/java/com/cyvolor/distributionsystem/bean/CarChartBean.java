package com.cyvolor.distributionsystem.bean;

import java.util.List;

/**
 * One vehicle row of the dispatch chart: its plan string holds one status character per half hour.
 */
public class CarChartBean {
    private int Id;
    private String Code;
    private String Name;
    private String TypeName;
    private String Plan;
    private List<EmployeeBean> ContactList;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getPlan() {
        return Plan;
    }

    public void setPlan(String plan) {
        Plan = plan;
    }

    /** The crew of the vehicle; the one with isMain() is the main driver. */
    public List<EmployeeBean> getContactList() {
        return ContactList;
    }

    public void setContactList(List<EmployeeBean> contactList) {
        ContactList = contactList;
    }
}

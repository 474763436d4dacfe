/*
 * Holds one company's id, name and contact person with phone.
 */
package com.cyvolor.distributionsystem.bean;

/**
 * One customer company of the platform admin list.
 */
public class AllCompanyBean {
    /**
     * Set from the reply; an int defaults to 0 when the reply has none.
     */
    private int Id;
    private String Name;
    private String ContactPerson;
    private String ContactPhone;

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

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }
}

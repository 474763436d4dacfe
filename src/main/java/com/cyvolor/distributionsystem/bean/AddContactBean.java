/*
 * Holds one contact's name and phone, with an empty constructor and one that sets both values.
 */
package com.cyvolor.distributionsystem.bean;

/**
 * One project contact, as read from ProjectDetailBean and as sent in the project forms.
 */
public class AddContactBean {
    private String ContactPerson;
    private String ContactPhone;

    public AddContactBean() {
    }

    /**
     * Sets both values in one step; neither is checked, so null passes through.
     */
    public AddContactBean(String contactPerson, String contactPhone) {
        ContactPerson = contactPerson;
        ContactPhone = contactPhone;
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

/*
 * Describes a vehicle with its contact details and device code. It is filled either all at once
 * through the ten-argument constructor, or field by field through setters after the no-argument
 * constructor. No value is checked, and the accessors return the stored fields unchanged.
 */
package com.cyvolor.distributionsystem.bean.car_management;

public class CarBean {
    /**
     * Id is a boxed Long, so it stays null after the no-argument constructor until setId is
     * called; unboxing it before then throws a NullPointerException.
     */
    private Long Id;
    private String Code;
    private String Name;
    private boolean IsValid;
    private int Kph;
    private int Mpg;
    private String ContactPerson;
    private String ContactPhone;
    private String ContactOtherTel;
    private String DeviceCode;

    /**
     * Arguments are assigned one to one in declaration order, so swapping two String arguments of
     * the same type compiles but stores them in the wrong fields.
     */
    public CarBean(Long id, String code, String name, boolean isValid, int kph, int mpg, String contactPerson, String contactPhone, String contactOtherTel, String deviceCode) {
        Id = id;
        Code = code;
        Name = name;
        IsValid = isValid;
        Kph = kph;
        Mpg = mpg;
        ContactPerson = contactPerson;
        ContactPhone = contactPhone;
        ContactOtherTel = contactOtherTel;
        DeviceCode = deviceCode;
    }

    /**
     * Leaves every reference field null, Kph and Mpg at 0 and IsValid false.
     */
    public CarBean() {
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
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

    /**
     * The getter is named getIsValid rather than isValid, so bean introspection derives the
     * property name isValid from it.
     */
    public boolean getIsValid() {
        return IsValid;
    }

    public void setIsValid(boolean isValid) {
        IsValid = isValid;
    }

    public int getKph() {
        return Kph;
    }

    public void setKph(int kph) {
        Kph = kph;
    }

    public int getMpg() {
        return Mpg;
    }

    public void setMpg(int mpg) {
        Mpg = mpg;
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

    public String getContactOtherTel() {
        return ContactOtherTel;
    }

    public void setContactOtherTel(String contactOtherTel) {
        ContactOtherTel = contactOtherTel;
    }
}

/*
 * Holds one vehicle's identity, its last GPS report and its status: time, address, coordinates,
 * speed, an Acc value with its duration, contact details and a validity flag. All members are
 * plain getters and setters, and nothing here converts units, checks ranges or derives one value
 * from another.
 */
package com.cyvolor.distributionsystem.bean;

/**
 * TODO<项目下的车辆bean>
 */
public class CompanyCarInfoBean {

    private int Id;
    private String Name;
    private String Code;

    /**
     * GpsTime, DurationTime and AccDurationTime are strings and are kept as given, with no
     * parsing.
     */
    private String GpsTime;
    private String CurrentAddress;
    /**
     * GpsState and Acc are raw ints. No code here gives their values a meaning, so any int is
     * accepted.
     */
    private int GpsState;
    private String DurationTime;
    /**
     * Speed is an int, so a fractional speed cannot be held.
     */
    private int Speed;
    /**
     * Longitude and Latitude are doubles that default to 0.0, so a bean whose coordinates were
     * never set reads as 0,0 rather than as missing.
     */
    private double Longitude;
    private double Latitude;
    private String ContactPerson;
    private String ContactPhone;
    private int Acc;
    private String AccDurationTime;
    /**
     * A primitive boolean, so an unset flag reads as false.
     */
    private boolean IsValid;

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

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getGpsTime() {
        return GpsTime;
    }

    public void setGpsTime(String gpsTime) {
        GpsTime = gpsTime;
    }

    public String getCurrentAddress() {
        return CurrentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        CurrentAddress = currentAddress;
    }

    public int getGpsState() {
        return GpsState;
    }

    public void setGpsState(int gpsState) {
        GpsState = gpsState;
    }

    public String getDurationTime() {
        return DurationTime;
    }

    public void setDurationTime(String durationTime) {
        DurationTime = durationTime;
    }

    public int getSpeed() {
        return Speed;
    }

    public void setSpeed(int speed) {
        Speed = speed;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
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

    public int getAcc() {
        return Acc;
    }

    public void setAcc(int acc) {
        Acc = acc;
    }

    public String getAccDurationTime() {
        return AccDurationTime;
    }

    public void setAccDurationTime(String accDurationTime) {
        AccDurationTime = accDurationTime;
    }

    /**
     * The accessor pair is named isIsValid and setIsValid, after the field name as it stands.
     */
    public boolean isIsValid() {
        return IsValid;
    }

    public void setIsValid(boolean isValid) {
        IsValid = isValid;
    }
}

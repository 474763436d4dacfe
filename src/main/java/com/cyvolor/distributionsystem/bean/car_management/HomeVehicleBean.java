/*
 * Carries one vehicle's status as stored values: identity and contact fields, GPS position,
 * direction and speed, the Acc and Work codes with their durations, address, SIM number and
 * timestamps. It implements Serializable, and every field is a primitive or a String, so an
 * instance goes through Java serialization without extra code. No field is derived from another,
 * and times stay as text.
 */
package com.cyvolor.distributionsystem.bean.car_management;

import java.io.Serializable;

public class HomeVehicleBean implements Serializable {

    private int CarId;
    private String Code;
    private String Name;
    private String DeviceCode;
    private String ContactPerson;
    private String ContactPhone;
    /**
     * State, GpsState, Acc, Work and Type are int codes copied as received; this class gives them
     * no meaning and does no range check.
     */
    private int State;
    private int GpsState;
    /**
     * GpsTime, RecTime and ModifyTime are kept as strings, so any ordering or arithmetic on them
     * needs parsing by the caller.
     */
    private String GpsTime;
    private String RecTime;
    /**
     * Longitude and Latitude default to 0.0 when never set, and a caller cannot tell that apart
     * from a real zero coordinate.
     */
    private double Longitude;
    private double Latitude;
    /**
     * Direct and Speed are plain ints, and the class records no unit for them.
     */
    private int Direct;
    private int Speed;
    /**
     * DurationTime, AccDurationTime and WorkDurationTime are free text; nothing here links them to
     * State, Acc or Work, or checks their format.
     */
    private String DurationTime;
    private int Acc;
    private String AccDurationTime;
    private int Work;
    private String WorkDurationTime;
    private String Address;
    /**
     * SimNo is a String, so leading zeros and long digit runs are kept exactly as received.
     */
    private String SimNo;
    private int CompanyId;
    private String ModifyTime;
    private int Type;

    public int getCarId() {
        return CarId;
    }

    public void setCarId(int carId) {
        CarId = carId;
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

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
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

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getGpsState() {
        return GpsState;
    }

    public void setGpsState(int gpsState) {
        GpsState = gpsState;
    }

    public String getGpsTime() {
        return GpsTime;
    }

    public void setGpsTime(String gpsTime) {
        GpsTime = gpsTime;
    }

    public String getRecTime() {
        return RecTime;
    }

    public void setRecTime(String recTime) {
        RecTime = recTime;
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

    public int getDirect() {
        return Direct;
    }

    public void setDirect(int direct) {
        Direct = direct;
    }

    public int getSpeed() {
        return Speed;
    }

    public void setSpeed(int speed) {
        Speed = speed;
    }

    public String getDurationTime() {
        return DurationTime;
    }

    public void setDurationTime(String durationTime) {
        DurationTime = durationTime;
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

    public int getWork() {
        return Work;
    }

    public void setWork(int work) {
        Work = work;
    }

    public String getWorkDurationTime() {
        return WorkDurationTime;
    }

    public void setWorkDurationTime(String workDurationTime) {
        WorkDurationTime = workDurationTime;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getSimNo() {
        return SimNo;
    }

    public void setSimNo(String simNo) {
        SimNo = simNo;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}

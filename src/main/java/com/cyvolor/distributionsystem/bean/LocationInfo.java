/*
 * Holds one position sample: longitude, latitude, a creation time string, speed, a device code, a
 * company id and an account. Each accessor carries a fastjson JSONField annotation that names its
 * key explicitly. As a result, fastjson reads and writes capitalized keys such as Longitude
 * instead of the lowercase names it would derive from getLongitude and setLongitude.
 */
package com.cyvolor.distributionsystem.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LocationInfo {
    private double Longitude;
    private double Latitude;
    private String CreationTime;
    private double Speed;
    private String DeviceCode;
    private int CompanyId;
    private String Account;

    /**
     * Arguments are positional and longitude comes before latitude; swapping the two doubles
     * compiles without warning and stores each value in the other's field.
     */
    public LocationInfo(double longitude, double latitude, String creationTime, double speed, String deviceCode, int companyId, String account) {
        Longitude = longitude;
        Latitude = latitude;
        CreationTime = creationTime;
        Speed = speed;
        DeviceCode = deviceCode;
        CompanyId = companyId;
        Account = account;
    }

    /**
     * The empty constructor lets fastjson create an instance before filling it through the
     * annotated setters; all fields then start at 0 or null.
     */
    public LocationInfo() {
    }

    /**
     * The getter and the setter use the same key name, so a value serialized from an instance
     * deserializes back into the same field.
     */
    @JSONField(name = "Longitude")
    public double getLongitude() {
        return Longitude;
    }
    @JSONField(name = "Longitude")
    public void setLongitude(double longitude) {
        Longitude = longitude;
    }
    @JSONField(name = "Latitude")
    public double getLatitude() {
        return Latitude;
    }
    @JSONField(name = "Latitude")
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }
    @JSONField(name = "CreationTime")
    public String getCreationTime() {
        return CreationTime;
    }
    @JSONField(name = "CreationTime")
    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }
    @JSONField(name = "Speed")
    public double getSpeed() {
        return Speed;
    }
    @JSONField(name = "Speed")
    public void setSpeed(double speed) {
        Speed = speed;
    }
    @JSONField(name = "DeviceCode")
    public String getDeviceCode() {
        return DeviceCode;
    }
    @JSONField(name = "DeviceCode")
    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }
    @JSONField(name = "CompanyId")
    public int getCompanyId() {
        return CompanyId;
    }
    @JSONField(name = "CompanyId")
    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }
    @JSONField(name = "Account")
    public String getAccount() {
        return Account;
    }
    @JSONField(name = "Account")
    public void setAccount(String account) {
        Account = account;
    }
}

/*
 * Holds one alarm point, with a getter and setter for each value. It keeps address and plate text,
 * longitude and latitude as doubles, speed and direction as ints, and the alarm time as a string.
 */
package com.cyvolor.distributionsystem.bean;

public class SpeedingAlarmDetailsBean {

    private String Address;//地址
    private String CarNumber;//车牌
    /**
     * As primitives, unset coordinates read 0.0 rather than null, so a missing position cannot be
     * told apart from a real zero.
     */
    private double Longitude;//经度
    private double Latitude;//纬度
    private int Speed;//行驶速度
    private String GpsTime;//报警时间
    private int Direct;//方向

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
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

    public int getSpeed() {
        return Speed;
    }

    public void setSpeed(int speed) {
        Speed = speed;
    }

    public String getGpsTime() {
        return GpsTime;
    }

    public void setGpsTime(String gpsTime) {
        GpsTime = gpsTime;
    }

    public int getDirect() {
        return Direct;
    }

    public void setDirect(int direct) {
        Direct = direct;
    }
}

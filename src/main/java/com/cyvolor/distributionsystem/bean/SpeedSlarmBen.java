/*
 * Serializable record of one alarm for a vehicle, with a plain getter and setter for each value.
 * It holds the car and company ids, plate text and a code, the alarm time as text, a device value
 * of any type, and alarm type text. It also holds integer counts and speeds, plus an identifier
 * string.
 */
package com.cyvolor.distributionsystem.bean;

import java.io.Serializable;

public class SpeedSlarmBen  implements Serializable {

    private int CarId;
    private int CompanyId;
    private String VehicleName;//车牌
    private String VehicleCode;
    private String GpsTime;//报警时间
    /**
     * Typed as Object, so a string, a number or a nested map is accepted alike. Callers must check
     * the runtime type before casting. For Java serialization to succeed, the value held here must
     * itself be serializable.
     */
    private Object DeviceName;//设备型号
    private String AlertTypeName;//报警内容
    /**
     * The counts and speeds are ints with no range check, so zero and negative values are stored
     * as given.
     */
    private int ContinuteCount;//次数
    private int ContinuteTimeLong;
    private int TopSpeed;//最高超速
    private int LowSpeed;
    private String AlertGuid;

    public int getCarId() {
        return CarId;
    }

    public void setCarId(int carId) {
        CarId = carId;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }

    public String getVehicleCode() {
        return VehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        VehicleCode = vehicleCode;
    }

    public String getGpsTime() {
        return GpsTime;
    }

    public void setGpsTime(String gpsTime) {
        GpsTime = gpsTime;
    }

    public Object getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(Object deviceName) {
        DeviceName = deviceName;
    }

    public String getAlertTypeName() {
        return AlertTypeName;
    }

    public void setAlertTypeName(String alertTypeName) {
        AlertTypeName = alertTypeName;
    }

    public int getContinuteCount() {
        return ContinuteCount;
    }

    public void setContinuteCount(int continuteCount) {
        ContinuteCount = continuteCount;
    }

    public int getContinuteTimeLong() {
        return ContinuteTimeLong;
    }

    public void setContinuteTimeLong(int continuteTimeLong) {
        ContinuteTimeLong = continuteTimeLong;
    }

    public int getTopSpeed() {
        return TopSpeed;
    }

    public void setTopSpeed(int topSpeed) {
        TopSpeed = topSpeed;
    }

    public int getLowSpeed() {
        return LowSpeed;
    }

    public void setLowSpeed(int lowSpeed) {
        LowSpeed = lowSpeed;
    }

    public String getAlertGuid() {
        return AlertGuid;
    }

    public void setAlertGuid(String alertGuid) {
        AlertGuid = alertGuid;
    }
}

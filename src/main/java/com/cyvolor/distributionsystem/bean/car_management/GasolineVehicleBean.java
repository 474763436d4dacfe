/*
 * Pairs a vehicle id with its code and name as three stored values with no logic; VehicleId
 * defaults to 0 and the two strings to null until set.
 */
package com.cyvolor.distributionsystem.bean.car_management;

public class GasolineVehicleBean {
    private int VehicleId;
    private String VehicleCode;
    private String VehicleName;

    public int getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(int vehicleId) {
        VehicleId = vehicleId;
    }

    public String getVehicleCode() {
        return VehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        VehicleCode = vehicleCode;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }
}

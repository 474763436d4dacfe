/*
 * Plain data holder for a vehicle's name, numeric Id and Code. It has no logic of its own and is
 * read and written only through its getters and setters.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

public  class VehiceleBeans {
    private String VehicleName;
    private int Id;
    private String Code;

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }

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
}

/*
 * Plain holder for one order: its id, customer, order time as a String, driver name and phone,
 * vehicle name, another phone, and two flags. Values are set and read through accessors, except
 * IsReceived.
 */
package com.cyvolor.distributionsystem.bean;

public class WaitAcceptOrderBean {
    /**
     * IsReceived is a public field with no getter or setter, so code reads and writes it directly.
     */
    public boolean IsReceived;
    private int Id;
    private String CustomerName;
    private String OrderTime;
    private String DriverName;
    private String DriverTel;
    private String VehicleName;
    /**
     * IsOutSide is read through isOutSide and written through setOutSide.
     */
    private boolean IsOutSide;
    private String OtherTel;

    public String getOtherTel() {
        return OtherTel;
    }

    public void setOtherTel(String otherTel) {
        OtherTel = otherTel;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String OrderTime) {
        this.OrderTime = OrderTime;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String DriverName) {
        this.DriverName = DriverName;
    }

    public String getDriverTel() {
        return DriverTel;
    }

    public void setDriverTel(String driver_Tel) {
        this.DriverTel = driver_Tel;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String VehicleName) {
        this.VehicleName = VehicleName;
    }

    public boolean isOutSide() {
        return IsOutSide;
    }

    public void setOutSide(boolean outSide) {
        IsOutSide = outSide;
    }
}

/*
 * Records one fuel entry for a vehicle within a company: its oil code, volume, pay time, a state
 * flag, a record number, and creation and modification times, all stored as given with no checks.
 */
package com.cyvolor.distributionsystem.bean.car_management;

public class OilBean {
    private int Id;
    private int CompanyId;
    private int VehicleId;
    private String OilCode;
    /**
     * Volume is an int here, while OilDetailBean keeps its volume as a double, so a value such as
     * 12.5 cannot be held exactly in this bean.
     */
    private int Volume;
    /**
     * PayTime, ModifyTime and CreationTime are strings; this class neither parses nor orders them.
     */
    private String PayTime;
    private boolean State;
    /**
     * Record is an int returned unchanged; nothing here ties it to Id.
     */
    private int Record;
    private String ModifyTime;
    private String CreationTime;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public int getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(int vehicleId) {
        VehicleId = vehicleId;
    }

    public String getOilCode() {
        return OilCode;
    }

    public void setOilCode(String oilCode) {
        OilCode = oilCode;
    }

    public int getVolume() {
        return Volume;
    }

    public void setVolume(int volume) {
        Volume = volume;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String payTime) {
        PayTime = payTime;
    }

    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }

    public int getRecord() {
        return Record;
    }

    public void setRecord(int record) {
        Record = record;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }
}

/*
 * Holds a fuel entry's detail: ids, oil code, pay time, vehicle code and three amounts as doubles.
 * The total is stored separately from unit price and volume, and nothing here multiplies them. So
 * a total of 100.0 can sit beside a unit price of 5.0 and a volume of 15.0 if the source sends
 * those values.
 */
package com.cyvolor.distributionsystem.bean.car_management;

public class OilDetailBean {

    /*总金额*/
    private double TotalFee;
    /*单价*/
    private double UnitPrice;
    /*油量*/
    private double Volume;
    private int Id;
    private int CompanyId;
    private int VehicleId;
    private String OilCode;
    private String PayTime;
    /**
     * VehicleId and VehicleCode are set separately, and nothing keeps them consistent with each
     * other.
     */
    private String VehicleCode;
    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public double getTotalFee() {
        return TotalFee;
    }

    public void setTotalFee(double totalFee) {
        TotalFee = totalFee;
    }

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

    public double getVolume() {
        return Volume;
    }

    /**
     * Being a double, volume keeps fractional amounts such as 12.5, unlike the int volume in
     * OilBean.
     */
    public void setVolume(double volume) {
        Volume = volume;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String payTime) {
        PayTime = payTime;
    }


    public String getVehicleCode() {
        return VehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        VehicleCode = vehicleCode;
    }

}

/*
 * Holds one expense entry as flat fields: an amount, a vehicle code, a time and a remark, plus the
 * expenditure type, payment type and vehicle, each given by display text and/or a numeric id. The
 * class only stores and returns values. It keeps no link between an id and its text, so setting
 * ExpenditureTypeId does not update ExpenditureType, and the reverse is also true.
 */
package com.cyvolor.distributionsystem.bean;

public class KaiZhiDengJiMingXiBean {

    private int Id;
    /**
     * Money is a String, so no arithmetic or number check happens here; a caller that needs the
     * amount must parse it and handle text that is not a number.
     */
    private String Money;
    private String VehicelCode;
    private String ExpenditureTime;
    private String Remark;
    private String ExpenditureType;
    private int ExpenditureTypeId;
    private String PaymentType;
    private int PaymentTypeId;
    private int VehicleId;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getExpenditureTime() {
        return ExpenditureTime;
    }

    public void setExpenditureTime(String ExpenditureTime) {
        this.ExpenditureTime = ExpenditureTime;
    }

    public int getExpenditureTypeId() {
        return ExpenditureTypeId;
    }

    public void setExpenditureTypeId(int expenditureTypeId) {
        ExpenditureTypeId = expenditureTypeId;
    }

    public String getExpenditureType() {
        return ExpenditureType;
    }

    public void setExpenditureType(String ExpenditureType) {
        this.ExpenditureType = ExpenditureType;
    }

    public int getPaymentTypeId() {
        return PaymentTypeId;
    }

    public void setPaymentTypeId(int paymentTypeId) {
        PaymentTypeId = paymentTypeId;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String PaymentType) {
        this.PaymentType = PaymentType;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(int vehicleId) {
        VehicleId = vehicleId;
    }

    public String getVehicelCode() {
        return VehicelCode;
    }

    public void setVehicelCode(String vehicelCode) {
        VehicelCode = vehicelCode;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }
}

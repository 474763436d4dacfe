/*
 * Holds one list row: an id, the expenditure time, the expenditure type and payment type as text,
 * a vehicle code and an amount, all stored and returned unchanged. It implements Serializable so a
 * row can be written with Java serialization.
 */
package com.cyvolor.distributionsystem.bean;

import java.io.Serializable;

/**
 * desc   : 开支管理开支登记列表
 */
public class KaiZhidengjiListBean implements Serializable{

    private int Id;
    private String ExpenditureTime;
    private String ExpenditureType;
    private String VehicleCode;
    private String PaymentType;
    /**
     * Money is kept as a String, so sorting or totalling rows needs parsing first; a plain text
     * comparison would put "10" before "9".
     */
    private String Money;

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

    public String getExpenditureType() {
        return ExpenditureType;
    }

    public void setExpenditureType(String ExpenditureType) {
        this.ExpenditureType = ExpenditureType;
    }

    public String getVehicleCode() {
        return VehicleCode;
    }

    public void setVehicleCode(String VehicleCode) {
        this.VehicleCode = VehicleCode;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String PaymentType) {
        this.PaymentType = PaymentType;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }
}

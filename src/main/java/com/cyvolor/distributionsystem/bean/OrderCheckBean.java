/*
 * Carries what is reported when an order is signed off: arrival, work and completion times as
 * strings, a numeric duration and volume, a completion link, a receipt code and a date string,
 * tied to one order by Id. Every accessor only stores or returns its field, so nothing checks the
 * format of the times, their order or any value range.
 */
package com.cyvolor.distributionsystem.bean;

/**
 * 签收用到的bean
 */
public class OrderCheckBean {

    /**
     * Id is a primitive int, so a bean whose Id was never set reports order 0.
     */
    private int Id;
    private String ActualArriveTime;
    private String ActualWorkTime;
    private String ActualCompleteTime;
    /**
     * ActualTime and ActualVolume are doubles that default to 0.0. The class fixes no unit for
     * either.
     */
    private double ActualTime;
    private double ActualVolume;
    private String CompleteUrl;
    private String ReceiptCode;
    private String DateTime;

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCompleteUrl() {
        return CompleteUrl;
    }

    public void setCompleteUrl(String completeUrl) {
        CompleteUrl = completeUrl;
    }

    public String getReceiptCode() {
        return ReceiptCode;
    }

    public void setReceiptCode(String receiptCode) {
        ReceiptCode = receiptCode;
    }

    public String getActualArriveTime() {
        return ActualArriveTime;
    }

    public void setActualArriveTime(String actualArriveTime) {
        ActualArriveTime = actualArriveTime;
    }

    public String getActualWorkTime() {
        return ActualWorkTime;
    }

    public void setActualWorkTime(String actualWorkTime) {
        ActualWorkTime = actualWorkTime;
    }

    public String getActualCompleteTime() {
        return ActualCompleteTime;
    }

    public void setActualCompleteTime(String actualCompleteTime) {
        ActualCompleteTime = actualCompleteTime;
    }

    public double getActualTime() {
        return ActualTime;
    }

    public void setActualTime(double actualTime) {
        ActualTime = actualTime;
    }

    public double getActualVolume() {
        return ActualVolume;
    }

    public void setActualVolume(double actualVolume) {
        ActualVolume = actualVolume;
    }
}

/*
 * Holds the details of one order for a review screen: names, contacts, order and receipt data, a
 * series of times, a measured time and volume, remarks and two lists of image URLs. Each value is
 * a plain field with a matching getter and setter. No method checks, converts or derives anything,
 * so the caller decides formats and how null is handled. Times are strings and come back exactly
 * as they were set.
 */
package com.cyvolor.distributionsystem.bean;

import java.util.List;

/**
 * TODO<审核界面的数据体>
 */
public class CheckOrderDetailBean {
    /**
     * Name and TypeName, like every String field in this class, stay null until a setter assigns
     * them.
     */
    private String Name, TypeName;
    /**
     * 联系人
     */

    private String ContactPerson, ContactPhone;

    /**
     * The order, receipt, vehicle, address and person fields are strings with no format check, so
     * a value such as OrderTime is returned exactly as it was stored.
     */
    private String OrderTime, ReceiptCode, DateTime, VehicleName, Address, CarPerson;
    /**
     * The three actual times are separate strings, and no code here compares them, so nothing
     * enforces that arrive comes before work and work before complete.
     */
    private String ActualArriveTime, ActualWorkTime, ActualCompleteTime;
    /**
     * Starts at -1 rather than 0, so a reader can tell a value that was never set from a measured
     * zero. A setter call with any double, including a negative one, replaces it.
     */
    private double ActualTime = -1;
    /**
     * Starts at -1 for the same reason as ActualTime, so an unset volume is not mistaken for zero
     * volume.
     */
    private double ActualVolume = -1;
    private String CompleteUrl, ReviewRemark;
    /**
     * A primitive int, so an unset Id reads as 0 and never as null.
     */
    private int Id;
    /**
     * Unlike the other fields this list is public, so callers can read or replace it directly as
     * well as through getExecutionImgUrls and setExecutionImgUrls.
     */
    public List<String> ExecutionImgUrls;

    /**
     * Ten more string fields share one declaration, and each starts as null.
     */
    private String PumpNames, EndTime, AcceptTime, AssignTime, CompleteRemark, ConnectPipeStr, Salesman, Remark, StartFrom, ExecutionTime;
    /**
     * A private list that is reached only through getImgUrls and setImgUrls.
     */
    private List<String> ImgUrls;






    //    getter and setter


    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the returned list
     * also show up in this bean.
     */
    public List<String> getExecutionImgUrls() {
        return ExecutionImgUrls;
    }

    public void setExecutionImgUrls(List<String> executionImgUrls) {
        ExecutionImgUrls = executionImgUrls;
    }

    public String getStartFrom() {
        return StartFrom;
    }

    public void setStartFrom(String startFrom) {
        StartFrom = startFrom;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        AcceptTime = acceptTime;
    }

    public String getAssignTime() {
        return AssignTime;
    }

    public void setAssignTime(String assignTime) {
        AssignTime = assignTime;
    }


    public String getExecutionTime() {
        return ExecutionTime;
    }

    public void setExecutionTime(String executionTime) {
        ExecutionTime = executionTime;
    }
    public List<String> getImgUrls() {
        return ImgUrls;
    }

    /**
     * Stores the given reference as it is, including null, so the bean and the caller share one
     * list.
     */
    public void setImgUrls(List<String> imgUrls) {
        ImgUrls = imgUrls;
    }

    public String getCompleteRemark() {
        return CompleteRemark;
    }

    public void setCompleteRemark(String completeRemark) {
        CompleteRemark = completeRemark;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPumpNames() {
        return PumpNames;
    }

    public void setPumpNames(String pumpNames) {
        PumpNames = pumpNames;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getConnectPipeStr() {
        return ConnectPipeStr;
    }

    public void setConnectPipeStr(String connectPipeStr) {
        ConnectPipeStr = connectPipeStr;
    }

    public String getSalesman() {
        return Salesman;
    }

    public void setSalesman(String salesman) {
        Salesman = salesman;
    }




    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getReceiptCode() {
        return ReceiptCode;
    }

    public void setReceiptCode(String receiptCode) {
        ReceiptCode = receiptCode;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }

    public String getCarPerson() {
        return CarPerson;
    }

    public void setCarPerson(String carPerson) {
        CarPerson = carPerson;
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

    /**
     * Returns -1 when setActualTime was never called.
     */
    public double getActualTime() {
        return ActualTime;
    }

    public void setActualTime(double actualTime) {
        ActualTime = actualTime;
    }

    /**
     * Returns -1 when setActualVolume was never called.
     */
    public double getActualVolume() {
        return ActualVolume;
    }

    public void setActualVolume(double actualVolume) {
        ActualVolume = actualVolume;
    }

    public String getCompleteUrl() {
        return CompleteUrl;
    }

    public void setCompleteUrl(String completeUrl) {
        CompleteUrl = completeUrl;
    }

    public String getReviewRemark() {
        return ReviewRemark;
    }

    public void setReviewRemark(String reviewRemark) {
        ReviewRemark = reviewRemark;
    }
}

/*
 * Holds one order's full record and is the element type of HomeMyTaskBean's order list; the
 * annotations show it is mapped to JSON by fastjson. Each private field is reached only through
 * its getter and setter, with no validation, and no setter depends on another having been called
 * first. Every time value, from CreationTime to AcceptTime, EndTime or CancelTime, is kept as an
 * unparsed string, as are Amount and Volume, so callers must parse them before comparing or doing
 * arithmetic. Unset object fields stay null, and unset numeric and boolean fields stay 0, 0.0 or
 * false.
 */
package com.cyvolor.distributionsystem.bean.task;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HomeMyTaskDetailBean {

    /**
     * Public field with no accessors, so callers read and write it directly; it is false until
     * set, both when building an instance and when the JSON omits it.
     */
    public boolean IsUploadExecutionImg;
    /**
     * An int that stays 0 when never set, so code cannot tell an unset id from a real id of 0;
     * CustomerId and TypeId behave the same way.
     */
    private int Id;
    private String Code;
    private String Name;
    private int CustomerId;
    private String CustomerName;
    private String OrderType;
    private int TypeId;
    private String JobTime;
    private String PlanStartTime;
    private String PlanEndTime;
    private String ExecutionTime;
    private String Address;
    /**
     * No range is checked, so any int a caller or the JSON supplies is kept as is, and an unset
     * state reads as 0.
     */
    private int State;
    private boolean IsConfirmOrder;
    private boolean IsMain;
    private String Amount;
    private String Volume;
    private String OrderTime;
    private String ContactPerson;
    private String ContactPhone;
    private String CreationTime;
    private String StartTime;
    private String PumpName;
    private String VehicleName;
    private String StartFrom;
    private String ConnectPipeStr;
    private String ConstructionSite;
    private String Remark;
    /**
     * Longitude and Latitude default to 0.0, so a record with no position looks the same as one
     * placed at coordinates 0, 0; callers that draw a map point may need to treat that pair as
     * missing.
     */
    private double Longitude;
    private double Latitude;
    private String Option;
    private String Record;
    private String CompanyName;
    private String SalesmanTel;
    private String Salesman;
    private String ModifyTime;
    private String OrderContactPerson;
    private String OrderContactPhone;
    private String EmployeeId;
    private String CompleteUrl;
    private String CompleteRemark;
    /**
     * Null until setImgUrl is called, not an empty list, so callers must check for null before
     * looping over it.
     */
    private List<String> ImgUrl;

    private String CancelPerson;
    private String CancelTime;
    private String AssignTime;
    private String DepartTime;
    private String ArriveTime;
    private String WorkTime;
    private String EndTime;
    private String AcceptTime;

    /**
     * The getter name keeps the field's own Is prefix, giving isIsConfirmOrder, unlike IsMain,
     * whose accessors drop the prefix; it returns false until set.
     */
    public boolean isIsConfirmOrder() {
        return IsConfirmOrder;
    }

    public void setIsConfirmOrder(boolean isConfirmOrder) {
        IsConfirmOrder = isConfirmOrder;
    }

    public String getStartFrom() {
        return StartFrom;
    }

    public void setStartFrom(String startFrom) {
        StartFrom = startFrom;
    }

    public String getExecutionTime() {
        return ExecutionTime;
    }

    public void setExecutionTime(String executionTime) {
        ExecutionTime = executionTime;
    }

    public String getPumpName() {
        return PumpName;
    }

    public void setPumpName(String pumpName) {
        PumpName = pumpName;
    }

    public String getSalesman() {
        return Salesman;
    }

    public void setSalesman(String salesman) {
        Salesman = salesman;
    }

    public String getSalesmanTel() {
        return SalesmanTel;
    }

    public void setSalesmanTel(String salesmanTel) {
        SalesmanTel = salesmanTel;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }


    public String getCreationTime() {
        return CreationTime;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }

    public String getOrderContactPerson() {
        return OrderContactPerson;
    }

    public void setOrderContactPerson(String orderContactPerson) {
        OrderContactPerson = orderContactPerson;
    }

    public String getOrderContactPhone() {
        return OrderContactPhone;
    }

    public void setOrderContactPhone(String orderContactPhone) {
        OrderContactPhone = orderContactPhone;
    }


    public String getPlanEndTime() {
        return PlanEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        PlanEndTime = planEndTime;
    }

    public String getPlanStartTime() {
        return PlanStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        PlanStartTime = planStartTime;
    }

    public String getRecord() {
        return Record;
    }

    public void setRecord(String record) {
        Record = record;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getVolume() {
        return Volume;
    }

    public void setVolume(String volume) {
        Volume = volume;
    }

    /**
     * Without this annotation fastjson takes the property name main from isMain and setMain;
     * naming it IsMain keeps the JSON key matching the field when writing.
     */
    @JSONField(name = "IsMain")
    public boolean isMain() {
        return IsMain;
    }

    /**
     * The setter carries the same name so that reading JSON with the key IsMain reaches it; if
     * either annotation is removed, one direction of the mapping no longer uses the IsMain key.
     */
    @JSONField(name = "IsMain")
    public void setMain(boolean main) {
        IsMain = main;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String OrderTime) {
        this.OrderTime = OrderTime;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(String WorkTime) {
        this.WorkTime = WorkTime;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String ContactPerson) {
        this.ContactPerson = ContactPerson;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String ContactPhone) {
        this.ContactPhone = ContactPhone;
    }

    public int getState() {
        return State;
    }

    /**
     * The value is stored without any check against known state codes, so unknown values pass
     * through unchanged.
     */
    public void setState(int State) {
        this.State = State;
    }

    public String getCancelPerson() {
        return CancelPerson;
    }

    public void setCancelPerson(String cancelPerson) {
        CancelPerson = cancelPerson;
    }

    public String getCancelTime() {
        return CancelTime;
    }

    public void setCancelTime(String cancelTime) {
        CancelTime = cancelTime;
    }

    public String getAssignTime() {
        return AssignTime;
    }

    public void setAssignTime(String assignTime) {
        AssignTime = assignTime;
    }

    public String getDepartTime() {
        return DepartTime;
    }

    public void setDepartTime(String departTime) {
        DepartTime = departTime;
    }

    public String getArriveTime() {
        return ArriveTime;
    }

    public void setArriveTime(String arriveTime) {
        ArriveTime = arriveTime;
    }

    public String getJobTime() {
        return JobTime;
    }

    public void setJobTime(String jobTime) {
        JobTime = jobTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        AcceptTime = acceptTime;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this record's list too.
     */
    public List<String> getImgUrl() {
        return ImgUrl;
    }

    /**
     * Stores the given reference without copying; passing null clears the list back to its unset
     * state.
     */
    public void setImgUrl(List<String> imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getCompleteUrl() {
        return CompleteUrl;
    }

    public void setCompleteUrl(String completeUrl) {
        CompleteUrl = completeUrl;
    }

    public String getCompleteRemark() {
        return CompleteRemark;
    }

    public void setCompleteRemark(String completeRemark) {
        CompleteRemark = completeRemark;
    }

    public String getOption() {
        return Option;
    }

    public void setOption(String Option) {
        this.Option = Option;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String OrderType) {
        this.OrderType = OrderType;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    /**
     * Amount is a string, so sums or comparisons need parsing, and a null or non-numeric value
     * must be handled by the caller.
     */
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    /**
     * A plain int, so passing 0 cannot be told apart from never calling this setter.
     */
    public void setCustomerId(int CustomerId) {
        this.CustomerId = CustomerId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getConstructionSite() {
        return ConstructionSite;
    }

    public void setConstructionSite(String ConstructionSite) {
        this.ConstructionSite = ConstructionSite;
    }

    /**
     * Null when never set, so display code must guard against null before showing it.
     */
    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getConnectPipeStr() {
        return ConnectPipeStr;
    }

    public void setConnectPipeStr(String ConnectPipeStr) {
        this.ConnectPipeStr = ConnectPipeStr;
    }
}

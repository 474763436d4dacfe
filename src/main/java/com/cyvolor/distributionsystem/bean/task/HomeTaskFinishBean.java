/*
 * Holds a task's state, its chain of timestamps, receipt code, actual volume, start point,
 * construction site, and completion URL and remark as plain fields. It has no defaults, validation
 * or serialization code of its own, so every String starts null and State starts 0 until a setter
 * runs.
 */
package com.cyvolor.distributionsystem.bean.task;

public class HomeTaskFinishBean {

    private String ReceiptCode;
    /**
     * Stored as a String here, unlike the int ActualVolume of HomeTaskDetailBean. Moving a value
     * between the two needs a conversion, and an unset value is null rather than -1.
     */
    private String ActualVolume;
    private String StartFrom;
    /**
     * An int, so an unset State reads 0 and cannot be told apart from a State explicitly set to 0.
     */
    private int State;
    private String DepartTime;
    private String ArriveTime;
    private String JobTime;
    private String EndTime;
    private String ConstructionSite;
    private String AcceptTime;
    private String AssignTime;
    private String CompleteUrl;
    private String CompleteRemark;
    /**
     * The three Actual* times are stored apart from ArriveTime, JobTime and EndTime; setting one
     * does not update its counterpart.
     */
    private String ActualArriveTime;
    private String ActualWorkTime;
    private String ActualCompleteTime;
    public String getStartFrom() { return StartFrom; }

    public void setStartFrom(String startFrom) { StartFrom = startFrom; }

    public String getReceiptCode() {
        return ReceiptCode;
    }

    public void setReceiptCode(String receiptCode) {
        ReceiptCode = receiptCode;
    }

    public String getActualVolume() {
        return ActualVolume;
    }

    public void setActualVolume(String actualVolume) {
        ActualVolume = actualVolume;
    }

    public String getConstructionSite() {
        return ConstructionSite;
    }

    public void setConstructionSite(String constructionSite) {
        ConstructionSite = constructionSite;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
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

    public String getAssignTime() {
        return AssignTime;
    }

    public void setAssignTime(String assignTime) {
        AssignTime = assignTime;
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
}

/*
 * Holds a task state with its timestamps and completion URL and remark. It has the same state and
 * time fields as HomeTaskFinishBean but no receipt, volume, start or site fields, and it gives six
 * of the times a non-null starting value.
 */
package com.cyvolor.distributionsystem.bean.task;

public class HomeTaskStateBean {

    /**
     * Named in lower case unlike every other field, yet the getState/setState pair still exposes
     * it as the property state.
     */
    private int state;
    private String DepartTime;
    private String ArriveTime;
    private String JobTime;
    private String EndTime;
    private String AcceptTime;
    private String AssignTime;
    private String CompleteUrl;
    private String CompleteRemark;
    private String ActualArriveTime;
    private String ActualWorkTime;
    private String ActualCompleteTime;

    /**
     * Only DepartTime, ArriveTime, JobTime, EndTime, AcceptTime and AssignTime start as empty
     * strings; CompleteUrl, CompleteRemark and the three Actual* times start null, and state
     * starts 0. A caller that sets only EndTime, for example, leaves "" rather than null in the
     * other five of those six, so readers must handle both "" and null across the fields.
     */
    public HomeTaskStateBean() {
        DepartTime = "";
        ArriveTime = "";
        JobTime = "";
        EndTime = "";
        AcceptTime = "";
        AssignTime = "";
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


    public String getActualArriveTime() {
        return ActualArriveTime;
    }

    public void setActualArriveTime(String actualArriveTime) {
        ActualArriveTime = actualArriveTime;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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
}

/*
 * Carries the detail fields of one employee as a plain mutable holder: it has only the default
 * constructor, each field is set through its setter, and unset fields keep the Java defaults of 0,
 * null or false.
 */
package com.cyvolor.distributionsystem.bean.employee_management;

public class EmployeeDetailBean {
    /**
     * Id is a primitive int here, so an employee without an Id reads as 0 rather than null.
     */
    private int Id;
    private String Name;
    private String Tel;
    private String OtherTel;
    private String Remark;
    private String Position;
    private boolean IsValid;
    /**
     * Role ids are kept as one string, not a list; any splitting happens outside this class.
     */
    private String UserRoleIds;
    private boolean IsLoacte;
    private String PromptMsg;
    private String WorkTime;
    private boolean IsOnlyMonitoredWorkTime;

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

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getOtherTel() {
        return OtherTel;
    }

    public void setOtherTel(String otherTel) {
        OtherTel = otherTel;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    /**
     * By JavaBeans naming, isIsValid and setIsValid describe a property called isValid; the same
     * pattern holds for isIsLoacte and isIsOnlyMonitoredWorkTime.
     */
    public boolean isIsValid() {
        return IsValid;
    }

    public void setIsValid(boolean isValid) {
        IsValid = isValid;
    }

    public String getUserRoleIds() {
        return UserRoleIds;
    }

    public void setUserRoleIds(String userRoleIds) {
        UserRoleIds = userRoleIds;
    }

    public boolean isIsLoacte() {
        return IsLoacte;
    }

    public void setIsLoacte(boolean isLoacte) {
        IsLoacte = isLoacte;
    }

    public String getPromptMsg() {
        return PromptMsg;
    }

    public void setPromptMsg(String promptMsg) {
        PromptMsg = promptMsg;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(String workTime) {
        WorkTime = workTime;
    }

    public boolean isIsOnlyMonitoredWorkTime() {
        return IsOnlyMonitoredWorkTime;
    }

    public void setIsOnlyMonitoredWorkTime(boolean isOnlyMonitoredWorkTime) {
        IsOnlyMonitoredWorkTime = isOnlyMonitoredWorkTime;
    }
}

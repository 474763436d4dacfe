/*
 * Holds one row of an employee list, with a constructor that fills every field at once and an
 * empty one for code that sets fields afterwards.
 */
package com.cyvolor.distributionsystem.bean.employee_management;

import com.alibaba.fastjson.annotation.JSONField;

public class ListEmployeeBean {

    /**
     * Id is a boxed Long, so it can be null when absent.
     */
    private Long Id;
    private String Name;
    private String UserRoleNames;
    private String Tel;
    private String OtherTel;
    /**
     * Pins the fastjson key to IsValid, so the field maps to that key whatever name fastjson would
     * derive from the getIsValid accessor.
     */
    @JSONField(name = "IsValid")
    private boolean IsValid;
    private String UserRoleIds;

    /**
     * The username parameter fills Name, and the lowercase userrolenames, othertel and userroleids
     * fill their camel-case fields.
     */
    public ListEmployeeBean(Long id, String username, String userrolenames, String tel, String othertel, boolean IsValid, String userroleids) {
        Id = id;
        Name = username;
        UserRoleNames = userrolenames;
        Tel = tel;
        OtherTel = othertel;
        this.IsValid = IsValid;
        UserRoleIds = userroleids;
    }

    public ListEmployeeBean() {
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUserRoleNames() {
        return UserRoleNames;
    }

    public void setUserRoleNames(String userRoleNames) {
        UserRoleNames = userRoleNames;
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

    public boolean getIsValid() {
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
}

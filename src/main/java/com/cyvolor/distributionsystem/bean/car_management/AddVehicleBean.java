/*
 * Holds the fields of one vehicle record as plain getters and setters, with no validation,
 * defaults or derived values; each setter overwrites the matching field. JSON key names come from
 * the accessors, except the validity flag, whose accessors are pinned to the key IsValid by
 * fastjson annotations.
 */
package com.cyvolor.distributionsystem.bean.car_management;

import com.alibaba.fastjson.annotation.JSONField;

public class AddVehicleBean {

    /**
     * Kph and Mpg are kept as strings here, whereas CarBean holds its fields of the same names as
     * int, so moving values between the two beans needs parsing.
     */
    private String Kph;
    private String Mpg;
    private int Id;
    private String Name;
    private int CompanyId;
    private String Code;
    private String DeviceCode;
    private int GroupId;
    private String Remark;
    private int TypeId;
    /**
     * State and NextMonthState are plain flags read through is-prefixed getters; they stay false
     * when a JSON payload omits them, because no setter runs.
     */
    private boolean State;
    private boolean NextMonthState;
    private boolean IsValid;

    public String getKph() {
        return Kph;
    }

    public void setKph(String kph) {
        Kph = kph;
    }

    public String getMpg() {
        return Mpg;
    }

    public void setMpg(String mpg) {
        Mpg = mpg;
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

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }

    public boolean isNextMonthState() {
        return NextMonthState;
    }

    public void setNextMonthState(boolean nextMonthState) {
        NextMonthState = nextMonthState;
    }

    /**
     * Without the annotation the is-prefixed getter would map to the key valid; the name attribute
     * makes serialization write IsValid instead.
     */
    @JSONField(name = "IsValid")
    public boolean isValid() {
        return IsValid;
    }

    /**
     * The setter carries the same name, so parsing reads the IsValid key back into this field and
     * both directions use one key.
     */
    @JSONField(name = "IsValid")
    public void setValid(boolean valid) {
        IsValid = valid;
    }
}

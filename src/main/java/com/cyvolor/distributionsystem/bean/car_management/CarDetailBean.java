/*
 * Holds the detail of one vehicle: identifiers, codes, remark, group and type ids with their
 * display names, Kph and Mpg as text, a validity flag and a list of CarGroupBean entries. Values
 * are stored and returned as given. This class does not keep GroupId in step with GroupName, or
 * TypeId with TypeName.
 */
package com.cyvolor.distributionsystem.bean.car_management;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CarDetailBean {

    private int Id;
    private String Name;
    private String Code;
    private String Remark;
    private int GroupId;
    private int TypeId;
    private String DeviceCode;
    /**
     * ArrId is null until setArrId is called; the getter hands back the same list object, so
     * changes made through it are seen by this bean.
     */
    private List<CarGroupBean> ArrId;
    /**
     * Kph and Mpg are strings here, as in AddVehicleBean, while CarBean stores them as int.
     */
    private String Kph;
    private String Mpg;
    private boolean IsValid;
    private String GroupName;
    private String TypeName;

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

    /**
     * As in AddVehicleBean, the annotation fixes the JSON key to IsValid instead of the valid that
     * the is-prefixed getter would give.
     */
    @JSONField(name = "IsValid")
    public boolean isValid() {
        return IsValid;
    }

    @JSONField(name = "IsValid")
    public void setValid(boolean valid) {
        IsValid = valid;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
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

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public List<CarGroupBean> getArrId() {
        return ArrId;
    }

    /**
     * Stores the reference passed in, so a caller that keeps its list and later changes it also
     * changes what getArrId returns.
     */
    public void setArrId(List<CarGroupBean> arrId) {
        ArrId = arrId;
    }


}

/*
 * Holds one company account record for JSON binding with fastjson. Each private field is reached
 * only through its getter and setter. Most accessors override the ones declared by the parent
 * UserBean.CompanyBean, so code that holds the object through the parent type reads and writes the
 * fields stored here. The four boolean flag accessors carry JSONField annotations so their JSON
 * keys keep the leading "Is" that the is-style getter names would otherwise drop. No accessor
 * validates or converts its value, and keys absent from the JSON leave Java defaults, except the
 * two driver flags, which start true.
 */
package com.cyvolor.distributionsystem.bean.login;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Extends a class nested in UserBean, so an instance can be passed anywhere that nested parent
 * type is expected.
 */
public class CompanyBean extends UserBean.CompanyBean{

    /**
     * 地址
     */
    private String Address;
    /**
     * 余额
     */
    private int Balance;
    /**
     * 城市
     */
    private String CityCode;
    /**
     * 联系人
     */
    private String ContactPerson;
    /**
     * 联系电话
     */
    private String ContactPhone;
    /**
     * 创建时间
     */
    private String CreationTime;
    /**
     * 创建账号
     */
    private String CreationUserAccount;
    /**
     * 创建人id
     */
    private int CreationUserId;
    /**
     * 创建人姓名
     */
    private String CreationUserName;

    /**
     * 用户id
     */

    private int EmployeeId;
    /**
     * 用户名
     */

    private String EmployeeName;
    /**
     * 企业信息
     */

    private String EnterpriseIdea;
    /**
     * id
     */

    private int Id;
    /**
     * 企业图标
     */
    private String ImgUrl;
    /**
     * 是否管理员
     */

    private boolean IsManager;
    /**
     * 是否主账号
     */
    private boolean IsMain;

    /**
     * Starts as true, so an object built with the no-argument constructor, or parsed from JSON
     * without the IsDriverTask key, reports true. CompanyBean1 has no initialiser for its copy,
     * which therefore defaults to false.
     */
    private boolean IsDriverTask = true;
    /**
     * Starts as true for the same reason as IsDriverTask, so a missing IsDriverTime key reads as
     * enabled rather than disabled.
     */
    private boolean IsDriverTime = true;


    /**
     * 纬度
     */
    private double Latitude;
    /**
     * 经度
     */
    private double Longitude;

    private int RoleId;

    private int Record;
    /**
     * 信息修改时间
     */
    private String ModifyTime;
    /**
     * 企业名称
     */
    private String Name;
    /**
     * 所在省份
     */
    private String ProvinceCode;


    @Override
    public int getEmployeeId() {
        return EmployeeId;
    }

    @Override
    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    @Override
    public String getEmployeeName() {
        return EmployeeName;
    }

    @Override
    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    @Override
    public int getRoleId() {
        return RoleId;
    }

    @Override
    public void setRoleId(int roleId) {
        RoleId = roleId;
    }


    /**
     * These three counters default to 0 when their keys are absent, so a zero count cannot be told
     * apart from a missing one.
     */
    private int NewNoRead;
    private int NoDone;
    private int NewOrder;

    @Override
    public int getNewNoRead() {
        return NewNoRead;
    }

    @Override
    public void setNewNoRead(int newNoRead) {
        NewNoRead = newNoRead;
    }

    @Override
    public int getNoDone() {
        return NoDone;
    }

    @Override
    public void setNoDone(int noDone) {
        NoDone = noDone;
    }

    @Override
    public int getNewOrder() {
        return NewOrder;
    }

    @Override
    public void setNewOrder(int newOrder) {
        NewOrder = newOrder;
    }

    /**
     * Has no JSON annotation, so it binds as a plain bean property named checked and defaults to
     * false.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Without this name, fastjson would derive the key driverTask from the is-prefixed getter.
     * Pinning the name to IsDriverTask makes serialising use the same key as the field.
     */
    @JSONField(name = "IsDriverTask")
    public boolean isDriverTask() {
        return IsDriverTask;
    }

    /**
     * The setter carries the same name as its getter, so parsing and serialising share one key. If
     * this annotation were dropped, only one direction would use IsDriverTask.
     */
    @JSONField(name = "IsDriverTask")
    public void setDriverTask(boolean driverTask) {
        IsDriverTask = driverTask;
    }

    /**
     * Pinned for the same reason as IsDriverTask. The getter name alone would yield the key
     * driverTime.
     */
    @JSONField(name = "IsDriverTime")
    public boolean isDriverTime() {
        return IsDriverTime;
    }

    @JSONField(name = "IsDriverTime")
    public void setDriverTime(boolean driverTime) {
        IsDriverTime = driverTime;
    }

    /**
     * Id : 5
     * Name : 司机
     */
    public static class RoleListBean {
        private int Id;
        private String Name;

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
    }

    /**
     * Same key pinning as the driver flags: the getter name isManager would otherwise produce the
     * key manager.
     */
    @JSONField(name = "IsManager")
    public boolean isManager() {
        return IsManager;
    }

    @JSONField(name = "IsManager")
    public void setManager(boolean manager) {
        IsManager = manager;
    }

    /**
     * Pinned to IsMain, because the method name alone would give the key main.
     */
    @JSONField(name = "IsMain")
    public boolean isMain() {
        return IsMain;
    }

    @JSONField(name = "IsMain")
    public void setMain(boolean main) {
        IsMain = main;
    }

    @Override
    public String getAddress() {
        return Address;
    }

    @Override
    public void setAddress(String address) {
        Address = address;
    }

    @Override
    public String getCityCode() {
        return CityCode;
    }

    @Override
    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    @Override
    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    @Override
    public String getContactPhone() {
        return ContactPhone;
    }

    @Override
    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    @Override
    public String getCreationTime() {
        return CreationTime;
    }

    @Override
    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    @Override
    public int getCreationUserId() {
        return CreationUserId;
    }

    @Override
    public void setCreationUserId(int creationUserId) {
        CreationUserId = creationUserId;
    }

    @Override
    public String getEnterpriseIdea() {
        return EnterpriseIdea;
    }

    public void setEnterpriseIdea(String enterpriseIdea) {
        EnterpriseIdea = enterpriseIdea;
    }

    @Override
    public int getId() {
        return Id;
    }

    @Override
    public void setId(int id) {
        Id = id;
    }

    /**
     * Latitude and Longitude default to 0.0 when missing, so a position of 0,0 is
     * indistinguishable from an unset one.
     */
    @Override
    public double getLatitude() {
        return Latitude;
    }

    @Override
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    @Override
    public double getLongitude() {
        return Longitude;
    }

    @Override
    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }

    @Override
    public String getName() {
        return Name;
    }

    @Override
    public void setName(String name) {
        Name = name;
    }

    @Override
    public String getProvinceCode() {
        return ProvinceCode;
    }

    @Override
    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }

    public int getRecord() {
        return Record;
    }

    public void setRecord(int record) {
        Record = record;
    }

    @Override
    public String getCreationUserName() {
        return CreationUserName;
    }

    public void setCreationUserName(String creationUserName) {
        CreationUserName = creationUserName;
    }

    @Override
    public String getCreationUserAccount() {
        return CreationUserAccount;
    }

    @Override
    public void setCreationUserAccount(String creationUserAccount) {
        CreationUserAccount = creationUserAccount;
    }

    @Override
    public String getImgUrl() {
        return ImgUrl;
    }

    @Override
    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    /**
     * Balance is typed int here, while CompanyBean1 keeps its balance as an untyped Object.
     */
    @Override
    public int getBalance() {
        return Balance;
    }

    @Override
    public void setBalance(int balance) {
        Balance = balance;
    }
}

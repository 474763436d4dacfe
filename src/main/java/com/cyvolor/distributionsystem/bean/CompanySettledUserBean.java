/*
 * Holds a user's profile for a home page, together with company, role, image and location data.
 * Every field is a String, ids and coordinates included. Each field has only a plain getter and
 * setter, so no value is parsed, checked or derived here.
 */
package com.cyvolor.distributionsystem.bean;

/**
 * 首页个人用户信息对应的bean
 */

public class CompanySettledUserBean {

    /**
     * Id is a String here, unlike the int Id in the other beans, so comparing it with an int id
     * needs a conversion by the caller.
     */
    private String Id;
    private String Account;
    private String Name;
    /**
     * Password is stored and returned as the same String, with no change made to it in this class.
     */
    private String Password;
    private String AvatarUrl;
    private String CreationTime;
    private String ModifyTime;
    private String Record;
    private String RoleName;
    private String CompanyName;
    /**
     * CompanyId is a String here, while ClientDetailBean holds CompanyId as an int.
     */
    private String CompanyId;
    private String ImgUrl;
    /**
     * Longitude and Latitude are strings, so any numeric use needs parsing, and that parsing can
     * fail on null or on non-numeric text.
     */
    private String Longitude;
    private String Latitude;
    private String Address;
    /**
     * Province and city codes are strings, so leading zeros in them are kept.
     */
    private String ProvinceCode;
    private String CityCode;

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    /**
     * Returns the text as it was stored, or null until setLongitude runs.
     */
    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        AvatarUrl = avatarUrl;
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

    public String getRecord() {
        return Record;
    }

    public void setRecord(String record) {
        Record = record;
    }
}

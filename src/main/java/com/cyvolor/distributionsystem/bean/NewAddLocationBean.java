/*
 * Holds one saved site: an id, an address, longitude and latitude, an employee id, a company id,
 * creation and modify times as strings, an int Record and a remark.
 */
package com.cyvolor.distributionsystem.bean;

public class NewAddLocationBean{

    private int Id;
    private String SiteAddress;
    /**
     * Coordinates default to 0.0 until set, which is also a valid position, so an unset point
     * cannot be told apart by value from one at 0,0.
     */
    private double Longitude;
    private double Latitude;
    private int EmployeeId;
    private int CompanyId;
    private String CreationTime;
    private String ModifyTime;
    private int Record;
    private String Remark;

    public int getId(){return Id;}

    public void setId(int id){Id = id;}

    /**
     * The accessors are named getAddress and setAddress but read and write the SiteAddress field.
     * A mapper that uses accessors sees a property called address, while one that uses fields sees
     * SiteAddress.
     */
    public String getAddress() {return SiteAddress;}

    public void setAddress(String s){SiteAddress = s;}

    public double getLongitude() {return Longitude;}

    public void setLongitude(double longitude) {Longitude = longitude;}

    public double getLatitude() {return Latitude;}

    public void setLatitude(double latitude){Latitude = latitude;}

    public int getEmployeeId() {return EmployeeId;}

    public void setEmployeeId (int employeeId){EmployeeId = employeeId;}

    public int getCompanyId() {return CompanyId;}

    public void setCompanyId (int companyId){CompanyId = companyId;}

    public String getCreationTime() {return CreationTime;}

    public void setCreationTime (String creationTime){CreationTime = creationTime;}

    public String getModifyTime() {return ModifyTime;}

    public void setModifyTime (String modifyTime){ModifyTime = modifyTime;}

    public int getRecord() {return Record;}

    public void setRecord (int record){Record = record;}

    public String getRemark() {return Remark;}

    public void setRemark (String remark){Remark = remark;}

}

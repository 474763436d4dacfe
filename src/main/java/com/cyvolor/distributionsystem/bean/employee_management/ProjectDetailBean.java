/*
 * Carries the detail of one client project as a plain mutable holder, with fields like those of
 * ClientManagementBean but without Parcel support or a full constructor. Differences to watch when
 * copying between the two: Id is a primitive long, the contacts are AddContactBean items rather
 * than CustomerContactList, and the state getter is isState instead of getState.
 */
package com.cyvolor.distributionsystem.bean.employee_management;

import com.cyvolor.distributionsystem.bean.AddContactBean;

import java.util.List;

public class ProjectDetailBean {

    /**
     * Manager and tenant fields match ClientManagementBean's by name and type and are only
     * declared first.
     */
    private String ManagerTel;
    private String ManagerPerson;
    private String TenantName;
    private int TenantId;
    /**
     * A primitive long, so a missing Id reads as 0 and cannot be told apart from a real 0.
     */
    private long Id;
    private String Name;
    private String ContactPerson;
    private String ContactPhone;
    private boolean State;
    private String Address;
    /**
     * Coordinates start at -1 until set, the same starting values ClientManagementBean uses.
     */
    private double Longitude = -1d;
    private double Latitude = -1d;
    private String Remark;
    private int CompanyId;
    private int SalesmanId;
    private String Salesman;
    /**
     * The field shares its name with the element type of ClientManagementBean's list but holds
     * AddContactBean items. Its getter and setter return and store the list by reference.
     */
    private List<AddContactBean> CustomerContactList;

    public String getManagerTel() {
        return ManagerTel;
    }

    public void setManagerTel(String managerTel) {
        ManagerTel = managerTel;
    }

    public String getManagerPerson() {
        return ManagerPerson;
    }

    public void setManagerPerson(String managerPerson) {
        ManagerPerson = managerPerson;
    }

    public String getTenantName() {
        return TenantName;
    }

    public void setTenantName(String tenantName) {
        TenantName = tenantName;
    }

    public int getTenantId() {
        return TenantId;
    }

    public void setTenantId(int tenantId) {
        TenantId = tenantId;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    /**
     * Named isState, so code written against ClientManagementBean's getState will not compile
     * here.
     */
    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public int getSalesmanId() {
        return SalesmanId;
    }

    public void setSalesmanId(int salesmanId) {
        SalesmanId = salesmanId;
    }

    public String getSalesman() {
        return Salesman;
    }

    public void setSalesman(String salesman) {
        Salesman = salesman;
    }

    public List<AddContactBean> getCustomerContactList() {
        return CustomerContactList;
    }

    public void setCustomerContactList(List<AddContactBean> customerContactList) {
        CustomerContactList = customerContactList;
    }
}

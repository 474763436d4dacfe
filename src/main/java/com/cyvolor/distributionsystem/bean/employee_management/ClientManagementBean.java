/*
 * Holds one client record and lets it travel between Android components as a Parcel, with the
 * contacts list carried as typed Parcelable items. Name backs the display and sort names required
 * by SortLetterInterf, so setting it through either path changes the other. Each field written in
 * writeToParcel is read back in the Parcel constructor in the same order. The two methods must
 * change together: adding, removing or reordering a field in only one of them shifts every later
 * read.
 */
package com.cyvolor.distributionsystem.bean.employee_management;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvolor.distributionsystem.bean.CustomerContactList;
import com.cyvolor.distributionsystem.constant.SortLetterInterf;

import java.util.List;

public class ClientManagementBean extends SortLetterInterf implements Parcelable {

    private Long Id;
    private String Name;
    private String ContactPerson;
    private String ContactPhone;
    private boolean State;
    private String Address;
    /**
     * Both coordinates start at -1 until set by a constructor or setter; the Parcel path copies
     * whatever value was written, -1 included.
     */
    private double Longitude = -1d;
    private double Latitude = -1d;
    private String Remark;
    private int CompanyId;
    private int SalesmanId;
    private String Salesman;
    private String ManagerPerson;
    private String ManagerTel;
    private String TenantName;
    private int TenantId;
    private List<CustomerContactList> CustomerContacts;

    public ClientManagementBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a Parcel carries no field names,
     * so a mismatch puts values into the wrong fields.
     */
    protected ClientManagementBean(Parcel in) {
        // Id is nullable, so a presence byte comes first: a null Id is written as the single byte
        // 0, while Id 42 is written as byte 1 followed by the long 42.
        if (in.readByte() == 0) {
            Id = null;
        } else {
            Id = in.readLong();
        }
        Name = in.readString();
        ContactPerson = in.readString();
        ContactPhone = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        State = in.readByte() != 0;
        Address = in.readString();
        Longitude = in.readDouble();
        Latitude = in.readDouble();
        Remark = in.readString();
        CompanyId = in.readInt();
        SalesmanId = in.readInt();
        Salesman = in.readString();
        ManagerPerson = in.readString();
        ManagerTel = in.readString();
        TenantName = in.readString();
        TenantId = in.readInt();
        // Needs the element type's CREATOR; a null list written by writeTypedList comes back as
        // null here, not as an empty list.
        CustomerContacts = in.createTypedArrayList(CustomerContactList.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild the object from a Parcel and to
     * allocate arrays of it.
     */
    public static final Creator<ClientManagementBean> CREATOR = new Creator<ClientManagementBean>() {
        @Override
        public ClientManagementBean createFromParcel(Parcel in) {
            return new ClientManagementBean(in);
        }

        @Override
        public ClientManagementBean[] newArray(int size) {
            return new ClientManagementBean[size];
        }
    };

    /**
     * Takes the fields in declaration order; the manager and tenant-name parameters are spelled
     * like the fields, which is why they are assigned through this.
     */
    public ClientManagementBean(Long id, String name, String contactPerson, String contactPhone, boolean state, String address, double longitude, double latitude, String remark, int companyId, int salesmanId, String salesman,
                        String ManagerPerson,String ManagerTel,String TenantName,
            int tenantId, List<CustomerContactList> customerContactList) {

        Id = id;
        Name = name;
        ContactPerson = contactPerson;
        ContactPhone = contactPhone;
        State = state;
        Address = address;
        Longitude = longitude;
        Latitude = latitude;
        Remark = remark;
        CompanyId = companyId;
        SalesmanId = salesmanId;
        Salesman = salesman;
        // Without this. the parameter would be assigned to itself and the field would stay null.
        this.ManagerPerson = ManagerPerson;
        this.ManagerTel = ManagerTel;
        this.TenantName = TenantName;
        TenantId = tenantId;
        CustomerContacts = customerContactList;
    }

    /**
     * The display name and Name are one value; there is no separate display field.
     */
    @Override
    public String getShowName() {
        return Name;
    }

    @Override
    public void setShowName(String name) {
        Name = name;
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first so the reader can tell whether a long follows.
        if (Id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(Id);
        }
        dest.writeString(Name);
        dest.writeString(ContactPerson);
        dest.writeString(ContactPhone);
        dest.writeByte((byte) (State ? 1 : 0));
        dest.writeString(Address);
        dest.writeDouble(Longitude);
        dest.writeDouble(Latitude);
        dest.writeString(Remark);
        dest.writeInt(CompanyId);
        dest.writeInt(SalesmanId);
        dest.writeString(Salesman);
        dest.writeString(ManagerPerson);
        dest.writeString(ManagerTel);
        dest.writeString(TenantName);
        dest.writeInt(TenantId);
        // Writes each contact through its own writeToParcel, so the list must be read back with
        // CustomerContactList.CREATOR.
        dest.writeTypedList(CustomerContacts);
    }

    /**
     * Sorting uses Name, the same value getShowName returns, so a null Name gives a null sort key.
     */
    @Override
    public String getSortName() {
        return this.Name;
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

    public boolean getState() {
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

    public String getManagerPerson() {
        return ManagerPerson;
    }

    public void setManagerPerson(String managerPerson) {
        ManagerPerson = managerPerson;
    }

    public String getManagerTel() {
        return ManagerTel;
    }

    public void setManagerTel(String managerTel) {
        ManagerTel = managerTel;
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

    /**
     * The list is returned and stored by reference, so changes made through it show in this bean.
     */
    public List<CustomerContactList> getCustomerContactList() {
        return CustomerContacts;
    }

    public void setCustomerContactList(List<CustomerContactList> customerContactList) {
        CustomerContacts = customerContactList;
    }
}

/*
 * One order row in a sign-off list, with order, customer, address and location data plus two
 * flags, CheckBox and ImageState. It implements Parcelable so rows can be passed between Android
 * components. writeToParcel writes fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. A change to one side must be mirrored on
 * the other, or every later field is read from the wrong position.
 */
package com.cyvolor.distributionsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvolor.distributionsystem.bean.order.CustomerContactsBean;

import java.util.List;

public class OrderCheckListBean implements Parcelable {

    private int Id;
    private String Name;
    private String OrderTime;
    private String TenantName;
    private int State;
    private String Vehicle;
    /**
     * Both flags travel in the parcel as a single byte each.
     */
    private boolean CheckBox;
    private boolean ImageState;
    private String Address;
    private String ArriveTime;
    private String ContactPerson;
    private String ContactPhone;
    private int CustomerId;
    /**
     * Longitude and Latitude default to 0.0, so a row whose position was never set reads as
     * coordinates (0, 0).
     */
    private double Longitude;
    private double Latitude;
    private int ConnectPipe;
    private String StartFrom;
    private String AddressDetail;
    private String StartFromDetail;
    /**
     * The contacts list is written with writeTypedList and read back with createTypedArrayList,
     * which needs CustomerContactsBean.CREATOR to rebuild each element.
     */
    private List<CustomerContactsBean> CustomerContacts;

    public String getAddressDetail() {
        return AddressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        AddressDetail = addressDetail;
    }

    public String getStartFromDetail() {
        return StartFromDetail;
    }

    public void setStartFromDetail(String startFromDetail) {
        StartFromDetail = startFromDetail;
    }

    /**
     * Returns the CREATOR field declared below. The forward reference compiles because it sits
     * inside a method body.
     */
    public static Creator<OrderCheckListBean> getCREATOR() {
        return CREATOR;
    }
    public String getStartFrom() {
        return StartFrom;
    }

    public void setStartFrom(String startFrom) {
        StartFrom = startFrom;
    }


    /**
     * Leaves every field at its Java default: 0, 0.0, false or null.
     */
    public OrderCheckListBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Each boolean comes back from one byte,
     * where any nonzero value means true.
     */
    protected OrderCheckListBean(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        OrderTime = in.readString();
        TenantName = in.readString();
        State = in.readInt();
        Vehicle = in.readString();
        CheckBox = in.readByte() != 0;
        ImageState = in.readByte() != 0;
        Address = in.readString();
        ArriveTime = in.readString();
        ContactPerson = in.readString();
        ContactPhone = in.readString();
        CustomerId = in.readInt();
        Longitude = in.readDouble();
        Latitude = in.readDouble();
        ConnectPipe = in.readInt();
        // Last read, matching the last write. A list written as null comes back as null, not as an
        // empty list.
        CustomerContacts = in.createTypedArrayList(CustomerContactsBean.CREATOR);
    }

    /**
     * Parcelable factory: the framework calls createFromParcel to rebuild one row and newArray to
     * allocate a typed array of the requested size.
     */
    public static final Creator<OrderCheckListBean> CREATOR = new Creator<OrderCheckListBean>() {
        @Override
        public OrderCheckListBean createFromParcel(Parcel in) {
            return new OrderCheckListBean(in);
        }

        @Override
        public OrderCheckListBean[] newArray(int size) {
            return new OrderCheckListBean[size];
        }
    };

    public List<CustomerContactsBean> getCustomerContacts() {
        return CustomerContacts;
    }

    public void setCustomerContacts(List<CustomerContactsBean> customerContacts) {
        CustomerContacts = customerContacts;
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

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getTenantName() {
        return TenantName;
    }

    public void setTenantName(String tenantName) {
        TenantName = tenantName;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public boolean isCheckBox() {
        return CheckBox;
    }

    public void setCheckBox(boolean checkBox) {
        CheckBox = checkBox;
    }

    public boolean isImageState() {
        return ImageState;
    }

    public void setImageState(boolean imageState) {
        ImageState = imageState;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getArriveTime() {
        return ArriveTime;
    }

    public void setArriveTime(String arriveTime) {
        ArriveTime = arriveTime;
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

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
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

    public int getConnectPipe() {
        return ConnectPipe;
    }

    public void setConnectPipe(int connectPipe) {
        ConnectPipe = connectPipe;
    }

    @Override
    public String toString() {
        // Unset string fields print as the text null, because string concatenation turns a null
        // reference into "null".
        return "OrderCheckListBean{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                ", OrderTime='" + OrderTime + '\'' +
                ", TenantName='" + TenantName + '\'' +
                ", State=" + State +
                ", Vehicle='" + Vehicle + '\'' +
                ", CheckBox=" + CheckBox +
                ", ImageState=" + ImageState +
                ", Address='" + Address + '\'' +
                ", ArriveTime='" + ArriveTime + '\'' +
                ", ContactPerson='" + ContactPerson + '\'' +
                ", ContactPhone='" + ContactPhone + '\'' +
                ", CustomerId=" + CustomerId +
                ", Longitude=" + Longitude +
                ", Latitude=" + Latitude +
                ", ConnectPipe=" + ConnectPipe +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeString(OrderTime);
        dest.writeString(TenantName);
        dest.writeInt(State);
        dest.writeString(Vehicle);
        // Booleans are encoded as byte 1 or 0 to pair with the readByte() != 0 check in the
        // constructor.
        dest.writeByte((byte) (CheckBox ? 1 : 0));
        dest.writeByte((byte) (ImageState ? 1 : 0));
        dest.writeString(Address);
        dest.writeString(ArriveTime);
        dest.writeString(ContactPerson);
        dest.writeString(ContactPhone);
        dest.writeInt(CustomerId);
        dest.writeDouble(Longitude);
        dest.writeDouble(Latitude);
        dest.writeInt(ConnectPipe);
        // Must stay the final write to match the constructor's final read. A null list is written
        // as a marker that reads back as null.
        dest.writeTypedList(CustomerContacts);
    }

}

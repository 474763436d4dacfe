/*
 * Describes one managed order: id, status, name, time, destination, vehicle, contact and work
 * time, plus customer and phone fields. Status values are the int constants at the top of the
 * class. The bean is Parcelable, so writeToParcel and the Parcel constructor must keep one shared
 * field order.
 */
package com.cyvolor.distributionsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderManagementBean implements Parcelable {

    /**
     * Status codes compared against State. They are plain ints, so setState still accepts any
     * other int.
     */
    public static final int TASK_NO_ASSIGN = 0;  //未指派
    public static final int TASK_ALREADY_ASSIGN = 1;  //已指派
    public static final int TASK_ACCEPTED = 2;  //已接受
    public static final int TASK_PERFORMING = 3;  //执行中
    public static final int TASK_COMPETED = 4;  //已结束
    public static final int TASK_ALREADY_REACH = 6;  //已到达
    public static final int TASK_WORKING = 7;  //工作中

    private int Id; //订单id
    /**
     * Starts at 1, the TASK_ALREADY_ASSIGN value, so a bean built with the no-argument constructor
     * already reads as assigned. The five-argument constructor and the Parcel constructor both
     * replace it.
     */
    private int State = 1; //订单状态
    private String Name; //订单名称
    private String OrderTime;//订单时间
    private String Address;//目的地
    private String Vehicle;//车辆名称
    private String ContactPerson;//联系人
    private String WorkTime;// 实际工作时间

    private String CustomerName;
    /**
     * CustomerId is a String here but an int in OrderCheckListBean, so passing values between the
     * two needs a conversion.
     */
    private String CustomerId;
    private String ContactPhone;    //联系人电话

    public OrderManagementBean() {
    }

    /**
     * Sets only the five core fields. OrderTime, ContactPerson, WorkTime and the customer and
     * phone fields stay null.
     */
    public OrderManagementBean(int id, int state, String name , String address, String vehicle) {
        Id = id;
        State = state;
        Name =name ;
        Address = address;
        Vehicle = vehicle;
    }


    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    /**
     * Reads Id and State as ints, then Name, OrderTime, Address, Vehicle, ContactPerson and
     * WorkTime as strings, in the order writeToParcel writes them. Reordering either side shifts
     * every later field.
     */
    protected OrderManagementBean(Parcel in) {
        Id = in.readInt();
        State = in.readInt();
        Name = in.readString();
        OrderTime = in.readString();
        Address = in.readString();
        Vehicle = in.readString();
        ContactPerson =in.readString();
        WorkTime =in.readString();
    }

    /**
     * Framework entry point that rebuilds beans through the Parcel constructor and allocates
     * arrays of them.
     */
    public static final Creator<OrderManagementBean> CREATOR = new Creator<OrderManagementBean>() {
        @Override
        public OrderManagementBean createFromParcel(Parcel in) {
            return new OrderManagementBean(in);
        }

        @Override
        public OrderManagementBean[] newArray(int size) {
            return new OrderManagementBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeInt(State);
        dest.writeString(Name);
        dest.writeString(OrderTime);
        dest.writeString(Address);
        dest.writeString(Vehicle);
        dest.writeString(ContactPerson);
        dest.writeString(WorkTime);
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(String workTime) {
        WorkTime = workTime;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }
}

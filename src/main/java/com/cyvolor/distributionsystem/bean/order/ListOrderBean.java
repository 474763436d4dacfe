package com.cyvolor.distributionsystem.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvolor.distributionsystem.bean.VehicleTypeBean;
import com.cyvolor.distributionsystem.bean.car_management.VehicleBean;

import java.util.List;

public class ListOrderBean implements Parcelable {

    private List<VehicleTypeBean> TypesName; //车型
    private String CustomerName; //客户名称
    private String OrderTime; //下单时间
    private String Count; //货物数量
    private int CustomerId; //客户id
    private int WorkTime; //至该单序中转需要等待时长 (min）
    private String Code; //订单编码
    private boolean OrderState; //在此场景中，本字段代表是否完成订单，true已完成，false未完成
    private double OrderLongitude; //收货经度
    private double OrderLatitude; //收货纬度
    private String Address; //收货地址
    private String RouteStartTime; //该单序预计起始时间
    private String RouteEndTime; //该单序预计结束时间
    private int RouteVehicleId; //该单序所关联的车辆Id，可根据该字段关联下面的车辆信息
    private double Mileage; //该单序距上一地点的途径路段长度(km）
    private List<VehicleBean> VehicleList;
    private boolean competed; //true已完成，false未完成
    private List<CustomerContactsBean> CustomerContacts;

    private String StartFrom;
    private String StartFromDetail;
    private String AddressDetail;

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

    public ListOrderBean() {
    }

    public String getStartFrom() {
        return StartFrom;
    }

    public void setStartFrom(String startFrom) {
        StartFrom = startFrom;
    }

    protected ListOrderBean(Parcel in) {
        TypesName = in.createTypedArrayList(VehicleTypeBean.CREATOR);
        CustomerName = in.readString();
        OrderTime = in.readString();
        Count = in.readString();
        CustomerId = in.readInt();
        WorkTime = in.readInt();
        Code = in.readString();
        OrderState = in.readByte() != 0;
        OrderLongitude = in.readDouble();
        OrderLatitude = in.readDouble();
        Address = in.readString();
        RouteStartTime = in.readString();
        RouteEndTime = in.readString();
        RouteVehicleId = in.readInt();
        Mileage = in.readDouble();
        VehicleList = in.createTypedArrayList(VehicleBean.CREATOR);
        competed = in.readByte() != 0;
        CustomerContacts = in.createTypedArrayList(CustomerContactsBean.CREATOR);
        StartFrom = in.readString();
        StartFromDetail = in.readString();
        AddressDetail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(TypesName);
        dest.writeString(CustomerName);
        dest.writeString(OrderTime);
        dest.writeString(Count);
        dest.writeInt(CustomerId);
        dest.writeInt(WorkTime);
        dest.writeString(Code);
        dest.writeByte((byte) (OrderState ? 1 : 0));
        dest.writeDouble(OrderLongitude);
        dest.writeDouble(OrderLatitude);
        dest.writeString(Address);
        dest.writeString(RouteStartTime);
        dest.writeString(RouteEndTime);
        dest.writeInt(RouteVehicleId);
        dest.writeDouble(Mileage);
        dest.writeTypedList(VehicleList);
        dest.writeByte((byte) (competed ? 1 : 0));
        dest.writeTypedList(CustomerContacts);
        dest.writeString(StartFrom);
        dest.writeString(StartFromDetail);
        dest.writeString(AddressDetail);
    }

    public List<CustomerContactsBean> getCustomerContacts() {
        return CustomerContacts;
    }

    public void setCustomerContacts(List<CustomerContactsBean> customerContacts) {
        CustomerContacts = customerContacts;
    }

    public boolean isOrderState() {
        return OrderState;
    }

    public void setOrderState(boolean orderState) {
        OrderState = orderState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getMileage() {
        return Mileage;
    }

    public void setMileage(double mileage) {
        Mileage = mileage;
    }

    public boolean isCompeted() {
        return OrderState;
    }

    public void setCompeted(boolean competed) {
        this.competed = competed;
    }

    public List<VehicleTypeBean> getTypesName() {
        return TypesName;
    }

    public void setTypesName(List<VehicleTypeBean> typesName) {
        TypesName = typesName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public int getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(int workTime) {
        WorkTime = workTime;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }


    public double getOrderLongitude() {
        return OrderLongitude;
    }

    public void setOrderLongitude(double orderLongitude) {
        OrderLongitude = orderLongitude;
    }

    public double getOrderLatitude() {
        return OrderLatitude;
    }

    public void setOrderLatitude(double orderLatitude) {
        OrderLatitude = orderLatitude;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getRouteStartTime() {
        return RouteStartTime;
    }

    public void setRouteStartTime(String routeStartTime) {
        RouteStartTime = routeStartTime;
    }

    public String getRouteEndTime() {
        return RouteEndTime;
    }

    public void setRouteEndTime(String routeEndTime) {
        RouteEndTime = routeEndTime;
    }

    public int getRouteVehicleId() {
        return RouteVehicleId;
    }

    public void setRouteVehicleId(int routeVehicleId) {
        RouteVehicleId = routeVehicleId;
    }

    public List<VehicleBean> getVehicleList() {
        return VehicleList;
    }

    public void setVehicleList(List<VehicleBean> vehicleList) {
        VehicleList = vehicleList;
    }

    public static Creator<ListOrderBean> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<ListOrderBean> CREATOR = new Creator<ListOrderBean>() {
        @Override
        public ListOrderBean createFromParcel(Parcel in) {
            return new ListOrderBean(in);
        }

        @Override
        public ListOrderBean[] newArray(int size) {
            return new ListOrderBean[size];
        }
    };
}

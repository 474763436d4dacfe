/*
 * Combines a vehicle's position and status with order, contact, site and driver fields. The bean
 * is read from JSON through fastjson accessors and passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel move every field in one fixed order, so the
 * two must change together. Static helpers turn an order state or an online flag into a color or
 * drawable resource, resolving colors through CommonUtil.
 */
package com.cyvolor.distributionsystem.bean.car_management;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.utils.CommonUtil;

public class VehicleBean implements Parcelable {

    private int Id;
    private String VehicleName;
    private int VehicleId;
    private int TypeId;
    private String OrderCode;
    private String OrderType;
    /**
     * Car coordinates and order coordinates are separate pairs; any that are unset default to 0.0.
     */
    private double CarLongitude;
    private double CarLatitude;
    private double OrderLongitude;
    private double OrderLatitude;
    private String DeviceCode;
    private String VehicleCode;
    /**
     * IsCurrentTask, OutSide and InCustomer have accessors annotated with the JSON keys
     * IsCurrentTask, IsOutSide and IsInCustomer, so for OutSide and InCustomer the key differs
     * from the field name.
     */
    private boolean IsCurrentTask;
    private boolean OutSide;
    private String Address;
    private String ContactPerson;
    private String Remark;
    private String ContactPhone;
    private String ConstructionSite;
    private boolean GpsState;
    private boolean InCustomer;
    private String DriverName;
    private String DriverId;
    /**
     * Speed is a float, moved with writeFloat and readFloat; changing its type means changing both
     * Parcel calls.
     */
    private float Speed;
    private int State;
    private String Volume;
    private String CreationTime;
    /**
     * percent is the only lower-case field; its JSON key comes from getPercent as percent.
     */
    private double percent;
    private double Mileage;
    private String OutSideName;

    /**
     * StartFrom's accessors come before its field declaration; it is still the last value written
     * to and read from the Parcel.
     */
    public String getStartFrom() {
        return StartFrom;
    }

    public void setStartFrom(String startFrom) {
        StartFrom = startFrom;
    }

    private String StartFrom;

    public String getOutSideName() {
        return OutSideName;
    }

    public void setOutSideName(String outSideName) {
        OutSideName = outSideName;
    }

    public VehicleBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The Parcel stores ints,
     * strings, doubles, bytes and the float with no tags, so a mismatch in order or type silently
     * shifts every later value. Each boolean comes back from a byte, where any non-zero value
     * means true.
     */
    protected VehicleBean(Parcel in) {
        Id = in.readInt();
        VehicleName = in.readString();
        VehicleId = in.readInt();
        TypeId = in.readInt();
        OrderCode = in.readString();
        OrderType = in.readString();
        CarLongitude = in.readDouble();
        CarLatitude = in.readDouble();
        OrderLongitude = in.readDouble();
        OrderLatitude = in.readDouble();
        DeviceCode = in.readString();
        VehicleCode = in.readString();
        IsCurrentTask = in.readByte() != 0;
        OutSide = in.readByte() != 0;
        Address = in.readString();
        ContactPerson = in.readString();
        Remark = in.readString();
        ContactPhone = in.readString();
        ConstructionSite = in.readString();
        GpsState = in.readByte() != 0;
        InCustomer = in.readByte() != 0;
        DriverName = in.readString();
        DriverId = in.readString();
        Speed = in.readFloat();
        State = in.readInt();
        Volume = in.readString();
        CreationTime = in.readString();
        percent = in.readDouble();
        Mileage = in.readDouble();
        OutSideName = in.readString();
        StartFrom = in.readString();
    }

    /**
     * Android requires a public static field named CREATOR to rebuild instances from a Parcel;
     * newArray lets it allocate typed arrays of this bean.
     */
    public static final Creator<VehicleBean> CREATOR = new Creator<VehicleBean>() {
        @Override
        public VehicleBean createFromParcel(Parcel in) {
            return new VehicleBean(in);
        }

        @Override
        public VehicleBean[] newArray(int size) {
            return new VehicleBean[size];
        }
    };

    public double getMileage() {
        return Mileage;
    }

    public void setMileage(double mileage) {
        Mileage = mileage;
    }

    public String getVolume() {
        return Volume;
    }

    public void setVolume(String volume) {
        Volume = volume;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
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

    public String getCreationTime() {
        return CreationTime;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    /**
     * Maps an order state to a text color. States 0, 1, 2 and 4 each have their own color
     * resource, while 3, negatives and any other value fall through the switch to the same color
     * as 0. For example, state 4 returns the color for text_order_competed and state 3 the one for
     * text_order_no_assign.
     */
    public static int getTextColorBgByState(int state) {
        switch (state) {
            case 0:
                return CommonUtil.getColor(R.color.text_order_no_assign);
            case 1:
                return CommonUtil.getColor(R.color.text_order_assigned);
            case 2:
                return CommonUtil.getColor(R.color.text_order_accepted);
            case 4:
                return CommonUtil.getColor(R.color.text_order_competed);
        }
        return CommonUtil.getColor(R.color.text_order_no_assign);
    }

    /*车辆颜色*/
    public static int getTextColorByVehicleState(boolean state) {
        // true selects vehicle_online and false vehicle_offline; the result is whatever
        // CommonUtil.getColor returns for that resource.
        return CommonUtil.getColor(state == true ? R.color.vehicle_online : R.color.vehicle_offline);
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }

    public int getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(int vehicleId) {
        VehicleId = vehicleId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public double getCarLongitude() {
        return CarLongitude;
    }

    public void setCarLongitude(double carLongitude) {
        CarLongitude = carLongitude;
    }

    public double getCarLatitude() {
        return CarLatitude;
    }

    public void setCarLatitude(double carLatitude) {
        CarLatitude = carLatitude;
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

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    /**
     * The key IsOutSide is used in both directions; without the annotation the is-prefixed getter
     * would give outSide.
     */
    @JSONField(name = "IsOutSide")
    public boolean isOutSide() {
        return OutSide;
    }

    @JSONField(name = "IsOutSide")
    public void setOutSide(boolean outSide) {
        OutSide = outSide;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getConstructionSite() {
        return ConstructionSite;
    }

    public void setConstructionSite(String constructionSite) {
        ConstructionSite = constructionSite;
    }

    public boolean isGpsState() {
        return GpsState;
    }

    public void setGpsState(boolean gpsState) {
        GpsState = gpsState;
    }

    /**
     * Same pattern: the JSON key is IsInCustomer, not the inCustomer the accessor name would give.
     */
    @JSONField(name = "IsInCustomer")
    public boolean isInCustomer() {
        return InCustomer;
    }

    @JSONField(name = "IsInCustomer")
    public void setInCustomer(boolean inCustomer) {
        InCustomer = inCustomer;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getDriverId() {
        return DriverId;
    }

    public void setDriverId(String driverId) {
        DriverId = driverId;
    }

    /**
     * The field and the annotated key both read IsCurrentTask, while the plain accessor name would
     * give currentTask.
     */
    @JSONField(name = "IsCurrentTask")
    public boolean isCurrentTask() {
        return IsCurrentTask;
    }

    @JSONField(name = "IsCurrentTask")
    public void setCurrentTask(boolean currentTask) {
        IsCurrentTask = currentTask;
    }

    public float getSpeed() {
        return Speed;
    }

    public void setSpeed(float speed) {
        Speed = speed;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public String getVehicleCode() {
        return VehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        VehicleCode = vehicleCode;
    }

    /**
     * Returns the vehicle code alone, so any code that shows this bean as text displays only its
     * current VehicleCode.
     */
    @Override
    public String toString() {
        return getVehicleCode();
    }


    /**
     * Unlike the color helpers, this returns a drawable resource id without resolving it: true
     * gives vehicle_online_bg and false gives vehicle_offline_bg.
     */
    public static int getVehicleBgByState(boolean state) {
        return state == true ? R.drawable.vehicle_online_bg : R.drawable.vehicle_offline_bg;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the order the Parcel constructor reads them. Booleans go out as a byte
     * of 1 or 0, matching the readByte() != 0 test on the way back. writeString accepts null, and
     * that string is read back as null.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(VehicleName);
        dest.writeInt(VehicleId);
        dest.writeInt(TypeId);
        dest.writeString(OrderCode);
        dest.writeString(OrderType);
        dest.writeDouble(CarLongitude);
        dest.writeDouble(CarLatitude);
        dest.writeDouble(OrderLongitude);
        dest.writeDouble(OrderLatitude);
        dest.writeString(DeviceCode);
        dest.writeString(VehicleCode);
        dest.writeByte((byte) (IsCurrentTask ? 1 : 0));
        dest.writeByte((byte) (OutSide ? 1 : 0));
        dest.writeString(Address);
        dest.writeString(ContactPerson);
        dest.writeString(Remark);
        dest.writeString(ContactPhone);
        dest.writeString(ConstructionSite);
        dest.writeByte((byte) (GpsState ? 1 : 0));
        dest.writeByte((byte) (InCustomer ? 1 : 0));
        dest.writeString(DriverName);
        dest.writeString(DriverId);
        dest.writeFloat(Speed);
        dest.writeInt(State);
        dest.writeString(Volume);
        dest.writeString(CreationTime);
        dest.writeDouble(percent);
        dest.writeDouble(Mileage);
        dest.writeString(OutSideName);
        dest.writeString(StartFrom);
    }
}

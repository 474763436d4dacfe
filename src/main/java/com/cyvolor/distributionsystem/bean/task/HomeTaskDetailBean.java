/*
 * Carries the full record of one task as mutable fields that JSON deserialization fills through
 * the setters and screens read back through the getters. Implementing Parcelable lets a bean
 * travel in an Intent or Bundle. writeToParcel writes the fields in one fixed sequence, the
 * protected Parcel constructor reads them back in that same sequence, and CREATOR is what Android
 * calls to run that constructor. StartLatitude, StartLongitude, StartFrom, ExecutionImgUrls and
 * ExecutionTime are not part of that sequence, so after a parcel round trip they come back as 0.0
 * or null.
 */
package com.cyvolor.distributionsystem.bean.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HomeTaskDetailBean implements Parcelable {

    /**
     * Starts at -1 rather than Java's default 0, so a bean whose ActualVolume is never set (for
     * example when the JSON lacks that key) reports -1. The value is parceled, so -1 also survives
     * a round trip.
     */
    private int ActualVolume = -1;
    private double StartLatitude;
    private double StartLongitude;
    private String StartFrom;
    /**
     * The getter hands out this very list, not a copy, so edits made by a caller show up in the
     * bean.
     */
    private List<String> ExecutionImgUrls;
    private String ExecutionTime;
    private String Address;
    private double Longitude;
    private double Latitude;
    private String Name;
    private String Remark;
    private String Code;
    private String ContactPerson;
    private String ContactPhone;
    private String OrderType;
    /**
     * OrderType is text while TypeId is an int; they are stored independently and nothing here
     * keeps them consistent with each other.
     */
    private int TypeId;
    /**
     * Amount and Volume are kept as text, not numbers, so they pass through unchanged and any
     * arithmetic on them needs parsing first; compare the int ActualVolume.
     */
    private String Amount;
    private int Id;
    private String OrderTime;
    /**
     * Any int is accepted, since the setter does no validation, and a bean that never received a
     * State holds 0.
     */
    private int State;
    /**
     * WorkTime is a double parceled with writeDouble, while ActualWorkTime below is a String;
     * neither is derived from the other here.
     */
    private double WorkTime;
    private String CancelPerson;
    private String CancelTime;
    private String AssignTime;
    private String DepartTime;
    private String ArriveTime;
    private String JobTime;
    private String EndTime;
    private String AcceptTime;
    /**
     * ImgUrl and ImgUrls are separate lists. Both are parceled with writeStringList and rebuilt
     * with createStringArrayList, which yields a new ArrayList, or null when null was written.
     */
    private List<String> ImgUrl;
    private String CompleteUrl;
    private String CompleteRemark;
    private String Option;
    private String Volume;
    private boolean IsMain;
    private String DriverId;
    private String DriverName;
    private String VDriverId;
    private String VDriverName;
    private String VehicleName;
    private String OrderCode;
    private String ActualWorkTime;//实际施工时间
    private String ActualCompleteTime;//实际完工时间
    private String ActualArriveTime;//实际到达时间
    private int CustomerId;
    private String CustomerName;
    private String ConstructionSite;
    private List<String> ImgUrls;
    private int NewOrder;//新订单
    private int NoDone;//未完成
    private String ReceiptCode;

    public double getStartLatitude() {
        return StartLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        StartLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return StartLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        StartLongitude = startLongitude;
    }

    public String getStartFrom() {
        return StartFrom;
    }

    public void setStartFrom(String startFrom) {
        StartFrom = startFrom;
    }

    public List<String> getExecutionImgUrls() {
        return ExecutionImgUrls;
    }

    public void setExecutionImgUrls(List<String> executionImgUrls) {
        ExecutionImgUrls = executionImgUrls;
    }

    public String getExecutionTime() {
        return ExecutionTime;
    }

    public void setExecutionTime(String executionTime) {
        ExecutionTime = executionTime;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getReceiptCode() {
        return ReceiptCode;
    }

    public void setReceiptCode(String receiptCode) {
        ReceiptCode = receiptCode;
    }

    public int getActualVolume() {
        return ActualVolume;
    }

    public void setActualVolume(int actualVolume) {
        ActualVolume = actualVolume;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getVDriverName() {
        return VDriverName;
    }

    public void setVDriverName(String vDriverName) {
        VDriverName = vDriverName;
    }

    public String getDriverId() {
        return DriverId;
    }

    public void setDriverId(String driverId) {
        DriverId = driverId;
    }

    public String getVDriverId() {
        return VDriverId;
    }

    public void setVDriverId(String vDriverId) {
        VDriverId = vDriverId;
    }

    public int getNewOrder() {
        return NewOrder;
    }

    public void setNewOrder(int newOrder) {
        NewOrder = newOrder;
    }

    public int getNoDone() {
        return NoDone;
    }

    public void setNoDone(int noDone) {
        NoDone = noDone;
    }

    public String getActualWorkTime() {
        return ActualWorkTime;
    }

    public void setActualWorkTime(String actualWorkTime) {
        ActualWorkTime = actualWorkTime;
    }

    public String getActualCompleteTime() {
        return ActualCompleteTime;
    }

    public void setActualCompleteTime(String actualCompleteTime) {
        ActualCompleteTime = actualCompleteTime;
    }

    public String getActualArriveTime() {
        return ActualArriveTime;
    }

    public void setActualArriveTime(String actualArriveTime) {
        ActualArriveTime = actualArriveTime;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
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

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public double getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(double workTime) {
        WorkTime = workTime;
    }

    public String getCancelPerson() {
        return CancelPerson;
    }

    public void setCancelPerson(String cancelPerson) {
        CancelPerson = cancelPerson;
    }

    public String getCancelTime() {
        return CancelTime;
    }

    public void setCancelTime(String cancelTime) {
        CancelTime = cancelTime;
    }

    public String getAssignTime() {
        return AssignTime;
    }

    public void setAssignTime(String assignTime) {
        AssignTime = assignTime;
    }

    public String getDepartTime() {
        return DepartTime;
    }

    public void setDepartTime(String departTime) {
        DepartTime = departTime;
    }

    public String getArriveTime() {
        return ArriveTime;
    }

    public void setArriveTime(String arriveTime) {
        ArriveTime = arriveTime;
    }

    public String getJobTime() {
        return JobTime;
    }

    public void setJobTime(String jobTime) {
        JobTime = jobTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        AcceptTime = acceptTime;
    }

    public List<String> getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getCompleteUrl() {
        return CompleteUrl;
    }

    public void setCompleteUrl(String completeUrl) {
        CompleteUrl = completeUrl;
    }

    public String getCompleteRemark() {
        return CompleteRemark;
    }

    public void setCompleteRemark(String completeRemark) {
        CompleteRemark = completeRemark;
    }

    public String getOption() {
        return Option;
    }

    public void setOption(String option) {
        Option = option;
    }

    public String getVolume() {
        return Volume;
    }

    public void setVolume(String volume) {
        Volume = volume;
    }

    /**
     * Bean naming turns isMain/setMain into a property called main, so both accessors carry this
     * annotation to bind them to the IsMain key instead.
     */
    @JSONField(name = "IsMain")
    public boolean isMain() {
        return IsMain;
    }

    /**
     * Must keep the same name as the getter's annotation, or the flag would be read and written
     * under different keys.
     */
    @JSONField(name = "IsMain")
    public void setMain(boolean main) {
        IsMain = main;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getConstructionSite() {
        return ConstructionSite;
    }

    public void setConstructionSite(String constructionSite) {
        ConstructionSite = constructionSite;
    }

    public List<String> getImgUrls() {
        return ImgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        ImgUrls = imgUrls;
    }

    /**
     * Declared after the accessors but still part of the parcel layout: it is the last value
     * written and the last value read.
     */
    private int ConnectPipe;

    public int getConnectPipe() {
        return ConnectPipe;
    }

    public void setConnectPipe(int connectPipe) {
        ConnectPipe = connectPipe;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * explicit one is what new HomeTaskDetailBean() and reflective JSON parsing can use.
     */
    public HomeTaskDetailBean() {
    }

    /**
     * Reads each value with the call that matches its write (readString for writeString, readInt
     * for writeInt, and so on), in exactly the order writeToParcel uses. A Parcel carries no field
     * names, so adding, removing or reordering a field in one method but not the other shifts
     * every later read and corrupts the rest of the bean.
     */
    protected HomeTaskDetailBean(Parcel in) {
        Address = in.readString();
        Longitude = in.readDouble();
        Latitude = in.readDouble();
        Name = in.readString();
        Remark = in.readString();
        Code = in.readString();
        ContactPerson = in.readString();
        ContactPhone = in.readString();
        OrderType = in.readString();
        TypeId = in.readInt();
        Amount = in.readString();
        Id = in.readInt();
        OrderTime = in.readString();
        State = in.readInt();
        WorkTime = in.readDouble();
        CancelPerson = in.readString();
        CancelTime = in.readString();
        AssignTime = in.readString();
        DepartTime = in.readString();
        ArriveTime = in.readString();
        JobTime = in.readString();
        EndTime = in.readString();
        AcceptTime = in.readString();
        ImgUrl = in.createStringArrayList();
        CompleteUrl = in.readString();
        CompleteRemark = in.readString();
        Option = in.readString();
        Volume = in.readString();
        // The boolean travels as a byte: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        IsMain = in.readByte() != 0;
        DriverId = in.readString();
        DriverName = in.readString();
        VDriverId = in.readString();
        VDriverName=in.readString();
        VehicleName=in.readString();
        OrderCode=in.readString();
        ActualWorkTime = in.readString();
        ActualCompleteTime = in.readString();
        ActualArriveTime = in.readString();
        CustomerId = in.readInt();
        CustomerName = in.readString();
        ConstructionSite = in.readString();
        ImgUrls = in.createStringArrayList();
        NewOrder=in.readInt();
        NoDone=in.readInt();
        ReceiptCode=in.readString();
        ActualVolume = in.readInt();
        ConnectPipe = in.readInt();
    }

    /**
     * Android finds this object by the exact static field name CREATOR when unparceling.
     * createFromParcel delegates to the protected constructor, and newArray supplies typed arrays,
     * every slot null, for parceled arrays of beans.
     */
    public static final Creator<HomeTaskDetailBean> CREATOR = new Creator<HomeTaskDetailBean>() {
        @Override
        public HomeTaskDetailBean createFromParcel(Parcel in) {
            return new HomeTaskDetailBean(in);
        }

        @Override
        public HomeTaskDetailBean[] newArray(int size) {
            return new HomeTaskDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor, which is the special
        // content this method reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Address);
        dest.writeDouble(Longitude);
        dest.writeDouble(Latitude);
        dest.writeString(Name);
        dest.writeString(Remark);
        dest.writeString(Code);
        dest.writeString(ContactPerson);
        dest.writeString(ContactPhone);
        dest.writeString(OrderType);
        dest.writeInt(TypeId);
        dest.writeString(Amount);
        dest.writeInt(Id);
        dest.writeString(OrderTime);
        dest.writeInt(State);
        dest.writeDouble(WorkTime);
        dest.writeString(CancelPerson);
        dest.writeString(CancelTime);
        dest.writeString(AssignTime);
        dest.writeString(DepartTime);
        dest.writeString(ArriveTime);
        dest.writeString(JobTime);
        dest.writeString(EndTime);
        dest.writeString(AcceptTime);
        dest.writeStringList(ImgUrl);
        dest.writeString(CompleteUrl);
        dest.writeString(CompleteRemark);
        dest.writeString(Option);
        dest.writeString(Volume);
        dest.writeByte((byte) (IsMain ? 1 : 0));
        dest.writeString(DriverId);
        dest.writeString(DriverName);
        dest.writeString(VDriverId);
        dest.writeString(VDriverName);
        dest.writeString(VehicleName);
        dest.writeString(OrderCode);
        dest.writeString(ActualWorkTime);
        dest.writeString(ActualCompleteTime);
        dest.writeString(ActualArriveTime);
        dest.writeInt(CustomerId);
        dest.writeString(CustomerName);
        dest.writeString(ConstructionSite);
        dest.writeStringList(ImgUrls);
        dest.writeInt(NewOrder);
        dest.writeInt(NoDone);
        dest.writeString(ReceiptCode);
        dest.writeInt(ActualVolume);
        dest.writeInt(ConnectPipe);
    }
}

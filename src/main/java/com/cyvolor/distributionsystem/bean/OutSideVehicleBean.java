/*
 * One vehicle settings entry with Id, Name, Tel, Remark and an owning CompanyId. It is Parcelable:
 * writeToParcel emits Id, Name, Tel, Remark and CompanyId in that order, and the Parcel
 * constructor reads them back in the same order, so the two must change together. Outside the
 * parcel route, beans come from the empty constructor or from the all-fields constructor.
 */
package com.cyvolor.distributionsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 外部车辆管理设置页面对应的bean
 */
public class OutSideVehicleBean implements Parcelable {

    private int Id;
    private String Name;
    private String Tel;
    private String Remark;
    /**
     * CompanyId is the one field this bean has beyond OutSideVehicleListBean. It is written last
     * and read last.
     */
    private int CompanyId;

    /**
     * Reached through CREATOR. Its read order must match writeToParcel exactly.
     */
    protected OutSideVehicleBean(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        Tel = in.readString();
        Remark = in.readString();
        CompanyId = in.readInt();
    }

    public OutSideVehicleBean(int id, String name, String tel, String remark, int companyId) {
        Id = id;
        Name = name;
        Tel = tel;
        Remark = remark;
        CompanyId = companyId;
    }

    public static final Creator<OutSideVehicleBean> CREATOR = new Creator<OutSideVehicleBean>() {
        @Override
        public OutSideVehicleBean createFromParcel(Parcel in) {
            return new OutSideVehicleBean(in);
        }

        @Override
        public OutSideVehicleBean[] newArray(int size) {
            return new OutSideVehicleBean[size];
        }
    };

    public OutSideVehicleBean() {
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

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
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

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeString(Tel);
        dest.writeString(Remark);
        dest.writeInt(CompanyId);
    }
}

/*
 * List-row form of the vehicle entry, with Id, Name, Tel and Remark but no company id. It is
 * Parcelable with a four-field layout, an int followed by three strings, written by writeToParcel
 * and read back in the same order. This parcel cannot be read as an OutSideVehicleBean, whose
 * layout adds a trailing int CompanyId.
 */
package com.cyvolor.distributionsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 外部车辆管理设置页面对应的bean
 */
public class OutSideVehicleListBean implements Parcelable {

    private int Id;
    private String Name;
    private String Tel;
    private String Remark;

    /**
     * Must read Id, Name, Tel and Remark in exactly the order writeToParcel writes them.
     */
    protected OutSideVehicleListBean(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        Tel = in.readString();
        Remark = in.readString();
    }

    public OutSideVehicleListBean(int id, String name, String tel, String remark) {
        Id = id;
        Name = name;
        Tel = tel;
        Remark = remark;
    }

    /**
     * Used by the framework to rebuild rows from a parcel and to size arrays of them.
     */
    public static final Creator<OutSideVehicleListBean> CREATOR = new Creator<OutSideVehicleListBean>() {
        @Override
        public OutSideVehicleListBean createFromParcel(Parcel in) {
            return new OutSideVehicleListBean(in);
        }

        @Override
        public OutSideVehicleListBean[] newArray(int size) {
            return new OutSideVehicleListBean[size];
        }
    };

    public OutSideVehicleListBean() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeString(Tel);
        dest.writeString(Remark);
    }

}

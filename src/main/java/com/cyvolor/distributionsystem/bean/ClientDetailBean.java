/*
 * Holds one client's id, name, remark and company id, and implements Parcelable so it can be
 * handed between Android components. writeToParcel and the Parcel constructor both use the order
 * Id, Name, Remark, CompanyId, and the two must stay in step.
 */
package com.cyvolor.distributionsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TODO<客户管理详情bean>
 */

public class ClientDetailBean implements Parcelable {
    private int Id;
    private String Name, Remark;

    private int CompanyId;

    public ClientDetailBean() {
    }



    /**
     * Reads in the same order that writeToParcel writes. Reordering either side would put one
     * value into the wrong field, for example the Remark string into Name.
     */
    protected ClientDetailBean(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        Remark = in.readString();
        CompanyId = in.readInt();
    }

    /**
     * Android finds this static CREATOR to rebuild instances; newArray only allocates an array of
     * the given size, filled with nulls.
     */
    public static final Creator<ClientDetailBean> CREATOR = new Creator<ClientDetailBean>() {
        @Override
        public ClientDetailBean createFromParcel(Parcel in) {
            return new ClientDetailBean(in);
        }

        @Override
        public ClientDetailBean[] newArray(int size) {
            return new ClientDetailBean[size];
        }
    };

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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeString(Remark);
        dest.writeInt(CompanyId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

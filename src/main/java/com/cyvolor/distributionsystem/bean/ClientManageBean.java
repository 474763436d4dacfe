/*
 * Holds one client list entry with an id, a name and a remark, and implements Parcelable so it can
 * travel between Android components. The three fields are written and read in the order Id, Name,
 * Remark.
 */
package com.cyvolor.distributionsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TODO<客户管理的数据bean>
 */

public class ClientManageBean implements Parcelable {
    private int Id;
    private String Name, Remark;

    /**
     * The empty constructor leaves Id at 0 and both strings null.
     */
    public ClientManageBean() {

    }

    public ClientManageBean(int id, String name, String remark) {
        Id = id;
        Name = name;
        Remark = remark;
    }

    /**
     * Mirrors writeToParcel field by field, so a field added to one side must be added to the
     * other at the same position.
     */
    protected ClientManageBean(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        Remark = in.readString();
    }

    public static final Creator<ClientManageBean> CREATOR = new Creator<ClientManageBean>() {
        @Override
        public ClientManageBean createFromParcel(Parcel in) {
            return new ClientManageBean(in);
        }

        @Override
        public ClientManageBean[] newArray(int size) {
            return new ClientManageBean[size];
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
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeString(Remark);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

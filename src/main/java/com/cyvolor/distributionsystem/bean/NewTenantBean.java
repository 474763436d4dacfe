/*
 * Holds one tenant record and implements Android Parcelable, so an instance can be flattened into
 * a Parcel and rebuilt from it. writeToParcel writes the seven fields in a fixed order. The
 * protected constructor, reached through CREATOR, reads them back in that same order. Record is a
 * String here, unlike the int Record in the other beans.
 */
package com.cyvolor.distributionsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewTenantBean implements Parcelable {

    private int CompanyId;
    private String CreationTime;
    private String ModifyTime;
    private int Id;
    private String Name;
    private String Record;
    private String Remark;

    public NewTenantBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly: int, string, string, int, string, string, string.
     * Swapping two string reads, such as Name and Record, silently gives each field the other's
     * value, and swapping an int read with a string read misreads every value after it.
     */
    protected NewTenantBean(Parcel in) {
        CompanyId = in.readInt();
        CreationTime = in.readString();
        ModifyTime = in.readString();
        Id = in.readInt();
        Name = in.readString();
        Record = in.readString();
        Remark = in.readString();
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int CompanyId) {
        this.CompanyId = CompanyId;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public void setCreationTime(String CreationTime) {
        this.CreationTime = CreationTime;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String ModifyTime) {
        this.ModifyTime = ModifyTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getRecord() {
        return Record;
    }

    public void setRecord(String Record) {
        this.Record = Record;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    @Override
    public int describeContents() {
        // A return value of 0 declares that the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CompanyId);
        dest.writeString(CreationTime);
        dest.writeString(ModifyTime);
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeString(Record);
        dest.writeString(Remark);
    }

    /**
     * Android looks up this public static CREATOR field to unparcel the class. newArray only
     * allocates an array of the given size, filled with null.
     */
    public static final Parcelable.Creator<NewTenantBean> CREATOR = new Parcelable.Creator<NewTenantBean>() {
        @Override
        public NewTenantBean createFromParcel(Parcel in) {
            return new NewTenantBean(in);
        }

        @Override
        public NewTenantBean[] newArray(int size) {
            return new NewTenantBean[size];
        }
    };
}

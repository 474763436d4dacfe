/*
 * Holds one customer contact record: its own id, a customer id, the person, the phone, creation
 * and modify times and an int Record. It implements Parcelable, and writeToParcel and the Parcel
 * constructor share the order Id, CustomerId, ContactPerson, ContactPhone, CreationTime, Record,
 * ModifyTime.
 */
package com.cyvolor.distributionsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TODO<客户通讯录 对应>
 */
public class CustomerContactList implements Parcelable {
    private int Id;
    private int CustomerId;
    private String ContactPerson;
    private String ContactPhone;
    private String CreationTime;
    private int Record;
    private String ModifyTime;

    /**
     * The parameters share the field names, so each assignment needs this. Without it, each
     * parameter would be assigned to itself and the fields would keep their defaults.
     */
    public CustomerContactList(int Id, int CustomerId, String ContactPerson,
            String ContactPhone, String CreationTime, int Record,
            String ModifyTime) {
        this.Id = Id;
        this.CustomerId = CustomerId;
        this.ContactPerson = ContactPerson;
        this.ContactPhone = ContactPhone;
        this.CreationTime = CreationTime;
        this.Record = Record;
        this.ModifyTime = ModifyTime;
    }

    /**
     * Leaves the ints at 0 and the strings null.
     */
    public CustomerContactList() {
    }

    /**
     * Reads back in writeToParcel's order. Ints and strings alternate here, so swapping two reads
     * would treat a string's bytes as an int, or the other way round.
     */
    protected CustomerContactList(Parcel in) {
        Id = in.readInt();
        CustomerId = in.readInt();
        ContactPerson = in.readString();
        ContactPhone = in.readString();
        CreationTime = in.readString();
        Record = in.readInt();
        ModifyTime = in.readString();
    }

    public static final Creator<CustomerContactList> CREATOR = new Creator<CustomerContactList>() {
        @Override
        public CustomerContactList createFromParcel(Parcel in) {
            return new CustomerContactList(in);
        }

        @Override
        public CustomerContactList[] newArray(int size) {
            return new CustomerContactList[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used; each field is written with the call that matches its type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeInt(CustomerId);
        dest.writeString(ContactPerson);
        dest.writeString(ContactPhone);
        dest.writeString(CreationTime);
        dest.writeInt(Record);
        dest.writeString(ModifyTime);
    }

    //getter and setter


    public int getId() {
        return this.Id;
    }

    /**
     * Like the constructor, the setters need this. because each parameter has the same name as its
     * field.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public int getCustomerId() {
        return this.CustomerId;
    }

    public void setCustomerId(int CustomerId) {
        this.CustomerId = CustomerId;
    }

    public String getContactPerson() {
        return this.ContactPerson;
    }

    public void setContactPerson(String ContactPerson) {
        this.ContactPerson = ContactPerson;
    }

    public String getContactPhone() {
        return this.ContactPhone;
    }

    public void setContactPhone(String ContactPhone) {
        this.ContactPhone = ContactPhone;
    }

    public String getCreationTime() {
        return this.CreationTime;
    }

    public void setCreationTime(String CreationTime) {
        this.CreationTime = CreationTime;
    }

    public int getRecord() {
        return this.Record;
    }

    public void setRecord(int Record) {
        this.Record = Record;
    }

    public String getModifyTime() {
        return this.ModifyTime;
    }

    public void setModifyTime(String ModifyTime) {
        this.ModifyTime = ModifyTime;
    }
}

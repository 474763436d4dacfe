package com.cyvolor.distributionsystem.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerContactsBean implements Parcelable {

    private String ContactPerson;
    private String ContactPhone;

    public CustomerContactsBean() {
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

    protected CustomerContactsBean(Parcel in) {
        ContactPerson = in.readString();
        ContactPhone = in.readString();
    }

    public static final Creator<CustomerContactsBean> CREATOR = new Creator<CustomerContactsBean>() {
        @Override
        public CustomerContactsBean createFromParcel(Parcel in) {
            return new CustomerContactsBean(in);
        }

        @Override
        public CustomerContactsBean[] newArray(int size) {
            return new CustomerContactsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ContactPerson);
        parcel.writeString(ContactPhone);
    }
}

/*
 * Holds one contact: person, phone, id, an optional Bitmap and a customer id. The class extends
 * SortLetterInterf and overrides getSortName and setShowName, and both of these work on
 * ContactPerson, so setting a show name changes the contact name. Several constructors fill
 * different sets of fields and leave the rest at 0 or null.
 */
package com.cyvolor.distributionsystem.bean;

import android.graphics.Bitmap;

import com.cyvolor.distributionsystem.constant.SortLetterInterf;

public class ContactBean extends SortLetterInterf {


    private String ContactPerson;
    private String ContactPhone;
    /**
     * Id is a long, while CustomerId is an int.
     */
    private long Id;
    /**
     * Holds the Bitmap reference it is given; nothing here copies or scales it.
     */
    private Bitmap mBitmap;
    private int CustomerId;


    public ContactBean() {
    }

    public ContactBean(String contactPerson, String contactPhone) {
        ContactPerson = contactPerson;
        ContactPhone = contactPhone;
    }

    public ContactBean(String contactPerson, String contactPhone, long id, Bitmap bitmap) {
        ContactPerson = contactPerson;
        ContactPhone = contactPhone;
        Id = id;
        mBitmap = bitmap;
    }

    public ContactBean(String contactPerson, String contactPhone, long id) {
        ContactPerson = contactPerson;
        ContactPhone = contactPhone;
        Id = id;
    }

    public ContactBean(String contactPerson, String contactPhone, long id, Bitmap bitmap, long contactLetters) {
        ContactPerson = contactPerson;
        ContactPhone = contactPhone;
        Id = id;
        mBitmap = bitmap;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    /**
     * Returns ContactPerson, so sorting follows the contact name, and a null name gives a null
     * sort name.
     */
    @Override
    public String getSortName() {
        return ContactPerson;
    }

    /**
     * Writes straight into ContactPerson, so after this call getContactPerson also returns
     * showName.
     */
    @Override
    public void setShowName(String showName) {
        ContactPerson = showName;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }


    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}

/*
 * Carries a vehicle's identity, state, position and creation time, along with a contact person,
 * company coordinates and a UI selection flag. It travels between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order with matching types, because a Parcel has no field names. Android rebuilds instances
 * through CREATOR, which calls that constructor.
 */
package com.cyvolor.distributionsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleLocation implements Parcelable {

    private int Id;
    private String Code;
    private boolean State;
    private double Longitude;
    private double Latitude;
    private String CreationTime;
    private String Name;
    private String ContactPerson;
    private double CompanyLongitude;
    private double CompanyLatitude;
    /**
     * The selected flag is parceled along with the data fields, so a selection survives being
     * passed through a Parcel.
     */
    private boolean selected;

    public VehicleLocation() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, String, byte, two doubles, three
     * Strings, two doubles, byte. A field added or moved in only one of the two methods makes
     * every later read take the wrong bytes.
     */
    protected VehicleLocation(Parcel in) {
        Id = in.readInt();
        Code = in.readString();
        // Booleans travel as a single byte, and any nonzero byte reads back as true.
        State = in.readByte() != 0;
        Longitude = in.readDouble();
        Latitude = in.readDouble();
        CreationTime = in.readString();
        Name = in.readString();
        ContactPerson = in.readString();
        CompanyLongitude = in.readDouble();
        CompanyLatitude = in.readDouble();
        selected = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract looks up a public static field named CREATOR. createFromParcel
     * delegates to the protected constructor above, and newArray supplies correctly typed arrays.
     */
    public static final Creator<VehicleLocation> CREATOR = new Creator<VehicleLocation>() {
        @Override
        public VehicleLocation createFromParcel(Parcel in) {
            return new VehicleLocation(in);
        }

        @Override
        public VehicleLocation[] newArray(int size) {
            return new VehicleLocation[size];
        }
    };

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public boolean isState() {
        return State;
    }

    public void setState(boolean State) {
        this.State = State;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public void setCreationTime(String CreationTime) {
        this.CreationTime = CreationTime;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String ContactPerson) {
        this.ContactPerson = ContactPerson;
    }

    public double getCompanyLongitude() {
        return CompanyLongitude;
    }

    public void setCompanyLongitude(double CompanyLongitude) {
        this.CompanyLongitude = CompanyLongitude;
    }

    public double getCompanyLatitude() {
        return CompanyLatitude;
    }

    public void setCompanyLatitude(double CompanyLatitude) {
        this.CompanyLatitude = CompanyLatitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Code);
        // State is written as 1 or 0 so that the constructor's nonzero test restores it.
        dest.writeByte((byte) (State ? 1 : 0));
        dest.writeDouble(Longitude);
        dest.writeDouble(Latitude);
        dest.writeString(CreationTime);
        dest.writeString(Name);
        dest.writeString(ContactPerson);
        dest.writeDouble(CompanyLongitude);
        dest.writeDouble(CompanyLatitude);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}

/*
 * Holds one saved address: its id, name, street address, creation time, creator and coordinates.
 * Every field is a primitive or String, so default Java serialization carries the whole object
 * through the Intent.
 */
package com.cyvolor.distributionsystem.bean;

import java.io.Serializable;

/**
 * One address of the company address library. Serializable because it travels as an Intent
 * extra to NewAddLocationActivity.
 */
public class AddLocationListBean implements Serializable {
    /**
     * Identifies the library entry.
     */
    private int Id;
    private String Name;
    private String SiteAddress;
    /**
     * Kept as text; nothing here parses it.
     */
    private String CreationTime;
    private String EmployeeName;
    /**
     * Unset coordinates default to 0.0, so a missing position reads the same as the point 0, 0.
     */
    private double Latitude;
    private double Longitude;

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

    public String getSiteAddress() {
        return SiteAddress;
    }

    public void setSiteAddress(String siteAddress) {
        SiteAddress = siteAddress;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }
}

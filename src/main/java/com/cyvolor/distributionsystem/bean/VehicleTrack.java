/*
 * Records one point of a vehicle's track: position, a long creation timestamp, speed, a float
 * rotation, mileage, distance and a time interval. It is Serializable and declares a fixed
 * serialVersionUID. Instances come from either the full constructor or the empty one followed by
 * setters.
 */
package com.cyvolor.distributionsystem.bean;

import java.io.Serializable;

public class VehicleTrack implements Serializable {

    /**
     * A fixed UID stops Java serialization from computing one from the class shape. Changing it
     * makes previously serialized objects fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -190734710746841476L;

    private double Longitude;
    private double Latitude;
    private long CreationTime;
    private double Speed;
    private float rotate;

    /**
     * Longitude comes before latitude. Since both are double, swapping them at a call site
     * compiles without any warning.
     */
    public VehicleTrack(double longitude, double latitude, long creationTime, double speed, float rotate, double mileage, double distance, float timeInterval) {
        this.Longitude = longitude;
        this.Latitude = latitude;
        this.CreationTime = creationTime;
        this.Speed = speed;
        this.rotate = rotate;
        this.mileage = mileage;
        this.distance = distance;
        this.timeInterval = timeInterval;
    }

    /**
     * Every field stays at 0 until set, including CreationTime.
     */
    public VehicleTrack() {
    }

    /**
     * These fields are declared after the constructors but are ordinary instance fields, and they
     * are serialized like the ones above.
     */
    private double mileage;
    private double distance;
    private float timeInterval;

    public float getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(float timeInterval) {
        this.timeInterval = timeInterval;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public double getSpeed() {
        return Speed;
    }

    public void setSpeed(double Speed) {
        this.Speed = Speed;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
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

    public long getCreationTime() {
        return CreationTime;
    }

    public void setCreationTime(long CreationTime) {
        this.CreationTime = CreationTime;
    }
}

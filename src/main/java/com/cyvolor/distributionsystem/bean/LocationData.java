/*
 * Holds one latitude and longitude pair, set once in the constructor.
 */
package com.cyvolor.distributionsystem.bean;

/**
 * A point for MapUtil.DistanceOfTwoPoints.
 */
public class LocationData {
    /**
     * Has no setters, so a point never changes after construction.
     */
    private double latitude;
    private double longitude;

    public LocationData(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

/*
 * Holds one place of the address picker: its title, address and coordinates, plus an int selection
 * mark.
 */
package com.cyvolor.distributionsystem.bean;

/**
 * One place of the map address picker. distance is used as the selection mark: 0 the first row,
 * 1 unselected, 2 selected.
 */
public class MapDataBean {
    private String title;
    /**
     * Spelled as in its getter and setter; callers use this exact name.
     */
    private String adress;
    private double latitude;
    private double longitude;
    /**
     * An int defaults to 0, so a new bean counts as the first row until the picker sets 1 or 2.
     */
    private int distance;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}

/*
 * Bundles one VehicleTrack point with a stop index, a next time, a duration and a status, so it
 * can be passed around as one Serializable value.
 */
package com.cyvolor.distributionsystem.bean;

import java.io.Serializable;

public class VehicleInfoWindowBean implements Serializable {
    private VehicleTrack vehicleTrack;
    private int stopPointIndex;
    private long nextTime;
    private int status;
    private long duration;

    /**
     * This constructor leaves status at 0 until setStatus is called. The track is held by
     * reference, and serializing this object also writes that track, which VehicleTrack allows by
     * being Serializable.
     */
    public VehicleInfoWindowBean(VehicleTrack vehicleTrack, int stopPointIndex, long nextTime, long duration) {
        this.vehicleTrack = vehicleTrack;
        this.stopPointIndex = stopPointIndex;
        this.nextTime = nextTime;
        this.duration = duration;
    }

    public VehicleInfoWindowBean() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public VehicleTrack getVehicleTrack() {
        return vehicleTrack;
    }

    public void setVehicleTrack(VehicleTrack vehicleTrack) {
        this.vehicleTrack = vehicleTrack;
    }

    public int getStopPointIndex() {
        return stopPointIndex;
    }

    public void setStopPointIndex(int stopPointIndex) {
        this.stopPointIndex = stopPointIndex;
    }

    public long getNextTime() {
        return nextTime;
    }

    public void setNextTime(long nextTime) {
        this.nextTime = nextTime;
    }
}

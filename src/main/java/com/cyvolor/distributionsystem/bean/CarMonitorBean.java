/*
 * Holds one vehicle group as its name and its vehicles, each vehicle with a code, name, online
 * flag and device code.
 */
package com.cyvolor.distributionsystem.bean;

import java.util.List;

/**
 * One vehicle group of the monitor list with its vehicles.
 */
public class CarMonitorBean {
    private String Name;
    /**
     * Null when the reply leaves it out, so callers that loop over it need a null check.
     */
    private List<VehicleBean> Vehicle;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<VehicleBean> getVehicle() {
        return Vehicle;
    }

    public void setVehicle(List<VehicleBean> vehicle) {
        Vehicle = vehicle;
    }

    /**
     * Static, so a vehicle can exist without a group instance and holds no reference to one.
     */
    public static class VehicleBean {
        private String Code;
        private String Name;
        /**
         * A boolean defaults to false, so a vehicle with no state in the reply reads as offline.
         */
        private boolean State;
        /**
         * Kept apart from Code; nothing here links the two values.
         */
        private String DeviceCode;

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        /** True when the vehicle is online. */
        public boolean isState() {
            return State;
        }

        public void setState(boolean state) {
            State = state;
        }

        public String getDeviceCode() {
            return DeviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            DeviceCode = deviceCode;
        }
    }
}

/*
 * Holds fuel statistics: totals for volume, time and fuel plus a fuel ratio, and a list of
 * per-vehicle rows carrying the same measures. Totals and rows are filled independently through
 * setters, and nothing here sums the rows into the totals. Both ratio fields are Strings while the
 * other measures are numbers, so any arithmetic on a ratio needs the caller to parse it first.
 */
package com.cyvolor.distributionsystem.bean;

import java.util.List;

public class VehicleOilStaticsBean {

    private float VolumeSum;
    private String FuelRatioSum;
    private double TimeSum;
    private float FuelSum;
    /**
     * The field is named List, the same as java.util.List. Java still reads List<ListBean> as the
     * type, because in a type position a simple name resolves to a type, not to a variable.
     */
    private List<ListBean> List;

    public float getVolumeSum() {
        return VolumeSum;
    }

    public String getFuelRatioSum() {
        return FuelRatioSum;
    }

    public void setFuelRatioSum(String fuelRatioSum) {
        FuelRatioSum = fuelRatioSum;
    }

    public void setVolumeSum(float VolumeSum) {
        this.VolumeSum = VolumeSum;
    }

    public double getTimeSum() {
        return TimeSum;
    }

    public void setTimeSum(double timeSum) {
        TimeSum = timeSum;
    }

    public float getFuelSum() {
        return FuelSum;
    }

    public void setFuelSum(float FuelSum) {
        this.FuelSum = FuelSum;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * One row per vehicle, identified by Id, Name and VehicleCode, with that vehicle's volume,
     * time and fuel figures.
     */
    public static class ListBean {

        private int Id;
        private String Name;
        private String VehicleCode;
        private float VolumeCount;
        private float TimeCount;
        private String FuelRatio;
        /**
         * FuelCount is a double while VolumeCount and TimeCount are floats, so the three can
         * differ in precision.
         */
        private double FuelCount;

        public String getFuelRatio() {
            return FuelRatio;
        }

        public void setFuelRatio(String fuelRatio) {
            FuelRatio = fuelRatio;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getVehicleCode() {
            return VehicleCode;
        }

        public void setVehicleCode(String VehicleCode) {
            this.VehicleCode = VehicleCode;
        }

        public float getVolumeCount() {
            return VolumeCount;
        }

        public void setVolumeCount(float VolumeCount) {
            this.VolumeCount = VolumeCount;
        }

        public float getTimeCount() {
            return TimeCount;
        }

        public void setTimeCount(float TimeCount) {
            this.TimeCount = TimeCount;
        }

        public double getFuelCount() {
            return FuelCount;
        }

        public void setFuelCount(double FuelCount) {
            this.FuelCount = FuelCount;
        }
    }
}

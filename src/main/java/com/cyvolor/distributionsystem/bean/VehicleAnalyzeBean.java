/*
 * Holds per-vehicle chart data for four measures: orders, volumes, work times and amounts. It also
 * keeps one maximum per measure. Each entry class exposes its Name as the X-axis label through
 * getAxisValueX and a two-value Y list through getListValueY. getList hands the four entry lists
 * to chart code through BaseAnalyzeData in a fixed order, so the chart can walk measures and
 * entries without knowing the concrete types. All values arrive through setters; nothing in this
 * class computes a sum, a checked value or a maximum.
 */
package com.cyvolor.distributionsystem.bean;

import com.cyvolor.distributionsystem.constant.BaseAnalyzeData;
import com.cyvolor.distributionsystem.constant.BaseColumnChartData;

import java.util.ArrayList;
import java.util.List;

public class VehicleAnalyzeBean implements BaseAnalyzeData {

    /**
     * Maxima for the four measures are set from outside and are never derived from the lists
     * below. They can therefore disagree with the entries if the caller does not keep them in
     * step.
     */
    private double MaxAmount;
    private double MaxOrder;
    private double MaxVolume;
    private double MaxWorkTime;
    /**
     * The lists are stored exactly as passed to their setters, and getList returns these same
     * references rather than copies. A list never set stays null and goes into getList's result as
     * a null element.
     */
    private List<AmountsBean> Amounts;
    private List<OrdersBean> Orders;
    private List<VolumesBean> Volumes;
    private List<WorkTimesBean> WorkTimes;

    public double getMaxOrder() {
        return MaxOrder;
    }

    public void setMaxOrder(double maxOrder) {
        MaxOrder = maxOrder;
    }

    public double getMaxAmount() {
        return MaxAmount;
    }

    public void setMaxAmount(double maxAmount) {
        MaxAmount = maxAmount;
    }

    public double getMaxVolume() {
        return MaxVolume;
    }

    public void setMaxVolume(double maxVolume) {
        MaxVolume = maxVolume;
    }

    public double getMaxWorkTime() {
        return MaxWorkTime;
    }

    public void setMaxWorkTime(double maxWorkTime) {
        MaxWorkTime = maxWorkTime;
    }

    @Override
    public List<List<? extends BaseColumnChartData>> getList() {
        // A new outer list is built on every call, ordered Orders, Volumes, WorkTimes, Amounts,
        // which differs from the field order. Callers that pick a measure by position rely on this
        // order: index 0 is orders and index 3 is amounts. Reordering these adds changes which
        // chart shows which measure.
        List<List<? extends BaseColumnChartData>> list = new ArrayList<>();
        list.add(Orders);
        list.add(Volumes);
        list.add(WorkTimes);
        list.add(Amounts);
        return list;
    }

    public List<AmountsBean> getAmounts() {
        return Amounts;
    }

    public void setAmounts(List<AmountsBean> Amounts) {
        this.Amounts = Amounts;
    }

    public List<OrdersBean> getOrders() {
        return Orders;
    }

    public void setOrders(List<OrdersBean> Orders) {
        this.Orders = Orders;
    }

    public List<VolumesBean> getVolumes() {
        return Volumes;
    }

    public void setVolumes(List<VolumesBean> Volumes) {
        this.Volumes = Volumes;
    }

    public List<WorkTimesBean> getWorkTimes() {
        return WorkTimes;
    }

    public void setWorkTimes(List<WorkTimesBean> WorkTimes) {
        this.WorkTimes = WorkTimes;
    }

    /**
     * One amounts entry per name, holding a total and the checked part of that total.
     */
    public static class AmountsBean implements BaseColumnChartData {

        private float CheckedAmount;
        private String Name;
        private float SumAmount;

        public float getCheckedAmount() {
            return CheckedAmount;
        }

        public void setCheckedAmount(float checkedAmount) {
            CheckedAmount = checkedAmount;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        /**
         * The float field is widened to double, so the value keeps only float precision.
         */
        public double getSumAmount() {
            return SumAmount;
        }

        public void setSumAmount(float sumAmount) {
            SumAmount = sumAmount;
        }

        @Override
        public List<Float> getListValueY() {
            // A fresh two-element list is returned with the total first and the checked value
            // second. For example, SumAmount 120.5 and CheckedAmount 80 give [120.5, 80.0], so
            // series 0 is always the sum and series 1 the checked part.
            List<Float> floats = new ArrayList<>();
            floats.add(SumAmount);
            floats.add(CheckedAmount);
            return floats;
        }

        @Override
        public String getAxisValueX() {
            return Name;
        }
    }

    /**
     * One orders entry per name; the chart values are kept as float, while the on-time and
     * overtime counts are int.
     */
    public static class OrdersBean implements BaseColumnChartData {

        private float CheckedOrders;

        private String Name;

        private int OnTimeOrders;
        private int OverTimeOrders;
        private float SumOrders;

        public float getCheckedOrders() {
            return CheckedOrders;
        }

        /**
         * The int argument is widened to float, which holds every count exactly up to 16,777,216.
         */
        public void setCheckedOrders(int checkedOrders) {
            CheckedOrders = checkedOrders;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {

            Name = name;
        }

        public int getOnTimeOrders() {
            return this.OnTimeOrders;
        }

        public void setOnTimeOrders(int onTimeOrders) {
            this.OnTimeOrders = onTimeOrders;
        }

        public int getOverTimeOrders() {
            return this.OverTimeOrders;
        }

        public void setOverTimeOrders(int overTimeOrders) {
            this.OverTimeOrders = overTimeOrders;
        }

        public float getSumOrders() {
            return SumOrders;
        }

        public void setSumOrders(int sumOrders) {
            SumOrders = sumOrders;
        }

        @Override
        public List<Float> getListValueY() {
            // Only SumOrders and CheckedOrders reach the chart, in that order. OnTimeOrders and
            // OverTimeOrders are available only through their own getters.
            List<Float> floats = new ArrayList<>();
            floats.add(SumOrders);
            floats.add(CheckedOrders);
            return floats;
        }

        @Override
        public String getAxisValueX() {
            return Name;
        }
    }

    /**
     * One volumes entry per name; it follows the same total-then-checked layout as the other
     * entries.
     */
    public static class VolumesBean implements BaseColumnChartData {

        private float CheckedVolume;
        private String Name;
        private float SumVolume;

        public float getCheckedVolume() {
            return CheckedVolume;
        }

        public void setCheckedVolume(float checkedVolume) {
            CheckedVolume = checkedVolume;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public double getSumVolume() {
            return SumVolume;
        }

        public void setSumVolume(float sumVolume) {
            SumVolume = sumVolume;
        }

        @Override
        public List<Float> getListValueY() {
            // The sum is placed before the checked volume, matching the series order of the other
            // three entry types.
            List<Float> floats = new ArrayList<>();
            floats.add(SumVolume);
            floats.add(CheckedVolume);
            return floats;
        }

        @Override
        public String getAxisValueX() {
            return Name;
        }
    }

    /**
     * One work-time entry per name, with the same two-value layout.
     */
    public static class WorkTimesBean implements BaseColumnChartData {

        private float CheckedWorkTime;
        private String Name;
        private float SumWorkTime;

        public float getCheckedWorkTime() {
            return CheckedWorkTime;
        }

        public void setCheckedWorkTime(float checkedWorkTime) {
            CheckedWorkTime = checkedWorkTime;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public double getSumWorkTime() {
            return SumWorkTime;
        }

        public void setSumWorkTime(float sumWorkTime) {
            SumWorkTime = sumWorkTime;
        }

        @Override
        public List<Float> getListValueY() {
            // Returns [SumWorkTime, CheckedWorkTime] as a new list on each call.
            List<Float> floats = new ArrayList<>();
            floats.add(SumWorkTime);
            floats.add(CheckedWorkTime);
            return floats;
        }

        @Override
        public String getAxisValueX() {
            return Name;
        }
    }
}

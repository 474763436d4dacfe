/*
 * Holds completed totals and a list of per-name rows, each row with the same five values. Orders
 * are ints; amount, volume, ComVolume and work time are doubles. Unlike StatisticsBean, the
 * amounts are numbers and can be summed without parsing. For example, rows with CheckedAmount
 * 120.0 and 80.5 add to 200.5, which a caller could compare with CheckedSumAmount. Nothing here
 * computes or checks that sum.
 */
package com.cyvolor.distributionsystem.bean;

import java.util.List;

public class StatisticsCarBean {

    private int CheckedSumOrders;
    /**
     * Primitive doubles default to 0.0, so an unset total reads as zero.
     */
    private double CheckedSumAmount;
    private double CheckedSumVolume;
    private double CheckedSumComVolume;
    private double CheckedSumWorkTime;
    /**
     * The list is stored and returned as the same reference and is null until set.
     */
    private List<StatisticsListBean> StatisticsList;

    public double getCheckedSumAmount() {
        return CheckedSumAmount;
    }

    public void setCheckedSumAmount(double checkedSumAmount) {
        CheckedSumAmount = checkedSumAmount;
    }

    public List<StatisticsListBean> getStatisticsList() {
        return StatisticsList;
    }

    public void setStatisticsList(List<StatisticsListBean> statisticsList) {
        StatisticsList = statisticsList;
    }

    public int getCheckedSumOrders() {
        return CheckedSumOrders;
    }

    public void setCheckedSumOrders(int checkedSumOrders) {
        CheckedSumOrders = checkedSumOrders;
    }

    public double getCheckedSumVolume() {
        return CheckedSumVolume;
    }

    public void setCheckedSumVolume(double checkedSumVolume) {
        CheckedSumVolume = checkedSumVolume;
    }

    public double getCheckedSumWorkTime() {
        return CheckedSumWorkTime;
    }

    public void setCheckedSumWorkTime(double checkedSumWorkTime) {
        CheckedSumWorkTime = checkedSumWorkTime;
    }

    public double getCheckedSumComVolume() {
        return CheckedSumComVolume;
    }

    public void setCheckedSumComVolume(double checkedSumComVolume) {
        CheckedSumComVolume = checkedSumComVolume;
    }

    /**
     * Declared without static, so each instance belongs to an enclosing StatisticsCarBean. Outside
     * this class it is created as outer.new StatisticsListBean(), and its constructor receives
     * that outer object as a hidden argument.
     */
    public class StatisticsListBean {
        private String Name;
        private int CheckedOrders;
        private double CheckedAmount;
        private double CheckedVolume;
        private double CheckedComVolume;
        private double CheckedWorkTime;

        public double getCheckedAmount() {
            return CheckedAmount;
        }

        public void setCheckedAmount(double checkedAmount) {
            CheckedAmount = checkedAmount;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getCheckedOrders() {
            return CheckedOrders;
        }

        public void setCheckedOrders(int checkedOrders) {
            CheckedOrders = checkedOrders;
        }

        public double getCheckedVolume() {
            return CheckedVolume;
        }

        public void setCheckedVolume(double checkedVolume) {
            CheckedVolume = checkedVolume;
        }

        public double getCheckedWorkTime() {
            return CheckedWorkTime;
        }

        public void setCheckedWorkTime(double checkedWorkTime) {
            CheckedWorkTime = checkedWorkTime;
        }

        public double getCheckedComVolume() {
            return CheckedComVolume;
        }

        public void setCheckedComVolume(double checkedComVolume) {
            CheckedComVolume = checkedComVolume;
        }
    }
}

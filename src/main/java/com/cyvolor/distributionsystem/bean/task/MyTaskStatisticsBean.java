/*
 * Holds task statistics: overall totals for work time, amount and two volumes, plus a list of
 * per-day entries in EachDaysBean. The totals and the list are stored independently, and nothing
 * here checks that the per-day values add up to the sums.
 */
package com.cyvolor.distributionsystem.bean.task;

import java.util.List;

public class MyTaskStatisticsBean {

    /**
     * WorkTimeSum and AmountSum are text while the two volume sums are doubles, so unset sums read
     * null and 0.0 respectively.
     */
    private String WorkTimeSum;
    private double ActualVolumeSum;
    private double CommisVolumeSum;
    private List<EachDaysBean> EachDaysSum;
    private String AmountSum;

    public String getWorkTimeSum() {
        return WorkTimeSum;
    }

    public void setWorkTimeSum(String workTimeSum) {
        WorkTimeSum = workTimeSum;
    }

    public double getActualVolumeSum() {
        return ActualVolumeSum;
    }

    public void setActualVolumeSum(double actualVolumeSum) {
        ActualVolumeSum = actualVolumeSum;
    }

    public double getCommisVolumeSum() {
        return CommisVolumeSum;
    }

    public void setCommisVolumeSum(double commisVolumeSum) {
        CommisVolumeSum = commisVolumeSum;
    }

    public List<EachDaysBean> getEachDaysSum() {
        return EachDaysSum;
    }

    public void setEachDaysSum(List<EachDaysBean> eachDaysSum) {
        EachDaysSum = eachDaysSum;
    }

    public String getAmountSum() {
        return AmountSum;
    }

    public void setAmountSum(String amountSum) {
        AmountSum = amountSum;
    }

    /**
     * A non-static inner class, so every instance belongs to an enclosing MyTaskStatisticsBean and
     * must be created as outer.new EachDaysBean() rather than with a plain new from outside.
     */
    public class EachDaysBean {

        private String Amount;
        private double CommissionVolume;
        /**
         * Day is a bare int with no range check; an entry that never received one reads 0.
         */
        private int Day;
        private String WorkTime;
        /**
         * Mirrors the outer bean's types: volumes are doubles, while Amount and WorkTime are text
         * that needs parsing before any arithmetic.
         */
        private double ActualVolume;

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public int getDay() {
            return Day;
        }

        public void setDay(int day) {
            Day = day;
        }

        public String getWorkTime() {
            return WorkTime;
        }

        public void setWorkTime(String workTime) {
            WorkTime = workTime;
        }

        public double getActualVolume() {
            return ActualVolume;
        }

        public void setActualVolume(double actualVolume) {
            ActualVolume = actualVolume;
        }
        public double getCommissionVolume() {
            return CommissionVolume;
        }

        public void setCommissionVolume(double commissionVolume) {
            CommissionVolume = commissionVolume;
        }
    }
}

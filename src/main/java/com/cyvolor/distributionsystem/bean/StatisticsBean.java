/*
 * Holds summary totals plus dyList, the SingleStatistics rows they summarize. Each total has the
 * same Java type as the matching row field: amounts, tonnage, work time and fuel as strings, order
 * and on-time/over-time counts as ints, and completed work time as a double. Nothing here adds up
 * the rows or checks the totals. For example, rows with Amount "10.5" and "4.5" give 15.0 only
 * after a caller parses both, and SumAmount is whatever was set, not necessarily 15.
 */
package com.cyvolor.distributionsystem.bean;

import java.util.List;

public class StatisticsBean {

    private String CheckedSumAmount;//金额
    private String CheckedSumVolume;//吨数
    /**
     * The only double among the totals, matching SingleStatistics.CheckedWorkTime, whereas
     * SumWorkTime stays a String.
     */
    private double CheckedSumWorkTime;//工时
    private String SumActualAmount;//实际收入合计
    private String SumVolume;//吨数合计
    private int SumOrders;//订单合计
    private String SumAmount;//金额合计
    private int CheckedSumOrders;//完成订单
    private String SumWorkTime;//工时合计
    /**
     * Lower-case, so its bean property is "dyList". The stored list is returned as the same
     * reference, so edits to it change this bean.
     */
    private List<SingleStatistics> dyList;//明细
    private int SumOnTime;
    private int SumOverTime;
    private String CheckedSumFuel;
    private String SumUnPayAmount;

    public String getSumUnPayAmount() {
        return SumUnPayAmount;
    }

    public void setSumUnPayAmount(String sumUnPayAmount) {
        SumUnPayAmount = sumUnPayAmount;
    }

    public String getCheckedSumFuel() {
        return CheckedSumFuel;
    }

    public void setCheckedSumFuel(String checkedSumFuel) {
        CheckedSumFuel = checkedSumFuel;
    }

    public String getSumActualAmount() {
        return SumActualAmount;
    }

    public void setSumActualAmount(String sumActualAmount) {
        SumActualAmount = sumActualAmount;
    }

    public int getCheckedSumOrders() {
        return CheckedSumOrders;
    }

    public void setCheckedSumOrders(int checkedSumOrders) {
        CheckedSumOrders = checkedSumOrders;
    }

    public String getCheckedSumAmount() {
        return CheckedSumAmount;
    }

    public void setCheckedSumAmount(String checkedSumAmount) {
        CheckedSumAmount = checkedSumAmount;
    }

    public String getCheckedSumVolume() {
        return CheckedSumVolume;
    }

    public void setCheckedSumVolume(String checkedSumVolume) {
        CheckedSumVolume = checkedSumVolume;
    }

    public double getCheckedSumWorkTime() {
        return CheckedSumWorkTime;
    }

    public void setCheckedSumWorkTime(double checkedSumWorkTime) {
        CheckedSumWorkTime = checkedSumWorkTime;
    }

    public List<SingleStatistics> getDyList() {
        return dyList;
    }

    public void setDyList(List<SingleStatistics> dyList) {
        this.dyList = dyList;
    }

    public int getSumOnTime() {
        return SumOnTime;
    }

    public void setSumOnTime(int sumOnTime) {
        SumOnTime = sumOnTime;
    }

    public int getSumOverTime() {
        return SumOverTime;
    }

    public void setSumOverTime(int sumOverTime) {
        SumOverTime = sumOverTime;
    }

    public int getSumOrders() {
        return SumOrders;
    }

    public void setSumOrders(int sumOrders) {
        SumOrders = sumOrders;
    }

    public String getSumAmount() {
        return SumAmount;
    }

    public void setSumAmount(String sumAmount) {
        SumAmount = sumAmount;
    }

    public String getSumVolume() {
        return SumVolume;
    }

    public void setSumVolume(String sumVolume) {
        SumVolume = sumVolume;
    }

    public String getSumWorkTime() {
        return SumWorkTime;
    }

    public void setSumWorkTime(String sumWorkTime) {
        SumWorkTime = sumWorkTime;
    }
}

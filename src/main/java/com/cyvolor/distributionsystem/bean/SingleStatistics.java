/*
 * Holds one row of per-name statistics. StatisticsBean keeps a list of these rows in dyList. Order
 * counts are ints, and the completed work time is a double. Amounts, tonnage, total work time,
 * fuel and the unpaid amount are kept as strings. Each field is set on its own, so nothing ties
 * them together: OnTimeOrders plus OverTimeOrders need not equal Orders, and CheckedOrders need
 * not be at most Orders.
 */
package com.cyvolor.distributionsystem.bean;

public class SingleStatistics {

    private int OnTimeOrders;//准时数
    private int OverTimeOrders;//超时数
    private int Orders;//订单数
    /**
     * Numeric text must be parsed before any arithmetic; joining "12.5" and "3" as strings gives
     * "12.53", not 15.5.
     */
    private String Amount;//金额
    private String Volume;//吨数
    private String WorkTime;//工时
    private String Name;
    private String CheckedAmount;//完成金额
    private String CheckedVolume;//完成吨数
    /**
     * Unlike the String WorkTime, this value is a double, so comparing completed with total work
     * time needs WorkTime parsed first, e.g. "8" parsed to 8.0 against 6.5.
     */
    private double CheckedWorkTime;//完成工时
    private int CheckedOrders;//完成订单
    /**
     * Like the other amounts, these three values are held as text with no format check.
     */
    private String ActualAmount;
    private String CheckedFuel;
    private String UnPayAmount;

    public String getUnPayAmount() {
        return UnPayAmount;
    }

    public void setUnPayAmount(String unPayAmount) {
        UnPayAmount = unPayAmount;
    }

    public String getCheckedFuel() {
        return CheckedFuel;
    }

    public void setCheckedFuel(String checkedFuel) {
        CheckedFuel = checkedFuel;
    }

    public String getActualAmount() {
        return ActualAmount;
    }

    public void setActualAmount(String actualAmount) {
        ActualAmount = actualAmount;
    }

    public int getCheckedOrders() {
        return CheckedOrders;
    }

    public void setCheckedOrders(int checkedOrders) {
        CheckedOrders = checkedOrders;
    }

    public String getCheckedAmount() {
        return CheckedAmount;
    }

    public void setCheckedAmount(String checkedAmount) {
        CheckedAmount = checkedAmount;
    }

    public String getCheckedVolume() {
        return CheckedVolume;
    }

    public void setCheckedVolume(String checkedVolume) {
        CheckedVolume = checkedVolume;
    }

    public double getCheckedWorkTime() {
        return CheckedWorkTime;
    }

    public void setCheckedWorkTime(double checkedWorkTime) {
        CheckedWorkTime = checkedWorkTime;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getOnTimeOrders() {
        return OnTimeOrders;
    }

    public void setOnTimeOrders(int onTimeOrders) {
        OnTimeOrders = onTimeOrders;
    }

    public int getOverTimeOrders() {
        return OverTimeOrders;
    }

    public void setOverTimeOrders(int overTimeOrders) {
        OverTimeOrders = overTimeOrders;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getVolume() {
        return Volume;
    }

    public void setVolume(String volume) {
        Volume = volume;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(String workTime) {
        WorkTime = workTime;
    }
}

/*
 * Wraps a task list: the HomeTaskBean entries together with today, tomorrow and YhCount counters
 * and a driver-execution flag, all as plain fields.
 */
package com.cyvolor.distributionsystem.bean.task;

import java.util.List;

public class HomeTaskListBean {

    /**
     * Public and without a getter or setter, so code reads and writes the field directly; it is
     * false until assigned.
     */
    public boolean IsDriverExecution;
    private int TodayCount;
    private int TomorrowCount;
    private List<HomeTaskBean> OrderList;
    private int YhCount;

    public int getYhCount() {
        return YhCount;
    }

    public void setYhCount(int yhCount) {
        YhCount = yhCount;
    }

    public List<HomeTaskBean> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<HomeTaskBean> orderList) {
        OrderList = orderList;
    }


    public int getTodayCount() {
        return TodayCount;
    }

    public void setTodayCount(int todayCount) {
        TodayCount = todayCount;
    }

    public int getTomorrowCount() {
        return TomorrowCount;
    }

    public void setTomorrowCount(int tomorrowCount) {
        TomorrowCount = tomorrowCount;
    }

}

/*
 * Holds the counts and order list for a user's task home view: five int counters, one public flag
 * and a list of HomeMyTaskDetailBean entries. There is no logic here and no required order of
 * calls.
 */
package com.cyvolor.distributionsystem.bean.task;

import java.util.List;

public class HomeMyTaskBean {

    private int YhCount;
    private int TodayCount;
    private int TomorrowCount;
    private int NewOrder;
    private int NoDone;

    /**
     * Public field with no accessors, so callers read and write it directly; it is false until
     * set.
     */
    public boolean IsDriverExecution;

    /**
     * Null until setOrderList is called; the setter keeps the caller's own list, so later changes
     * to that list show through getOrderList.
     */
    private List<HomeMyTaskDetailBean> OrderList;

    public List<HomeMyTaskDetailBean> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<HomeMyTaskDetailBean> OrderList) {
        this.OrderList = OrderList;
    }

    public int getYhCount() {
        return YhCount;
    }

    public void setYhCount(int YhCount) {
        this.YhCount = YhCount;
    }

    public int getTodayCount() {
        return TodayCount;
    }

    public void setTodayCount(int TodayCount) {
        this.TodayCount = TodayCount;
    }

    public int getTomorrowCount() {
        return TomorrowCount;
    }

    public void setTomorrowCount(int TomorrowCount) {
        this.TomorrowCount = TomorrowCount;
    }

    public int getNewOrder() {
        return NewOrder;
    }

    public void setNewOrder(int newOrder) {
        NewOrder = newOrder;
    }

    public int getNoDone() {
        return NoDone;
    }

    public void setNoDone(int noDone) {
        NoDone = noDone;
    }
}

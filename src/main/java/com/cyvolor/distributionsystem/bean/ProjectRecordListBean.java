/*
 * Serializable record of an id, a name, an amount and a list of OrderCheckedBean detail rows. The
 * single Name field is reached through two accessor pairs, getName/setName and
 * getCustomerName/setCustomerName, so writing through either pair changes what both getters
 * return.
 */
package com.cyvolor.distributionsystem.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectRecordListBean implements Serializable{
    private int Id;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    private String Name;

    /**
     * A double cannot hold most decimal fractions exactly, so a value such as 0.1 is stored as the
     * nearest binary approximation.
     */
    private double Money;

    /**
     * The list is stored and returned as the same reference, so changes made to it by a caller
     * show up in this bean.
     */
    private List<OrderCheckedBean> DetailList;


    public int getId() {
    return Id;
}
    public void setId(int id) {
        Id = id;
    }


    // Customer name shares the Name field
    public String getCustomerName() {
        return Name;
    }

    public void setCustomerName(String customerName) {
        Name = customerName;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public List<OrderCheckedBean> getDetailList() {
        return DetailList;
    }

    public void setDetailList(List<OrderCheckedBean> detailList) {
        DetailList = detailList;
    }
}

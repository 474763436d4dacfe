/*
 * Holds an order's id, order time, vehicle name and amount in a Serializable bean.
 */
package com.cyvolor.distributionsystem.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 服务订单详情订单信息使用
 */
public class OrderCheckedBean implements Serializable{
    private int Id;
    /**
     * The JSONField annotation pins the JSON key to OrderTime on the field, the getter and the
     * setter, so fastjson writes and matches that exact capitalised name instead of one derived
     * from the accessor name.
     */
    @JSONField(name = "OrderTime")
    private String OrderTime ;
    private String VehicleName;
    private double Money;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
    @JSONField(name = "OrderTime")
    public String getOrderTime() {
        return OrderTime;
    }
    @JSONField(name = "OrderTime")
    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }
}

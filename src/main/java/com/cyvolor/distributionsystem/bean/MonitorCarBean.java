/*
 * Holds one vehicle entry for a multi-type list: a number, a name, an online flag and a device
 * code. It reports its view type through MultiItemEntity.
 */
package com.cyvolor.distributionsystem.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MonitorCarBean implements MultiItemEntity {
    /**
     * 车牌号
     */
    private String number;
    /**
     * 司机姓名
     */
    private String name;
    /**
     * 是否在线
     */
    private boolean isOnline;
    private String  DeviceCode;

    public MonitorCarBean() {
    }

    public MonitorCarBean(String number, String name, boolean isOnline, String deviceCode) {
        this.number = number;
        this.name = name;
        this.isOnline = isOnline;
        DeviceCode = deviceCode;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    /**
     * Without the annotation, fastjson would derive the key online from isOnline and setOnline;
     * the annotation pins both directions to isOnline.
     */
    @JSONField(name = "isOnline")
    public boolean isOnline() {
        return isOnline;
    }
    @JSONField(name = "isOnline")
    public void setOnline(boolean online) {
        isOnline = online;
    }


    /**
     * Every instance returns 1, so an adapter keyed on item type places all MonitorCarBean items
     * under the layout registered for type 1.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}

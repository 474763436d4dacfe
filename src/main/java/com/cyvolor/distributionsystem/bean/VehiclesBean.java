/*
 * Groups a company id with its list of HomeVehicleBean entries. The list is stored and returned by
 * reference, so changes made through getVehicles show in this object.
 */
package com.cyvolor.distributionsystem.bean;

import com.cyvolor.distributionsystem.bean.car_management.HomeVehicleBean;

import java.util.List;

public class VehiclesBean {
    private long companyId;

    private List<HomeVehicleBean> vehicles;

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public List<HomeVehicleBean> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<HomeVehicleBean> vehicles) {
        this.vehicles = vehicles;
    }

}

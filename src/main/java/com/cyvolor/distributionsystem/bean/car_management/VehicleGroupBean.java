/*
 * Describes a group with an id, name, PingYinFirstSpell, account, state, two flags and a list of
 * vehicle codes, each wrapped in the nested VehicleCodeListBean. Both classes implement
 * Serializable, so the whole group, list included, can go through Java serialization as long as
 * the list object itself is serializable.
 */
package com.cyvolor.distributionsystem.bean.car_management;

import java.io.Serializable;
import java.util.List;

public class VehicleGroupBean implements Serializable {

    private int Id;
    private String Name;
    private String PingYinFirstSpell;
    private String Account;
    private int State;
    private boolean IsCrew;
    private boolean IsInCharge;
    private List<VehicleCodeListBean> VehicleCodeList;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPingYinFirstSpell() {
        return PingYinFirstSpell;
    }

    public void setPingYinFirstSpell(String pingYinFirstSpell) {
        PingYinFirstSpell = pingYinFirstSpell;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    /**
     * An is-prefixed getter on a field already called IsCrew gives isIsCrew, so bean introspection
     * sees a property named isCrew; isIsInCharge works the same way.
     */
    public boolean isIsCrew() {
        return IsCrew;
    }

    public void setIsCrew(boolean isCrew) {
        IsCrew = isCrew;
    }

    public boolean isIsInCharge() {
        return IsInCharge;
    }

    public void setIsInCharge(boolean isInCharge) {
        IsInCharge = isInCharge;
    }

    public List<VehicleCodeListBean> getVehicleCodeList() {
        return VehicleCodeList;
    }

    public void setVehicleCodeList(List<VehicleCodeListBean> vehicleCodeList) {
        VehicleCodeList = vehicleCodeList;
    }

    /**
     * Static nested, so it holds no reference to an enclosing group and serializes on its own.
     */
    public static class VehicleCodeListBean implements Serializable {

        private String Code;

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }
    }
}

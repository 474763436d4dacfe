/*
 * Each instance is one row of the crew picker. getFieldIndexBy and getFieldPinyin feed
 * IndexableAdapter's grouping: the pinyin wins when set, and otherwise it is built from the name.
 * crew, inCharge and state hold the picker's choices and the busy flag, which CityAdapter reads to
 * colour the name.
 */
package com.cyvolor.distributionsystem.ui.picker;

import java.util.List;

/**
 * A person of the crew picker, indexed by name: crew member and/or person in charge, with state 2
 * when already busy on another vehicle.
 */
public class CityEntity implements IndexableEntity {
    /**
     * The same value is shown as the name and used as the index key. A null name falls into the
     * "#" group when no pinyin is set.
     */
    private String name;
    private String pinyin;
    private String regionId;
    private String phone;
    private boolean crew;
    private boolean inCharge;
    /**
     * State 2 marks a person busy on another vehicle, and CityAdapter shows the name in red. Other
     * values leave the layout's colour.
     */
    private int state;
    private List<VehicleCodeListBean> vehicleCodeList;

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public String getFieldPinyin() {
        return pinyin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Setting a non-blank pinyin overrides the letter derived from the name. For example, with
     * pinyin "zhang" the person is filed under Z.
     */
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /** The person's id. */
    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * This returns the crew check box state. The getter names stand as written.
     */
    public boolean IsisCrew() {
        return crew;
    }

    public void setCrew(boolean crew) {
        this.crew = crew;
    }

    public boolean IsisInCharge() {
        return inCharge;
    }

    public void setInCharge(boolean inCharge) {
        this.inCharge = inCharge;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The list is null until set. Callers should check before reading it.
     */
    public List<VehicleCodeListBean> getVehicleCodeList() {
        return vehicleCodeList;
    }

    public void setVehicleCodeList(List<VehicleCodeListBean> vehicleCodeList) {
        this.vehicleCodeList = vehicleCodeList;
    }

    /** A vehicle the person is on. */
    public static class VehicleCodeListBean {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}

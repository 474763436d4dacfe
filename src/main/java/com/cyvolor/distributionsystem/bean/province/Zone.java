package com.cyvolor.distributionsystem.bean.province;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A district of a city (greenDAO entity of ZoneDao, no primary key).
 */
public class Zone implements IPickerViewData {
    private String name;
    private String cityCode;

    public Zone() {
    }

    public Zone(String name, String cityCode) {
        this.name = name;
        this.cityCode = cityCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /** The text the region picker shows. */
    @Override
    public String getPickerViewText() {
        return name;
    }
}

package com.cyvolor.distributionsystem.bean.province;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A city of the region tables (greenDAO entity of CityDao, no primary key). Posted on RxBus when
 * chosen in ChooseCityActivity.
 */
public class City implements IPickerViewData {
    private String name;
    private String cityCode;
    private String provinceId;

    public City() {
    }

    public City(String name, String cityCode, String provinceId) {
        this.name = name;
        this.cityCode = cityCode;
        this.provinceId = provinceId;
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

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /** The text the region picker shows. */
    @Override
    public String getPickerViewText() {
        return name;
    }
}

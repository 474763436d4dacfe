package com.cyvolor.distributionsystem.bean.province;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A province of the region tables (greenDAO entity of ProvinceDao, no primary key). Its id is
 * what City.getProvinceId() refers to.
 */
public class Province implements IPickerViewData {
    private String id;
    private String name;

    public Province() {
    }

    public Province(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The text the region picker shows. */
    @Override
    public String getPickerViewText() {
        return name;
    }
}

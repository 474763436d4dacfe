/*
 * Wraps the parsed province list two levels deep to mirror the asset's nested objects, so callers
 * reach the list as getProvinces().getProvince().
 */
package com.cyvolor.distributionsystem.bean.province;

import java.util.ArrayList;
import java.util.List;

/**
 * The asset T_Province.json: {"Provinces": {"Province": [ ... ]}}. Empty, not null, when nothing was parsed.
 */
public class ProvinceBean {
    private Provinces provinces = new Provinces();

    public Provinces getProvinces() {
        return provinces;
    }

    /**
     * The setters store whatever they are given, null included, so the non-null defaults hold only
     * until a setter replaces them.
     */
    public void setProvinces(Provinces provinces) {
        this.provinces = provinces;
    }

    public static class Provinces {
        private List<Province> province = new ArrayList<>();

        public List<Province> getProvince() {
            return province;
        }

        public void setProvince(List<Province> province) {
            this.province = province;
        }
    }
}

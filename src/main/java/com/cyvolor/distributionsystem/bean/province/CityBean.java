/*
 * Wraps the parsed city list two levels deep to mirror the asset's nested objects, so callers
 * reach the list as getCities().getCity().
 */
package com.cyvolor.distributionsystem.bean.province;

import java.util.ArrayList;
import java.util.List;

/**
 * The asset T_City.json: {"Cities": {"City": [ ... ]}}. Empty, not null, when nothing was parsed.
 */
public class CityBean {
    private Cities cities = new Cities();

    public Cities getCities() {
        return cities;
    }

    /**
     * A null passed here replaces the non-null default, and getCities() then returns null.
     */
    public void setCities(Cities cities) {
        this.cities = cities;
    }

    public static class Cities {
        private List<City> city = new ArrayList<>();

        public List<City> getCity() {
            return city;
        }

        public void setCity(List<City> city) {
            this.city = city;
        }
    }
}

package com.cyvolor.distributionsystem.bean.province;

import java.util.ArrayList;
import java.util.List;

/**
 * The asset T_Zone.json: {"Zones": {"Zone": [ ... ]}}. Empty, not null, when nothing was parsed.
 */
public class ZoneBean {
    private Zones zones = new Zones();

    public Zones getZones() {
        return zones;
    }

    public void setZones(Zones zones) {
        this.zones = zones;
    }

    public static class Zones {
        private List<Zone> zone = new ArrayList<>();

        public List<Zone> getZone() {
            return zone;
        }

        public void setZone(List<Zone> zone) {
            this.zone = zone;
        }
    }
}

// Stand-in for the Baidu Map SDK offline-map manager (not served by any registry): no city catalogue, packages or download server here.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOfflineMap {
    /** No download ever runs, so the listener is never called. */
    public boolean init(MKOfflineMapListener listener) {
        return true;
    }

    /** Null: no offline package is on this device. */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return null;
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        return null;
    }

    /** Null: the city catalogue comes from Baidu's server, which is not reachable. */
    public ArrayList<MKOLSearchRecord> searchCity(String cityName) {
        return null;
    }

    /** Number of packages imported from storage: none are found. */
    public int importOfflineData() {
        return 0;
    }

    /** False: there is no download server, so nothing starts. */
    public boolean start(int cityId) {
        return false;
    }

    public boolean pause(int cityId) {
        return false;
    }

    /** False: no package of that city is stored. */
    public boolean remove(int cityId) {
        return false;
    }
}

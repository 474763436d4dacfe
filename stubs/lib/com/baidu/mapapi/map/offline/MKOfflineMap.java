// Stand-in for the Baidu Map SDK offline-map manager (not served by any registry): a local catalogue, packages kept in memory.
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * There is no Baidu catalogue or download server here: every city asked for by name gets a catalogue
 * entry (ids in order of first request), and a started download completes at once (ratio 100,
 * status 4 = finished; 3 = paused), reported to the listener on the main thread as type 0.
 */
public class MKOfflineMap {
    private static final Map<String, MKOLSearchRecord> CATALOGUE = new LinkedHashMap<>();
    private static final Map<Integer, MKOLUpdateElement> PACKAGES = new LinkedHashMap<>();
    private MKOfflineMapListener mListener;

    public boolean init(MKOfflineMapListener listener) {
        mListener = listener;
        return true;
    }

    /** The packages on this device, or null when there are none. */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        synchronized (PACKAGES) {
            return PACKAGES.isEmpty() ? null : new ArrayList<>(PACKAGES.values());
        }
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        synchronized (PACKAGES) {
            return PACKAGES.get(cityId);
        }
    }

    public ArrayList<MKOLSearchRecord> searchCity(String cityName) {
        if (cityName == null || cityName.trim().isEmpty()) return null;
        synchronized (CATALOGUE) {
            MKOLSearchRecord r = CATALOGUE.get(cityName);
            if (r == null) {
                r = new MKOLSearchRecord();
                r.cityID = CATALOGUE.size() + 1;
                r.cityName = cityName;
                r.cityType = 2;
                r.dataSize = 0;
                CATALOGUE.put(cityName, r);
            }
            ArrayList<MKOLSearchRecord> found = new ArrayList<>();
            found.add(r);
            return found;
        }
    }

    /** Number of packages imported from storage: none are found. */
    public int importOfflineData() {
        return 0;
    }

    public boolean start(final int cityId) {
        String name = null;
        synchronized (CATALOGUE) {
            for (MKOLSearchRecord r : CATALOGUE.values()) if (r.cityID == cityId) name = r.cityName;
        }
        if (name == null) return false;
        MKOLUpdateElement e = new MKOLUpdateElement();
        e.cityID = cityId;
        e.cityName = name;
        e.ratio = 100;
        e.status = 4;
        synchronized (PACKAGES) {
            PACKAGES.put(cityId, e);
        }
        final MKOfflineMapListener listener = mListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onGetOfflineMapState(0, cityId);
                }
            });
        }
        return true;
    }

    public boolean pause(int cityId) {
        synchronized (PACKAGES) {
            MKOLUpdateElement e = PACKAGES.get(cityId);
            if (e == null || e.status == 4) return false;
            e.status = 3;
            return true;
        }
    }

    public boolean remove(int cityId) {
        synchronized (PACKAGES) {
            return PACKAGES.remove(cityId) != null;
        }
    }

    /** Releases the listener; the packages stay on the device. */
    public void destroy() {
        mListener = null;
    }
}

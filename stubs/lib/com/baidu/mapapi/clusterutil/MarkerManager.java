// Stand-in for Baidu's marker clustering demo code (never shipped as an artifact): the set of markers a cluster manager draws.
package com.baidu.mapapi.clusterutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class MarkerManager {
    private final BaiduMap map;
    private final List<Overlay> markers = new ArrayList<>();

    public MarkerManager(BaiduMap map) {
        this.map = map;
    }

    public Overlay addMarker(OverlayOptions options) {
        Overlay marker = map.addOverlay(options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker added through this manager from the map. */
    public void clear() {
        for (Overlay marker : markers) {
            marker.remove();
        }
        markers.clear();
    }
}

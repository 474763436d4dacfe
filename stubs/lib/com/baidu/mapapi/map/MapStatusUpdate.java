// Stand-in for the Baidu Map SDK MapStatusUpdate (not served by any registry): a change of centre and zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final float zoomBy;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, float zoomBy, LatLngBounds bounds) {
        this.status = status;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
    }

    /** The status after this change, for a map showing current in a view of width x height pixels. */
    MapStatus apply(MapStatus current, int width, int height) {
        LatLng target = current.target;
        float zoom = current.zoom + zoomBy;
        float overlook = current.overlook;
        if (status != null) {
            if (status.target != null) target = status.target;
            if (!Float.isNaN(status.zoom)) zoom = status.zoom;
            if (!Float.isNaN(status.overlook)) overlook = status.overlook;
        }
        if (bounds != null) {
            LatLng ne = bounds.northeast, sw = bounds.southwest;
            target = new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2);
            // Largest zoom at which the box still fits the view (world is 256 px wide at zoom 0).
            double dx = Projection.worldX(ne.longitude) - Projection.worldX(sw.longitude);
            double dy = Projection.worldY(sw.latitude) - Projection.worldY(ne.latitude);
            double scale = Math.min(dx > 0 ? width / dx : Double.MAX_VALUE, dy > 0 ? height / dy : Double.MAX_VALUE);
            if (width > 0 && height > 0 && scale < Double.MAX_VALUE) {
                zoom = (float) (Math.log(scale) / Math.log(2));
            }
        }
        zoom = Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, zoom));
        return new MapStatus(target, zoom, overlook);
    }
}

// Stand-in for Baidu's marker clustering demo code (never shipped as an artifact): groups items on a grid of about 100 px.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.clusterutil.MarkerManager;
import com.baidu.mapapi.clusterutil.clustering.view.DefaultClusterRenderer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Groups items into grid cells of about 100 px at the current zoom and passes them to the renderer
 * at once on the calling thread, unlike the library class, which clusters on a background task.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMarkerClickListener,
        BaiduMap.OnMapStatusChangeListener {
    private static final double GRID_PX = 100;

    private final BaiduMap map;
    private final MarkerManager markerManager;
    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;
    private float clusteredZoom = Float.NaN;

    public ClusterManager(Context context, BaiduMap map) {
        this(context, map, new MarkerManager(map));
    }

    public ClusterManager(Context context, BaiduMap map, MarkerManager markerManager) {
        this.map = map;
        this.markerManager = markerManager;
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public MarkerManager getMarkerManager() {
        return markerManager;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    /** Groups the items by grid cell at the current zoom and hands the clusters to the renderer. */
    public void cluster() {
        clusteredZoom = map.getMapStatus().zoom;
        double cellDegrees = GRID_PX * 360 / (256 * Math.pow(2, clusteredZoom));
        Map<String, Cluster<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            String key = Math.floor(p.latitude / cellDegrees) + "," + Math.floor(p.longitude / cellDegrees);
            Cluster<T> cell = cells.get(key);
            if (cell == null) {
                cell = new Cluster<>();
                cells.put(key, cell);
            }
            cell.add(item);
        }
        renderer.onClustersChanged(new LinkedHashSet<>(cells.values()));
    }

    /** No cluster click listener exists here, so the click is not consumed. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Always false, unlike the library, which passes the click on to its marker manager's
        // listeners.
        return false;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    /** Clusters again when the zoom changed. */
    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (status.zoom != clusteredZoom) {
            cluster();
        }
    }
}

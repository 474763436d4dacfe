// Stand-in for Baidu's marker clustering demo code (never shipped as an artifact): draws clusters as markers.
package com.baidu.mapapi.clusterutil.clustering.view;

import android.content.Context;

import com.baidu.mapapi.clusterutil.MarkerManager;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.Set;

/**
 * Draws each cluster as one marker with no icon unless a subclass sets one, unlike the library,
 * whose default draws an icon showing the item count.
 */
public class DefaultClusterRenderer<T extends ClusterItem> {
    protected final BaiduMap mMap;
    private final MarkerManager markerManager;

    public DefaultClusterRenderer(Context context, BaiduMap map, ClusterManager<T> clusterManager) {
        mMap = map;
        markerManager = clusterManager.getMarkerManager();
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() > 1;
    }

    /** Replaces the markers drawn before: one per cluster, or one per item of a cluster not drawn as such. */
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        markerManager.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                markerManager.addMarker(options);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition())
                            .icon(item.getBitmapDescriptor());
                    onBeforeClusterItemRendered(item, options);
                    markerManager.addMarker(options);
                }
            }
        }
    }
}

/*
 * Controls how vehicle items and their clusters become map markers. A single item carries its
 * location in a Bundle under "Vehicle" with Number 1, and a cluster carries its size as Number
 * with an icon from the supplied callback, so marker handlers can tell them apart. Groups of two
 * or more are drawn as clusters. After each reclustering, the open info window is hidden if the
 * number of clusters changed.
 */
package com.cyvolor.distributionsystem.ui.view.vehicle;

import android.content.Context;
import android.os.Bundle;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.clusterutil.clustering.view.DefaultClusterRenderer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.Set;

public class VehicleClusterRender extends DefaultClusterRenderer<VehicleItem> {

    /**
     * -1 marks that no clustering has happened yet, so the first result never hides the window.
     */
    private int lastClusterSize = -1;
    private boolean isHideInfoWindow = true; //设置为true, 则聚合变化时隐藏气泡
    private OnClusterBitmapDescriptor onClusterBitmapDescriptor;

    /**
     * Instantiates a new cluster renderer.
     *
     * @param context        the context
     * @param map            the map
     * @param clusterManager the cluster manager
     */
    public VehicleClusterRender(Context context, OnClusterBitmapDescriptor onClusterBitmapDescriptor, BaiduMap map, ClusterManager<VehicleItem> clusterManager) {
        super(context, map, clusterManager);
        this.onClusterBitmapDescriptor = onClusterBitmapDescriptor;
    }

    @Override
    protected void onBeforeClusterItemRendered(VehicleItem item, MarkerOptions markerOptions) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Vehicle", item.mLocation);
        bundle.putInt("Number", 1);
        markerOptions.extraInfo(bundle);
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<VehicleItem> cluster, MarkerOptions markerOptions) {
        // With no callback the icon is null; the callback gets the item count, for example 7 for a
        // cluster of seven.
        markerOptions.icon(onClusterBitmapDescriptor != null ? onClusterBitmapDescriptor.OnClusterBitmapDescriptor(cluster.getSize()) : null);
        Bundle bundle = new Bundle();
        bundle.putInt("Number", cluster.getSize());
        markerOptions.extraInfo(bundle);
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<VehicleItem> cluster) {
        // Any group of two or more becomes one cluster marker, and a single item keeps its own
        // marker.
        return cluster.getSize() >= 2;
    }

    public void setIsHideInfoWindow(boolean isHideInfoWindow){
        this.isHideInfoWindow = isHideInfoWindow;
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<VehicleItem>> clusters) {
        super.onClustersChanged(clusters);
        if (lastClusterSize != -1) {
            // Only a change in the count counts, for example 5 clusters becoming 3; a false flag
            // skips hiding once and is then reset to true, so it lasts one change.
            if (lastClusterSize != clusters.size()){ // 缩放时隐藏气泡
                if (isHideInfoWindow)
                    mMap.hideInfoWindow();
                else
                    isHideInfoWindow = true;
            }
        }
        lastClusterSize = clusters.size();
    }

    public interface OnClusterBitmapDescriptor {
        BitmapDescriptor OnClusterBitmapDescriptor(int clusterSize);
    }
}

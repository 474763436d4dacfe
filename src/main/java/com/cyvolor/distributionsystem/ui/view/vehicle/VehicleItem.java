/*
 * Wraps a vehicle location as a cluster item, giving the map its position and a marker icon for
 * that vehicle from a supplied callback.
 */
package com.cyvolor.distributionsystem.ui.view.vehicle;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import com.cyvolor.distributionsystem.bean.VehicleLocation;

public class VehicleItem implements ClusterItem {
    public final VehicleLocation mLocation;

    private OnBitmapDescriptor onBitmapDescriptor;

    public VehicleItem(VehicleLocation mLocation, OnBitmapDescriptor onBitmapDescriptor) {
        this.onBitmapDescriptor = onBitmapDescriptor;
        this.mLocation = mLocation;
    }

    @Override
    public LatLng getPosition() {
        // Builds a new LatLng on each call from the location's current latitude and longitude.
        return new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
    }

    public interface OnBitmapDescriptor{
        BitmapDescriptor OnBitmapDescriptor(VehicleLocation vehicleLocation);
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // 未设置回调时返回空
        if (onBitmapDescriptor != null) {
            // The callback receives the wrapped location, so the icon can depend on that vehicle's
            // data.
            return onBitmapDescriptor.OnBitmapDescriptor(mLocation);
        }
        return null;
    }
}

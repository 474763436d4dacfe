// Stand-in for the Baidu Map SDK ReverseGeoCodeResult (not served by any registry): the point looked up, no address found.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;

    ReverseGeoCodeResult(LatLng location) {
        this.location = location;
    }

    /** The point that was looked up. */
    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return null;
    }

    public String getSematicDescription() {
        return null;
    }

    /** No address parts are known: every field is null. */
    public AddressComponent getAddressDetail() {
        return new AddressComponent();
    }

    public static class AddressComponent {
        public String city;
    }
}

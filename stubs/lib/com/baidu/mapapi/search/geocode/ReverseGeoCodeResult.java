// Stand-in for the Baidu Map SDK ReverseGeoCodeResult (not served by any registry): a lookup that found nothing.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    ReverseGeoCodeResult() {
    }

    /** Null: nothing was found. */
    public LatLng getLocation() {
        return null;
    }

    public String getAddress() {
        return null;
    }

    public String getSematicDescription() {
        return null;
    }

    public AddressComponent getAddressDetail() {
        return null;
    }

    public static class AddressComponent {
        public String city;
    }
}

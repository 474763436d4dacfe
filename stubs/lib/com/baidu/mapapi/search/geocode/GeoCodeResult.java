// Stand-in for the Baidu Map SDK GeoCodeResult (not served by any registry): type of the forward-geocode answer.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    GeoCodeResult() {
    }
}

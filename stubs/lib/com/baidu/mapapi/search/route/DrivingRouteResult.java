// Stand-in for the Baidu Map SDK DrivingRouteResult (not served by any registry): a route search that found nothing.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {
    DrivingRouteResult() {
    }

    /** Null: no route was found. */
    public List<DrivingRouteLine> getRouteLines() {
        return null;
    }
}

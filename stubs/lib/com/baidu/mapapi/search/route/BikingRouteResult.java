// Stand-in for the Baidu Map SDK BikingRouteResult (not served by any registry): type of a listener parameter.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
    BikingRouteResult() {
    }
}

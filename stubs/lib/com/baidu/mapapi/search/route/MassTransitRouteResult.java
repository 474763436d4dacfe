// Stand-in for the Baidu Map SDK MassTransitRouteResult (not served by any registry): type of a listener parameter.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
    MassTransitRouteResult() {
    }
}

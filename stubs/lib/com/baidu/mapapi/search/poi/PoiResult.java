// Stand-in for the Baidu Map SDK PoiResult (not served by any registry): a search that found nothing.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    PoiResult() {
    }

    /** Null: nothing was found. */
    public List<PoiInfo> getAllPoi() {
        return null;
    }
}

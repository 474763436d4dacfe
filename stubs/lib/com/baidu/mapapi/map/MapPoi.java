// Stand-in for the Baidu Map SDK MapPoi (not served by any registry): a point of interest tapped on the map; the stand-in map shows none.
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}

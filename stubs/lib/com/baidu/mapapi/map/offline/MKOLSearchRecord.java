// Stand-in for the Baidu Map SDK MKOLSearchRecord (not served by any registry): a city of the offline catalogue.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    public int cityType;
    /** Package size in bytes. */
    public long dataSize;
    public ArrayList<MKOLSearchRecord> childCities;
}

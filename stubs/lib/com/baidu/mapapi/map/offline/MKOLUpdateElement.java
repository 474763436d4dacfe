// Stand-in for the Baidu Map SDK MKOLUpdateElement (not served by any registry): state of one city's offline package.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public int cityID;
    public String cityName;
    /** Downloaded percentage, 0..100. */
    public int ratio;
    public int status;
    public boolean update;
}

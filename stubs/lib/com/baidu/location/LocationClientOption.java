// Stand-in for the Baidu Location SDK LocationClientOption (not served by any registry): only the members this app calls.
package com.baidu.location;

public class LocationClientOption {
    String coorType;
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean needAddress;
    boolean openGps;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public enum LocationMode { Hight_Accuracy }
}

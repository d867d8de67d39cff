// Stands in for the Baidu location SDK's client options. The stand-in client always reads the GPS
// provider, so only the scan span changes what it does.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy,
        Device_Sensors
    }

    private boolean openGps;
    private int scanSpan;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * The least time between two fixes, in milliseconds.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }
}

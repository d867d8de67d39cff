// Stands in for the Baidu location SDK's fix: a position and the number of satellites behind it.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private int satelliteNumber;

    public BDLocation(double latitude, double longitude, int satelliteNumber) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.satelliteNumber = satelliteNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }
}

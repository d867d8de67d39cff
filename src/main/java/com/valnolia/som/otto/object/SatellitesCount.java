/*
 * Event carrying one int count, fixed at construction.
 */
package com.valnolia.som.otto.object;

public class SatellitesCount {
    private int count;

    public SatellitesCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}

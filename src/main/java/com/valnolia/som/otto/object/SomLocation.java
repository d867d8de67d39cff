/*
 * Pairs a Baidu BDLocation with a SomPolygonType in one event object. Both fields are set in the
 * constructor and can be replaced through their setters, so an instance can change after it is
 * posted.
 */
package com.valnolia.som.otto.object;

import com.baidu.location.BDLocation;
import com.valnolia.som.background.polygon.SomPolygonType;

public class SomLocation {
    private BDLocation location;

    public SomLocation(BDLocation location, SomPolygonType polygonType) {
        this.location = location;
        this.polygonType = polygonType;
    }

    /**
     * Declared after the constructor but always assigned by it.
     */
    private SomPolygonType polygonType;

    public BDLocation getLocation() {
        return location;
    }

    public void setLocation(BDLocation location) {
        this.location = location;
    }

    public SomPolygonType getPolygonSomPolygonType() {
        return polygonType;
    }

    public void setPolygonSomPolygonType(SomPolygonType type) {
        this.polygonType = type;
    }

}

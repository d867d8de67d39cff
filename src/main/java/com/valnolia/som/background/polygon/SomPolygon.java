/*
 * Mutable holder pairing a zone type with its Polygon geometry. Polygons builds one per colour,
 * and the no-argument constructor leaves both fields null until the setters are called.
 */
package com.valnolia.som.background.polygon;

public class SomPolygon {
    private SomPolygonType somPolygonType;
    private Polygon polygon;

    public SomPolygon() {
    }

    public SomPolygon(SomPolygonType somPolygonType, Polygon polygon) {
        this.somPolygonType = somPolygonType;
        this.polygon = polygon;
    }

    public SomPolygonType getSomPolygonType() {
        return somPolygonType;
    }

    public void setSomPolygonType(SomPolygonType somPolygonType) {
        this.somPolygonType = somPolygonType;
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public void setPolygon(Polygon polygon) {
        this.polygon = polygon;
    }
}

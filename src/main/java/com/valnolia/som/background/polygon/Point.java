package com.valnolia.som.background.polygon;

/**
 * A plane point: x is the latitude and y the longitude, as Polygons builds them.
 */
public class Point {
    final double x;
    final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}

package com.valnolia.som.background.polygon;

/**
 * Campaign zones. The ordinal is stored per statistics row, so the order must not change.
 */
public enum SomPolygonType {
    GREEN,
    YELLOW,
    RED,
    GRAY
}

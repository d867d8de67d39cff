/*
 * Base answer with two point totals. There is no SerializedName, so Gson matches the JSON keys
 * own_points and aff_points by field name.
 */
package com.valnolia.som.network.answer;

/**
 * {
 * "error" : 0,
 * "msg" : "ok",
 * "own_points" : 5.3,
 * "aff_points" : 8.7
 * }
 */
public class ConfirmedPointsAnswer extends SomBaseAnswer{

    Double own_points;
    Double aff_points;

    public Double getOwn_points() {
        return own_points;
    }

    public Double getAff_points() {
        return aff_points;
    }
}

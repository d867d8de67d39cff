/*
 * Base answer carrying km and points as boxed floats, which are null when a key is absent.
 */
package com.valnolia.som.network.answer;

import com.google.gson.annotations.SerializedName;

/**
 * error, msg, km, points
 */
public class CurrentStatisticsAnswer extends SomBaseAnswer {

    @SerializedName("km")
    private Float km;

    @SerializedName("points")
    private Float points;

    public CurrentStatisticsAnswer() {
    }

    public Float getKm() {
        return km;
    }

    public Float getPoints() {
        return points;
    }

    /**
     * Builds a log line in which a missing value prints as the text null; the message field is
     * left out.
     */
    @Override
    public String toString() {
        return " errorCode =>" + getErrorCode() + "; "
                + "Km =>" + getKm() + "; "
                + "Points =>" + getPoints();
    }
}

package com.valnolia.som.network.answer;

import com.google.gson.annotations.SerializedName;

/**
 * One vertex of a campaign zone as the server sends it.
 */
public class LatLng {

    @SerializedName("lat")
    private Double lat;

    @SerializedName("lng")
    private Double lng;

    public LatLng() {
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}

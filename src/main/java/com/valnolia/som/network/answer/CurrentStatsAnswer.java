/*
 * Base answer with points and km as doubles, bound by field name and settable after parsing.
 */
package com.valnolia.som.network.answer;

import com.google.gson.Gson;

public class CurrentStatsAnswer extends SomBaseAnswer {
    Double points;
    Double km;

    public Double getPoints() {
        return points;
    }

    public void setPoints(Double points) {
        this.points = points;
    }

    public Double getKm() {
        return km;
    }

    public void setKm(Double km) {
        this.km = km;
    }

    /**
     * Serializes the whole object back to JSON with a new default Gson, so the inherited error and
     * msg appear too, and null fields are omitted.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

/*
 * Outgoing statistics payload serialized to JSON with the short keys t, km and p. It does not
 * extend the base answer, so it has no error or msg fields.
 */
package com.valnolia.som.network.answer;

import com.google.gson.annotations.SerializedName;

/**
 * данные статистики, которые отправляются на сервер
 */
public class SendStatistics {

    @SerializedName("user_id")
    private Long userId;

    @SerializedName("sync_id")
    private String syncId;

    /**
     * shape_points polygon points string(WKT)
     */
    @SerializedName("polygon")
    private String polygon;

    /**
     * time_seconds int(seconds)
     */
    @SerializedName("t")
    private Integer time;

    /**
     * distance_km float(km)
     */
    @SerializedName("km")
    private Float km;

    /**
     * earned_points float
     */
    @SerializedName("p")
    private Float point;

    /**
     * The polygon is not a constructor argument; it stays null until setPolygon is called, and a
     * default Gson then leaves the key out.
     */
    public SendStatistics(Long userId, String syncId, Integer time, Float km, Float point) {
        this.userId = userId;
        this.syncId = syncId;
        this.time = time;
        this.km = km;
        this.point = point;
    }

    /**
     * Takes the WKT string named in the field comment; no format check is done here.
     */
    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public Long getUserId() {
        return userId;
    }

    public String getSyncId() {
        return syncId;
    }

    public String getPolygon() {
        return polygon;
    }

    public Integer getTime() {
        return time;
    }

    public Float getKm() {
        return km;
    }

    public Float getPoint() {
        return point;
    }
}

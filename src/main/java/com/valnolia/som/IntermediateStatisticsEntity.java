/*
 * Holds one statistics record: points and kilometers tied to a sync id, a campaign id, a time key
 * and a last-send time, all nullable, with plain accessors. The polygon field stores a
 * SomPolygonType as its ordinal integer, and the AsEnum pair converts between that integer and the
 * enum.
 */
package com.valnolia.som;

import com.valnolia.som.background.polygon.SomPolygonType;

public class IntermediateStatisticsEntity {

    private Long id;

    private String syncId;
    private Long campaignId;

    private Float points;
    private Float kilometers;
    /**
     * Stored ordinals tie saved numbers to the enum's declaration order, so inserting or
     * reordering SomPolygonType constants changes what existing values map to.
     */
    private Integer polygon; // this is SomPolygonType.ordinal()

    private Integer timeKey;
    private Long timeLastSend;

    public IntermediateStatisticsEntity() {
    }

    public IntermediateStatisticsEntity(Long id) {
        this.id = id;
    }


    public IntermediateStatisticsEntity(Long id, String syncId, Long campaignId,
            Float points, Float kilometers, Integer polygon, Integer timeKey,
            Long timeLastSend) {
        this.id = id;
        this.syncId = syncId;
        this.campaignId = campaignId;
        this.points = points;
        this.kilometers = kilometers;
        this.polygon = polygon;
        this.timeKey = timeKey;
        this.timeLastSend = timeLastSend;
    }




    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSyncId() {
        return syncId;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(Long campaignId) {
        this.campaignId = campaignId;
    }

    public Float getPoints() {
        return points;
    }

    public void setPoints(Float points) {
        this.points = points;
    }

    public Float getKilometers() {
        return kilometers;
    }

    public void setKilometers(Float kilometers) {
        this.kilometers = kilometers;
    }

    public Integer getPolygon() {
        return polygon;
    }

    public void setPolygon(Integer polygon) {
        this.polygon = polygon;
    }

    public Integer getTimeKey() {
        return timeKey;
    }

    public void setTimeKey(Integer timeKey) {
        this.timeKey = timeKey;
    }

    public Long getTimeLastSend() {
        return timeLastSend;
    }

    public void setTimeLastSend(Long timeLastSend) {
        this.timeLastSend = timeLastSend;
    }

    public void setPolygonAsEnum(SomPolygonType polygonType) {
        // A null polygonType throws NullPointerException here.
        this.polygon = polygonType.ordinal();
    }

    public SomPolygonType getPolygonAsEnum() {
        // Indexes values() with the stored ordinal. A null polygon throws NullPointerException on
        // unboxing, and a number outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException.
        return SomPolygonType.values()[this.polygon];
    }
}

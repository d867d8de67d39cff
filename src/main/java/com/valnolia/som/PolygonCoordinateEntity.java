/*
 * Holds one latitude and longitude pair under a Long id, tagged with a single campaignIdAndColor
 * string that nothing in this class splits or checks.
 */
package com.valnolia.som;

public class PolygonCoordinateEntity {

    private Long id;
    /**
     * Boxed Double coordinates read as null when unset, and unboxing them to double then throws
     * NullPointerException.
     */
    private Double lat;
    private Double lng;
    private String campaignIdAndColor;

    public PolygonCoordinateEntity() {
    }

    public PolygonCoordinateEntity(Long id) {
        this.id = id;
    }

    public PolygonCoordinateEntity(Long id, Double lat, Double lng,
            String campaignIdAndColor) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.campaignIdAndColor = campaignIdAndColor;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getCampaignIdAndColor() {
        return campaignIdAndColor;
    }

    public void setCampaignIdAndColor(String campaignIdAndColor) {
        this.campaignIdAndColor = campaignIdAndColor;
    }

}

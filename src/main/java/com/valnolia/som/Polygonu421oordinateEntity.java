package com.valnolia.som;

/**
 * Same fields, constructors and accessors as PolygonCoordinateEntity: nullable lat and lng Doubles
 * and one campaignIdAndColor string.
 */
public class Polygonu421oordinateEntity {

    private Long id;
    private Double lat;
    private Double lng;
    private String campaignIdAndColor;

    public Polygonu421oordinateEntity() {
    }

    public Polygonu421oordinateEntity(Long id) {
        this.id = id;
    }

    public Polygonu421oordinateEntity(Long id, Double lat, Double lng,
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

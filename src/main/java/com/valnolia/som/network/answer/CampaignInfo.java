/*
 * Campaign record that Gson fills from server JSON, each field bound to its wire key by
 * SerializedName. Besides plain values it holds three coordinate lists keyed green, red and
 * yellow, with a points value for each colour. Getters return the stored references as they are,
 * and any key missing from the JSON leaves its field null. Only the status getter transforms data,
 * passing the raw integer to CampaignEntity.Status.getCampaignStatus.
 */
package com.valnolia.som.network.answer;

import com.valnolia.som.CampaignEntity;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

public class CampaignInfo {


    /**
     * id
     */
    @SerializedName("id")
    private Long id;

    /**
     * название
     */
    @SerializedName("name")
    private String name;

    /**
     * кол-во слотов
     */
    @SerializedName("slots")
    private Integer slots;

    /**
     * кол-во свободных слотов
     */
    @SerializedName("free_slots")
    private Integer freeSlots;

    /**
     * ссылка на логотип
     */
    @SerializedName("img_url")
    private String logoUrl;

    /**
     * описание
     */
    @SerializedName("descr")
    private String description;

    /**
     * время начала участия
     */
    @SerializedName("date_start")
    private Long startDate;

    /**
     * время окончания участия
     */
    @SerializedName("date_end")
    private Long stopDate;

    /**
     * ссылка на стикер
     */
    @SerializedName("sticker_url")
    private String stickerUrl;

    /**
     * Points of the green area in the order the server lists them; the red and yellow lists below
     * have the same shape.
     */
    @SerializedName("green")
    private LinkedList<LatLng> greenPolygon;

    @SerializedName("red")
    private LinkedList<LatLng> redPolygon;

    @SerializedName("yellow")
    private LinkedList<LatLng> yellowPolygon;

    /**
     * Points value for each colour, paired by name with the matching polygon; it is boxed, so it
     * is null when the key is absent.
     */
    @SerializedName("green_points")
    private Float greenPoints;

    @SerializedName("yellow_points")
    private Float yellowPoints;

    @SerializedName("red_points")
    private Float redPoints;

    @SerializedName("campaign_status")
    private Integer campaignStatus;


    public CampaignInfo() {
    }


    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getSlots() {
        return slots;
    }

    public Integer getFreeSlots() {
        return freeSlots;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getDescription() {
        return description;
    }

    public Long getStartDate() {
        return startDate;
    }

    public Long getStopDate() {
        return stopDate;
    }

    public String getStickerUrl() {
        return stickerUrl;
    }

    public Float getGreenPoints() {
        return greenPoints;
    }

    public Float getYellowPoints() {
        return yellowPoints;
    }

    public Float getRedPoints() {
        return redPoints;
    }

    /**
     * Returns the list itself, so a caller that modifies it changes this object.
     */
    public LinkedList<LatLng> getGreenPolygon() {
        return greenPolygon;
    }

    public LinkedList<LatLng> getRedPolygon() {
        return redPolygon;
    }

    public LinkedList<LatLng> getYellowPolygon() {
        return yellowPolygon;
    }

    /**
     * Converts the stored integer on every call without caching; what a null or unknown value maps
     * to depends on that static method.
     */
    public CampaignEntity.Status getCampaignStatus(){
        return CampaignEntity.Status.getCampaignStatus(campaignStatus);
    }


}

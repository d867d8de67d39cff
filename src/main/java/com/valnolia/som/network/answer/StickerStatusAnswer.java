/*
 * Base answer with the sticker status, a time_place string and the campaign status, all kept raw.
 */
package com.valnolia.som.network.answer;

import com.google.gson.annotations.SerializedName;

/**
 * Класс ответ от сервера. Статус стикера
 */
public class StickerStatusAnswer extends SomBaseAnswer {

    @SerializedName("sticker_status")
    private Integer stickerStatus;

    @SerializedName("time_place")
    private String timePlace;

    @SerializedName("campaign_status")
    private Integer campaignStatus;


    public StickerStatusAnswer() {
    }

    public Integer getStickerStatus() {
        return stickerStatus;
    }

    public String getTimePlace() {
        return timePlace;
    }

    /**
     * Unlike CampaignInfo, this returns the raw integer without converting it to a status value.
     */
    public Integer getCampaignStatus() {
        return campaignStatus;
    }

    /**
     * The sticker, time and campaign pairs are concatenated with no separator between them.
     */
    @Override
    public String toString() {
        return " errorCode =>" + getErrorCode() + "; "
                + "Msg =>" + getMsg() + "; "
                + "StickerStatus =>" + getStickerStatus() + "TimePlace =>" + getTimePlace() + "CampaignStatus =>" + getCampaignStatus();
    }
}

/*
 * Reply to a login request: the base error code and message plus the user id, moderation,
 * campaign, sticker and car-class values and an access token, each bound to its snake_case key.
 * Status and class fields stay as raw integers with no mapping here, and every field is null when
 * its key is absent.
 */
package com.valnolia.som.network.answer;

import com.google.gson.annotations.SerializedName;

/**
 * Класс ответ от сервера. Ответ на авторизацию
 */
public class LoginAnswer extends SomBaseAnswer {

    @SerializedName("user_id")
    private Long userId;

    @SerializedName("moderation_status")
    private Integer moderationStatus;

    /**
     * id кампании
     */
    @SerializedName("campaign_id")
    private Long campaignId;

    @SerializedName("sticker_status")
    private Integer stickerStatus;

    /**
     * Kept as the server's string; this class does no parsing into a time or place.
     */
    @SerializedName("time_place")
    private String timePlace;

    @SerializedName("car_class")
    private Integer carClass;

    @SerializedName("access_token")
    private String accessToken;

    public LoginAnswer() {
    }


    public Long getUserId() {
        return userId;
    }

    public Integer getModerationStatus() {
        return moderationStatus;
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public Integer getStickerStatus() {
        return stickerStatus;
    }

    public String getTimePlace() {
        return timePlace;
    }

    public Integer getCarClass() {
        return carClass;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Several pairs are joined without a separator, so the CampaignId, StickerStatus, TimePlace
     * and CarClass values run together in one segment.
     */
    @Override
    public String toString() {
        return " errorCode =>" + getErrorCode() + "; "
                + "Msg =>" + getMsg() + "; "
                + "UserId =>" + getUserId() + "; "
                + "ModerationStatus =>" + getModerationStatus() + "; "
                + "CampaignId =>" + getCampaignId() + "StickerStatus =>" + getStickerStatus() + "TimePlace =>" + getTimePlace() + "CarClass =>" + getCarClass() + "; " +
                "accessToken => " + getAccessToken();
    }
}

/*
 * Holds one push message's fields as read by Gson, whose SerializedName keys map the snake_case
 * JSON names onto these fields. Callers read plain values through getters, while the two integer
 * codes for push type and user status are turned into enum values only when requested.
 */
package com.valnolia.som.receiver.baidu.pojo;

import com.valnolia.som.UserEntity;
import com.google.gson.annotations.SerializedName;

public class PushPojo {

    @SerializedName("campaign_id")
    protected long campaignId;

    @SerializedName("campaign_name")
    protected String campaignName;

    @SerializedName("campaign_description")
    protected String campaignDescription;

    @SerializedName("description")
    protected String description;

    @SerializedName("moder_status")
    protected int moderationStatus;

    @SerializedName("push_type")
    protected int pushType;

    @SerializedName("title")
    protected String title;

    @SerializedName("user_status")
    protected int userStatus;

    /**
     * Converts the stored push_type code on each call; the raw int itself is not exposed by any
     * getter.
     */
    public PushType getPushType() {
        return PushType.getElement(pushType);
    }

    public UserEntity.StickerStatus getStickerStatus() {
        return UserEntity.StickerStatus.getStickerStatus(userStatus);
    }

    public long getCampaignId() {
        return campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getCampaignDescription() {
        return campaignDescription;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getModerationStatus() {
        return moderationStatus;
    }
}

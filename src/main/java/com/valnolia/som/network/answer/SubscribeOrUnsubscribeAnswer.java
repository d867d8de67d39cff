package com.valnolia.som.network.answer;

import com.google.gson.annotations.SerializedName;

/**
 * Класс ответ от сервера. Подписка или отписка от кампании, ответ с id кампании
 *
 */
public class SubscribeOrUnsubscribeAnswer extends SomBaseAnswer {

    /**
     * One answer shape serves both subscribing and unsubscribing; only the campaign id comes back.
     */
    @SerializedName("campaign_id")
    private Long campaignId;

    public SubscribeOrUnsubscribeAnswer() {
    }

    public Long getCampaignId() {
        return campaignId;
    }
}

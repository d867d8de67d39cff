/*
 * Base answer plus one nested campaign object read from the campaign_info key, which is null if
 * the key is absent.
 */
package com.valnolia.som.network.answer;

import com.google.gson.annotations.SerializedName;

/**
 * Класс ответ от сервера. Информация о кампании
 */

public class CampaignInfoAnswer extends SomBaseAnswer {

    @SerializedName("campaign_info")
    private CampaignInfo campaignInfo;

    public CampaignInfoAnswer() {
    }

    public CampaignInfo getCampaignInfo() {
        return campaignInfo;
    }
}

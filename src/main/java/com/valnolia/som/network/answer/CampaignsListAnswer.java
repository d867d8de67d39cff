/*
 * Base answer plus the campaign_list array, with each element parsed as a CampaignInfo.
 */
package com.valnolia.som.network.answer;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

/**
 * класс ответ от сервера, содержит список кампаний
 */
public class CampaignsListAnswer extends SomBaseAnswer {


    /**
     * список кампаний
     */
    @SerializedName("campaign_list")
    private LinkedList<CampaignInfo> campaignLinkedList;

    public CampaignsListAnswer() {
    }

    /**
     * Returns the parsed list itself, or null when the key is missing from the JSON.
     */
    public LinkedList<CampaignInfo> getCampaignLinkedList() {
        return campaignLinkedList;
    }
}

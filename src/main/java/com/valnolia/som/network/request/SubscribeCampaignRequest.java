/*
 * Applies the current user to the campaign with the given id, sending the user id, access token
 * and campaign id. The SubscribeOrUnsubscribeAnswer goes to the listener unchanged.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.SubscribeOrUnsubscribeAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class SubscribeCampaignRequest extends SomBaseRequest<SubscribeOrUnsubscribeAnswer> {

    /**
     * This local "user_id" hides the base class's KEY_USER_ID, which has the same text, so the
     * sent key is unchanged.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_CAMPAIGN_ID = "campaign_id";
    /**
     * The URL is spelled out in full instead of built from SOM_BASE_URL, so changing the base
     * constant does not move this request.
     */
    private static final String REQUEST_URL = "https://api.service.example/api/campaign_apply";

    private SubscribeCampaignRequest(Map<String, String> params, Response.Listener<SubscribeOrUnsubscribeAnswer> listener,
                                     Response.ErrorListener errorListener) {
        super(SubscribeCampaignRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener,
                SubscribeOrUnsubscribeAnswer.class, params);
    }

    @DebugLog
    public static void startRequest(Long campaignId,
                                    Response.Listener<SubscribeOrUnsubscribeAnswer> listener,
                                    Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // getCurrentUserId() must be non-null, or toString() throws before the request is built.
        params.put(KEY_USER_ID, SomApplication.getCurrentUserId().toString());
        params.put(KEY_ACCESS_TOKEN, SomApplication.getAccessToken());
        // campaignId is a boxed Long, so null makes toString() throw before anything is queued.
        params.put(KEY_CAMPAIGN_ID, campaignId.toString());
        SomApplication.getVolley().addToRequestQueue(new SubscribeCampaignRequest(params, listener,
                errorListener));
    }

    @Override
    protected boolean takeAnswerForOneself(SubscribeOrUnsubscribeAnswer answer) {
        return false;
    }

}

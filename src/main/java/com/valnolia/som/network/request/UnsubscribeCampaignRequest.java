/*
 * Builds and queues a form request that takes the current user out of one campaign. startRequest
 * puts the user id, access token and campaign id into a string map, passes it to the private
 * constructor and adds the request to the app's shared Volley queue. The reply is parsed as
 * SubscribeOrUnsubscribeAnswer and handed to onResponse, failures to onError.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.SubscribeOrUnsubscribeAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class UnsubscribeCampaignRequest extends SomBaseRequest<SubscribeOrUnsubscribeAnswer> {

    private static final String REQUEST_URL = "https://api.campaigns.example/api/campaign_exit";

    private static final String KEY_CAMPAIGN_ID = "campaign_id";

    private UnsubscribeCampaignRequest(Map<String, String> params, Response.Listener<SubscribeOrUnsubscribeAnswer> listener, Response.ErrorListener errorListener) {
        super(UnsubscribeCampaignRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener, SubscribeOrUnsubscribeAnswer.class, params);
    }

    @DebugLog
    public static void startRequest(Long id, Response.Listener<SubscribeOrUnsubscribeAnswer> onResponse, Response.ErrorListener onError){
        Map<String, String> map = new HashMap<>();

        // The current user id must be set: calling toString on a null id throws
        // NullPointerException before anything is queued.
        map.put("user_id", SomApplication.getCurrentUserId().toString());
        map.put("access_token", SomApplication.getAccessToken());
        // id must be non-null for the same reason.
        map.put(KEY_CAMPAIGN_ID, id.toString());

        SomApplication.getVolley().addToRequestQueue(new UnsubscribeCampaignRequest(map, onResponse, onError));
    }

    @Override
    protected boolean takeAnswerForOneself(SubscribeOrUnsubscribeAnswer answer) {
        return false;
    }

}

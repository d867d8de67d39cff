/*
 * Requests the current user's confirmed points, identified by user id and access token. The parsed
 * ConfirmedPointsAnswer goes to the listeners without being stored locally.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.ConfirmedPointsAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Запрос подтверждённых баллов пользователя.
 */
public class ConfirmedPointsRequest extends SomBaseRequest<ConfirmedPointsAnswer> {
    private static final String REQUEST_URL = "https://api.stickercampaign.example/api/confirmed_points";

    private ConfirmedPointsRequest(Map<String, String> params, Response.Listener<ConfirmedPointsAnswer> listener,
                                   Response.ErrorListener errorListener) {
        super(ConfirmedPointsRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener, ConfirmedPointsAnswer.class, params);
    }

    @DebugLog
    public static void startRequest(Response.Listener<ConfirmedPointsAnswer> listener, Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<String, String>();

        // getCurrentUserId must return non-null, because toString is called on it directly.
        params.put("user_id", SomApplication.getCurrentUserId().toString());
        params.put("access_token", SomApplication.getAccessToken());

        // The request is only queued here; the answer arrives later on the given listener.
        SomApplication.getVolley().addToRequestQueue(new ConfirmedPointsRequest(params, listener, errorListener));
    }

    @Override
    @DebugLog
    protected boolean takeAnswerForOneself(ConfirmedPointsAnswer answer) {
        // Returns false without touching the answer or local data.
        return false;
    }
}

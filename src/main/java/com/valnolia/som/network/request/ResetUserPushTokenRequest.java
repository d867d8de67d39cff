/*
 * Tells the server to drop the push token of the current user, sending the stored user id and
 * access token. An error-free SomBaseAnswer goes to the listener without touching local data.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.SomBaseAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class ResetUserPushTokenRequest extends SomBaseRequest<SomBaseAnswer> {

    private static final String REQUEST_URL = SOM_BASE_URL + "user_drop_token";

    private ResetUserPushTokenRequest(Map<String, String> params, Response.Listener<SomBaseAnswer> listener,
                                      Response.ErrorListener errorListener) {
        super(ResetUserPushTokenRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener,
                SomBaseAnswer.class, params);
    }

    @DebugLog
    public static void startRequest(Response.Listener<SomBaseAnswer> listener,
                                    Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // getCurrentUserId() must be non-null here, or toString() throws before anything is queued.
        params.put(KEY_USER_ID, SomApplication.getCurrentUserId().toString());
        // The access token is read from SomApplication when startRequest is called, not when the
        // queued request runs.
        params.put(KEY_ACCESS_TOKEN, SomApplication.getAccessToken());
        SomApplication.getVolley().addToRequestQueue(new ResetUserPushTokenRequest(params, listener, errorListener));
    }

    /**
     * Returning false leaves it to the caller's listener to decide what follows a successful drop.
     */
    @Override
    protected boolean takeAnswerForOneself(SomBaseAnswer answer) {
        return false;
    }

}

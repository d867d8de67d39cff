/*
 * Fetches the server time for the current user, authenticated with the stored user id and access
 * token. The ServerTimeAnswer goes to the listener as is, and no local state is changed.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.ServerTimeAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class ServerTimeRequest extends SomBaseRequest<ServerTimeAnswer> {

    private static final String REQUEST_URL = SOM_BASE_URL + "server_time";

    private ServerTimeRequest(Map<String, String> params, Response.Listener<ServerTimeAnswer> listener,
                              Response.ErrorListener errorListener) {
        super(ServerTimeRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener,
                ServerTimeAnswer.class, params);
    }

    @DebugLog
    public static void startRequest(Response.Listener<ServerTimeAnswer> listener,
                                    Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // getCurrentUserId() must be non-null here, or toString() throws before the request is queued.
        params.put(KEY_USER_ID, SomApplication.getCurrentUserId().toString());
        // The access token comes from SomApplication at the moment startRequest is called.
        params.put(KEY_ACCESS_TOKEN, SomApplication.getAccessToken());
        SomApplication.getVolley().addToRequestQueue(new ServerTimeRequest(params, listener, errorListener));
    }

    /**
     * Returning false hands every error-free ServerTimeAnswer to the listener, so the caller reads
     * the time from it. Server error codes go to the error listener instead.
     */
    @Override
    @DebugLog
    protected boolean takeAnswerForOneself(ServerTimeAnswer answer) {
        return false;
    }
}

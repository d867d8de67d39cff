/*
 * Requests the current user's campaign history. startRequest puts the user id and access token
 * into a string map, wraps it in a request for the fixed history URL and adds it to the shared
 * Volley queue. The reply is parsed into a UserHistoryAnswer and given to onResponse, and failures
 * go to onError.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.UserHistoryAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class UserCampHistoryRequest extends SomBaseRequest<UserHistoryAnswer> {

    private static final String REQUEST_URL = "https://api.campaigns.example/api/user_camp_history";

    private static final String KEY_USER_ID = "user_id";

    private UserCampHistoryRequest(Map<String, String> params, Response.Listener<UserHistoryAnswer> listener, Response.ErrorListener errorListener) {
        super(UserCampHistoryRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener, UserHistoryAnswer.class, params);
    }

    @DebugLog
    public static void startRequest(Response.Listener<UserHistoryAnswer> onResponse, Response.ErrorListener onError){
        Map<String, String> map = new HashMap<>();

        // A current user id is required; a null id throws NullPointerException here, before the
        // request is built.
        map.put(KEY_USER_ID, SomApplication.getCurrentUserId().toString());
        map.put("access_token", SomApplication.getAccessToken());

        SomApplication.getVolley().addToRequestQueue(new UserCampHistoryRequest(map, onResponse, onError));

    }

    @Override
    protected boolean takeAnswerForOneself(UserHistoryAnswer answer) {
        return false;
    }


}

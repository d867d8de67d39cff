/*
 * Fetches the current user's info: startRequest puts the user id and access token into a form map,
 * queues the request on the shared Volley queue, and the reply is parsed as UserInfoAnswer for
 * onResponse, with failures sent to onError.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.UserInfoAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class UserInfoRequest extends SomBaseRequest<UserInfoAnswer> {

    private static final String REQUEST_URL = "https://api.campaigns.example/api/user_info";

    private static final String KEY_USER_ID = "user_id";

    private UserInfoRequest(Map<String, String> params, Response.Listener<UserInfoAnswer> listener, Response.ErrorListener errorListener) {
        super(UserInfoRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener, UserInfoAnswer.class, params);
    }

    @DebugLog
    public static void startRequest(Response.Listener<UserInfoAnswer> onResponse, Response.ErrorListener onError){
        Map<String, String> map = new HashMap<>();

        // A null current user id throws here, so nothing is queued.
        map.put(KEY_USER_ID, SomApplication.getCurrentUserId().toString());
        map.put("access_token", SomApplication.getAccessToken());

        SomApplication.getVolley().addToRequestQueue(new UserInfoRequest(map, onResponse, onError));

    }

    @Override
    protected boolean takeAnswerForOneself(UserInfoAnswer answer) {
        // Returns false for every answer, whatever it contains.
        return false;
    }


}

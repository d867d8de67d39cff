/*
 * Sends the current user's unstick choice to the server together with the user id and access
 * token. Nothing is stored from the base answer.
 */
package com.valnolia.som.network.request;

import android.util.Log;

import com.android.volley.Response;
import com.valnolia.som.Constants;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.SomBaseAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class ChooseUnstickRequest extends SomBaseRequest<SomBaseAnswer> {
    private static final String REQUEST_URL = "https://api.stickercampaign.example/api/choose_unstick";

    private static final String KEY_USER_ID = "user_id";

    private ChooseUnstickRequest(Map<String, String> params, Response.Listener<SomBaseAnswer> listener,
                                    Response.ErrorListener errorListener) {
        super(ChooseUnstickRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener, SomBaseAnswer.class, params);
    }

    @DebugLog
    public static void startRequest(int unstick, Response.Listener<SomBaseAnswer> listener,
                                    Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(KEY_USER_ID, SomApplication.getCurrentUserId().toString());
        // Logs the same user id that goes into the parameters, under the tag "myLogs".
        Log.d("myLogs", "userId " + SomApplication.getCurrentUserId().toString());
        params.put("access_token", SomApplication.getAccessToken());
        // The int is sent as decimal text, for example 2 becomes "2", under the key defined in
        // Constants.
        params.put(Constants.KEY_UNSTICK, String.valueOf(unstick));

        SomApplication.getVolley().addToRequestQueue(new ChooseUnstickRequest(params, listener, errorListener));
    }

    @Override
    protected boolean takeAnswerForOneself(SomBaseAnswer answer) {
        // The answer is left to the listeners, and no local data changes.
        return false;
    }
}

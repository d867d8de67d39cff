/*
 * Sends a push token for the current user to the server, tagged as coming from Android, and passes
 * the plain SomBaseAnswer to the listener. Nothing is stored locally.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.SomBaseAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class SetUserPushTokenRequest extends SomBaseRequest<SomBaseAnswer> {

    /**
     * Platform flag sent under "ios_android"; String.valueOf turns it into the text "1".
     */
    private static final int VALUE_ANDROID = 1;
    private static final String REQUEST_URL = SOM_BASE_URL + "user_set_token";
    private static final String KEY_PUSH_TOKEN = "push_token";
    private static final String KEY_IOS_ANDROID = "ios_android";

    private SetUserPushTokenRequest(Map<String, String> params, Response.Listener<SomBaseAnswer> listener,
                                    Response.ErrorListener errorListener) {
        super(SetUserPushTokenRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener,
                SomBaseAnswer.class, params);
    }

    @DebugLog
    public static void startRequest(String pushToken, Response.Listener<SomBaseAnswer> listener,
                                    Response.ErrorListener errorListener) {
        // The user id and access token come from the stored session, and getCurrentUserId() must be
        // non-null. The token is sent exactly as passed.
        Map<String, String> params = new HashMap<>();
        params.put(KEY_USER_ID, SomApplication.getCurrentUserId().toString());
        params.put(KEY_ACCESS_TOKEN, SomApplication.getAccessToken());
        // A null pushToken is put into the map unchanged, since HashMap allows null values and no
        // check happens here.
        params.put(KEY_PUSH_TOKEN, pushToken);
        params.put(KEY_IOS_ANDROID, String.valueOf(VALUE_ANDROID));
        SomApplication.getVolley().addToRequestQueue(new SetUserPushTokenRequest(params, listener, errorListener));
    }

    /**
     * Returning false lets the listener see the success answer; the base class reroutes error
     * codes.
     */
    @Override
    protected boolean takeAnswerForOneself(SomBaseAnswer answer) {
        return false;
    }

}

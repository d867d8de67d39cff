/*
 * Sends the given phone number under "phone" to the password reset endpoint, with no user id or
 * access token, and passes a successful SomBaseAnswer on to the listener unchanged.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.SomBaseAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordRequest extends SomBaseRequest<SomBaseAnswer> {

    private static final String REQUEST_URL = SOM_BASE_URL + "reset_password";
    private static final String KEY_PHONE = "phone";

    @DebugLog
    private ResetPasswordRequest(Map<String, String> params, Response.Listener<SomBaseAnswer> listener,
                                 Response.ErrorListener errorListener) {
        super(ResetPasswordRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener,
                SomBaseAnswer.class, params);
    }

    public static void startRequest(String phone, Response.Listener<SomBaseAnswer> listener,
                                    Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_PHONE, phone);
        SomApplication.getVolley().addToRequestQueue(new ResetPasswordRequest(params, listener, errorListener));
    }

    /**
     * Nothing is kept locally: returning false sends every error-free answer to the listener,
     * while the base class reroutes server error codes to the error listener.
     */
    @Override
    protected boolean takeAnswerForOneself(SomBaseAnswer answerEntity) {
        return false;
    }

}

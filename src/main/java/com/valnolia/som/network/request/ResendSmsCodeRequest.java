/*
 * Asks the server to resend an SMS code for the given user id. It sends only "user_id", with no
 * access token, and hands a successful SomBaseAnswer straight to the listener.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.SomBaseAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class ResendSmsCodeRequest extends SomBaseRequest<SomBaseAnswer> {

    private static final String REQUEST_URL = SOM_BASE_URL + "resend";
    private static final String KEY_ID = "user_id";

    @DebugLog
    private ResendSmsCodeRequest(Map<String, String> params, Response.Listener<SomBaseAnswer> listener,
                                 Response.ErrorListener errorListener) {
        super(ResendSmsCodeRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener,
                SomBaseAnswer.class, params);
    }

    public static void startRequest(String id, Response.Listener<SomBaseAnswer> listener,
                                    Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_ID, id);
        SomApplication.getVolley().addToRequestQueue(new ResendSmsCodeRequest(params, listener, errorListener));
    }

    /**
     * Returning false lets the answer reach the listener. Answers with a server error code never
     * arrive here, because the base class turns them into a SomServerError for the error listener.
     */
    @Override
    protected boolean takeAnswerForOneself(SomBaseAnswer answer) {
        return false;
    }

}

/*
 * Sends the second registration step: the user id and the SMS code go to the shared registration
 * endpoint as form parameters, with the step marker set to 2. The answer uses the base answer
 * type, and nothing is stored locally.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.SomBaseAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class RegisterPart2Request extends SomBaseRequest<SomBaseAnswer> {
    private static final String REQUEST_URL = "https://api.service.example/api/user_register";

    private static final String VALUE_REGISTER_STEP = "2";
    private static final String KEY_REGISTER_STEP = "register_step";
    private static final String KEY_SMS_CODE = "sms_code";
    private static final String KEY_ID = "user_id";

    @DebugLog
    public static void startRequest(String idIn, String smsCodeIn,
                                    Response.Listener<SomBaseAnswer> successListener, Response.ErrorListener failureListener) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_REGISTER_STEP, VALUE_REGISTER_STEP);
        // Both values are put into the map as given, with no check for empty or null input.
        params.put(KEY_ID, idIn);
        params.put(KEY_SMS_CODE, smsCodeIn);
        SomApplication.getVolley().addToRequestQueue(new RegisterPart2Request(params, successListener, failureListener));
    }

    private RegisterPart2Request(Map<String, String> params, Response.Listener<SomBaseAnswer> successListener, Response.ErrorListener failureListener) {
        super(RegisterPart2Request.class.getSimpleName(), REQUEST_URL, successListener, failureListener,
                SomBaseAnswer.class, params);
    }

    @Override
    protected boolean takeAnswerForOneself(SomBaseAnswer answer) {
        return false;
    }
}

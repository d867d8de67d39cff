/*
 * Sends the first registration step: name, phone, password and an optional referral code go to the
 * registration endpoint with the step marker set to 1. The three registration requests share this
 * endpoint and differ in the step value and fields they send. takeAnswerForOneself writes nothing
 * locally for this answer.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.RegisterPart1Answer;

import java.util.HashMap;
import java.util.Map;

public class RegisterPart1Request extends SomBaseRequest<RegisterPart1Answer> {
    private static final String REQUEST_URL = "https://api.service.example/api/user_register";

    private static final String VALUE_REGISTER_STEP = "1";
    private static final String KEY_REGISTER_STEP = "register_step";
    private static final String KEY_REFERAL = "referal";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_NAME = "name";
    private static final String KEY_PASS = "pass";

    public static void startRequest(String referalIn, String nameIn, String phoneIn,
                                    String passIn, Response.Listener<RegisterPart1Answer> successListener,
                                    Response.ErrorListener failureListener) {
        Map<String, String> params = new HashMap<>();
        // This field carries the step number; steps 2 and 3 post to the same URL with "2" and "3".
        params.put(KEY_REGISTER_STEP, VALUE_REGISTER_STEP);
        // An empty referral is left out. referalIn must not be null.
        if (!referalIn.isEmpty()) {
            params.put(KEY_REFERAL, referalIn);
        }
        // Name, phone and password are added as given, with no check for empty values.
        params.put(KEY_NAME, nameIn);
        params.put(KEY_PHONE, phoneIn);
        params.put(KEY_PASS, passIn);
        SomApplication.getVolley().addToRequestQueue(new RegisterPart1Request(params, successListener, failureListener));
    }

    private RegisterPart1Request(Map<String, String> params, Response.Listener<RegisterPart1Answer> successListener,
                                 Response.ErrorListener failureListener) {
        super(RegisterPart1Request.class.getSimpleName(), REQUEST_URL, successListener, failureListener,
                RegisterPart1Answer.class, params);
    }

    @Override
    protected boolean takeAnswerForOneself(RegisterPart1Answer answer) {
        return false;
    }
}

/*
 * Completes a password reset by sending the phone number, the SMS code and the new password to the
 * server.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.SomBaseAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class ConfirmResetPasswordRequest extends SomBaseRequest<SomBaseAnswer> {
    private static final String REQUEST_URL = "https://api.stickercampaign.example/api/confirm_reset_password";

    private static final String KEY_PHONE = "phone";
    private static final String KEY_SMS_PASSWORD = "sms_password";
    private static final String KEY_NEW_PASSWORD = "new_password";

    /**
     * Here the DebugLog annotation sits on the constructor, not on startRequest.
     */
    @DebugLog
    private ConfirmResetPasswordRequest(Map<String, String> params, Response.Listener<SomBaseAnswer> listener,
                                    Response.ErrorListener errorListener) {
        super(ConfirmResetPasswordRequest.class.getSimpleName(), 
            REQUEST_URL, listener, errorListener, SomBaseAnswer.class, params);
    }

    public static void startRequest(String phone, String smsPasword, String newPassword,
        Response.Listener<SomBaseAnswer> listener, Response.ErrorListener errorListener) {
        // Unlike the other requests here, no user id or access token is sent; the phone number and
        // SMS password are the only identification.
        Map<String, String> params = new HashMap<String, String>();
        params.put(KEY_PHONE, phone);
        params.put(KEY_SMS_PASSWORD, smsPasword);
        params.put(KEY_NEW_PASSWORD, newPassword);

        SomApplication.getVolley().addToRequestQueue(
        	new ConfirmResetPasswordRequest(params, listener, errorListener));
    }

    @Override
    protected boolean takeAnswerForOneself(SomBaseAnswer answer) {
	    // Nothing is stored locally; the outcome reaches only the listeners.
	    return false;
    }
}

/*
 * Asks the server to pay out the current user's balance to a wallet. It sends the user id, access
 * token, phone, password and wallet label as POST parameters, and the plain base answer goes to
 * the listeners with nothing stored locally.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.SomBaseAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Вывод денег со счета пользователя на кошелек.
 */
public class CashOutRequest extends SomBaseRequest<SomBaseAnswer> {
    private static final String REQUEST_URL = "https://api.stickercampaign.example/api/cash_out";

    /**
     * Server parameter names for the three values the caller supplies.
     */
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASS = "pass";
    private static final String KEY_WALLET = "wallet";

    private CashOutRequest(Map<String, String> params, Response.Listener<SomBaseAnswer> listener,
                                    Response.ErrorListener errorListener) {
        super(CashOutRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener, SomBaseAnswer.class, params);
    }

    @DebugLog
    public static void startRequest(String phone, String password, String walletLabel, Response.Listener<SomBaseAnswer> listener,
                                    Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", SomApplication.getCurrentUserId().toString());
        params.put("access_token", SomApplication.getAccessToken());
        params.put(KEY_PHONE, phone);
        params.put(KEY_PASS, password);
        params.put(KEY_WALLET, walletLabel);

        // The request is only queued here; the result reaches the given listener or error listener
        // later.
        SomApplication.getVolley().addToRequestQueue(new CashOutRequest(params, listener, errorListener));
    }

    @Override
    protected boolean takeAnswerForOneself(SomBaseAnswer answer) {
	    // Nothing is stored or changed locally for this answer.
	    return false;
    }
}

/*
 * Volley success listener that reposts every parsed answer, unchanged, to the shared event bus
 * from BusProvider.
 */
package com.valnolia.som.network.core;

import com.android.volley.Response;
import com.valnolia.som.otto.BusProvider;

public class AnswerListener<Answer> implements Response.Listener<Answer> {
    @Override
    public void onResponse(Answer response) {
        BusProvider.getInstance().post(response);
    }
}

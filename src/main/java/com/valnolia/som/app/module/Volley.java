/*
 * Holds a context and lazily creates a single Volley request queue from it. Requests are added
 * through that queue and cancelled either all together or by tag. An optional system property
 * redirects every request to another server.
 */
package com.valnolia.som.app.module;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.valnolia.som.network.answer.SomBaseAnswer;
import com.valnolia.som.network.core.GsonRequest;

public class Volley<VolleyContext extends Context> {

    private RequestQueue requestQueue;
    private Context context;

    public Volley(VolleyContext context){
        this.context = context;
    }

    public RequestQueue getRequestQueue(){
        // Created on first use. Both add and cancel-all go through this getter.
        if (requestQueue == null){
            // With -Dsom.server=http://127.0.0.1:8089/ each request keeps its path but goes to that server.
            String server = System.getProperty("som.server");
            requestQueue = server == null ? com.android.volley.toolbox.Volley.newRequestQueue(context)
                    : com.android.volley.toolbox.Volley.newRequestQueue(context,
                    new HurlStack(url -> url.replaceFirst("^\\w+://[^/]+/?", server.endsWith("/") ? server : server + "/")));
        }
        return requestQueue;
    }

    public void cancelAllRequest(){
        // Matches every request whatever its tag, and creates the queue if none exists yet.
        getRequestQueue().cancelAll(request -> true);
    }

    public <Answer extends SomBaseAnswer> void addToRequestQueue(GsonRequest<Answer> gsonRequest){
        gsonRequest.setTag(gsonRequest.getTag());
        getRequestQueue().add(gsonRequest);
    }

    public void cancelPendingRequests(Object tag) {
        // Unlike the other methods, this one never creates the queue, so with no queue it does
        // nothing.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
}

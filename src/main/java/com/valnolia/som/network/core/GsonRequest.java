/*
 * Base Volley request that always POSTs form parameters and turns the response body into an object
 * of a given class with Gson. parseNetworkResponse decodes the bytes as UTF-8, maps them to the
 * answer class, attaches cache headers, then passes the result through takeAnswer so subclasses
 * can post-process it. Parameters reach the request through setParams, and the tag given to the
 * constructor serves both as the request tag and as the title of the notification this class can
 * show.
 */
package com.valnolia.som.network.core;

import android.app.NotificationManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.valnolia.som.R;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.SomBaseAnswer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Запрос к серверу. Объект ответа парсит при помощи Gson.
 */
public abstract class GsonRequest<Answer extends SomBaseAnswer> extends Request<Answer> {
    /**
     * One Gson instance is shared by every request of every subclass.
     */
    protected static final Gson gson = new Gson();
    private final Class<Answer> clazz;
    private final String tag;
    /**
     * Stays null until setParams is called; getParams then returns null, and Volley sends no form
     * body.
     */
    private Map<String, String> params;
    /**
     * Kept for subclasses; nothing in this class calls it.
     */
    protected Response.Listener<Answer> listener;

    public GsonRequest(String tag, String url, Class<Answer> clazz, Response.Listener<Answer> listener,
                       Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.clazz = clazz;
        this.tag = tag;
        this.listener = listener;
    }

    /**
     * Показать пуш оповещение.
     */
    public void showAdNotification(){
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(SomApplication.getInstance())
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getTag());

        NotificationManager mNotificationManager = (NotificationManager) SomApplication.getInstance().getSystemService(
                Context.NOTIFICATION_SERVICE);
        // mId allows you to update the notification later on.
        int mId = 10;
        // With the fixed id 10, each call replaces the notification from the previous call instead
        // of adding another.
        mNotificationManager.notify(mId, mBuilder.build());
    }
    /**
     * Параметры запроса.
     */
    public void setParams(@NonNull Map<String, String> params) {
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<Answer> parseNetworkResponse(NetworkResponse response) {
        Response<Answer> result;
        // Only encoding and JSON syntax failures become a ParseError response; takeAnswer runs
        // only after parsing succeeded.
        try {
            Response<Answer> answer = getAnswerFromGson(response);
            result = takeAnswer(answer);
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    /**
     * Преобразование ответа в json (gson) объект.
     */
    private Response<Answer> getAnswerFromGson(NetworkResponse response) throws UnsupportedEncodingException {
        String json = new String(response.data, "UTF-8");
        Log.d( getClass().getSimpleName(),"json => " + json);
        // The cache entry is built from the response headers, so Volley caches according to what
        // the server sends.
        return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public String getTag() {
        return tag;
    }

    /**
     * Обработка полученного ответа. Для переопределения.
     *
     * @param answer ответ от сервера, разобранный gson
     * @return обработанный ответ
     */
    protected Response<Answer> takeAnswer(Response<Answer> answer) {
        // The default keeps the parsed response as is; overrides may return a different response,
        // such as Response.error.
        return answer;
    }
}

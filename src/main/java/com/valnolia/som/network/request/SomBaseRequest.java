package com.valnolia.som.network.request;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.valnolia.som.network.SomServerError;
import com.valnolia.som.network.SomServerErrorType;
import com.valnolia.som.network.answer.SomBaseAnswer;
import com.valnolia.som.network.core.GsonRequest;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * This is the base for all API calls. It sends form params, parses the Gson answer, and routes any
 * non-NONE server error code away from the listener.
 */
public abstract class SomBaseRequest<Answer extends SomBaseAnswer> extends GsonRequest<Answer> {

    /**
     * Socket timeout for a request.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(20);
    protected static final String SOM_BASE_URL = "https://api.service.example/api/";
    protected static final String KEY_USER_ID = "user_id";
    protected static final String KEY_ACCESS_TOKEN = "access_token";
    /**
     * This flag is set in takeAnswer and read in deliverResponse. It defaults to false, which
     * means deliver.
     */
    private boolean isNotSendAnswerToListener;

    /**
     * Make a request and return a parsed answer object.
     *
     * @param tag           tag for finding this request
     * @param url           URL of the request to make
     * @param listener      Listener to receive the response
     * @param errorListener Error listener, or null to ignore errors
     */
    public SomBaseRequest(String tag, String url, Response.Listener<Answer> listener,
                          Response.ErrorListener errorListener,
                          Class<Answer> answerEntityClass, Map<String, String> requestParams) {
        super(tag, url, answerEntityClass, listener, errorListener);
        Log.d(SomBaseRequest.class.getSimpleName(), "start " + tag);
        setParams(requestParams);
        // The timeout is 20 s (20000 ms) with 0 retries, so each request is sent once. The 1.0
        // backoff multiplier has no effect without retries.
        setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,  0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    protected void deliverResponse(Answer answerEntity) {
        // The listener may be null. The flag suppresses delivery both for server errors and when a
        // subclass keeps the answer.
        if (!isNotSendAnswerToListener && listener != null) {
            listener.onResponse(answerEntity);
        }
    }

    @Override
    protected Response<Answer> takeAnswer(Response<Answer> answer) {
        // answer.result must be non-null. Its error code picks the branch below.
        SomServerErrorType somServerErrorType = SomServerErrorType.getElement(answer.result.getErrorCode());
        switch (somServerErrorType) {
            case NONE: {
                // Only an error-free answer reaches the subclass hook, so subclass side effects
                // such as database writes happen only on success.
                isNotSendAnswerToListener = takeAnswerForOneself(answer.result);
                break;
            }
            default: {
                isNotSendAnswerToListener = true;
                // Replaces the parsed answer with an error Response carrying the server error
                // type. The listener is never called for it.
                answer = Response.error(new SomServerError(somServerErrorType));
                break;
            }
        }
        return answer;
    }

    /**
     * Handles the answer inside the request before it is passed to the listener
     *
     * @param answerEntity answerEntity from server
     * @return {@code true} if answerEntity need to stop, {@code false} - answerEntity need to go to listener
     */
    protected abstract boolean takeAnswerForOneself(Answer answerEntity);

}

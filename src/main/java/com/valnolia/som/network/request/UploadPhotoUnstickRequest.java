/*
 * Uploads one or more image files as a multipart form, together with the current user id and
 * access token, and parses the reply as ImagesLoadedAnswer. startRequest builds the
 * MultipartEntity and queues the request. The entity is kept in a field because Volley later asks
 * the request for its body and content type, and getBody and getBodyContentType both derive them
 * from it. The base class gets null params, so the form fields travel only inside the multipart
 * body.
 */
package com.valnolia.som.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.ImagesLoadedAnswer;

import hugo.weaving.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class UploadPhotoUnstickRequest extends SomBaseRequest<ImagesLoadedAnswer> {

    private MultipartEntity entity;

    private static final String REQUEST_URL = "https://api.campaigns.example/api/upload_unstick";
    private static final String KEY_ID = "user_id";

    private UploadPhotoUnstickRequest(MultipartEntity multipartEntity, Response.Listener<ImagesLoadedAnswer> listener, Response.ErrorListener errorListener) {
        super(UploadPhotoUnstickRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener, ImagesLoadedAnswer.class, null);
        this.entity = multipartEntity;
    }

    @Override
    public String getBodyContentType() {
        // The type is taken from the entity so that it carries the multipart boundary separating
        // the parts in getBody's bytes.
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // The whole entity, file contents included, is copied into memory, so the body grows
            // with the sum of the file sizes.
            entity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            // A body that could not be written whole is not sent: the error listener gets it.
            throw new AuthFailureError("The request body could not be written", e);
        }
        return bos.toByteArray();
    }

    @DebugLog
    public static void startRequest(Map<String, File> imagePaths, Response.Listener<ImagesLoadedAnswer> onResponse, Response.ErrorListener onError) {
        // create multipart form entity
        MultipartEntity entity = new MultipartEntity();

        // Each map key becomes a part name and its File the part content; an empty map sends only
        // the two text parts added below.
        for (Map.Entry<String, File> entry : imagePaths.entrySet()) {
            entity.addPart(entry.getKey(), new FileBody(entry.getValue()));
        }

        // String.valueOf turns a null user id into the text "null" rather than throwing.
        try {
            // Add 'user_id' parameter
            entity.addPart(KEY_ID, new StringBody(String.valueOf(SomApplication.getCurrentUserId()), Charset.forName("UTF-8")));
            // Add 'access_token' parameter
            entity.addPart("access_token", new StringBody(String.valueOf(SomApplication.getAccessToken()), Charset.forName("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }



        SomApplication.getVolley().addToRequestQueue(new UploadPhotoUnstickRequest(entity, onResponse, onError));
    }

    @Override
    protected boolean takeAnswerForOneself(ImagesLoadedAnswer answer) {
        return false;
    }
}

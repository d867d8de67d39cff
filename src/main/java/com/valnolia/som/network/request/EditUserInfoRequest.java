/*
 * Sends the current user's profile edits as one multipart form: text fields and image files go
 * into a single MultipartEntity, and that entity becomes the request body. startRequest decides
 * whether there is anything to send, builds the entity with the current user id and access token,
 * and queues a request that keeps the entity. When the request is dispatched, getBodyContentType
 * and getBody both read that same entity. Null is passed where the other requests pass their
 * parameter map, so the entity carries all of the data.
 */
package com.valnolia.som.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.UpdateUserAnswer;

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

public class EditUserInfoRequest extends SomBaseRequest<UpdateUserAnswer> {
    private static final String REQUEST_URL = "https://api.service.example/api/user_edit";

    private static final String KEY_ID = "user_id";
    private static final String KEY_CAR_MODEL = "car_model";
    private static final String KEY_CAR_NUMBER = "car_number";
    private static final String KEY_CAR_YEAR = "car_year";
    private static final String KEY_CAR_COLOR = "car_color";
    private static final String KEY_PASS = "pass";
    private static final String NEW_PASS = "new_pass";
    private static final String NAME = "name";
    private static final String PHONE = "phone";
    private static final String KEY_CAR_IMG_1 = "car_img_1";
    private static final String KEY_CAR_IMG_2 = "car_img_2";
    private static final String KEY_CAR_IMG_3 = "car_img_3";

    /**
     * Built once in startRequest and set by the constructor before queuing; getBodyContentType and
     * getBody both depend on it, and both must describe the same body.
     */
    private MultipartEntity entity;

    @DebugLog
    public static void startRequest(Map<String, String> fieldsIn, Map<String, File> imagesIn, Response.Listener<UpdateUserAnswer> successListener, Response.ErrorListener failureListener) {
        // Nothing is queued when every field value is empty and the image map is empty. For
        // example, fields {name: "", phone: ""} with no images return here without calling either
        // listener. A null field value throws at the equals call, so callers must pass empty
        // strings rather than null.
        boolean isReturn = true;
        for (String key : fieldsIn.keySet()) {
            if (!fieldsIn.get(key).equals("")) {
                isReturn = false;
                break;
            }
        }
        if (imagesIn.size() != 0) {
            isReturn = false;
        }

        if (isReturn) {
            return;
        }

        MultipartEntity entity = new MultipartEntity();
        // Image parts use the caller's map keys as their form field names, so those keys are what
        // the server receives.
        for (Map.Entry<String, File> entry : imagesIn.entrySet()) {
            entity.addPart(entry.getKey(), new FileBody(entry.getValue()));
        }
        try {
            // The user id and access token are added to every edit, ahead of the caller's fields.
            entity.addPart(KEY_ID, new StringBody(String.valueOf(SomApplication.getCurrentUserId()), Charset.forName("UTF-8")));
            entity.addPart("access_token", new StringBody(String.valueOf(SomApplication.getAccessToken()), Charset.forName("UTF-8")));
            for (Map.Entry<String, String> entry : fieldsIn.entrySet()) {
                // Empty values are skipped, so only non-empty fields become parts; the all-empty
                // check above uses the same rule.
                if (!"".equals(entry.getValue())) {
                    entity.addPart(entry.getKey(), new StringBody(String.valueOf(entry.getValue()), Charset.forName("UTF-8")));
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        SomApplication.getVolley().addToRequestQueue(new EditUserInfoRequest(entity, successListener, failureListener));
    }

    private EditUserInfoRequest(MultipartEntity entity, Response.Listener<UpdateUserAnswer> successListener, Response.ErrorListener failureListener) {
        super(EditUserInfoRequest.class.getSimpleName(), REQUEST_URL, successListener, failureListener,
                UpdateUserAnswer.class, null);
        this.entity = entity;
    }

    /**
     * Returns the content type of the multipart body.
     */
    @Override
    public String getBodyContentType() {
        // The content type comes from the entity itself, so it carries the multipart boundary that
        // getBody writes between the parts.
        return entity.getContentType().getValue();
    }

    /**
     * Return MultipartEntity body as bytes[]
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole body, images included, is buffered in memory before it is returned.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            entity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            // A body that could not be written whole is not sent: the error listener gets it.
            throw new AuthFailureError("The request body could not be written", e);
        }
        return bos.toByteArray();
    }

    @Override
    protected boolean takeAnswerForOneself(UpdateUserAnswer answer) {
        return false;
    }
}

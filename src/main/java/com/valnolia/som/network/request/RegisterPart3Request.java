/*
 * Sends the third registration step as a multipart form: three car images plus the car's model,
 * number, year and colour, together with the user id and step marker 3, go to the shared
 * registration endpoint. startRequest builds the MultipartEntity and hands it to a request that
 * keeps it. getBodyContentType and getBody read that entity when the request is sent. The
 * parameter map given to the base class is null, because all data travels in the entity.
 */
package com.valnolia.som.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.SomBaseAnswer;

import hugo.weaving.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class RegisterPart3Request extends SomBaseRequest<SomBaseAnswer> {
    private static final String REQUEST_URL = "https://api.service.example/api/user_register";

    private static final String VALUE_REGISTER_STEP = "3";
    private static final String KEY_REGISTER_STEP = "register_step";
    private static final String KEY_ID = "user_id";
    private static final String KEY_CAR_MODEL = "car_model";
    private static final String KEY_CAR_NUMBER = "car_number";
    private static final String KEY_CAR_YEAR = "car_year";
    private static final String KEY_CAR_COLOR = "car_color";
    private static final String KEY_CAR_IMG_1 = "car_img_1";
    private static final String KEY_CAR_IMG_2 = "car_img_2";
    private static final String KEY_CAR_IMG_3 = "car_img_3";

    /**
     * Set by the constructor before the request is queued; both body methods read it.
     */
    private MultipartEntity entity;

    @DebugLog
    public static void startRequest(String idIn, String modelIn, String numberIn, String yearIn, String colorIn,
                                    File imgIn1, File imgIn2, File imgIn3,
                                    Response.Listener<SomBaseAnswer> successListener,
                                    Response.ErrorListener failureListener) {
        // All three images are added unconditionally, unlike the edit request, which takes any
        // subset. This step therefore expects three files.
        MultipartEntity entity = new MultipartEntity();
        entity.addPart(KEY_CAR_IMG_1, new FileBody(imgIn1));
        entity.addPart(KEY_CAR_IMG_2, new FileBody(imgIn2));
        entity.addPart(KEY_CAR_IMG_3, new FileBody(imgIn3));
        try {
            // Text parts are encoded as UTF-8, so model or colour names outside ASCII are sent
            // intact. The step marker goes in as a part of its own, because there is no parameter
            // map here.
            entity.addPart(KEY_REGISTER_STEP, new StringBody(VALUE_REGISTER_STEP, Charset.forName("UTF-8")));
            entity.addPart(KEY_ID, new StringBody(idIn, Charset.forName("UTF-8")));
            entity.addPart(KEY_CAR_MODEL, new StringBody(modelIn, Charset.forName("UTF-8")));
            entity.addPart(KEY_CAR_NUMBER, new StringBody(numberIn, Charset.forName("UTF-8")));
            entity.addPart(KEY_CAR_YEAR, new StringBody(yearIn, Charset.forName("UTF-8")));
            entity.addPart(KEY_CAR_COLOR, new StringBody(colorIn, Charset.forName("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The request is queued even if adding the text parts threw above; in that case the entity
        // holds only the parts added before the exception.
        SomApplication.getVolley().addToRequestQueue(new RegisterPart3Request(entity, successListener, failureListener));
    }

    private RegisterPart3Request(MultipartEntity entity, Response.Listener<SomBaseAnswer> successListener,
                                 Response.ErrorListener failureListener) {
        super(RegisterPart3Request.class.getSimpleName(), REQUEST_URL, successListener, failureListener,
                SomBaseAnswer.class, null);
        this.entity = entity;
    }

    /**
     * Returns the content type of the multipart body.
     */
    @Override
    public String getBodyContentType() {
        // The content type comes from the entity, so it includes the multipart boundary used when
        // getBody writes the parts.
        return entity.getContentType().getValue();
    }

    /**
     * Return MultipartEntity body as bytes[]
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        // Buffers the whole body, images included, in memory. If writing fails, the error is only
        // logged and whatever bytes were written so far are returned. The edit request throws
        // AuthFailureError in that case instead.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            entity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }

    @Override
    protected boolean takeAnswerForOneself(SomBaseAnswer answer) {
        return false;
    }
}

/*
 * Logs in with a phone and password and stores the session. The answer becomes a new user entity
 * and an access token on the shared app state, and both are written to the database. startRequest
 * posts the two credentials. takeAnswerForOneself builds the user, attaches it to the app state,
 * and saves the user row before the app state that refers to it.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.AppStateEntity;
import com.valnolia.som.UserEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.core.DaoSession;
import com.valnolia.som.network.answer.LoginAnswer;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends SomBaseRequest<LoginAnswer> {
    private static final String REQUEST_URL = "https://api.service.example/api/user_login";

    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASS = "pass";

    /**
     * The declared return type is Void, so the result is always null and callers can ignore it.
     */
    public static Void startRequest(String phoneIn, String passwordIn,
                                    Response.Listener<LoginAnswer> successListener, Response.ErrorListener failureListener) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_PHONE, phoneIn);
        params.put(KEY_PASS, passwordIn);
        SomApplication.getVolley().addToRequestQueue(new LoginRequest(params, successListener, failureListener));
        return null;
    }

    private LoginRequest(Map<String, String> params, Response.Listener<LoginAnswer> successListener, Response.ErrorListener failureListener) {
        super(LoginRequest.class.getSimpleName(), REQUEST_URL, successListener, failureListener,
                LoginAnswer.class, params);
    }

    @Override
    public boolean takeAnswerForOneself(LoginAnswer answer) {
        // A brand-new entity is built rather than loading the stored one. insertOrReplace then
        // overwrites any row with the same id, so fields not set here are not kept from an earlier
        // row.
        UserEntity userEntity = new UserEntity(answer.getUserId());
        userEntity.setModerationStatus(answer.getModerationStatus());
        // For a rejected user, only the id and moderation status are filled in; sticker status,
        // campaign id, time-place and car class stay unset.
        if (userEntity.getModerationStatusAsEnumElement() != UserEntity.ModerationStatus.REJECTED) {
            userEntity.setStickerStatus(answer.getStickerStatus());
            userEntity.setUserCampaignId(answer.getCampaignId());
            userEntity.setTimePlace(answer.getTimePlace());
            userEntity.setCarClass(answer.getCarClass());
        }

        AppStateEntity appStateEntity = SomApplication.getAppState();
        appStateEntity.setUserEntity(userEntity);
        // The token is stored on the app state that other requests read when they send
        // access_token.
        appStateEntity.setAccessToken(answer.getAccessToken());
        DaoSession daoSession = SomApplication.getGreenDao().getDaoSession();
        daoSession.getUserEntityDao().insertOrReplace(userEntity);
        daoSession.getAppStateEntityDao().insertOrReplace(appStateEntity);

        return false;
    }
}

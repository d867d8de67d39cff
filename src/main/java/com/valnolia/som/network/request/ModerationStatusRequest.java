/*
 * Polls the current user's moderation status and updates the local user row. The new status is
 * always stored. When the answer also carries a car class, the class is stored along with its
 * tariff, which is looked up in the app state's tariff table. startRequest sends the user id and
 * access token, takeAnswerForOneself applies the answer, and getCarTariff maps a class to its
 * tariff.
 */
package com.valnolia.som.network.request;

import android.util.Log;

import com.android.volley.Response;
import com.valnolia.som.TarificationEntity;
import com.valnolia.som.UserEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.ModerationStatusAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class ModerationStatusRequest extends SomBaseRequest<ModerationStatusAnswer> {
    private static final String REQUEST_URL = "https://api.service.example/api/moder_status";

    @DebugLog
    public static void startRequest(Response.Listener<ModerationStatusAnswer> successListener, Response.ErrorListener failureListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", SomApplication.getCurrentUserId().toString());
        params.put("access_token", SomApplication.getAccessToken());
        SomApplication.getVolley().addToRequestQueue(new ModerationStatusRequest(params, successListener, failureListener));
    }

    private ModerationStatusRequest(Map<String, String> params, Response.Listener<ModerationStatusAnswer> successListener, Response.ErrorListener failureListener) {
        super(ModerationStatusRequest.class.getSimpleName(), REQUEST_URL, successListener, failureListener,
                ModerationStatusAnswer.class, params);
    }

    @DebugLog
    @Override
    protected boolean takeAnswerForOneself(ModerationStatusAnswer answer) {
        UserEntity userEntity = SomApplication.getCurrentUser();
        userEntity.setModerationStatus(answer.getModerationStatus());
        // A null car class leaves the stored class and tariff unchanged.
        if (answer.getCarClass() != null) {
            Log.d(ModerationStatusRequest.class.getSimpleName(), "setCarClass()" + answer.getCarClass());
            userEntity.setCarClass(answer.getCarClass());
            // setCarClass must run first, because getCarTariff reads the class back from the
            // entity. The app state must already hold a tariff table at this point.
            userEntity.setCarTariff(getCarTariff(userEntity, SomApplication.getAppState().getTarificationEntity()));
        }

        // The row is written only after the tariff lookup succeeds, so an unknown car class stores
        // nothing at all.
        SomApplication.getGreenDao().getDaoSession().getUserEntityDao().insertOrReplace(userEntity);
        return false;
    }

    /**
     * Maps car classes 1 through 12 to the matching getter on tariffs; for example, class 3
     * returns getCarType3(). Any other value, including 0 or 13, throws NullPointerException with
     * the class in its message. That exception leaves takeAnswerForOneself before the user is
     * saved.
     */
    private float getCarTariff(UserEntity carOwner, TarificationEntity tariffs) {
        float carClassesTariff;
        switch (carOwner.getCarClass()) {
            case 1:
                carClassesTariff = tariffs.getCarType1();
                break;
            case 2:
                carClassesTariff = tariffs.getCarType2();
                break;
            case 3:
                carClassesTariff = tariffs.getCarType3();
                break;
            case 4:
                carClassesTariff = tariffs.getCarType4();
                break;
            case 5:
                carClassesTariff = tariffs.getCarType5();
                break;
            case 6:
                carClassesTariff = tariffs.getCarType6();
                break;
            case 7:
                carClassesTariff = tariffs.getCarType7();
                break;
            case 8:
                carClassesTariff = tariffs.getCarType8();
                break;
            case 9:
                carClassesTariff = tariffs.getCarType9();
                break;
            case 10:
                carClassesTariff = tariffs.getCarType10();
                break;
            case 11:
                carClassesTariff = tariffs.getCarType11();
                break;
            case 12:
                carClassesTariff = tariffs.getCarType12();
                break;
            default:
                throw new NullPointerException("carClassesTariff => null; userEntity.getCarClass() => " + carOwner.getCarClass());
        }
        return carClassesTariff;
    }
}

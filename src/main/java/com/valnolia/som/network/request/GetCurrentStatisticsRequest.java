/*
 * Fetches the current user's statistics and stores a local total: the server's kilometers and
 * points plus every intermediate statistics row held in the local database. startRequest posts the
 * user id and access token. takeAnswerForOneself clears the current-statistics table, builds one
 * entity keyed by the user's campaign id, adds each intermediate row to it and saves it. After
 * each answer the table holds exactly one row.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.CurrentStatisticsEntity;
import com.valnolia.som.IntermediateStatisticsEntity;
import com.valnolia.som.UserEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.core.CurrentStatisticsEntityDao;
import com.valnolia.som.network.answer.CurrentStatisticsAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetCurrentStatisticsRequest extends SomBaseRequest<CurrentStatisticsAnswer> {
    private static final String REQUEST_URL = "https://api.service.example/api/current_stats";

    @DebugLog
    public static void startRequest(Response.Listener<CurrentStatisticsAnswer> successListener, Response.ErrorListener failureListener) {
        Map<String, String> params = new HashMap<String, String>();
        // getCurrentUserId() must be non-null, because toString is called on it.
        params.put("user_id", SomApplication.getCurrentUserId().toString());
        params.put("access_token", SomApplication.getAccessToken());
        SomApplication.getVolley().addToRequestQueue(new GetCurrentStatisticsRequest(params, successListener, failureListener));
    }

    private GetCurrentStatisticsRequest(Map<String, String> params, Response.Listener<CurrentStatisticsAnswer> successListener, Response.ErrorListener failureListener) {
        super(GetCurrentStatisticsRequest.class.getSimpleName(), REQUEST_URL, successListener, failureListener,
                CurrentStatisticsAnswer.class, params);
    }

    @Override
    protected boolean takeAnswerForOneself(CurrentStatisticsAnswer answer) {
        UserEntity userEntity = SomApplication.getCurrentUser();
        CurrentStatisticsEntityDao currentStatisticsEntityDao = SomApplication.getGreenDao().getDaoSession().getCurrentStatisticsEntityDao();
        // Clearing the table first leaves only the row saved below, whatever key an earlier row
        // had.
        currentStatisticsEntityDao.deleteAll();
        CurrentStatisticsEntity currentStatisticsEntity = new CurrentStatisticsEntity(userEntity.getUserCampaignId());
        currentStatisticsEntity.setKilometers(answer.getKm());
        currentStatisticsEntity.setPoints(answer.getPoints());

        List<IntermediateStatisticsEntity> intermediateStatisticsEntities = SomApplication.getGreenDao().getDaoSession().getIntermediateStatisticsEntityDao().loadAll();
        IntermediateStatisticsEntity intermediateStatisticsEntity;
        // Each intermediate row is added on top of the server values. For example, a server answer
        // of 100 km and 50 points with intermediate rows (10 km, 5) and (2 km, 1) stores 112 km
        // and 56 points. With no intermediate rows, the server values are stored unchanged.
        for (int i = 0; i < intermediateStatisticsEntities.size(); i++) {
            intermediateStatisticsEntity = intermediateStatisticsEntities.get(i);
            currentStatisticsEntity.setKilometers(currentStatisticsEntity.getKilometers() + intermediateStatisticsEntity.getKilometers());
            currentStatisticsEntity.setPoints(currentStatisticsEntity.getPoints() + intermediateStatisticsEntity.getPoints());
        }

        SomApplication.getGreenDao().getDaoSession().getCurrentStatisticsEntityDao().insertOrReplace(currentStatisticsEntity);
        return false;
    }
}

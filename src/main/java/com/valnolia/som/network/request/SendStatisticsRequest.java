/*
 * Uploads a batch of locally stored intermediate statistics as one JSON array. Once the server
 * answers without an error code, it deletes exactly those rows from the greenDAO table by primary
 * key. startRequest builds the params, and prepareData turns each row into a SendStatistics entry.
 * The constructor keeps the same list so that takeAnswerForOneself knows which rows to remove. A
 * failed or rejected upload leaves the rows in place, and the listener still receives the answer
 * after the deletion.
 */
package com.valnolia.som.network.request;

import android.util.Log;

import com.android.volley.Response;
import com.valnolia.som.IntermediateStatisticsEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.core.IntermediateStatisticsEntityDao;
import com.valnolia.som.network.answer.SendStatistics;
import com.valnolia.som.network.answer.SomBaseAnswer;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendStatisticsRequest extends SomBaseRequest<SomBaseAnswer> {

    private static final String REQUEST_URL = SOM_BASE_URL + "sync2";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_REQUEST = "request";
    /**
     * One-letter polygon codes sent in each JSON entry: GREEN becomes "g", YELLOW "y" and RED "r".
     */
    private static final String VALUE_POLYGON_GREEN = "g";
    private static final String VALUE_POLYGON_YELLOW = "y";
    private static final String VALUE_POLYGON_RED = "r";

    private ArrayList<IntermediateStatisticsEntity> oldIntermediateStatisticsEntities;

    private SendStatisticsRequest(Map<String, String> params, Response.Listener<SomBaseAnswer> listener,
                                  Response.ErrorListener errorListener,
                                  List<IntermediateStatisticsEntity> oldIntermediateStatisticsEntities) {
        super(SendStatisticsRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener,
                SomBaseAnswer.class, params);
        // The list must really be an ArrayList, because the raw cast throws ClassCastException for
        // any other List implementation.
        this.oldIntermediateStatisticsEntities = (ArrayList) oldIntermediateStatisticsEntities;
    }

    @DebugLog
    public static void startRequest(List<IntermediateStatisticsEntity> intermediateStatisticsEntities,
                                    Response.Listener<SomBaseAnswer> listener,
                                    Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // The id is read once so that the "user_id" param and every JSON entry carry the same
        // value. It is unboxed to long in prepareData, so null throws.
        Long tmpUserId = SomApplication.getCurrentUserId();
        params.put(KEY_USER_ID, tmpUserId.toString());
        params.put(KEY_ACCESS_TOKEN, SomApplication.getAccessToken());
        params.put(KEY_REQUEST, prepareData(tmpUserId, intermediateStatisticsEntities));
        SomApplication.getVolley().addToRequestQueue(new SendStatisticsRequest(params, listener, errorListener,
                intermediateStatisticsEntities));
    }

    /**
     * Example: a row with sync id 5, 1.2 km and a YELLOW polygon yields an entry with the user id,
     * sync id 5, its time key, km 1.2, its points and polygon "y". An enum value outside the three
     * cases leaves setPolygon uncalled, and a null enum makes the switch throw.
     */
    private static String prepareData(long userId, List<IntermediateStatisticsEntity> intermediateStatisticsEntities) {
        ArrayList<SendStatistics> sendStatisticsList = new ArrayList<>(intermediateStatisticsEntities.size());
        for (IntermediateStatisticsEntity intermediateStatisticsEntity :
                intermediateStatisticsEntities) {
            SendStatistics sendStatistics =
                    new SendStatistics(userId,
                            intermediateStatisticsEntity.getSyncId(),
                            intermediateStatisticsEntity.getTimeKey(),
                            intermediateStatisticsEntity.getKilometers(),
                            intermediateStatisticsEntity.getPoints());
            switch (intermediateStatisticsEntity.getPolygonAsEnum()) {
                case GREEN:
                    sendStatistics.setPolygon(VALUE_POLYGON_GREEN);
                    break;
                case YELLOW:
                    sendStatistics.setPolygon(VALUE_POLYGON_YELLOW);
                    break;
                case RED:
                    sendStatistics.setPolygon(VALUE_POLYGON_RED);
                    break;
            }
            Log.d(SendStatisticsRequest.class.getSimpleName(),
                    "SyncId=" + sendStatistics.getSyncId() + "; " +
                            "Polygon=" + sendStatistics.getPolygon() + "; " +
                            "Km=" + sendStatistics.getKm() + "; " +
                            "Point=" + sendStatistics.getPoint() + "; " +
                            "Time=" + sendStatistics.getTime());
            sendStatisticsList.add(sendStatistics);
        }
        // Gson writes the list as a JSON array, so an empty input list yields "[]", which is still
        // sent under "request".
        String gsonStr = gson.toJson(sendStatisticsList);
        Log.d(SendStatisticsRequest.class.getSimpleName(), gsonStr);
        return gsonStr;
    }

    @Override
    protected boolean takeAnswerForOneself(SomBaseAnswer answer) {
        IntermediateStatisticsEntityDao intermediateStatisticsEntityDao =
                SomApplication.getGreenDao().getDaoSession().getIntermediateStatisticsEntityDao();
        // Deleting by each row's id removes only the uploaded rows, so rows stored after
        // startRequest ran are kept.
        for (IntermediateStatisticsEntity tmp : oldIntermediateStatisticsEntities) {
            intermediateStatisticsEntityDao.deleteByKey(tmp.getId());
        }
        // Returning false still passes the answer to the listener, after the rows are gone.
        return false;
    }

}

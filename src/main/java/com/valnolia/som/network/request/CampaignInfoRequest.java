/*
 * Fetches full details of one campaign and stores them in local greenDAO tables. startRequest
 * builds POST parameters from the current user's id and access token plus the campaign id, then
 * queues the request. When the answer arrives, takeAnswerForOneself overwrites the campaign row,
 * deletes the campaign's stored polygon points and inserts the new red, yellow and green ones.
 * Each point is keyed by the campaign id plus a one-letter colour suffix. The delete must run
 * before the insert, or points from earlier answers would stay mixed with the new ones.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.CampaignEntity;
import com.valnolia.som.PolygonCoordinateEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.background.location.LocationMonster;
import com.valnolia.som.core.CampaignEntityDao;
import com.valnolia.som.core.DaoSession;
import com.valnolia.som.core.PolygonCoordinateEntityDao;
import com.valnolia.som.network.answer.CampaignInfo;
import com.valnolia.som.network.answer.CampaignInfoAnswer;
import com.valnolia.som.network.answer.LatLng;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CampaignInfoRequest extends SomBaseRequest<CampaignInfoAnswer> {

    private static final String REQUEST_URL = "https://api.stickercampaign.example/api/campaign";

    private static final String KEY_CAMPAIGN_ID = "campaign_id";

    /**
     * Private: requests are created only through startRequest, which also queues them.
     */
    private CampaignInfoRequest(Map<String, String> params, Response.Listener<CampaignInfoAnswer> listener,
                              Response.ErrorListener errorListener) {
        super(CampaignInfoRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener,
                CampaignInfoAnswer.class, params);
    }

    @DebugLog
    public static void startRequest(Long campaignId, Response.Listener<CampaignInfoAnswer> listener,
                                Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<String, String>();

        // Both the current user id and campaignId must be non-null, since toString is called on
        // them directly.
        params.put("user_id", SomApplication.getCurrentUserId().toString());
        params.put("access_token", SomApplication.getAccessToken());
        params.put(KEY_CAMPAIGN_ID, campaignId.toString());

        SomApplication.getVolley().addToRequestQueue(new CampaignInfoRequest(params, listener, errorListener));
    }

    @Override
    protected boolean takeAnswerForOneself(CampaignInfoAnswer answer) {
        // The answer's campaign id is both the row key and the prefix of the polygon keys; for
        // example, id 42 gives the keys "42r", "42y" and "42g".
        CampaignInfo campaignInfo = answer.getCampaignInfo();
        DaoSession daoSession = SomApplication.getGreenDao().getDaoSession();
        CampaignEntityDao campaignEntityDao = daoSession.getCampaignEntityDao();

        updateCampaign(campaignEntityDao, campaignInfo);
        deletedOldPolygonCoordinate(daoSession, campaignInfo);
        insertNewPolygonCoordinate(daoSession, campaignInfo);

        return false;
    }

    private void insertNewPolygonCoordinate(DaoSession daoSession, CampaignInfo campaignInfo) {
        PolygonCoordinateEntityDao polygonCoordinateEntityDao = daoSession.getPolygonCoordinateEntityDao();

        LinkedList<LatLng> latLngs = campaignInfo.getRedPolygon();
        // Each point becomes its own row, and plain insert never merges rows, which is why the old
        // rows are removed first. The three colour loops differ only in the list they read and the
        // suffix they write. A null polygon list would throw on the for-each, so the answer must
        // carry all three lists, possibly empty.
        for (LatLng latLng : latLngs) {
            PolygonCoordinateEntity polygonCoordinateEntity = new PolygonCoordinateEntity();
            // These suffixes must match the three keys queried in deletedOldPolygonCoordinate().
            polygonCoordinateEntity.setCampaignIdAndColor(campaignInfo.getId() + "r");

            // Each point goes through LocationMonster.transformGoogleLocation, and the converted
            // latitude and longitude are stored instead of the server values.
            com.baidu.mapapi.model.LatLng goodLatLng = LocationMonster.transformGoogleLocation(new com.baidu.mapapi.model.LatLng(latLng.getLat(),
                    latLng.getLng()));

            polygonCoordinateEntity.setLat(goodLatLng.latitude);
            polygonCoordinateEntity.setLng(goodLatLng.longitude);

            polygonCoordinateEntityDao.insert(polygonCoordinateEntity);
        }
        // Empties the red list returned by the answer once its points are stored; the yellow list
        // is emptied the same way below.
        latLngs.clear();

        latLngs = campaignInfo.getYellowPolygon();
        for (LatLng latLng : latLngs) {
            PolygonCoordinateEntity polygonCoordinateEntity = new PolygonCoordinateEntity();
            polygonCoordinateEntity.setCampaignIdAndColor(campaignInfo.getId() + "y");

            com.baidu.mapapi.model.LatLng goodLatLng = LocationMonster.transformGoogleLocation(new com.baidu.mapapi.model.LatLng(latLng.getLat(),
                    latLng.getLng()));

            polygonCoordinateEntity.setLat(goodLatLng.latitude);
            polygonCoordinateEntity.setLng(goodLatLng.longitude);

            polygonCoordinateEntityDao.insert(polygonCoordinateEntity);
        }
        latLngs.clear();

        latLngs = campaignInfo.getGreenPolygon();
        for (LatLng latLng : latLngs) {
            PolygonCoordinateEntity polygonCoordinateEntity = new PolygonCoordinateEntity();
            polygonCoordinateEntity.setCampaignIdAndColor(campaignInfo.getId() + "g");

            com.baidu.mapapi.model.LatLng goodLatLng = LocationMonster.transformGoogleLocation(new com.baidu.mapapi.model.LatLng(latLng.getLat(),
                    latLng.getLng()));

            polygonCoordinateEntity.setLat(goodLatLng.latitude);
            polygonCoordinateEntity.setLng(goodLatLng.longitude);

            polygonCoordinateEntityDao.insert(polygonCoordinateEntity);
        }
    }

    private void deletedOldPolygonCoordinate(DaoSession daoSession, CampaignInfo campaignInfo) {
        PolygonCoordinateEntityDao polygonCoordinateEntityDao = daoSession.getPolygonCoordinateEntityDao();
        // One OR query matches all three colour keys of this campaign at once.
        QueryBuilder<PolygonCoordinateEntity> polygonCoordinateQueryBuilder = polygonCoordinateEntityDao.queryBuilder();
        polygonCoordinateQueryBuilder.whereOr(PolygonCoordinateEntityDao.Properties.CampaignIdAndColor.eq(campaignInfo.getId() + "r"),
                PolygonCoordinateEntityDao.Properties.CampaignIdAndColor.eq(campaignInfo.getId() + "y"),
                PolygonCoordinateEntityDao.Properties.CampaignIdAndColor.eq(campaignInfo.getId() + "g")
        );

        List<PolygonCoordinateEntity> polygonCoordinateEntities = polygonCoordinateQueryBuilder.list();

        // When no points are stored the delete is skipped. Otherwise every matching id is removed
        // in a single transaction through deleteByKeyInTx.
        if ( polygonCoordinateEntities.size() != 0){
            Long[] deleteIds = new Long[polygonCoordinateEntities.size()];
            for (int i = 0; i < polygonCoordinateEntities.size(); i++) {
                deleteIds[i] = polygonCoordinateEntities.get(i).getId();
            }
            polygonCoordinateEntityDao.deleteByKeyInTx(deleteIds);
        }
        polygonCoordinateEntities.clear();
    }

    private void updateCampaign(CampaignEntityDao campaignEntityDao, CampaignInfo campaignInfo) {

        // A fresh entity carries every field from the answer. insertOrReplace either creates the
        // row or overwrites the whole existing one, so no earlier stored value survives for this
        // id.
        CampaignEntity campaignEntity = new CampaignEntity(campaignInfo.getId());
        campaignEntity.setName(campaignInfo.getName());
        campaignEntity.setSlots(campaignInfo.getSlots());
        campaignEntity.setFreeSlots(campaignInfo.getFreeSlots());
        campaignEntity.setLogoUrl(campaignInfo.getLogoUrl());
        campaignEntity.setDescription(campaignInfo.getDescription());
        campaignEntity.setStartDate(campaignInfo.getStartDate());
        campaignEntity.setStopDate(campaignInfo.getStopDate());
        campaignEntity.setStickerUrl(campaignInfo.getStickerUrl());
        campaignEntity.setGreenPoints(campaignInfo.getGreenPoints());
        campaignEntity.setYellowPoints(campaignInfo.getYellowPoints());
        campaignEntity.setRedPoints(campaignInfo.getRedPoints());
        campaignEntity.setCampaignStatus(campaignInfo.getCampaignStatus());

        campaignEntityDao.insertOrReplace(campaignEntity);
    }
}

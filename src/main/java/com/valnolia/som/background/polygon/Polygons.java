/*
 * Loads the current user's campaign zone outlines from the greenDAO database into green, yellow
 * and red polygons, then classifies a location by the zone that contains it. Construction reads
 * everything once, so later database changes are not seen until a new instance is built.
 * getCurrentPolygonType then only tests points against these cached polygons.
 */
package com.valnolia.som.background.polygon;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.valnolia.som.AppStateEntity;
import com.valnolia.som.PolygonCoordinateEntity;
import com.valnolia.som.UserEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.app.module.GreenDao;
import com.valnolia.som.core.DaoSession;
import com.valnolia.som.core.PolygonCoordinateEntityDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import hugo.weaving.DebugLog;

import java.util.List;

public class Polygons {
    public static final double LAT = 47.8061411;
    public static final double LNG = 35.1839254;

    private SomPolygon greenSomPolygon;
    private SomPolygon yellowSomPolygon;
    private SomPolygon redSomPolygon;

    public Polygons(Context context) {
        initPolygons(context);
    }

    private void initPolygons(Context context) {
        // Falls back to opening its own GreenDao with the application database name when the
        // application has none.
        GreenDao greenDao = SomApplication.getGreenDao();
        if (greenDao == null) {
            greenDao = new GreenDao(context, SomApplication.DATABASE_NAME);
        }
        DaoSession daoSession = greenDao.getDaoSession();
        // Assumes the default app state row and its user exist; a missing row or user ends in a
        // NullPointerException on the following lines.
        AppStateEntity appState = daoSession.getAppStateEntityDao().load(AppStateEntity.DEFAULT_ID);
        UserEntity userEntity = appState.getUserEntity();
        Long campaignId = userEntity.getUserCampaignId();

        QueryBuilder<PolygonCoordinateEntity> polygonCoordinateQueryBuilder = daoSession.getPolygonCoordinateEntityDao().queryBuilder();
        // Rows are keyed by campaign id plus a colour letter, so campaign 12 gives the keys 12r,
        // 12y and 12g; a null id would concatenate as nullr and so on.
        polygonCoordinateQueryBuilder.whereOr(PolygonCoordinateEntityDao.Properties.CampaignIdAndColor.eq(campaignId + "r"),
                PolygonCoordinateEntityDao.Properties.CampaignIdAndColor.eq(campaignId + "y"),
                PolygonCoordinateEntityDao.Properties.CampaignIdAndColor.eq(campaignId + "g"));
        List<PolygonCoordinateEntity> polygonCoordinateEntities = polygonCoordinateQueryBuilder.list();
        Polygon.Builder greenPolygonBuider = Polygon.Builder();
        Polygon.Builder yellowPolygonBuider = Polygon.Builder();
        Polygon.Builder redPolygonBuider = Polygon.Builder();
        // Vertices are appended in the order the query returns rows, and no ordering is set on the
        // query, so each outline's shape depends on the stored row order.
        for (int i = 0; i < polygonCoordinateEntities.size(); i++) {
            PolygonCoordinateEntity polygonCoordinateEntity = polygonCoordinateEntities.get(i);
            Point point = new Point(polygonCoordinateEntity.getLat(), polygonCoordinateEntity.getLng());
            if (polygonCoordinateEntity.getCampaignIdAndColor().equals(campaignId + "r")) {
                redPolygonBuider.addVertex(point);
            } else if (polygonCoordinateEntity.getCampaignIdAndColor().equals(campaignId + "y")) {
                yellowPolygonBuider.addVertex(point);
            } else if (polygonCoordinateEntity.getCampaignIdAndColor().equals(campaignId + "g")) {
                greenPolygonBuider.addVertex(point);
            }
        }
        polygonCoordinateEntities.clear();
        greenSomPolygon = new SomPolygon(SomPolygonType.GREEN, greenPolygonBuider.build());
        yellowSomPolygon = new SomPolygon(SomPolygonType.YELLOW, yellowPolygonBuider.build());
        redSomPolygon = new SomPolygon(SomPolygonType.RED, redPolygonBuider.build());
    }

    public SomPolygon getGreenSomPolygon() {
        return greenSomPolygon;
    }

    public SomPolygon getYellowSomPolygon() {
        return yellowSomPolygon;
    }

    public SomPolygon getRedSomPolygon() {
        return redSomPolygon;
    }

    @DebugLog
    public SomPolygonType getCurrentPolygonType(BDLocation bdLocation) {
        double currentLat = bdLocation.getLatitude();
        double currentLng = bdLocation.getLongitude();
        Point currentPoint = new Point(currentLat, currentLng);
        // Green Som Polygon
        SomPolygonType currentSomPolygonType = SomPolygonType.GRAY;
        Log.d(Polygons.class.getSimpleName(), "searchInGreenSomPolygon");
        if (greenSomPolygon.getPolygon().contains(currentPoint)) {
            currentSomPolygonType = SomPolygonType.GREEN;
        } else {
            Log.d(Polygons.class.getSimpleName(), "searchInYellowSomPolygon");
            // Yellow Som Polygon
            if (yellowSomPolygon.getPolygon().contains(currentPoint)) {
                currentSomPolygonType = SomPolygonType.YELLOW;
            } else {
                Log.d(Polygons.class.getSimpleName(), "searchInRedSomPolygon");
                // Red Som Polygon
                if (redSomPolygon.getPolygon().contains(currentPoint)) {
                    currentSomPolygonType = SomPolygonType.RED;
                }
            }
        }
        return currentSomPolygonType;
    }
}

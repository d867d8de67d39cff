/*
 * Checks how Polygons classifies a fix against zones stored in the database as a campaign's
 * vertices. The test stores a user with a campaign id and links him from the app state. It then
 * writes nested green, yellow and red rectangles for that campaign, plus a green rectangle for
 * another campaign. Polygons is built afterwards and asked for the zone of four fixes: one inside
 * all three zones, one only in yellow and red, one only in red, and one only in the other
 * campaign's rectangle.
 */
package com.valnolia.som.background.polygon;

import static org.junit.Assert.assertEquals;

import com.baidu.location.BDLocation;
import com.valnolia.som.AppStateEntity;
import com.valnolia.som.PolygonCoordinateEntity;
import com.valnolia.som.UserEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.core.DaoSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Polygons classifying a fix by the zones stored for the user's campaign.
 */
@RunWith(RobolectricTestRunner.class)
public class PolygonsTest {

    private static final long CAMPAIGN_ID = 12L;
    private static final long OTHER_CAMPAIGN_ID = 1L;

    @Test
    public void fixIsGreenYellowRedOrGrayByTheCampaignsStoredZones() {
        DaoSession daoSession = SomApplication.getGreenDao().getDaoSession();
        UserEntity user = new UserEntity(7L);
        user.setUserCampaignId(CAMPAIGN_ID);
        daoSession.getUserEntityDao().insertOrReplace(user);
        // The app state row links the user, and with him the campaign id, before Polygons is
        // built.
        AppStateEntity appState = new AppStateEntity(AppStateEntity.DEFAULT_ID);
        appState.setUserEntity(user);
        daoSession.getAppStateEntityDao().insertOrReplace(appState);

        // Nested zones, one row a vertex under the campaign id and the colour's letter, as
        // CampaignInfoRequest stores them; another campaign's zone must not count.
        storeZone(daoSession, CAMPAIGN_ID + "g", 39.895, 116.385, 39.915, 116.415);
        storeZone(daoSession, CAMPAIGN_ID + "y", 39.880, 116.365, 39.930, 116.435);
        storeZone(daoSession, CAMPAIGN_ID + "r", 39.860, 116.340, 39.950, 116.460);
        // The other campaign's key is "1g", distinct from "12g", and its rectangle lies north of
        // all three of the user's zones.
        storeZone(daoSession, OTHER_CAMPAIGN_ID + "g", 39.960, 116.385, 39.980, 116.415);

        Polygons polygons = new Polygons(RuntimeEnvironment.getApplication());

        // Inside all three zones: the first match, green, wins.
        assertEquals(SomPolygonType.GREEN, polygons.getCurrentPolygonType(new BDLocation(39.905, 116.400, 8)));
        // Latitude 39.885 is inside yellow's 39.880–39.930 but south of green's 39.895.
        assertEquals(SomPolygonType.YELLOW, polygons.getCurrentPolygonType(new BDLocation(39.885, 116.400, 8)));
        // Longitude 116.350 is west of yellow's 116.365 but inside red's 116.340.
        assertEquals(SomPolygonType.RED, polygons.getCurrentPolygonType(new BDLocation(39.905, 116.350, 8)));
        // Latitude 39.970 is north of red's 39.950, so the fix lies only in the other campaign's
        // rectangle, and that rectangle must not count.
        assertEquals(SomPolygonType.GRAY, polygons.getCurrentPolygonType(new BDLocation(39.970, 116.400, 8)));
    }

    /** A rectangle's four corners in order. */
    private static void storeZone(DaoSession daoSession, String campaignIdAndColor,
                                  double south, double west, double north, double east) {
        // The corners run south-west, south-east, north-east, north-west, so the vertices trace
        // the edge without crossing it.
        double[][] corners = {{south, west}, {south, east}, {north, east}, {north, west}};
        for (double[] corner : corners) {
            PolygonCoordinateEntity vertex = new PolygonCoordinateEntity();
            vertex.setCampaignIdAndColor(campaignIdAndColor);
            vertex.setLat(corner[0]);
            vertex.setLng(corner[1]);
            daoSession.getPolygonCoordinateEntityDao().insert(vertex);
        }
    }
}

/*
 * Feeds StatisticsMonster a previous fix, a new fix, a zone and a time, then reads back the
 * running Statistics, the campaign's totals and the one row stored for each counted step. The
 * setup stores tariffs, a user with car class 3 and an app state holding a token, and it builds a
 * new StatisticsMonster for each test. fix places points 0.0005° of latitude apart, so each
 * counted step is STEP_KM, and a step earns its kilometres times the product of the zone,
 * hour-band and car tariffs. The last test starts the test server and checks that stored rows are
 * sent, then removed, only once the oldest is more than 60 s old.
 */
package com.valnolia.som.background.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.location.BDLocation;
import com.valnolia.som.AppStateEntity;
import com.valnolia.som.CurrentStatisticsEntity;
import com.valnolia.som.IntermediateStatisticsEntity;
import com.valnolia.som.TarificationEntity;
import com.valnolia.som.UserEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.background.polygon.SomPolygonType;
import com.valnolia.som.core.DaoSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import som.server.SomServer;
import som.server.SomState;

/**
 * StatisticsMonster turning consecutive fixes into kilometres and points at zone × hour × car
 * tariff, its step and satellite filters, and its 60 s send interval.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /** The id of the server replacement's seeded driver, who sends the statistics. */
    private static final long USER_ID = 1L;
    /**
     * The server's seeded driver has this phone, and the send test looks him up by it.
     */
    private static final String PHONE = "8613800138000";
    /**
     * The same token goes into the app state and onto the server's driver, so the two match when
     * statistics are sent.
     */
    private static final String TOKEN = "statistics-test-token";
    private static final long CAMPAIGN_ID = 12L;

    /**
     * The track starts here and runs north, with longitude fixed.
     */
    private static final double LAT = 39.9;
    private static final double LNG = 116.4;
    /** 0.0005° of latitude on DistanceUtil's sphere (R = 6 378 137 m) is 55.6597 m. */
    private static final float STEP_KM = 0.0556597f;
    /** Green 2.0 × workday 7-10 3.0 × car class 3's 1.25. */
    private static final float GREEN_MORNING_TARIFF = 7.5f;

    private StatisticsMonster statisticsMonster;

    /** The tariffs, the user with his car class and the app state, as the login chain stores them. */
    @Before
    public void storeTariffsAndUser() {
        DaoSession daoSession = SomApplication.getGreenDao().getDaoSession();

        TarificationEntity tariffs = new TarificationEntity();
        // The other time bands hold distinct values, so a wrong band lookup would change the
        // tariffs the asserts expect.
        tariffs.setGreen(2.0f);
        tariffs.setYellow(1.5f);
        tariffs.setRed(0.5f);
        tariffs.setTimeFrom6To7(0.9f);
        tariffs.setTimeFrom7To10(3.0f);
        tariffs.setTimeFrom10To17(1.2f);
        tariffs.setTimeFrom17To20(2.5f);
        tariffs.setTimeFrom20To23(0.8f);
        tariffs.setTimeFrom23To6Workday(0.3f);
        tariffs.setTimeFrom6To23(1.1f);
        tariffs.setTimeFrom23To6(0.2f);
        tariffs.setCarType3(1.25f);
        daoSession.getTarificationEntityDao().insertOrReplace(tariffs);

        UserEntity user = new UserEntity(USER_ID);
        user.setModerationStatus(UserEntity.ModerationStatus.ACCEPT);
        user.setStickerStatus(UserEntity.StickerStatus.STICKER_CONFIRMED);
        user.setUserCampaignId(CAMPAIGN_ID);
        user.setCarClass(3);
        // The car tariff is set on the user as well as on the stored tariffs.
        user.setCarTariff(tariffs.getCarType3());
        daoSession.getUserEntityDao().insertOrReplace(user);

        AppStateEntity appState = new AppStateEntity(AppStateEntity.DEFAULT_ID);
        appState.setUserEntity(user);
        appState.setAccessToken(TOKEN);
        appState.setTarificationEntity(tariffs);
        daoSession.getAppStateEntityDao().insertOrReplace(appState);

        statisticsMonster = new StatisticsMonster();
    }

    @Test
    public void consecutiveFixesEarnKilometresAtZoneHourAndCarTariff() {
        // Starting at 09:59:50 puts the second step in the 7-10 band and the third, at exactly
        // 10:00:00, in the 10-17 band.
        long time = wednesday(9, 59, 50);
        // Eight satellites per fix, enough to pass the satellite filter.
        BDLocation a = fix(0, 8), b = fix(1, 8), c = fix(2, 8), d = fix(3, 8);

        // The first fix has nothing to measure from.
        Statistics statistics = step(null, a, SomPolygonType.GREEN, time);
        assertEquals(0f, statistics.getKilometers(), 0f);
        assertEquals(0f, statistics.getPoints(), 0f);

        // Green at 09:59:55 on a workday: 7.5 points a kilometre.
        statistics = step(a, b, SomPolygonType.GREEN, time + 5_000);
        assertEquals(GREEN_MORNING_TARIFF, statistics.getTariff(), 1e-6f);
        assertEquals(STEP_KM, statistics.getKilometers(), 1e-6f);
        assertEquals(STEP_KM * 7.5f, statistics.getPoints(), 1e-5f);

        // Yellow at 10:00:00 on a workday: 1.5 × 1.2 × 1.25 = 2.25 points a kilometre, added on.
        statistics = step(b, c, SomPolygonType.YELLOW, time + 10_000);
        assertEquals(2.25f, statistics.getTariff(), 1e-6f);
        assertEquals(2 * STEP_KM, statistics.getKilometers(), 1e-6f);
        assertEquals(STEP_KM * (7.5f + 2.25f), statistics.getPoints(), 1e-5f);

        // Outside the zones nothing is earned.
        statistics = step(c, d, SomPolygonType.GRAY, time + 15_000);
        // A gray step is not marked for saving, and the totals keep their earlier values.
        assertFalse(statistics.isNeedSaveAndSend());
        assertEquals(2 * STEP_KM, statistics.getKilometers(), 1e-6f);
        assertEquals(STEP_KM * (7.5f + 2.25f), statistics.getPoints(), 1e-5f);

        // Stored: the campaign's running totals and one row a step, with its zone and time key.
        DaoSession daoSession = SomApplication.getGreenDao().getDaoSession();
        CurrentStatisticsEntity current = daoSession.getCurrentStatisticsEntityDao().load(CAMPAIGN_ID);
        assertEquals(2 * STEP_KM, current.getKilometers(), 1e-6f);
        assertEquals(STEP_KM * (7.5f + 2.25f), current.getPoints(), 1e-5f);
        // Only the two earning steps have rows; the first fix and the gray step add none.
        List<IntermediateStatisticsEntity> rows = daoSession.getIntermediateStatisticsEntityDao().loadAll();
        assertEquals(2, rows.size());
        assertRow(rows.get(0), SomPolygonType.GREEN, DayAndTimeInterval.WORKDAY_FROM_7_TO_10, STEP_KM * 7.5f);
        assertRow(rows.get(1), SomPolygonType.YELLOW, DayAndTimeInterval.WORKDAY_FROM_10_TO_17, STEP_KM * 2.25f);
    }

    @Test
    public void stepsShorterThan13_9mOrLongerThan166_65mEarnNothing() {
        long time = wednesday(8, 0, 0);
        BDLocation a = fix(0, 8);
        // 0.002° = 222.6 m, then 0.0001° = 11.1 m, then 0.0005° = 55.7 m.
        BDLocation b = at(LAT + 0.002, 8), c = at(LAT + 0.0021, 8), d = at(LAT + 0.0026, 8);

        step(null, a, SomPolygonType.GREEN, time);
        // A step of 222.6 m is over the 166.65 m limit.
        assertFalse(step(a, b, SomPolygonType.GREEN, time + 5_000).isNeedSaveAndSend());
        // A step of 11.1 m is under the 13.9 m limit.
        assertFalse(step(b, c, SomPolygonType.GREEN, time + 10_000).isNeedSaveAndSend());
        // Only this 55.7 m step counts, so the totals equal a single STEP_KM.
        Statistics statistics = step(c, d, SomPolygonType.GREEN, time + 15_000);

        assertEquals(STEP_KM, statistics.getKilometers(), 1e-6f);
        assertEquals(STEP_KM * GREEN_MORNING_TARIFF, statistics.getPoints(), 1e-5f);
        assertEquals(1, SomApplication.getGreenDao().getDaoSession().getIntermediateStatisticsEntityDao().count());
    }

    @Test
    public void fixesFromFewerThanFiveSatellitesEarnNothing() {
        long time = wednesday(8, 0, 0);
        // b comes from four satellites, so the step to it is dropped; c has five, and its step
        // from b counts.
        BDLocation a = fix(0, 8), b = fix(1, 4), c = fix(2, 5);

        step(null, a, SomPolygonType.GREEN, time);
        assertFalse(step(a, b, SomPolygonType.GREEN, time + 5_000).isNeedSaveAndSend());
        Statistics statistics = step(b, c, SomPolygonType.GREEN, time + 10_000);

        assertEquals(STEP_KM, statistics.getKilometers(), 1e-6f);
        assertEquals(STEP_KM * GREEN_MORNING_TARIFF, statistics.getPoints(), 1e-5f);
        assertEquals(1, SomApplication.getGreenDao().getDaoSession().getIntermediateStatisticsEntityDao().count());
    }

    @Test
    public void storedStepsAreSentOnceTheFirstIsMoreThan60sOld() throws Exception {
        // The test runs its own server, points the app at it through the som.server property, and
        // clears that property in the finally block.
        SomServer server = new SomServer();
        server.start();
        System.setProperty("som.server", server.getBaseUrl());
        try {
            SomState.User driver = server.user(PHONE);
            assertEquals(USER_ID, driver.id);
            driver.token = TOKEN;
            long time = wednesday(8, 0, 0);
            BDLocation a = fix(0, 8), b = fix(1, 8), c = fix(2, 8), d = fix(3, 8);

            step(null, a, SomPolygonType.GREEN, time);
            step(a, b, SomPolygonType.GREEN, time + 5_000);
            // Exactly 60 s after the first stored step: nothing is sent yet.
            step(b, c, SomPolygonType.GREEN, time + 65_000);
            // Idling the looper would deliver any request already made, so two rows and a driver
            // still at 0 km show that nothing was sent.
            shadowOf(Looper.getMainLooper()).idle();
            DaoSession daoSession = SomApplication.getGreenDao().getDaoSession();
            List<IntermediateStatisticsEntity> rows = daoSession.getIntermediateStatisticsEntityDao().loadAll();
            assertEquals(2, rows.size());
            // The oldest row keeps time + 5 000, the time of its step, as the mark the 60 s is
            // counted from.
            assertEquals(time + 5_000, (long) rows.get(0).getTimeLastSend());
            assertEquals(0, driver.km, 0);

            // A millisecond later all three stored steps go to sync2, and the answer removes them.
            step(c, d, SomPolygonType.GREEN, time + 65_001);
            // The request is answered off the main thread, so the loop sleeps 50 ms and idles the
            // looper up to 200 times, about 10 s, until the answer has removed every row.
            for (int i = 0; i < 200 && daoSession.getIntermediateStatisticsEntityDao().count() > 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, daoSession.getIntermediateStatisticsEntityDao().count());
            // The server adds all three steps' kilometres and points to the driver.
            assertEquals(3 * STEP_KM, driver.km, 1e-5);
            assertEquals(3 * STEP_KM * GREEN_MORNING_TARIFF, driver.points, 1e-4);
        } finally {
            System.clearProperty("som.server");
            server.stop();
        }
    }

    /**
     * The previous fix is null for the first call, and the same Statistics object is read back
     * after each step.
     */
    private Statistics step(BDLocation last, BDLocation fix, SomPolygonType zone, long time) {
        statisticsMonster.assembleAndSaveAndSendStatistics(last, fix, zone, time);
        return statisticsMonster.getStatistics();
    }

    private static void assertRow(IntermediateStatisticsEntity row, SomPolygonType zone,
                                  DayAndTimeInterval interval, float points) {
        assertEquals(CAMPAIGN_ID, (long) row.getCampaignId());
        // The polygon column stores the zone's ordinal, and the time key stores the interval's id.
        assertEquals(zone.ordinal(), (int) row.getPolygon());
        assertEquals(interval.getId(), (int) row.getTimeKey());
        assertEquals(STEP_KM, row.getKilometers(), 1e-6f);
        assertEquals(points, row.getPoints(), 1e-5f);
        // Each stored row gets a sync id.
        assertNotNull(row.getSyncId());
    }

    /** The n-th fix northwards, 0.0005° of latitude apart. */
    private static BDLocation fix(int n, int satellites) {
        // For n = 2 this gives latitude 39.901, which is 0.001° north of LAT.
        return at(LAT + n * 0.0005, satellites);
    }

    private static BDLocation at(double lat, int satellites) {
        return new BDLocation(lat, LNG, satellites);
    }

    /** Wednesday 15 May 2024 at the given local time, in milliseconds. */
    private static long wednesday(int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time's milliseconds and every other field, so the result
        // depends only on the fields set next.
        calendar.clear();
        // The time is in the default time zone, so the hour given is the hour that the band lookup
        // sees.
        calendar.set(2024, Calendar.MAY, 15, hour, minute, second);
        return calendar.getTimeInMillis();
    }
}

/*
 * Turns one location fix into trip statistics for the current user's campaign and stores them
 * through greenDAO. The constructors load the campaign's running kilometre and point totals, pick
 * a day-and-time interval from the fix time, and multiply the zone, interval and car tariffs into
 * one rate. For any zone other than GRAY they add the distance from the previous fix, after
 * filtering it by satellite count and distance range. save() then turns that distance into points
 * and writes both the running totals and a per-fix row carrying an MD5-based sync id.
 */
package com.valnolia.som.background.statistics;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.valnolia.som.AppStateEntity;
import com.valnolia.som.CurrentStatisticsEntity;
import com.valnolia.som.IntermediateStatisticsEntity;
import com.valnolia.som.UserEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.background.polygon.SomPolygonType;
import com.valnolia.som.core.DaoSession;
import com.valnolia.som.core.IntermediateStatisticsEntityDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class Statistics {

    private SomPolygonType polygonType;
    private Float polygonTariff;
    private DayAndTimeInterval dayAndTimeInterval;
    /**
     * Running campaign totals, seeded from the stored CurrentStatisticsEntity and grown by each
     * accepted fix.
     */
    private Float points = 0F;
    private Float kilometers = 0F;
    private Float tariff = 0F;
    private Long time = 0L;

    private CurrentStatisticsEntity currentStatisticsEntity;
    private UserEntity userEntity;
    /**
     * Distance and points from this fix alone; they stay 0 when there is no previous fix.
     */
    private float intermediateKilometers;
    private float intermediatePoints;

    /**
     * Set only for non-GRAY zones and cleared again when a fix fails the satellite or distance
     * filter; callers check it before calling save().
     */
    private boolean isNeedSaveAndSend;

    private static final int MIN_SATELLITES_COUNT = 5;
    /**
     * Both bounds are in kilometres, so accepted steps run from 13.9 m to 166.65 m.
     */
    private static final float MIN_DISTANCE = 0.0139f;
    private static final float MAX_DISTANCE = 0.16665f;

    /**
     * Loads the stored totals keyed by the user's campaign id, or starts a new entity with null
     * totals left untouched here, and sets the zone to GRAY as a default.
     */
    public Statistics() {

        DaoSession daoSession = SomApplication.getGreenDao().getDaoSession();

        AppStateEntity appState = SomApplication.getAppState();
        userEntity = appState.getUserEntity();

        currentStatisticsEntity = daoSession.getCurrentStatisticsEntityDao().load(userEntity.getUserCampaignId());
        if (currentStatisticsEntity == null) {
            currentStatisticsEntity = new CurrentStatisticsEntity(userEntity.getUserCampaignId());
        } else {
            points = currentStatisticsEntity.getPoints();
            kilometers = currentStatisticsEntity.getKilometers();
        }

        polygonType = SomPolygonType.GRAY;

        // Clears greenDAO's session cache, so later loads read from the database and not from
        // cached objects.
        daoSession.clear();
    }

    public Statistics(BDLocation lastKnownBDLocation,
                      BDLocation bdLocation,
                      SomPolygonType somPolygonType,
                      HashMap<SomPolygonType, Float> polygonTariffs,
                      HashMap<DayAndTimeInterval, Float> dayAndTimeTariffs,
                      Long locationTime) {

        // Runs the loading constructor first, so the totals exist before the new fix is added to
        // them.
        this();

        this.polygonType = somPolygonType;
        this.polygonTariff = polygonTariffs.get(polygonType);
        this.time = locationTime;

        // The tariff map has no entry for some zones (GRAY, for one), and a missing entry counts
        // as a zero tariff, so such fixes earn no points.
        if (polygonTariff == null) {
            polygonTariff = 0F;
        }

        // Must come after time is set and before calculateTariff, which looks up its tariff by the
        // interval chosen here.
        initDayAndTimeInterval();

        calculateTariff(dayAndTimeTariffs.get(dayAndTimeInterval));

        if (somPolygonType != SomPolygonType.GRAY) {
            isNeedSaveAndSend = true;
            calculateKilometers(lastKnownBDLocation, bdLocation);
        }
    }


    /**
     * Points are computed only here and not in the constructor, so they use the kilometres already
     * accepted for this fix.
     */
    public void save() {
        calculatePoints();
        saveStatistics();
    }


    public SomPolygonType getPolygonType() {
        return polygonType;
    }

    public Float getPoints() {
        return points;
    }

    public Float getKilometers() {
        return kilometers;
    }

    public Float getTariff() {
        return tariff;
    }

    public boolean isNeedSaveAndSend() {
        return isNeedSaveAndSend;
    }

    public DayAndTimeInterval getDayAndTimeInterval() {
        return dayAndTimeInterval;
    }


    /**
     * With no previous fix, no distance is added, but the totals are still written back and the
     * save flag stays set.
     */
    private void calculateKilometers(BDLocation lastKnownBDLocation, BDLocation bdLocation) {

        if (lastKnownBDLocation != null) {

            // фильтруем значение на правильность (по скорости и по количеству найденых спутников)
            int satellitesCount = bdLocation.getSatelliteNumber();

            Log.d(Statistics.class.getSimpleName(), "satellitesCount =>" + satellitesCount);
            // Fixes seen by fewer than 5 satellites are dropped before any distance is measured.
            if (satellitesCount < MIN_SATELLITES_COUNT) {
                isNeedSaveAndSend = false;
                return;
            }

            LatLng lastLatLng = new LatLng(lastKnownBDLocation.getLatitude(), lastKnownBDLocation.getLongitude());
            LatLng currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            float distance = (float) DistanceUtil.getDistance(lastLatLng, currentLatLng);

            // DistanceUtil returns metres; dividing by 1000 gives kilometres, so a 50 m step
            // becomes 0.05.
            intermediateKilometers = distance / 1000;

            Log.d(Statistics.class.getSimpleName(), "intermediateKilometers => " + intermediateKilometers);

            // A step of 0.01 km (too short) or 0.2 km (too long) clears the flag and leaves the
            // total unchanged.
            if (intermediateKilometers < MIN_DISTANCE || intermediateKilometers > MAX_DISTANCE) {
                isNeedSaveAndSend = false;
                return;
            }
            kilometers += intermediateKilometers;
        }

        currentStatisticsEntity.setKilometers(kilometers);
    }

    private void calculateTariff(Float dayAndTimeTariff) {
        // Example: zone 1.5 × interval 2.0 × car 1.2 gives a tariff of 3.6 points per kilometre.
        tariff = polygonTariff * dayAndTimeTariff * userEntity.getCarTariff();
    }

    private void calculatePoints() {
        // With that 3.6 tariff, a 0.1 km step adds 0.36 points to the running total.
        intermediatePoints = intermediateKilometers * tariff;

        points += intermediatePoints;
        currentStatisticsEntity.setPoints(points);
    }

    private void saveStatistics() {

        DaoSession daoSession = SomApplication.getGreenDao().getDaoSession();

        // The running totals are always written, even when this fix adds no per-fix row.
        daoSession.getCurrentStatisticsEntityDao().insertOrReplace(currentStatisticsEntity);

        IntermediateStatisticsEntity intermediateStatisticsEntity = new IntermediateStatisticsEntity();

        intermediateStatisticsEntity.setCampaignId(userEntity.getUserCampaignId());
        intermediateStatisticsEntity.setPolygon(polygonType.ordinal());
        intermediateStatisticsEntity.setTimeKey(dayAndTimeInterval.getId());
        intermediateStatisticsEntity.setKilometers(intermediateKilometers);
        intermediateStatisticsEntity.setPoints(intermediatePoints);
        intermediateStatisticsEntity.setTimeLastSend(time);

        // A fix with no distance, or with a zero tariff, leaves no per-fix row behind.
        if (intermediateStatisticsEntity.getKilometers() != 0 && intermediateStatisticsEntity.getPoints() != 0) {

            // This first insert gives the row its database id, which the sync-id string below
            // reads, so the row has to be written before the hash is built.
            daoSession.getIntermediateStatisticsEntityDao().insertOrReplace(intermediateStatisticsEntity);

            // формируем срингу для md5
            String md5String = userEntity.getId().toString() +
                    userEntity.getUserCampaignId().toString() +
                    intermediateStatisticsEntity.getId().toString() +
                    getRandomString(8);

            MessageDigest md;
            try {
                md = MessageDigest.getInstance("MD5");
                md.update(md5String.getBytes(), 0, md5String.length());
                // The digest is read as a positive number and printed in hex; leading zeros are
                // dropped, so the id can be shorter than 32 characters.
                intermediateStatisticsEntity.setSyncId(new BigInteger(1, md.digest()).toString(16));

                // Writes the same row again, this time with its sync id set.
                daoSession.getIntermediateStatisticsEntityDao().insertOrReplace(intermediateStatisticsEntity);

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        // Clears the session cache again, so the next Statistics loads fresh data.
        daoSession.clear();
    }

    private String getRandomString(int len) {

        char[] newChars = new char[len];
        Random random = new Random();

        for (int index = 0; index < len; index++) {
            // nextInt(93) gives 0–92, so after adding '!' (33) each character falls in codes
            // 33–125.
            int value = random.nextInt('~' - '!') + '!';
            newChars[index] = (char) value;
        }
        return new String(newChars);
    }

    /**
     * Returns the first row that matches the campaign, zone and interval, or a new unsaved row
     * with zero distance and points stamped with this fix's time.
     */
    private IntermediateStatisticsEntity getLastIntermediateCurrentStatisticsEntity(DaoSession daoSession) {

        QueryBuilder<IntermediateStatisticsEntity> queryBuilder = daoSession.getIntermediateStatisticsEntityDao().queryBuilder();
        queryBuilder.where(IntermediateStatisticsEntityDao.Properties.CampaignId.eq(userEntity.getUserCampaignId()),
                IntermediateStatisticsEntityDao.Properties.Polygon.eq(polygonType.ordinal()),
                IntermediateStatisticsEntityDao.Properties.TimeKey.eq(dayAndTimeInterval.getId()));

        List<IntermediateStatisticsEntity> entities = queryBuilder.list();

        IntermediateStatisticsEntity intermediateStatisticsEntity;

        if (entities.size() != 0) {
            intermediateStatisticsEntity = entities.get(0);
        } else {
            intermediateStatisticsEntity = new IntermediateStatisticsEntity();
            intermediateStatisticsEntity.setCampaignId(userEntity.getUserCampaignId());
            intermediateStatisticsEntity.setPolygon(polygonType.ordinal());
            intermediateStatisticsEntity.setTimeKey(dayAndTimeInterval.getId());
            intermediateStatisticsEntity.setKilometers(0F);
            intermediateStatisticsEntity.setPoints(0F);
            intermediateStatisticsEntity.setTimeLastSend(time);
        }

        return intermediateStatisticsEntity;
    }

    /**
     * Uses the device's default time zone and calendar, so the same timestamp can land in a
     * different interval on another device.
     */
    private void initDayAndTimeInterval() {

        Calendar c = Calendar.getInstance();

        Date date = new Date(time);
        Log.d(Statistics.class.getSimpleName(), "date.toString() = " + date.toString());

        c.setTime(date);

        SimpleDateFormat iso8601Format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        switch (c.get(Calendar.DAY_OF_WEEK)) {

            case Calendar.MONDAY:
            case Calendar.TUESDAY:
            case Calendar.WEDNESDAY:
            case Calendar.THURSDAY:
            case Calendar.FRIDAY:

                // On a workday, hours 0–5 and hour 23 both fall into the 23-to-6 interval; for
                // example, Tuesday 05:40 gives WORKDAY_FROM_23_TO_6.
                if (c.get(Calendar.HOUR_OF_DAY) >= 0 && c.get(Calendar.HOUR_OF_DAY) < 6) {
                    dayAndTimeInterval = DayAndTimeInterval.WORKDAY_FROM_23_TO_6;
                    break;
                }
                if (c.get(Calendar.HOUR_OF_DAY) >= 6 && c.get(Calendar.HOUR_OF_DAY) < 7) {
                    dayAndTimeInterval = DayAndTimeInterval.WORKDAY_FROM_6_TO_7;
                    break;
                }
                if (c.get(Calendar.HOUR_OF_DAY) >= 7 && c.get(Calendar.HOUR_OF_DAY) < 10) {
                    dayAndTimeInterval = DayAndTimeInterval.WORKDAY_FROM_7_TO_10;
                    break;
                }
                if (c.get(Calendar.HOUR_OF_DAY) >= 10 && c.get(Calendar.HOUR_OF_DAY) < 17) {
                    dayAndTimeInterval = DayAndTimeInterval.WORKDAY_FROM_10_TO_17;
                    break;
                }
                if (c.get(Calendar.HOUR_OF_DAY) >= 17 && c.get(Calendar.HOUR_OF_DAY) < 20) {
                    dayAndTimeInterval = DayAndTimeInterval.WORKDAY_FROM_17_TO_20;
                    break;
                }
                if (c.get(Calendar.HOUR_OF_DAY) >= 20 && c.get(Calendar.HOUR_OF_DAY) < 23) {
                    dayAndTimeInterval = DayAndTimeInterval.WORKDAY_FROM_20_TO_23;
                    break;
                }
                if (c.get(Calendar.HOUR_OF_DAY) >= 23 && c.get(Calendar.HOUR_OF_DAY) < 24) {
                    dayAndTimeInterval = DayAndTimeInterval.WORKDAY_FROM_23_TO_6;
                    break;
                }
                break;

            case Calendar.SATURDAY:
            case Calendar.SUNDAY:

                // On a weekend, 06:00–22:59 is the day interval and every other hour is the night
                // interval; for example, Sunday 02:00 gives WEEKEND_FROM_23_TO_6.
                if (c.get(Calendar.HOUR_OF_DAY) >= 6 && c.get(Calendar.HOUR_OF_DAY) < 23) {
                    dayAndTimeInterval = DayAndTimeInterval.WEEKEND_FROM_6_TO_23;
                    break;
                } else {
                    dayAndTimeInterval = DayAndTimeInterval.WEEKEND_FROM_23_TO_6;
                    break;
                }
        }
    }
}

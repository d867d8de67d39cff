/*
 * Drives statistics for each new location fix and batches uploads to the server. Tariff maps for
 * zones and day-time intervals are built once from the app state's tarification data and reused
 * for every fix. For each fix it builds a Statistics object and saves it if the fix passed the
 * filters. Once the first stored per-fix row's last-send time is more than 60 seconds behind the
 * fix time, it stamps every stored row with that time, writes them back and sends them all.
 */
package com.valnolia.som.background.statistics;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.valnolia.som.IntermediateStatisticsEntity;
import com.valnolia.som.TarificationEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.background.polygon.SomPolygonType;
import com.valnolia.som.core.DaoSession;
import com.valnolia.som.network.answer.SomBaseAnswer;
import com.valnolia.som.network.request.SendStatisticsRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class StatisticsMonster {

    private Statistics statistics;
    private HashMap<SomPolygonType, Float> polygonTariffs;
    private HashMap<DayAndTimeInterval, Float> dayAndTimeIntervalTariffs;

    private static StatisticsMonster sStatisticsMonster;

    /**
     * Created on first use, so the tariff maps reflect the tarification data present at that
     * moment.
     */
    public static StatisticsMonster getInstance() {
        if (sStatisticsMonster == null)
            sStatisticsMonster = new StatisticsMonster();
        return sStatisticsMonster;
    }

    public StatisticsMonster() {

        TarificationEntity tarificationEntity = SomApplication.getAppState().getTarificationEntity();

        initPolygonTariffs(tarificationEntity);
        initDayAndTimeIntervalTariffs(tarificationEntity);
    }

    public Statistics getStatistics() {
        return statistics;
    }


    private void initPolygonTariffs(TarificationEntity tarificationEntity) {
        polygonTariffs = new HashMap<>();

        // Only three zones get a tariff; a GRAY fix finds no entry and Statistics treats that as a
        // zero tariff.
        polygonTariffs.put(SomPolygonType.GREEN, tarificationEntity.getGreen());
        polygonTariffs.put(SomPolygonType.YELLOW, tarificationEntity.getYellow());
        polygonTariffs.put(SomPolygonType.RED, tarificationEntity.getRed());
    }

    private void initDayAndTimeIntervalTariffs(TarificationEntity tarificationEntity) {
        dayAndTimeIntervalTariffs = new HashMap<>();

        dayAndTimeIntervalTariffs.put(DayAndTimeInterval.WORKDAY_FROM_6_TO_7, tarificationEntity.getTimeFrom6To7());
        dayAndTimeIntervalTariffs.put(DayAndTimeInterval.WORKDAY_FROM_7_TO_10, tarificationEntity.getTimeFrom7To10());
        dayAndTimeIntervalTariffs.put(DayAndTimeInterval.WORKDAY_FROM_10_TO_17, tarificationEntity.getTimeFrom10To17());
        dayAndTimeIntervalTariffs.put(DayAndTimeInterval.WORKDAY_FROM_17_TO_20, tarificationEntity.getTimeFrom17To20());
        dayAndTimeIntervalTariffs.put(DayAndTimeInterval.WORKDAY_FROM_20_TO_23, tarificationEntity.getTimeFrom20To23());
        dayAndTimeIntervalTariffs.put(DayAndTimeInterval.WORKDAY_FROM_23_TO_6, tarificationEntity.getTimeFrom23To6Workday());
        dayAndTimeIntervalTariffs.put(DayAndTimeInterval.WEEKEND_FROM_6_TO_23, tarificationEntity.getTimeFrom6To23());
        dayAndTimeIntervalTariffs.put(DayAndTimeInterval.WEEKEND_FROM_23_TO_6, tarificationEntity.getTimeFrom23To6());
    }


    /**
     * 60 000 ms: the smallest gap between one batch upload and the next.
     */
    private static final long SEND_INTERVAL = TimeUnit.SECONDS.toMillis(60);

    public void assembleAndSaveAndSendStatistics(BDLocation lastKnownBDLocation, BDLocation bdLocation, SomPolygonType polygonType, Long time) {

        // The newest Statistics is kept, so getStatistics() returns the result for the last fix.
        statistics = new Statistics(lastKnownBDLocation, bdLocation, polygonType, polygonTariffs, dayAndTimeIntervalTariffs, time);
        if (statistics.isNeedSaveAndSend()) {
            statistics.save();

            DaoSession daoSession = SomApplication.getGreenDao().getDaoSession();

            ArrayList<IntermediateStatisticsEntity> arrayList;
            // Loads every stored per-fix row, across all campaigns, zones and intervals.
            arrayList = (ArrayList<IntermediateStatisticsEntity>) daoSession.getIntermediateStatisticsEntityDao().loadAll();

            if (arrayList != null && arrayList.size() > 0) {

                // получаем время последней отправки из бд
                IntermediateStatisticsEntity intermediateStatisticsEntity = arrayList.get(0);

                // если с последей отправки данных прошел интервал и больше то посылаем уже все скопившиеся данные
                if (intermediateStatisticsEntity.getTimeLastSend() + SEND_INTERVAL < time) {

                    // меняем время отправки всех данных
                    for (int i = 0; i < arrayList.size(); i++) {
                        // Stamping each row with the fix time restarts the 60-second wait, since
                        // the next check reads the first row again.
                        IntermediateStatisticsEntity intermediate = arrayList.get(i);
                        intermediate.setTimeLastSend(time);
                    }

                    // обновляем данные в бд
                    daoSession = SomApplication.getGreenDao().getDaoSession();
                    // Writes every stamped row in one transaction before the request is sent.
                    daoSession.getIntermediateStatisticsEntityDao().insertOrReplaceInTx(arrayList);

                    // посылаем запрос на сервер
                    SendStatisticsRequest.startRequest(
                            arrayList,
                            new Response.Listener<SomBaseAnswer>() {
                                // Neither callback changes any state here, so the stamped rows
                                // stay in the database whatever the server replies.
                                @Override
                                public void onResponse(SomBaseAnswer response) {

                                }
                            },

                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {

                                }
                            }
                    );
                }
            }
        }
    }
}

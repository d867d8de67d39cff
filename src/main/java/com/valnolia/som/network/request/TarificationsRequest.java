/*
 * Downloads the tariff table and, when the answer carries no server error code, replaces the
 * single stored TarificationEntity with one built from it. It then links that entity to the app
 * state and recomputes the current user's car tariff. All of this runs in takeAnswerForOneself
 * before the listener is called, in a fixed order: old tariffs are deleted, the new row is
 * inserted, the app state is saved, and only then is the user updated. The greenDAO session is
 * taken once in the constructor and reused for the inserts.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.AppStateEntity;
import com.valnolia.som.TarificationEntity;
import com.valnolia.som.UserEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.core.DaoSession;
import com.valnolia.som.network.answer.TarificationsAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class TarificationsRequest extends SomBaseRequest<TarificationsAnswer> {

    /**
     * Captured when the request is built, so that the answer handling writes through this session.
     */
    private DaoSession daoSession;
    private static final String REQUEST_URL = SOM_BASE_URL + "tarifications";

    private TarificationsRequest(Map<String, String> params,
                                 Response.Listener<TarificationsAnswer> listener,
                                 Response.ErrorListener errorListener) {
        super(TarificationsRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener,
                TarificationsAnswer.class, params);
        daoSession = SomApplication.getGreenDao().getDaoSession();
    }

    @DebugLog
    public static void startRequest(Response.Listener<TarificationsAnswer> listener,
                                    Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_USER_ID, SomApplication.getCurrentUserId().toString());
        params.put(KEY_ACCESS_TOKEN, SomApplication.getAccessToken());
        SomApplication.getVolley().addToRequestQueue(new TarificationsRequest(params, listener, errorListener));
    }

    /**
     * The tariff is copied to the user only when the moderation status is ACCEPT, yet the user row
     * is written back in every case. The null branch cannot be reached from takeAnswerForOneself,
     * which always passes a freshly created entity.
     */
    private void readyTariffs(TarificationEntity tarificationEntity) {
        UserEntity userEntity = SomApplication.getCurrentUser();
        if (tarificationEntity != null) {
            if (userEntity.getModerationStatusAsEnumElement() == UserEntity.ModerationStatus.ACCEPT) {
                userEntity.setCarTariff(getCarTariff(userEntity, tarificationEntity));
            }
            SomApplication.getGreenDao().getDaoSession().getUserEntityDao().insertOrReplace(userEntity);
        } else {
            throw new NullPointerException("TarificationEntity => null");
        }
    }

    /**
     * Picks the car-class column matching the user's class: class 3 returns getCarType3() and
     * class 12 returns getCarType12(). Any class outside 1 to 12, including 0, throws a
     * NullPointerException naming the class. That exception escapes takeAnswerForOneself after the
     * new tariffs are already saved.
     */
    private float getCarTariff(UserEntity userEntity, TarificationEntity tarificationEntity) {
        float carClassesTariff;
        switch (userEntity.getCarClass()) {
            case 1:
                carClassesTariff = tarificationEntity.getCarType1();
                break;
            case 2:
                carClassesTariff = tarificationEntity.getCarType2();
                break;
            case 3:
                carClassesTariff = tarificationEntity.getCarType3();
                break;
            case 4:
                carClassesTariff = tarificationEntity.getCarType4();
                break;
            case 5:
                carClassesTariff = tarificationEntity.getCarType5();
                break;
            case 6:
                carClassesTariff = tarificationEntity.getCarType6();
                break;
            case 7:
                carClassesTariff = tarificationEntity.getCarType7();
                break;
            case 8:
                carClassesTariff = tarificationEntity.getCarType8();
                break;
            case 9:
                carClassesTariff = tarificationEntity.getCarType9();
                break;
            case 10:
                carClassesTariff = tarificationEntity.getCarType10();
                break;
            case 11:
                carClassesTariff = tarificationEntity.getCarType11();
                break;
            case 12:
                carClassesTariff = tarificationEntity.getCarType12();
                break;
            default:
                throw new NullPointerException("carClassesTariff => null; " +
                        "userEntity.getCarClass() => " + userEntity.getCarClass());
        }
        return carClassesTariff;
    }

    @Override
    protected boolean takeAnswerForOneself(TarificationsAnswer answerEntity) {
        // Clearing the table first leaves only the row inserted below, so later readers see a
        // single tariff set.
        SomApplication.getGreenDao().getDaoSession().getTarificationEntityDao().deleteAll();
        TarificationEntity tarificationEntity = new TarificationEntity();
        // Each answer section (region, workday, weekend and car classes) is read without a null
        // check. A missing section throws here, after deleteAll has already emptied the table.
        TarificationsAnswer.Region region = answerEntity.getRegion();
        tarificationEntity.setGreen(region.getGreen());
        tarificationEntity.setYellow(region.getYellow());
        tarificationEntity.setRed(region.getRed());
        TarificationsAnswer.Workday workday = answerEntity.getWorkday();
        tarificationEntity.setTimeFrom6To7(workday.getTimeFrom6To7());
        tarificationEntity.setTimeFrom7To10(workday.getTimeFrom7To10());
        tarificationEntity.setTimeFrom10To17(workday.getTimeFrom10To17());
        tarificationEntity.setTimeFrom17To20(workday.getTimeFrom17To20());
        tarificationEntity.setTimeFrom20To23(workday.getTimeFrom20To23());
        // The workday night slot uses its own setter because setTimeFrom23To6 below holds the
        // weekend night value.
        tarificationEntity.setTimeFrom23To6Workday(workday.getTimeFrom23To6());
        TarificationsAnswer.Weekend weekend = answerEntity.getWeekend();
        tarificationEntity.setTimeFrom6To23(weekend.getTimeFrom6To23());
        tarificationEntity.setTimeFrom23To6(weekend.getTimeFrom23To6());
        TarificationsAnswer.CarClasses carClasses = answerEntity.getCarClasses();
        tarificationEntity.setCarType1(carClasses.getType1());
        tarificationEntity.setCarType2(carClasses.getType2());
        tarificationEntity.setCarType3(carClasses.getType3());
        tarificationEntity.setCarType4(carClasses.getType4());
        tarificationEntity.setCarType5(carClasses.getType5());
        tarificationEntity.setCarType6(carClasses.getType6());
        tarificationEntity.setCarType7(carClasses.getType7());
        tarificationEntity.setCarType8(carClasses.getType8());
        tarificationEntity.setCarType9(carClasses.getType9());
        tarificationEntity.setCarType10(carClasses.getType10());
        tarificationEntity.setCarType11(carClasses.getType11());
        tarificationEntity.setCarType12(carClasses.getType12());
        // The row is stored before the app state refers to it, so the reference saved next points
        // to a persisted entity.
        daoSession.getTarificationEntityDao().insertOrReplace(tarificationEntity);
        AppStateEntity appStateEntity = SomApplication.getAppState();
        appStateEntity.setTarificationEntity(tarificationEntity);
        daoSession.getAppStateEntityDao().insertOrReplace(appStateEntity);

        // The user update comes last, after the tariffs and app state are saved, so a car class
        // the switch rejects does not undo them.
        readyTariffs(tarificationEntity);
        // Returning false hands the answer to the listener once all local writes are done.
        return false;
    }

}

/*
 * Process-wide singleton that runs location tracking. startReceiveLocation registers it on the
 * Otto bus along with the location, time-change and connectivity receivers. It then either posts a
 * stopped state or starts listening to LocationMonster. Each fix restarts a 15-second watchdog,
 * feeds StatisticsMonster, and posts the resulting statistics. Receiver failure events become
 * stopped states, which stop SomService. The @Produce methods give new subscribers the latest
 * state, location and statistics, and stopReceiveLocation undoes the registrations.
 */
package com.valnolia.som.background;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.app.SomSettings;
import com.valnolia.som.background.location.LocationMonster;
import com.valnolia.som.background.polygon.Polygons;
import com.valnolia.som.background.statistics.Statistics;
import com.valnolia.som.background.statistics.StatisticsMonster;
import com.valnolia.som.otto.BusProvider;
import com.valnolia.som.receiver.ConnectivityReceiver;
import com.valnolia.som.receiver.LocationReceiver;
import com.valnolia.som.receiver.TimeChangeReceiver;
import com.valnolia.som.service.SomService;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public final class BackgroundMonster {

    /**
     * If no new fix arrives within 15 seconds, the watchdog posts LAUNCHED_WITHOUT_LOCATION.
     */
    private static final long TIME_BEFORE_LOST_LOCATION = TimeUnit.SECONDS.toMillis(15);

    private static BackgroundMonster sBackgroundMonster;

    @Inject
    protected ConnectivityReceiver connectivityReceiver;
    protected LocationReceiver locationReceiver;
    protected TimeChangeReceiver timeChangeReceiver;
    @Inject
    protected SomSettings somSettings;

    private Context context;

    private Polygons polygons;

    private Timer timer;
    private TimerTask timerTask;

    private BackgroundMonsterState backgroundMonsterState;
    private BDLocation lastLocation;
    private Statistics lastStatistics;

    private BackgroundMonster(Context context) {
        this.context = context;
        // Injection fills only connectivityReceiver and somSettings. The other two receivers are
        // created in startReceiveLocation.
        SomApplication.getDagger().inject(this);
        backgroundMonsterState = BackgroundMonsterState.STOPPED;
        initTimer();
    }

    /**
     * The context from the first call is kept, and contexts passed in later calls are ignored.
     */
    public static BackgroundMonster getInstance(Context context) {
        if (sBackgroundMonster == null) {
            sBackgroundMonster = new BackgroundMonster(context);
        }
        return sBackgroundMonster;
    }

    public void startReceiveLocation() {
        polygons = new Polygons(context);
        // Registering here means the stopped states posted below also reach
        // setBackgroundMonsterState, which stops SomService.
        BusProvider.getInstance().register(this);

        locationReceiver = new LocationReceiver(context);
        locationReceiver.registerReceiver();

        timeChangeReceiver = new TimeChangeReceiver(context);
        timeChangeReceiver.registerReceiver();

        connectivityReceiver.bind(context);
        // Location is checked before connectivity, so with both missing only the no-GPS flag and
        // state are set. Only when both are available does it subscribe to fixes.
        if (!LocationReceiver.isLocationAvailable(context)){
            somSettings.setShowNoGpsDialog(true);
            BusProvider.getInstance().post(BackgroundMonsterState.STOPPED_NO_LOCATION);
        }else if (!connectivityReceiver.hasConnection()){
            somSettings.setShowNoInternetDialog(true);
            BusProvider.getInstance().post(BackgroundMonsterState.STOPPED_NO_CONNECTIVITY);
        }else {
            BusProvider.getInstance().post(BackgroundMonsterState.LAUNCHED_WITHOUT_LOCATION);
            LocationMonster.getInstance(context).addListener(this);
        }
    }

    public void stopReceiveLocation() {
        // A cancelled Timer cannot schedule again, but reinitTimer builds a new one before
        // scheduling, so a later start still works.
        timer.cancel();

        LocationMonster.getInstance(context).removeListener(this);
        // Cleared so the producers hand out null and the next first fix has no previous location.
        lastLocation = null;
        lastStatistics = null;

        connectivityReceiver.unbind(context);
        locationReceiver.unregisterReceiver();
        timeChangeReceiver.unregisterReceiver();

        // Posted before unregistering so this object's own subscriber still records STOPPED.
        BusProvider.getInstance().post(BackgroundMonsterState.STOPPED);

        BusProvider.getInstance().unregister(this);
    }

    @DebugLog
    @Subscribe
    public void onLocationChanged(BDLocation bdLocation) {
        // Each fix pushes the watchdog deadline 15 seconds past this moment.
        reinitTimer();

        BusProvider.getInstance().post(BackgroundMonsterState.LAUNCHED);
        // lastLocation still holds the previous fix here, or null for the first fix after
        // starting. The timestamp is the device time plus the stored offset.
        StatisticsMonster.getInstance().assembleAndSaveAndSendStatistics(
                lastLocation,
                bdLocation,
                polygons.getCurrentPolygonType(bdLocation),
                new Date().getTime() + somSettings.getTimeOffset()
        );
        // Read back after assembly, so it relies on StatisticsMonster keeping the statistics it
        // just built.
        lastStatistics = StatisticsMonster.getInstance().getStatistics();
        lastLocation = bdLocation;
        BusProvider.getInstance().post(lastStatistics);
    }

    @DebugLog
    @Subscribe
    public void setBackgroundMonsterState(BackgroundMonsterState backgroundMonsterState) {
        this.backgroundMonsterState = backgroundMonsterState;
        // Only these three states stop the service. The others are just recorded for the producer.
        switch (backgroundMonsterState){
            case STOPPED_NO_LOCATION:
            case STOPPED_NO_CONNECTIVITY:
            case STOPPED_CHANGE_TIME:
                SomService.stopService(context);
                break;
        }
    }

    @Produce
    public BackgroundMonsterState produceBackgroundMonsterState() {
        return backgroundMonsterState;
    }

    @Produce
    public BDLocation produseLocation() {
        return lastLocation;
    }

    @Produce
    public Statistics produseStatistics() {
        return lastStatistics;
    }

    @DebugLog
    @Subscribe
    public void setLocationReceiverState(LocationReceiver.LocationReceiverState locationReceiverState) {
        // States other than UNAVAILABLE are ignored.
        switch (locationReceiverState){
            case UNAVAILABLE:
                somSettings.setShowNoGpsDialog(true);
                BusProvider.getInstance().post(BackgroundMonsterState.STOPPED_NO_LOCATION);
                break;
        }
    }

    @DebugLog
    @Subscribe
    public void setConnectivityReceiverState(ConnectivityReceiver.ConnectivityReceiverState receiverState) {
        switch (receiverState){
            case UNAVAILABLE:
                somSettings.setShowNoInternetDialog(true);
                BusProvider.getInstance().post(BackgroundMonsterState.STOPPED_NO_CONNECTIVITY);
                break;
        }
    }

    @Subscribe
    public void setTimeReceiverState(TimeChangeReceiver.TimeChangeReceiverState receiverState) {
        switch (receiverState){
            case CHANGED:
                somSettings.setShowChangeTimeDialog(true);
                BusProvider.getInstance().post(BackgroundMonsterState.STOPPED_CHANGE_TIME);
                break;
        }
    }

    public BackgroundMonsterState getBackgroundMonsterState() {
        return backgroundMonsterState;
    }

    private void initTimer(){
        timer = new Timer();
        // A fresh task is needed each time because a TimerTask can be scheduled only once.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                BusProvider.getInstance().post(BackgroundMonsterState.LAUNCHED_WITHOUT_LOCATION);
            }
        };
    }

    private void reinitTimer(){
        timer.cancel();
        initTimer();
        // One-shot delay. The task runs on the Timer's own thread, so its post happens off the
        // calling thread.
        timer.schedule(timerTask, TIME_BEFORE_LOST_LOCATION);
    }
}

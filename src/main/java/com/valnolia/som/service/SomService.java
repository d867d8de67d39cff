/*
 * Android service that keeps background location reception running through BackgroundMonster while
 * it lives, and listens on the Otto bus. Creation registers with the bus and starts reception, and
 * destruction undoes both. An UNLOGIN event stops reception without stopping the service itself,
 * so the service stays alive until stopService is called.
 */
package com.valnolia.som.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.valnolia.som.background.BackgroundMonster;
import com.valnolia.som.otto.BusProvider;
import com.valnolia.som.otto.object.SomEvent;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

public class SomService extends Service {

    public SomService() {
        Log.d(SomService.class.getSimpleName(), SomService.class.getSimpleName());
    }

    public static void startService(Context context) {
        Intent intent = new Intent(context, SomService.class);
        context.startService(intent);
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, SomService.class);
        context.stopService(intent);
    }

    @Override
    @DebugLog
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    @DebugLog
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @DebugLog
    public void onCreate() {
        super.onCreate();
        // Events posted before this registration are not delivered to unlogin.
        BusProvider.getInstance().register(this);
        handleActionLocationStart();
    }

    @Override
    @DebugLog
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        handleActionLocationStop();
    }

    private void handleActionLocationStart() {
        BackgroundMonster.getInstance(getApplicationContext()).startReceiveLocation();
    }

    private void handleActionLocationStop() {
        BackgroundMonster.getInstance(getApplicationContext()).stopReceiveLocation();
    }

    /**
     * Otto calls this for every posted SomEvent; only UNLOGIN acts, other values are ignored, and
     * reception is stopped again in onDestroy even if UNLOGIN already stopped it.
     */
    @Subscribe
    public void unlogin(SomEvent event) {
        if (event == SomEvent.UNLOGIN) {
            BackgroundMonster.getInstance(getApplicationContext()).stopReceiveLocation();
        }
    }

}

/*
 * Android service whose whole job is to keep itself registered as a listener of the
 * LocationMonster singleton for as long as it exists. Callers use the static start and stop
 * helpers; registration happens in onCreate and removal in onDestroy, so repeated starts of an
 * already running service add no second listener.
 */
package com.valnolia.som.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.valnolia.som.background.location.LocationMonster;

import hugo.weaving.DebugLog;

public class LocationService extends Service {

    public LocationService() {
        Log.d(LocationService.class.getSimpleName(), LocationService.class.getSimpleName());
    }

    public static void startService(Context context) {
        Intent intent = new Intent(context, LocationService.class);
        context.startService(intent);
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, LocationService.class);
        context.stopService(intent);
    }

    @Override
    @DebugLog
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: if the system kills the process, the service is not recreated until another
        // start request arrives.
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
        handleActionLocationStart();
    }

    @Override
    @DebugLog
    public void onDestroy() {
        super.onDestroy();
        handleActionLocationStop();
    }

    private void handleActionLocationStart() {
        LocationMonster.getInstance(getApplicationContext()).addListener(this);
    }

    private void handleActionLocationStop() {
        LocationMonster.getInstance(getApplicationContext()).removeListener(this);
    }

}

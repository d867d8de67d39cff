// Stands in for the Baidu location SDK's client. While started it reads the device's GPS provider
// through android.location.LocationManager, at most one fix per scan span, and hands each fix to the
// registered listeners on the main thread, with the fix's "satellites" extra as its satellite count.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager locationManager;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getScanSpan(), 0,
                    gpsListener, Looper.getMainLooper());
        }
    }

    public void stop() {
        if (started) {
            started = false;
            locationManager.removeUpdates(gpsListener);
        }
    }

    /**
     * Asks for a fix now: the GPS provider's last known one, if there is any, is handed on shortly.
     */
    public void requestLocation() {
        final Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            mainThread.post(() -> {
                if (started) {
                    deliver(location);
                }
            });
        }
    }

    private void deliver(Location location) {
        int satellites = location.getExtras() != null ? location.getExtras().getInt("satellites") : 0;
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(new BDLocation(location.getLatitude(), location.getLongitude(), satellites));
        }
    }
}

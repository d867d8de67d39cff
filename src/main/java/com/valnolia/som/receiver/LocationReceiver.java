/*
 * Turns provider-change broadcasts into bus events, posting AVAILABLE or UNAVAILABLE depending on
 * whether GPS is on. registerReceiver and unregisterReceiver both use the context given at
 * construction, so they must be called as a pair on the same instance.
 */
package com.valnolia.som.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import com.valnolia.som.otto.BusProvider;

/**
 * Posts a LocationReceiverState on the bus whenever Android reports that the location providers
 * changed, while registered.
 */
public class LocationReceiver extends BroadcastReceiver {

    public enum LocationReceiverState {
        AVAILABLE, UNAVAILABLE
    }

    private final Context context;

    public LocationReceiver(Context context) {
        this.context = context;
    }

    /**
     * True when the GPS provider is on.
     */
    public static boolean isLocationAvailable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked: with only network location on, the result is
        // unavailable.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void registerReceiver() {
        context.registerReceiver(this, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public void unregisterReceiver() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Uses the broadcast's context rather than the stored one; either works, since the check
        // needs only a system service.
        BusProvider.getInstance().post(isLocationAvailable(context)
                ? LocationReceiverState.AVAILABLE : LocationReceiverState.UNAVAILABLE);
    }
}

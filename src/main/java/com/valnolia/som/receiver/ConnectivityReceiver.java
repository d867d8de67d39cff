/*
 * Turns Android connectivity broadcasts into bus events. bind registers the receiver for
 * CONNECTIVITY_ACTION on a context. On each broadcast, onReceive queries the active network
 * through hasConnection and posts AVAILABLE or UNAVAILABLE. unbind must get a context on which
 * bind was called, because Android throws when unregistering a receiver it never registered.
 */
package com.valnolia.som.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valnolia.som.otto.BusProvider;

/**
 * Posts a ConnectivityReceiverState on the bus whenever Android reports a connectivity change,
 * between bind and unbind.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public enum ConnectivityReceiverState {
        AVAILABLE, UNAVAILABLE
    }

    /**
     * The application, not a receiving context, supplies the system service, so hasConnection also
     * works when called outside a broadcast.
     */
    private final Application application;

    public ConnectivityReceiver(Application application) {
        this.application = application;
    }

    public void bind(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unbind(Context context) {
        context.unregisterReceiver(this);
    }

    public boolean hasConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null; a network that exists but is still connecting also counts
        // as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state is read afresh on every broadcast, so repeated broadcasts with no real change
        // post the same value again.
        BusProvider.getInstance().post(hasConnection()
                ? ConnectivityReceiverState.AVAILABLE : ConnectivityReceiverState.UNAVAILABLE);
    }
}

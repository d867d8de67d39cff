/*
 * Forwards clock-set broadcasts to the bus as one constant, CHANGED, which carries no time value,
 * so listeners must read the clock themselves. Registration uses the context passed in at
 * construction.
 */
package com.valnolia.som.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.valnolia.som.otto.BusProvider;

/**
 * Posts TimeChangeReceiverState.CHANGED on the bus when the device clock is set, while registered.
 */
public class TimeChangeReceiver extends BroadcastReceiver {

    public enum TimeChangeReceiverState {
        CHANGED
    }

    private final Context context;

    public TimeChangeReceiver(Context context) {
        this.context = context;
    }

    public void registerReceiver() {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_TIME_CHANGED));
    }

    public void unregisterReceiver() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast posts the same constant, so two quick clock changes give two identical
        // events.
        BusProvider.getInstance().post(TimeChangeReceiverState.CHANGED);
    }
}

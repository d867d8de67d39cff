/*
 * Wraps one shared Otto Bus and makes each event sent through post reach subscribers on the main
 * thread. Calls made on the main looper post directly, and calls from other threads are handed to
 * a main-thread Handler. The provider registers itself on the bus, so its subscriber methods keep
 * the last CurrentTabFragmentEnum and PushToken posted, and its producer methods replay those
 * values to each object that registers later.
 */
package com.valnolia.som.otto;

import android.os.Handler;
import android.os.Looper;

import com.valnolia.som.otto.object.CurrentTabFragmentEnum;
import com.valnolia.som.otto.object.PushToken;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

public final class BusProvider {

    private static BusProvider sBusProvider;

    public static BusProvider getInstance() {
        if (sBusProvider == null) {
            sBusProvider = new BusProvider();
        }
        return sBusProvider;
    }

    /**
     * ThreadEnforcer.ANY lets the bus accept calls from any thread; post does the main-thread hop
     * itself.
     */
    private Bus bus = new Bus(ThreadEnforcer.ANY);

    private final Handler mainThread;

    private BusProvider() {
        bus.register(this);
        mainThread = new Handler(Looper.getMainLooper());
    }

    public void register(Object object) {
        bus.register(object);
    }

    public void unregister(Object object) {
        bus.unregister(object);
    }

    public void post(final Object object) {
        if (object == null) {
            throw new NullPointerException("object == null and not post");
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(object);
        } else {
            mainThread.post(() -> bus.post(object));
        }
    }

    //tab start

    @Subscribe
    public void setCurrentTabFragmentEnum(CurrentTabFragmentEnum tabFragment) {
        this.currentTabFragmentEnum = tabFragment;
    }

    private CurrentTabFragmentEnum currentTabFragmentEnum;

    @Produce
    public CurrentTabFragmentEnum produceCurrentTabFragment() {
        // The value is null until a tab value has been posted; Otto does not deliver a null
        // producer result, so a new subscriber gets nothing.
        return currentTabFragmentEnum;
    }

    //tab end

    //handle push ID  start
    @Subscribe
    public void setPushToken(PushToken token){
        this.pushToken=token;
    }
    private PushToken pushToken;
    @Produce
    public PushToken producePushToken(){
        return pushToken;
    }

    //handle push ID  end
}

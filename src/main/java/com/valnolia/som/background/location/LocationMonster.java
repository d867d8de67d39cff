/*
 * Wraps Baidu's LocationClient as a shared source of position updates: the first registered
 * listener starts five-second polling and removing the last one stops it. Each callback after the
 * first three may be replaced by a simulated point, then is filtered for empty fixes, converted
 * with CoordinateConverter and posted on the Otto bus. Listeners therefore receive positions
 * through the bus, not through this class.
 */
package com.valnolia.som.background.location;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.valnolia.som.otto.BusProvider;

import hugo.weaving.DebugLog;

import java.util.LinkedList;

public final class LocationMonster implements BDLocationListener {
    private static final int UPDATE_INTERVAL = 5_000;
    /**
     * Number of initial callbacks discarded after each start, before any location is posted.
     */
    private static final int COUNT_IGNORE_TAKE_DBLOCATION = 3;

    private static LocationMonster sLocationMonster;
    private Context context;
    private LocationClient mLocationClient;
    private LinkedList<Object> listeners;
    private int countTakeDblocation;
    private boolean isFakeLocation;
    private FakeLocation fakeLocation;

    /**
     * Lazily creates the shared instance; the context passed on later calls is ignored.
     */
    public static LocationMonster getInstance(Context context) {
        if (sLocationMonster == null) {
            sLocationMonster = new LocationMonster(context);
        }
        return sLocationMonster;
    }

    public LocationMonster(Context context) {
        this.context = context;
        listeners = new LinkedList<>();
        isFakeLocation = false;
    }

    /**
     * Listeners are only counted, never called, and the size reaching one starts updates. Adding
     * the same object twice counts twice, and removeListener drops one occurrence per call.
     */
    public void addListener(Object listener) {
        listeners.add(listener);
        if (listeners.size() == 1) {
            startReceiveLocation();
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
        if (listeners.size() == 0) {
            stopReceiveLocation();
        }
    }

    public void startReceiveLocation() {
        if (isFakeLocation) {
            fakeLocation = new FakeLocation();
        }

        // A new client is created on every start. In fake mode, fakeLocation must be set above
        // before callbacks arrive, because onReceiveLocation uses it.
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setScanSpan(UPDATE_INTERVAL);
        if (isFakeLocation) {
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        } else {
            option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
        }
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        // Reset before requesting, so the first three fixes of this session are skipped.
        countTakeDblocation = 0;
        mLocationClient.requestLocation();
    }

    public void stopReceiveLocation() {
        countTakeDblocation = 0;
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @DebugLog
    @Override
    public void onReceiveLocation(BDLocation location) {
        // The counter goes from 0 to 1, 1 to 2 and 2 to 3 on the first three calls, so the fourth
        // and later fixes are processed.
        if (countTakeDblocation < COUNT_IGNORE_TAKE_DBLOCATION) {
            countTakeDblocation++;
            Log.d(LocationMonster.class.getSimpleName(), "countTakeDblocation => " + countTakeDblocation);
        } else {
            if (isFakeLocation) {
                location = fakeLocation.getFakeLocation(location);
            }
            Log.d(LocationMonster.class.getSimpleName(), "bdLocation.getLatitude() => " + location.getLatitude()
                    + " bdLocation.getLongitude() => " + location.getLongitude());
            // Double.MIN_VALUE or zero in either coordinate is treated as no fix, and the location
            // is dropped without posting.
            if (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE
                    && location.getLatitude() != 0 && location.getLongitude() != 0) {
                LatLng transformLatLng = transformGoogleLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                location.setLatitude(transformLatLng.latitude);
                location.setLongitude(transformLatLng.longitude);
                BusProvider.getInstance().post(location);
            }
        }
    }

    public static LatLng transformGoogleLocation(LatLng originLatLng) {
        CoordinateConverter converter  = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(originLatLng);
        return converter.convert();
    }
}

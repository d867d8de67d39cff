// Stands in for the Baidu map SDK's map controller. It draws nothing; it keeps the overlays, the
// "my location" data and the camera state it is given, and reports the camera's change to its
// listener on the main thread once the map comes to rest, as the SDK does when an animation ends:
// a change begun before the last one was reported takes that one's place.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private static final float MIN_ZOOM_LEVEL = 3;
    private static final float MAX_ZOOM_LEVEL = 21;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(12, new LatLng(39.915, 116.404));
    private MyLocationData myLocationData;
    private boolean myLocationEnabled;
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private Runnable pendingReport;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    BaiduMap() {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public List<OverlayOptions> getOverlays() {
        return overlays;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM_LEVEL;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM_LEVEL;
    }

    public void setMapStatus(MapStatusUpdate update) {
        animateMapStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus status = update.applyTo(mapStatus);
        final MapStatus newStatus = new MapStatus(Math.max(MIN_ZOOM_LEVEL, Math.min(MAX_ZOOM_LEVEL, status.zoom)), status.target);
        mapStatus = newStatus;
        mainThread.removeCallbacks(pendingReport);
        pendingReport = () -> {
            if (onMapStatusChangeListener != null) {
                onMapStatusChangeListener.onMapStatusChangeStart(newStatus);
                onMapStatusChangeListener.onMapStatusChange(newStatus);
                onMapStatusChangeListener.onMapStatusChangeFinish(newStatus);
            }
        };
        mainThread.post(pendingReport);
    }
}

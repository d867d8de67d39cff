// Stands in for the Baidu map SDK's camera change: a new centre and/or zoom, or a zoom step.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    /**
     * A null target keeps the centre; a NaN zoom keeps the zoom and adds zoomBy to it.
     */
    MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus status) {
        return new MapStatus(Float.isNaN(zoom) ? status.zoom + zoomBy : zoom, target != null ? target : status.target);
    }
}

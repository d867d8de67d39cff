/*
 * Shifts a LatLng by fixed offsets and returns a new LatLng: 0.00572 is added to latitude and
 * 0.00665 to longitude, so (47.0, 35.0) becomes (47.00572, 35.00665).
 */
package com.valnolia.som.background.location;

import com.baidu.mapapi.model.LatLng;

public class Coef {
    private final static double CORRECTION_LAT_COEF = 0.00572;
    private final static double CORRECTION_LNG_COEF = 0.00665;

    public static LatLng transform(LatLng originLatLng) {
        return new LatLng(correctionLat(originLatLng.latitude), correctionLng(originLatLng.longitude));
    }

    private static double correctionLat(double latitude) {
        return latitude + CORRECTION_LAT_COEF;
    }

    private static double correctionLng(double longitude) {
        return longitude + CORRECTION_LNG_COEF;
    }
}

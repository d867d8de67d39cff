/*
 * Replays a fixed list of fifteen coordinates as simulated positions. It overwrites the latitude
 * and longitude of each BDLocation it is handed, and it walks the list forward and then back, so
 * the route repeats without end.
 */
package com.valnolia.som.background.location;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

import java.util.LinkedList;

public class FakeLocation {
    private boolean isIncrement;
    private int position;
    private LinkedList<LatLng> fakeLatLngs;

    public FakeLocation() {
        initFakeLatitudList();
    }

    /**
     * Route points in walk order; getFakeLocation needs at least two entries here to bounce
     * between the ends without reading past the list.
     */
    private void initFakeLatitudList() {
        fakeLatLngs = new LinkedList<>();
        fakeLatLngs.add(new LatLng(47.8431426, 35.1313324));
        fakeLatLngs.add(new LatLng(47.8412444, 35.1352081));
        fakeLatLngs.add(new LatLng(47.8394044, 35.138384));
        fakeLatLngs.add(new LatLng(47.8376729, 35.1415087));
        fakeLatLngs.add(new LatLng(47.83618, 35.1442697));
        fakeLatLngs.add(new LatLng(47.83618, 35.1528981));
        fakeLatLngs.add(new LatLng(47.831519, 35.1528981));
        fakeLatLngs.add(new LatLng(47.826464, 35.1647858));
        fakeLatLngs.add(new LatLng(47.8226243, 35.1693932));
        fakeLatLngs.add(new LatLng(47.8213609, 35.1708313));
        fakeLatLngs.add(new LatLng(47.8182837, 35.1743653));
        fakeLatLngs.add(new LatLng(47.8178093, 35.1751803));
        fakeLatLngs.add(new LatLng(47.8157283, 35.177804));
        fakeLatLngs.add(new LatLng(47.8130153, 35.1811002));
        fakeLatLngs.add(new LatLng(47.8103301, 35.1839175));
    }

    /**
     * Both end checks run before the read, so with fifteen points the indices go
     * 0,1,...,14,13,...,0,1 and each end is used once per pass. The given object is changed and
     * returned, and its other fields keep their values.
     */
    public BDLocation getFakeLocation(BDLocation bdLocation) {
        if (position == fakeLatLngs.size() - 1) {
            isIncrement = false;
        }
        if (position == 0) {
            isIncrement = true;
        }
        LatLng latLng = fakeLatLngs.get(position);
        bdLocation.setLatitude(latLng.latitude);
        bdLocation.setLongitude(latLng.longitude);
        if (isIncrement) {
            position++;
        } else {
            position--;
        }
        return bdLocation;
    }
}

/*
 * Wires the map activity's views and click handling. inject looks up each view by id in source,
 * casts it into the matching target field, and forwards clicks on the find-my-location button to
 * target.onClick. reset nulls the two view fields again. inject has to run after the activity's
 * layout is set, because findRequiredView expects the ids to exist.
 */
package com.valnolia.som.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valnolia.som.R;

public class CampaignInfoMapActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.valnolia.som.activity.CampaignInfoMapActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
        target.mapView = (com.baidu.mapapi.map.MapView) view;
        view = finder.findRequiredView(source, R.id.zoomControlView, "field 'zoomControlView'");
        target.zoomControlView = (com.valnolia.som.view.ZoomControlView) view;
        // The button is not kept in a field. Only the listener below refers back to target, so
        // reset leaves it in place.
        view = finder.findRequiredView(source, R.id.btn_find_my_location, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    public static void reset(com.valnolia.som.activity.CampaignInfoMapActivity target) {
        target.mapView = null;
        target.zoomControlView = null;
    }
}

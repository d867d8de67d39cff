/*
 * Builds two stacked image buttons in code, zoom in and then zoom out, and uses itself as their
 * click listener. setMapView must be called before any click or refresh, because both read
 * mapView. Each click starts a one-step zoom animation on the map and then recomputes from the
 * rounded zoom which buttons are enabled.
 */
package com.valnolia.som.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.valnolia.som.R;

/**
 * Zoom in and zoom out buttons for a MapView, in place of the map's own zoom controls. A button is
 * disabled while the map is at the zoom limit it moves towards.
 */
public class ZoomControlView extends LinearLayout implements View.OnClickListener {

    private final ImageButton zoomInButton;
    private final ImageButton zoomOutButton;
    /**
     * Null until setMapView. It is not final because the map is supplied after the view is
     * constructed or inflated.
     */
    private MapView mapView;

    public ZoomControlView(Context context) {
        this(context, null);
    }

    public ZoomControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        zoomInButton = addZoomButton(context, R.drawable.add);
        zoomOutButton = addZoomButton(context, R.drawable.minus);
    }

    private ImageButton addZoomButton(Context context, int imageRes) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(imageRes);
        button.setOnClickListener(this);
        addView(button);
        return button;
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
        // The map zoom is a float and is rounded before the limit comparison, so 14.6 counts as
        // 15.
        refreshZoomButtonStatus(Math.round(mapView.getMap().getMapStatus().zoom));
    }

    public void refreshZoomButtonStatus(int zoomLevel) {
        BaiduMap map = mapView.getMap();
        // With a maximum level of 21, a zoom of 21 disables zoom in, while at 20 both buttons stay
        // enabled.
        zoomInButton.setEnabled(zoomLevel < map.getMaxZoomLevel());
        zoomOutButton.setEnabled(zoomLevel > map.getMinZoomLevel());
    }

    @Override
    public void onClick(View view) {
        BaiduMap map = mapView.getMap();
        // Any view other than the zoom in button means zoom out, since only these two buttons use
        // this listener.
        map.animateMapStatus(view == zoomInButton ? MapStatusUpdateFactory.zoomIn() : MapStatusUpdateFactory.zoomOut());
        // The zoom is rounded the same way as in setMapView, so both paths compare the same kind
        // of value.
        refreshZoomButtonStatus(Math.round(map.getMapStatus().zoom));
    }
}

/*
 * Shows one campaign's coverage areas on a Baidu map, together with the user's own position.
 * onCreate reads the campaign id from the intent and loads that campaign's stored polygon points
 * through greenDAO. It draws up to three coloured polygons from them and animates the camera to
 * fit all the points. LocationService runs while the activity is visible. Each BDLocation
 * delivered to the @Subscribe method moves the location marker and records the point that the
 * find-my-location button zooms to. The MapView gets the activity's resume, pause and destroy
 * calls forwarded to it.
 */
package com.valnolia.som.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ZoomControls;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.valnolia.som.PolygonCoordinateEntity;
import com.valnolia.som.R;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.core.PolygonCoordinateEntityDao;
import com.valnolia.som.service.LocationService;
import com.valnolia.som.view.ZoomControlView;
import com.squareup.otto.Subscribe;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class CampaignInfoMapActivity extends SomBaseActivity {

    /**
     * Key written by getIntentForStart and read back in onCreate.
     */
    private static final String EXTRA_CAMPAIGN_ID = "EXTRA_CAMPAIGN_ID";
    @InjectView(R.id.mapview)
    MapView mapView;
    @InjectView(R.id.zoomControlView)
    ZoomControlView zoomControlView;
    /**
     * Holds 0 when the intent has no id. The polygon query then looks for the keys "0r", "0y" and
     * "0g".
     */
    private Long campaignId;
    /**
     * Stays null until the first location event arrives. onClick checks it before moving the
     * camera.
     */
    private LatLng currentLatLng;
    private BaiduMap map;

    public static Intent getIntentForStart(Context context, Long campaignId) {
        Intent intent = new Intent(context, CampaignInfoMapActivity.class);
        intent.putExtra(EXTRA_CAMPAIGN_ID, campaignId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndSupportActionBar(R.layout.activity_campaign_info_map);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        campaignId = getIntent().getLongExtra(EXTRA_CAMPAIGN_ID, 0);
        // map must be assigned before getPolygonsCoordinate, which adds overlays and animates
        // through it.
        map = mapView.getMap();
        map.setMyLocationEnabled(true);
        getPolygonsCoordinate();
        // Stopped in onStop, and started again in onRestart.
        LocationService.startService(this);
        // hide the map's built-in zoom buttons in favour of the custom zoom control view
        ZoomControls zoomControls = (ZoomControls) mapView.getChildAt(2);
        // Assumes the MapView child at index 2 is its ZoomControls. Any other view there makes the
        // cast above throw.
        zoomControls.hide();
        // Lets the custom control drive zooming on this same MapView.
        zoomControlView.setMapView(mapView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because injection may not have filled the field if onCreate failed early.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocationService.stopService(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LocationService.startService(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.epmty, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean handled = true;
        switch (id) {
            // The Up arrow simply finishes this activity.
            case android.R.id.home:
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Each row's key is the campaign id followed by a colour letter. For campaign 42, the query
     * matches "42r", "42y" and "42g". Every returned point goes into the list for its colour and
     * is also added to one bounds builder. After that the polygons are drawn and the camera is
     * animated to the combined bounds. Points are appended in query order, and that order becomes
     * the polygon's vertex order.
     */
    private void getPolygonsCoordinate() {
        QueryBuilder<PolygonCoordinateEntity> polygonCoordinateQueryBuilder = SomApplication.getGreenDao()
                .getDaoSession().getPolygonCoordinateEntityDao().queryBuilder();
        polygonCoordinateQueryBuilder.whereOr(PolygonCoordinateEntityDao.Properties.CampaignIdAndColor.eq(String.valueOf(campaignId) + "r"),
                PolygonCoordinateEntityDao.Properties.CampaignIdAndColor.eq(String.valueOf(campaignId) + "y"),
                PolygonCoordinateEntityDao.Properties.CampaignIdAndColor.eq(String.valueOf(campaignId) + "g"));
        List<PolygonCoordinateEntity> polygonCoordinateEntities = polygonCoordinateQueryBuilder.list();
        ArrayList<LatLng> redLatLngs = new ArrayList<>();
        ArrayList<LatLng> yellowLatLngs = new ArrayList<>();
        ArrayList<LatLng> greedLatLngs = new ArrayList<>();
        LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
        LatLng latLng;
        PolygonCoordinateEntity polygonCoordinateEntity;
        for (int i = 0; i < polygonCoordinateEntities.size(); i++) {
            polygonCoordinateEntity = polygonCoordinateEntities.get(i);
            latLng = new LatLng(polygonCoordinateEntity.getLat(), polygonCoordinateEntity.getLng());
            // Repeats the three query conditions, so each returned row falls into exactly one
            // branch.
            if (polygonCoordinateEntity.getCampaignIdAndColor().equals(String.valueOf(campaignId) + "r")) {
                redLatLngs.add(latLng);
            } else if (polygonCoordinateEntity.getCampaignIdAndColor().equals(String.valueOf(campaignId) + "y")) {
                yellowLatLngs.add(latLng);
            } else if (polygonCoordinateEntity.getCampaignIdAndColor().equals(String.valueOf(campaignId) + "g")) {
                greedLatLngs.add(latLng);
            }
            // Points of all three colours count toward the bounds, so the camera frames every area
            // at once.
            latLngBoundsBuilder.include(latLng);//liquid area update feature for MapStatusUpdateFactory.newLatLngBounds
        }
        // The points have already been copied into LatLng lists, so the entity list is no longer
        // needed.
        polygonCoordinateEntities.clear();
        showPolygon(redLatLngs, yellowLatLngs, greedLatLngs);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build());
        map.animateMapStatus(mapStatusUpdate);
    }

    /**
     * A colour is drawn only when its list holds more than three points. For example, 4 red points
     * produce a red polygon, but 3 yellow points produce nothing. Each polygon is filled with its
     * colour resource and has a zero-width stroke, so it has no visible outline. Overlays are
     * added in red, yellow, green order.
     */
    private void showPolygon(ArrayList<LatLng> redLatLngs, ArrayList<LatLng> yellowLatLngs, ArrayList<LatLng> greenLatLngs) {
        OverlayOptions ooPolygon;
        if (redLatLngs.size() > 3) {
            ooPolygon = new PolygonOptions().points(redLatLngs)
                    .stroke(new Stroke(0, 0)).fillColor(getResources().getColor(R.color.polygon_red));
            map.addOverlay(ooPolygon);
        }
        if (yellowLatLngs.size() > 3) {
            ooPolygon = new PolygonOptions().points(yellowLatLngs)
                    .stroke(new Stroke(0, 0)).fillColor(getResources().getColor(R.color.polygon_yellow));
            map.addOverlay(ooPolygon);
        }
        if (greenLatLngs.size() > 3) {
            ooPolygon = new PolygonOptions().points(greenLatLngs)
                    .stroke(new Stroke(0, 0)).fillColor(getResources().getColor(R.color.polygon_green));
            map.addOverlay(ooPolygon);
        }
    }

    @Subscribe
    public void setCurrentLocation(BDLocation location) {
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        map.setMyLocationData(locData);
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
    }

    private void setCameraAndZoom(LatLng latLng) {
        // Centres on the point at a fixed zoom level of 15.
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 15));
    }

    @OnClick(R.id.btn_find_my_location)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_find_my_location:
                // Before any location has been received, the user gets a toast instead of a camera
                // move.
                if (currentLatLng != null) {
                    setCameraAndZoom(currentLatLng);
                } else {
                    showToast(R.string.msg_user_location_not_found_yet);
                }
                break;
        }
    }
}

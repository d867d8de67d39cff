/*
 * Map tab for the user's current campaign. It draws the campaign's coloured polygons, follows the
 * user's location fix, shows points, kilometres and tariff, and starts or stops SomService from
 * the play control or the menu. Event-bus subscribers receive location fixes, Statistics and
 * BackgroundMonsterState updates and write shared fields: backgroundMonsterState drives changeUi
 * and the menu icon, currentLatLng drives the wait-location panel, and isTrackMe with
 * countMapStatusChangeFinish decides whether the camera follows the user. afterCreateView must run
 * first, because it loads userEntity and the map that the later handlers read. onResume then
 * resets to a stopped state until an update arrives.
 */
package com.valnolia.som.fragment.tab;

import android.graphics.drawable.ColorDrawable;
import android.os.PowerManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.ZoomControls;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.valnolia.som.CampaignEntity;
import com.valnolia.som.PolygonCoordinateEntity;
import com.valnolia.som.R;
import com.valnolia.som.UserEntity;
import com.valnolia.som.Utils;
import com.valnolia.som.activity.CurrentCampaignInfoActivity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.app.SomSettings;
import com.valnolia.som.background.BackgroundMonsterState;
import com.valnolia.som.background.polygon.SomPolygonType;
import com.valnolia.som.background.statistics.Statistics;
import com.valnolia.som.core.PolygonCoordinateEntityDao;
import com.valnolia.som.dialog.ChangeTimeDialog;
import com.valnolia.som.dialog.NoGpsDialog;
import com.valnolia.som.dialog.NoInternetDialog;
import com.valnolia.som.network.request.ServerTimeRequest;
import com.valnolia.som.service.SomService;
import com.valnolia.som.view.TextAnimator;
import com.valnolia.som.view.ZoomControlView;
import com.squareup.otto.Subscribe;

import de.greenrobot.dao.query.QueryBuilder;

import hugo.weaving.DebugLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class CampaignStartTabBFragment extends EmptyTabFragment implements BaiduMap.OnMapStatusChangeListener {
    @Inject
    protected SomSettings somSettings;
    @InjectView(R.id.ll_statistical_panel)
    protected LinearLayout statisticalPanelLinearLayout;
    @InjectView(R.id.tv_points)
    protected TextSwitcher pointsTextView;
    @InjectView(R.id.tv_kilometers)
    protected TextSwitcher kilometersTextView;
    @InjectView(R.id.tv_tariff)
    protected TextSwitcher tariffTextView;
    @InjectView(R.id.fl_play)
    protected FrameLayout playFrameLayout;
    @InjectView(R.id.ll_wait_location)
    protected LinearLayout waitLocationLinearLayout;
    @InjectView(R.id.btn_find_my_location)
    protected ImageButton findMyLocationButton;
    @Inject
    protected PowerManager.WakeLock wakeLock;
    @InjectView(R.id.mapview)
    MapView mapView;
    @InjectView(R.id.zoomControlView)
    ZoomControlView zoomControlView;
    private BaiduMap map;
    /**
     * True until the first location fix after setup, and set again whenever the service stops or
     * loses location. While it is true, onMapStatusChangeFinish does not save the zoom.
     */
    private boolean isFirstStart;
    /**
     * Last rounded value shown. The start value of -1 forces a first draw for any value other than
     * -1. The comparison is exact float equality.
     */
    private float prevPoints = -1;
    private float prevKilometers = -1;
    private float prevTariff = -1;
    private LatLng currentLatLng;
    private MenuItem playOrPauseMenuItem;
    private BackgroundMonsterState backgroundMonsterState;
    private UserEntity userEntity;
    /**
     * True while the camera follows each location fix. It is cleared in onMapStatusChangeFinish
     * when the map moves after a tracked move, and set again by the find-my-location button.
     */
    private boolean isTrackMe;
    /**
     * Counts camera-move finishes since the last tracked move, and is reset to 0 before each
     * tracked move.
     */
    private int countMapStatusChangeFinish;
    private TextAnimator animPoints;
    private TextAnimator animKilometers;
    private TextAnimator animTariff;

    @Override
    public int getViewRes() {
        return R.layout.fragment_campaign_start_b;
    }

    @Override
    public void afterCreateView() {
        super.afterCreateView();
        setHasOptionsMenu(true);
        // userEntity must be loaded before initMap, since getPolygonsCoordinate reads its campaign
        // id.
        userEntity = SomApplication.getGreenDao().getDaoSession().getUserEntityDao().load(SomApplication.getCurrentUserId());
        initMap();
        animPoints = new TextAnimator(getActivity(), pointsTextView);
        animKilometers = new TextAnimator(getActivity(), kilometersTextView);
        animTariff = new TextAnimator(getActivity(), tariffTextView);
        isFirstStart = true;
        // The panel starts gray until Statistics report a polygon type.
        setCurrentTypePolygon(SomPolygonType.GRAY);
        isTrackMe = true;

        // Hide the map's built-in zoom controls
        ZoomControls mZoom = (ZoomControls) mapView.getChildAt(2);
        mZoom.hide();
        // The custom zoom control drives this map view in place of the hidden built-in one.
        zoomControlView.setMapView(mapView);
    }

    @Override
    public void onResume() {
        // Assumes the service is stopped and shows a fresh Statistics until the bus posts the real
        // state. The state is set before changeUi, which reads it to show the play overlay and
        // release the wake lock.
        backgroundMonsterState = BackgroundMonsterState.STOPPED;
        Statistics statistics = new Statistics();
        setStatistics(statistics);
        changeUi();
        super.onResume();
        mapView.onResume();
        // Each dialog shows only while its settings flag is set and then clears that flag.
        showNoGpsDialog();
        showNoInternetDialog();
        showChangeTimeDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (map != null) {
            Log.d(CampaignStartTabBFragment.class.getSimpleName(), "onPause setMapZoom =>" + map.getMapStatus().zoom);
            somSettings.setMapZoom(map.getMapStatus().zoom);
        }

        // changeUi acquires this lock while the service runs. The isHeld check matters because
        // releasing a reference-counted wake lock that is not held throws.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    private void initMap() {
        map = mapView.getMap();
        if (map != null) {
            // Camera-move callbacks come back to this fragment and drive tracking, zoom saving and
            // the zoom control.
            map.setOnMapStatusChangeListener(this);
            map.setMyLocationEnabled(true);
        }
        getPolygonsCoordinate();
    }

    @Subscribe
    public void setCurrentLocation(BDLocation location) {
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // While tracking, the finish counter is reset so that the move this triggers is not read
        // as a user pan.
        if (isTrackMe) {
            countMapStatusChangeFinish = 0;
            setCameraAndZoom(currentLatLng);
        }
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        // The my-location marker moves on every fix, whether or not the camera follows.
        map.setMyLocationData(locData);
        // currentLatLng is now set, so the wait panel hides.
        showOrHideWaitLocationLinearLayout();
        if (isFirstStart) {
            // Tracking has centred the camera on this fix already; a second move would finish
            // twice and read as a user pan.
            if (!isTrackMe) {
                setCameraAndZoom(currentLatLng);
            }
            isFirstStart = false;
        }
    }

    /**
     * Pans to latLng and keeps the current zoom; the stored zoom is only logged.
     */
    private void setCameraAndZoom(LatLng latLng) {
        Log.d(CampaignStartTabBFragment.class.getSimpleName(), "getMapZoom =>" + somSettings.getMapZoom());
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.current_campaign, menu);
        // Takes the first item of the menu resource as the play/pause action. changeUi updates its
        // icon later and skips that while the field is null.
        playOrPauseMenuItem = menu.getItem(0);

        // Both launched states count as running and show the pause icon.
        if (backgroundMonsterState == BackgroundMonsterState.LAUNCHED || backgroundMonsterState == BackgroundMonsterState.LAUNCHED_WITHOUT_LOCATION) {
            playOrPauseMenuItem.setIcon(R.drawable.paused);
        } else {
            playOrPauseMenuItem.setIcon(R.drawable.play);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_play_or_pause: {
                changeServiceState();
                return true;
            }
            case R.id.action_info: {
                // Loads the current user's campaign to pass its name to the info screen.
                CampaignEntity entity = SomApplication.getGreenDao().getDaoSession().getCampaignEntityDao().load(userEntity.getUserCampaignId());
                startActivity(CurrentCampaignInfoActivity.getIntentForStart(getActivity(), entity.getName()));
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    private void changeServiceState() {
        // When running, the wait panel is hidden and the service stopped. When stopped, server
        // time is fetched first, the offset stored, and only then is the service started.
        if (backgroundMonsterState == BackgroundMonsterState.LAUNCHED || backgroundMonsterState == BackgroundMonsterState.LAUNCHED_WITHOUT_LOCATION) {
            waitLocationLinearLayout.setVisibility(View.GONE);
            SomService.stopService(getActivity());
        } else {
            getSomBaseActivity().showProgressDialog();
            ServerTimeRequest.startRequest(answer -> {
                // Server time is parsed as day-month-year with a 24-hour clock, in the device's
                // default time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                Date serverData = null;
                try {
                    serverData = dateFormat.parse(answer.getServerTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d(Statistics.class.getSimpleName(), "serverData = " + serverData.toString());
                Log.d(Statistics.class.getSimpleName(), "date.toString() = " + new Date().toString());
                // Offset is server time minus device time in ms. For example, server 12:00:05
                // against device 12:00:00 stores 5000.
                somSettings.setTimeOffset(serverData.getTime() - new Date().getTime());
                getSomBaseActivity().dismissProgressDialog();

                SomService.startService(SomApplication.getInstance().getApplicationContext());
                // If no fix has arrived since changeUi cleared currentLatLng, this shows the wait
                // panel until one does.
                showOrHideWaitLocationLinearLayout();
            }, getSomBaseActivity());
        }
    }

    private void changeUi() {
        // While running, the play overlay is hidden and the wake lock held. While stopped, the
        // first-start and location state are reset so the next fix is treated as new, the lock is
        // released and the overlay shown.
        if (backgroundMonsterState == BackgroundMonsterState.LAUNCHED || backgroundMonsterState == BackgroundMonsterState.LAUNCHED_WITHOUT_LOCATION) {
            playFrameLayout.setVisibility(View.GONE);
            wakeLock.acquire();
            if (playOrPauseMenuItem != null) {
                playOrPauseMenuItem.setIcon(R.drawable.paused);
            }
        } else {
            isFirstStart = true;
            currentLatLng = null;
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (playOrPauseMenuItem != null) {
                playOrPauseMenuItem.setIcon(R.drawable.play);
            }
            playFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    private void getPolygonsCoordinate() {
        QueryBuilder<PolygonCoordinateEntity> polygonCoordinateQueryBuilder = SomApplication.getGreenDao().getDaoSession().getPolygonCoordinateEntityDao().queryBuilder();
        // Rows are keyed by campaign id plus a colour letter r, y or g. For example, campaign 42
        // matches 42r, 42y and 42g.
        polygonCoordinateQueryBuilder.where(
                polygonCoordinateQueryBuilder.or(PolygonCoordinateEntityDao.Properties.CampaignIdAndColor.eq(userEntity.getUserCampaignId() + "r"),
                        PolygonCoordinateEntityDao.Properties.CampaignIdAndColor.eq(userEntity.getUserCampaignId() + "y"),
                        PolygonCoordinateEntityDao.Properties.CampaignIdAndColor.eq(userEntity.getUserCampaignId() + "g")));
        List<PolygonCoordinateEntity> polygonCoordinateEntities = polygonCoordinateQueryBuilder.list();
        ArrayList<LatLng> redLatLngs = new ArrayList<>();
        ArrayList<LatLng> yellowLatLngs = new ArrayList<>();
        ArrayList<LatLng> greedLatLngs = new ArrayList<>();
        LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
        // Each point goes into its colour's list in the order the query returns rows, and that
        // order becomes the polygon's vertex order. Every point, of any colour, widens the single
        // bounds box.
        for (int i = 0; i < polygonCoordinateEntities.size(); i++) {
            PolygonCoordinateEntity polygonCoordinateEntity = polygonCoordinateEntities.get(i);
            LatLng latLng = new LatLng(polygonCoordinateEntity.getLat(), polygonCoordinateEntity.getLng());
            if (polygonCoordinateEntity.getCampaignIdAndColor().equals(userEntity.getUserCampaignId() + "r")) {
                redLatLngs.add(latLng);
            } else if (polygonCoordinateEntity.getCampaignIdAndColor().equals(userEntity.getUserCampaignId() + "y")) {
                yellowLatLngs.add(latLng);
            } else if (polygonCoordinateEntity.getCampaignIdAndColor().equals(userEntity.getUserCampaignId() + "g")) {
                greedLatLngs.add(latLng);
            }
            latLngBoundsBuilder.include(latLng);
        }
        polygonCoordinateEntities.clear();
        showPolygon(redLatLngs, yellowLatLngs, greedLatLngs);
        // Frames the camera on all campaign points together, across the three colours.
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build()));
    }

    private void showPolygon(ArrayList<LatLng> red, ArrayList<LatLng> yellow, ArrayList<LatLng> green) {
        // A colour is drawn only with more than three points, so a three-point list is skipped. A
        // stroke of width 0 leaves only the fill.
        if (red.size() > 3) {
            OverlayOptions ooPolygon = new PolygonOptions().points(red).stroke(new Stroke(0, 0)).fillColor(getResources().getColor(R.color.polygon_red));
            map.addOverlay(ooPolygon);
        }
        if (yellow.size() > 3) {
            OverlayOptions ooPolygon = new PolygonOptions().points(yellow).stroke(new Stroke(0, 0)).fillColor(getResources().getColor(R.color.polygon_yellow));
            map.addOverlay(ooPolygon);
        }
        if (green.size() > 3) {
            OverlayOptions ooPolygon = new PolygonOptions().points(green).stroke(new Stroke(0, 0)).fillColor(getResources().getColor(R.color.polygon_green));
            map.addOverlay(ooPolygon);
        }
    }

    @OnClick({R.id.iv_play, R.id.btn_find_my_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play: {
                changeServiceState();
                break;
            }
            case R.id.btn_find_my_location: {
                // With no fix there is nothing to centre on, so a toast is shown instead.
                // Otherwise tracking resumes, and the counter is reset so the coming move does not
                // end it.
                if (currentLatLng != null) {
                    isTrackMe = true;
                    findMyLocationButton.setImageDrawable(getResources().getDrawable(R.drawable.my_location_active));
                    countMapStatusChangeFinish = 0;
                    setCameraAndZoom(currentLatLng);
                } else {
                    getSomBaseActivity().showToast(R.string.msg_user_location_not_found_yet);
                }
                break;
            }
        }
    }

    @Subscribe
    @DebugLog
    public void setStatistics(Statistics statistics) {
        // Each setter below skips the redraw when the rounded value has not changed.
        setCurrentTypePolygon(statistics.getPolygonType());
        setPoints(statistics.getPoints());
        setKilometers(statistics.getKilometers());
        setTariff(statistics.getTariff());
    }

    private void setCurrentTypePolygon(SomPolygonType polygonType) {
        int color;
        // Any type other than GREEN, YELLOW or RED, GRAY included, falls back to the gray colour.
        switch (polygonType) {
            case GREEN: {
                color = getResources().getColor(R.color.green_statistical_panel);
                break;
            }
            case YELLOW: {
                color = getResources().getColor(R.color.yellow_statistical_panel);
                break;
            }
            case RED: {
                color = getResources().getColor(R.color.red_statistical_panel);
                break;
            }
            default: {
                color = getResources().getColor(R.color.gray_statistical_panel);
                break;
            }
        }
        // The statistics panel, the wait panel and the action bar all get the same colour.
        statisticalPanelLinearLayout.setBackgroundColor(color);
        waitLocationLinearLayout.setBackgroundColor(color);
        getSomBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
    }

    private void setPoints(Float points) {
        float resultPoints = Utils.roundTo1(points);

        // Values at or above 1000 get two dots on each side instead of four. For example, a
        // rounded 999.5 shows as ....999.5.... and 1000.0 as ..1000.0..
        if (prevPoints != resultPoints) {
            if (resultPoints >= 1000) {
                animPoints.setText(".." + String.valueOf(resultPoints) + "..");
            } else {
                animPoints.setText("...." + String.valueOf(resultPoints) + "....");
            }
            prevPoints = resultPoints;
        }
    }

    private void setKilometers(Float kilometers) {
        float resultKilometers = Utils.roundTo1(kilometers);

        // Same padding rule and threshold as setPoints.
        if (prevKilometers != resultKilometers) {
            if (resultKilometers >= 1000) {
                animKilometers.setText(".." + String.valueOf(resultKilometers) + "..");
            } else {
                animKilometers.setText("...." + String.valueOf(resultKilometers)+ "....");
            }
            prevKilometers = resultKilometers;
        }
    }

    private void setTariff(Float tariff) {
        float resultTariff = Utils.roundTo1(tariff);

        if (prevTariff != resultTariff) {
            // The rounded tariff is formatted through a string resource instead of dot padding.
            animTariff.setText(getResources().getString(R.string.txt_tv_tariff_value, resultTariff));
            prevTariff = resultTariff;
        }
    }

    @Subscribe
    @DebugLog
    public void takeConnectivityAndLocationState(BackgroundMonsterState backgroundMonsterState) {
        // Stored before changeUi, which reads it.
        this.backgroundMonsterState = backgroundMonsterState;
        changeUi();
        // LAUNCHED needs nothing beyond changeUi. STOPPED and any other state not listed take no
        // further action.
        switch (backgroundMonsterState) {
            case LAUNCHED: {
                break;
            }
            case LAUNCHED_WITHOUT_LOCATION: {
                // The service runs but has no fix, so the panel goes gray, the first-start and
                // location state reset, and the wait panel shows.
                setCurrentTypePolygon(SomPolygonType.GRAY);
                isFirstStart = true;
                currentLatLng = null;
                waitLocationLinearLayout.setVisibility(View.VISIBLE);
                break;
            }
            case STOPPED_NO_LOCATION: {
                showNoGpsDialog();
                break;
            }
            case STOPPED_NO_CONNECTIVITY: {
                showNoInternetDialog();
                break;
            }
            case STOPPED_CHANGE_TIME: {
                showChangeTimeDialog();
                break;
            }
        }
    }

    private void showNoGpsDialog() {
        // The flag is cleared after showing, so the dialog appears once until something sets the
        // flag again. The wait panel is hidden first.
        if (somSettings.isShowNoGpsDialog()) {
            waitLocationLinearLayout.setVisibility(View.GONE);
            new NoGpsDialog(getActivity()).show();
            somSettings.setShowNoGpsDialog(false);
        }
    }

    private void showNoInternetDialog() {
        // Same once-per-flag rule as showNoGpsDialog.
        if (somSettings.isShowNoInternetDialog()) {
            waitLocationLinearLayout.setVisibility(View.GONE);
            new NoInternetDialog(getActivity()).show();
            somSettings.setShowNoInternetDialog(false);
        }
    }

    private void showChangeTimeDialog() {
        // Same once-per-flag rule as showNoGpsDialog.
        if (somSettings.isShowChangeTimeDialog()) {
            waitLocationLinearLayout.setVisibility(View.GONE);
            new ChangeTimeDialog(getActivity()).show();
            somSettings.setShowChangeTimeDialog(false);
        }
    }

    private void showOrHideWaitLocationLinearLayout() {
        if (currentLatLng == null) {
            waitLocationLinearLayout.setVisibility(View.VISIBLE);
        } else {
            waitLocationLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        refreshZoomControl();
        // Zoom is not saved before the first fix, so moves such as framing the polygons do not
        // overwrite the stored zoom.
        if (!isFirstStart) {
            Log.d(CampaignStartTabBFragment.class.getSimpleName(), "onMapStatusChangeFinish setMapZoom =>" + mapStatus.zoom);
            somSettings.setMapZoom(mapStatus.zoom);
        }
        // After a tracked move (counter 0), the first finish only raises the counter to 1. The
        // next finish, a pan or zoom, turns tracking off and restores the normal button icon. The
        // counter then stays at 1, so every later finish keeps tracking off until a reset.
        if (countMapStatusChangeFinish == 1) {
            isTrackMe = false;
            findMyLocationButton.setImageDrawable(getResources().getDrawable(R.drawable.my_location_normal));
        } else {
            countMapStatusChangeFinish++;
        }
    }

    @Subscribe
    public void setNotSaveAndSendStatistics(String text) {
        getSomBaseActivity().showToast(text);
    }

    private void refreshZoomControl() {
        // The zoom level is rounded to the nearest whole level for the control; for example, 15.6
        // becomes 16.
        zoomControlView.refreshZoomButtonStatus(Math.round(mapView.getMap().getMapStatus().zoom));
    }
}

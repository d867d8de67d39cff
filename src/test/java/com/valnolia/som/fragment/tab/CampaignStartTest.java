/*
 * Robolectric tests of the started-campaign tab: the play control starting SomService, locations
 * moving BackgroundMonster between its states and filling the statistics, the map following the
 * position, and the GPS, network and clock events that stop tracking. The static helpers
 * startTracking, runService, fix and idle are shared with CampaignFinishTest. runService keeps the
 * built service in the static field service, so each test that uses it must null that field first.
 * Locations are fed through the LocationManager shadow, and time is moved on by idling the main
 * looper.
 */
package com.valnolia.som.fragment.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.valnolia.som.R;
import com.valnolia.som.ServerTestCase;
import com.valnolia.som.Utils;
import com.valnolia.som.activity.TabsActivity;
import com.valnolia.som.app.SomSettings;
import com.valnolia.som.background.BackgroundMonster;
import com.valnolia.som.background.BackgroundMonsterState;
import com.valnolia.som.dialog.ChangeTimeDialog;
import com.valnolia.som.dialog.NoGpsDialog;
import com.valnolia.som.dialog.NoInternetDialog;
import com.valnolia.som.service.SomService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The started campaign's tab: tracking and its statistics, its map, and what stops it. */
public class CampaignStartTest extends ServerTestCase {

    static ServiceController<SomService> service;
    /**
     * Kept so a test can take the screen through pause, stop and destroy.
     */
    private ActivityController<TabsActivity> controller;
    private TabsActivity tabs;
    /**
     * The CampaignStartTabBFragment that view, text and the colour checks read from; replaced when
     * a test builds a new screen.
     */
    private Fragment tab;

    @Before
    public void driverOnStartedCampaign() {
        // Cleared first so runService builds this test's service instead of keeping one from an
        // earlier test.
        service = null;
        server.user(PHONE).campaignId = 1L;
        server.confirmStickerOn(PHONE);
        controller = logInController(PHONE, PASSWORD);
        tabs = controller.get();
        tab = CampaignTabsTest.waitForCurrentTab(tabs, CampaignStartTabBFragment.class);
    }

    @Test
    public void tracksPointsInTheZoneAndSendsThem() {
        startTracking(tab);
        // Play has started the service, but with no location yet the state is
        // LAUNCHED_WITHOUT_LOCATION and the wait-for-location panel shows.
        assertEquals(BackgroundMonsterState.LAUNCHED_WITHOUT_LOCATION, state());
        assertEquals(View.VISIBLE, view(R.id.ll_wait_location).getVisibility());
        // Six locations 0.001 degrees of latitude apart bring the state to LAUNCHED, with a green
        // panel and a tariff other than x0.0.
        for (int i = 0; i < 6; i++) {
            fix(39.900 + i * 0.001, 116.400);
        }
        assertEquals(BackgroundMonsterState.LAUNCHED, state());
        assertEquals(View.GONE, view(R.id.ll_wait_location).getVisibility());
        assertEquals(color(R.color.green_statistical_panel), ((ColorDrawable) view(R.id.ll_statistical_panel).getBackground()).getColor());
        assertNotEquals("x0.0", text(R.id.tv_tariff));
        // Nothing has been sent yet, so the server still holds 0 km.
        assertEquals(0, server.user(PHONE).km, 0);

        // A minute later the next fix sends the stored steps.
        SomSettings settings = new SomSettings(RuntimeEnvironment.getApplication());
        // Raising the stored time offset by 61000 ms moves the app's clock past that minute
        // without idling the looper for it.
        settings.setTimeOffset(settings.getTimeOffset() + 61_000);
        fix(39.906, 116.400);
        idleUntil(() -> server.user(PHONE).km > 0);
        // The expected text wraps the server's km, rounded to one decimal by Utils.roundTo1, in
        // four dots on each side, so the panel must match what the server received.
        assertEquals("...." + Utils.roundTo1((float) server.user(PHONE).km) + "....", text(R.id.tv_kilometers));
        assertEquals("...." + Utils.roundTo1((float) server.user(PHONE).points) + "....", text(R.id.tv_points));

        // The play-or-pause menu item stops tracking; runService then destroys the service,
        // leaving it null and the play overlay visible.
        shadowOf(tabs).clickMenuItem(R.id.action_play_or_pause);
        runService();
        assertNull(service);
        assertEquals(BackgroundMonsterState.STOPPED, state());
        assertEquals(View.VISIBLE, view(R.id.fl_play).getVisibility());
    }

    @Test
    public void mapShowsZonesAndPositionAndZooms() {
        // The zones are drawn before any location arrives, so the overlay count is checked before
        // tracking starts.
        BaiduMap map = ((MapView) view(R.id.mapview)).getMap();
        assertEquals(3, map.getOverlays().size());
        startTracking(tab);
        for (int i = 0; i < 5; i++) {
            fix(39.900 + i * 0.001, 116.400);
        }
        // After the locations, the map centre equals the reported position.
        assertEquals(map.getLocationData().latitude, map.getMapStatus().target.latitude, 1e-9);

        // The driver drags the map away: the next fix leaves it there, find-my-location brings it back.
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.95, 116.45)));
        // Idling lets the animated move land before the next location arrives.
        idle();
        fix(39.906, 116.400);
        // The centre stays at the dragged 39.95, so a new location does not recentre a map the
        // driver has moved.
        assertEquals(39.95, map.getMapStatus().target.latitude, 1e-9);
        view(R.id.btn_find_my_location).performClick();
        idle();
        assertEquals(map.getLocationData().latitude, map.getMapStatus().target.latitude, 1e-9);

        ViewGroup zoom = (ViewGroup) view(R.id.zoomControlView);
        // Taps the first zoom child until it disables itself; the rounded zoom must then equal the
        // map's maximum, and the second child must be enabled.
        while (zoom.getChildAt(0).isEnabled()) {
            zoom.getChildAt(0).performClick();
            idle();
        }
        assertEquals(map.getMaxZoomLevel(), Math.round(map.getMapStatus().zoom), 0);
        assertTrue(zoom.getChildAt(1).isEnabled());
    }

    @Test
    public void noGpsNoInternetOrANewClockStopTrackingAndNoFixWaits() {
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is off before play, so the started service finds no GPS.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        startTracking(tab);
        runService();
        // The screen goes while the dialog shows: the next screen shows it again.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof NoGpsDialog);
        controller.pause().stop().destroy();
        // What Android does with a destroyed screen's windows, and Robolectric leaves undone.
        shown.getWindow().getWindowManager().removeViewImmediate(shown.getWindow().getDecorView());
        // A new TabsActivity is built as the next screen; it must show a new no-GPS dialog, not
        // the one removed above.
        tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
        tab = CampaignTabsTest.waitForCurrentTab(tabs, CampaignStartTabBFragment.class);
        startTracking(tab);
        assertNotSame(shown, ShadowDialog.getLatestDialog());
        assertStoppedWith(NoGpsDialog.class);

        // With GPS back, tracking restarts; a null active network plus the connectivity broadcast
        // must then stop it with NoInternetDialog.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        startTracking(tab);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored afterwards.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertStoppedWith(NoInternetDialog.class);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        startTracking(tab);
        // A time-changed broadcast stops tracking with ChangeTimeDialog.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        assertStoppedWith(ChangeTimeDialog.class);

        startTracking(tab);
        // Four locations reach LAUNCHED; after sixteen seconds with none the state falls back to
        // LAUNCHED_WITHOUT_LOCATION with the gray panel.
        for (int i = 0; i < 4; i++) {
            fix(39.900 + i * 0.001, 116.400);
        }
        assertEquals(BackgroundMonsterState.LAUNCHED, state());
        idleFor(16_000);
        assertEquals(BackgroundMonsterState.LAUNCHED_WITHOUT_LOCATION, state());
        assertEquals(View.VISIBLE, view(R.id.ll_wait_location).getVisibility());
        assertEquals(color(R.color.gray_statistical_panel), ((ColorDrawable) view(R.id.ll_statistical_panel).getBackground()).getColor());
        // Stops tracking so that runService destroys the service before the test ends.
        shadowOf(tabs).clickMenuItem(R.id.action_play_or_pause);
        runService();
    }

    private void assertStoppedWith(Class<?> dialog) {
        // Check shared by each stop cause: the service must be gone, the latest dialog must be of
        // the given class, and the play overlay must show. Dismissing the dialog lets the next
        // startTracking begin with no dialog open.
        runService();
        assertNull(service);
        assertTrue(dialog.isInstance(ShadowDialog.getLatestDialog()));
        assertEquals(View.VISIBLE, view(R.id.fl_play).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
    }


    /** Taps play and waits for the server time and the service. */
    static void startTracking(Fragment tab) {
        tab.getView().findViewById(R.id.iv_play).performClick();
        // The service is only started after the server's time answer, so this waits for a queued
        // start; peek leaves the intent for runService to take.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        runService();
    }

    /** Runs SomService as the system does: creates it when started, destroys it when stopped. */
    static void runService() {
        // getNextStartedService takes the intent off the queue, so each start is handled once.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (started != null && service == null) {
            // A start is only built into a service when none is running: create, then one
            // startCommand with flags 0 and start id 1. A start that arrives while one runs is
            // consumed without making another.
            service = Robolectric.buildService(SomService.class, started).create().startCommand(0, 1);
        }
        idle();
        // A stop request destroys the service and clears the field, which the tests read as
        // tracking stopped.
        if (shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null && service != null) {
            service.destroy();
            service = null;
        }
        // Idles again so work posted while the service is destroyed runs before the caller
        // asserts.
        idle();
    }

    /** The GPS reports a fix with eight satellites, one scan span after the last. */
    static void fix(double lat, double lng) {
        // The location's time and elapsed realtime are read after this idle, so each location is
        // five seconds later than the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        location.setExtras(extras);
        // simulateLocation hands the location to the listeners registered with the
        // LocationManager, and idle then runs what they post.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BackgroundMonsterState state() {
        // Reads the state from the instance BackgroundMonster.getInstance returns for this screen.
        return BackgroundMonster.getInstance(tabs).getBackgroundMonsterState();
    }

    private View view(int id) {
        return tab.getView().findViewById(id);
    }

    private int color(int res) {
        return tabs.getResources().getColor(res);
    }

    private String text(int id) {
        // Robolectric's ViewAnimator shadow keeps the real switcher on its first child, so each
        // new text lands in the switcher's next view.
        return String.valueOf(((TextView) ((TextSwitcher) view(id)).getNextView()).getText());
    }
}

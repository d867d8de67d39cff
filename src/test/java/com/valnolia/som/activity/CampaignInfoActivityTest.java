/*
 * Robolectric tests that run against the server replacement started by ServerTestCase. Each test
 * logs in and opens a campaign from the list tab by its row. The tests then check the info screen
 * against the server's data, subscribing and unsubscribing through it, and check the map screen
 * with its three zones and the driver's tracked location. The helpers openCampaign and subscribe
 * depend on idling the main looper between steps, so that server answers and posted UI work are
 * delivered before the next assertion.
 */
package com.valnolia.som.activity;

import static com.valnolia.som.fragment.tab.CampaignTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.model.LatLng;
import com.valnolia.som.R;
import com.valnolia.som.ServerTestCase;
import com.valnolia.som.SomDateFormat;
import com.valnolia.som.UserEntity;
import com.valnolia.som.background.location.LocationMonster;
import com.valnolia.som.fragment.tab.CampaignTabsTest;
import com.valnolia.som.fragment.tab.WeitCallStickerOnTabFragment;
import com.valnolia.som.service.LocationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** A campaign's info screen, reached from the list tab, and its map. */
public class CampaignInfoActivityTest extends ServerTestCase {

    /** Taps the campaign at this row of the list tab and returns its info screen. */
    public static CampaignInfoActivity openCampaign(TabsActivity tabs, int row) {
        ListView list = CampaignTabsTest.openList(tabs);
        // performItemClick needs a row view. One is built from the adapter, and the row number is
        // passed as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Waits for the started intent and builds the info screen from it.
        return startedActivity(tabs, CampaignInfoActivity.class);
    }

    /** Taps subscribe on the info screen and OK on the success dialog that follows. */
    public static void subscribe(View screen) {
        // The dialog from before the tap is remembered so the wait below ends only when a new
        // dialog appears, not on an older one still reported as the latest.
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        screen.findViewById(R.id.btn_subscribe).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != asked);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the OK button posted before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheCampaignAndSubscribesToItThenUnsubscribesFromTheCallWaitingTab() {
        // The start is three days ahead, in seconds. For example, a clock of 1,000,000 s gives a
        // start of 1,259,200 and a stop 3,456,000 s (40 days) later.
        long start = System.currentTimeMillis() / 1000 + 3 * 86400;
        // Campaign 2 is row 0 of the list, as the campaign id checked after subscribing shows.
        server.setCampaignDates(2, start, start + 40 * 86400);
        TabsActivity tabs = logIn(PHONE, PASSWORD);
        CampaignInfoActivity info = openCampaign(tabs, 0);
        View screen = info.getWindow().getDecorView();
        assertEquals("Summer Running Shoes", text(screen, R.id.tv_name));
        assertEquals("A new shoe line: the sticker rides for a month.", text(screen, R.id.tv_description));
        assertEquals(SomDateFormat.format(start), text(screen, R.id.tv_start_date));
        assertEquals(SomDateFormat.format(start + 40 * 86400), text(screen, R.id.tv_stop_date));
        // The slot count and its label are separate views, joined here so they read as one phrase.
        assertEquals("30 free slots", text(screen, R.id.tv_free_slots) + " " + text(screen, R.id.tv_slots));
        // Picasso delivers the logo and sticker images after a delay, so the test waits until both
        // drawables are set.
        idleUntil(() -> ((ImageView) info.findViewById(R.id.iv_logo)).getDrawable() != null
                && ((ImageView) info.findViewById(R.id.iv_sticker)).getDrawable() != null);

        subscribe(screen);
        // A successful subscribe closes the info screen.
        idleUntil(info::isFinishing);
        assertEquals(2L, (long) server.user(PHONE).campaignId);
        // After subscribing, the current tab waits for the sticker call, and the shared helper
        // unsubscribes from there.
        CampaignTabsTest.unsubscribe(server, tabs,
                CampaignTabsTest.waitForCurrentTab(tabs, WeitCallStickerOnTabFragment.class));
    }

    @Test
    public void refusesASecondCampaignAndUnsubscribesAfterTheConfirmation() {
        // Setting the user on the server before login makes the app start with campaign 2 already
        // current.
        server.user(PHONE).campaignId = 2L;
        server.user(PHONE).sticker = UserEntity.StickerStatus.WAIT_CALL_STICKER_ON;
        TabsActivity tabs = logIn(PHONE, PASSWORD);
        // Row 1 is a different campaign; with one already current, the app refuses locally with a
        // toast.
        openCampaign(tabs, 1).findViewById(R.id.btn_subscribe).performClick();
        assertEquals(tabs.getString(R.string.msg_only_one_current_campaign), ShadowToast.getTextOfLatestToast());

        View screen = openCampaign(tabs, 0).getWindow().getDecorView();
        // For the current campaign, the same button offers unsubscribe.
        assertEquals(tabs.getString(R.string.txt_btn_unsubscribe), text(screen, R.id.btn_subscribe));
        screen.findViewById(R.id.btn_subscribe).performClick();
        // The positive button of the confirmation dialog carries out the unsubscribe.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The campaign is fetched again after unsubscribing: its free slots come with that answer.
        idleUntil(() -> tabs.getString(R.string.txt_btn_subscribe).equals(text(screen, R.id.btn_subscribe))
                && "31".equals(text(screen, R.id.tv_free_slots)));
        // The server has cleared the user's campaign.
        assertNull(server.user(PHONE).campaignId);

        // Back on the waiting tab before its status answer: the campaign is gone, info opens nothing.
        synchronized (server) {
            ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTab(0);
            shadowOf(tabs).clickMenuItem(R.id.action_info);
        }
        // The peek leaves the queue untouched; null means the info tap launched no screen.
        assertNull(shadowOf(tabs).peekNextStartedActivity());

        // Subscribing again leads back to the current campaign tab.
        subscribe(screen);
        // After the second subscribe, the tabs screen switches itself to the current campaign tab.
        assertEquals("TAB_CURRENT_CAMPAIGN", ((TabHost) tabs.findViewById(android.R.id.tabhost)).getCurrentTabTag());
    }

    @Test
    public void mapShowsTheZonesAndFollowsTheDriver() throws Exception {
        CampaignInfoActivity info = openCampaign(logIn(PHONE, PASSWORD), 0);
        info.findViewById(R.id.tv_on_map).performClick();
        ActivityController<CampaignInfoMapActivity> controller = startedController(info, CampaignInfoMapActivity.class);
        CampaignInfoMapActivity mapScreen = controller.get();
        BaiduMap map = ((MapView) mapScreen.findViewById(R.id.mapview)).getMap();
        // The colours are listed red, yellow, green to match the order of the overlays.
        int[] colours = {R.color.polygon_red, R.color.polygon_yellow, R.color.polygon_green};
        // Three zones, each with four vertices.
        assertEquals(3, map.getOverlays().size());
        for (int i = 0; i < 3; i++) {
            PolygonOptions zone = (PolygonOptions) map.getOverlays().get(i);
            assertEquals(mapScreen.getResources().getColor(colours[i]), zone.getFillColor());
            assertEquals(4, zone.getPoints().size());
        }
        mapScreen.findViewById(R.id.btn_find_my_location).performClick();
        // Before any location fix, the find button only shows a toast.
        assertEquals(mapScreen.getString(R.string.msg_user_location_not_found_yet), ShadowToast.getTextOfLatestToast());

        // The map screen started LocationService. Robolectric does not run started services by
        // itself, so the test builds the service from that intent and creates it.
        Robolectric.buildService(LocationService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        LocationManager gps = (LocationManager) mapScreen.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 1; i <= 5; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // The five fixes step the latitude by 0.001, from 39.981 to 39.985, and are 6 s apart
            // in both wall time and elapsed time.
            fix.setLatitude(39.98 + i * 0.001);
            fix.setLongitude(116.31);
            fix.setTime(i * 6000L);
            fix.setElapsedRealtimeNanos(i * 6_000_000_000L);
            shadowOf(gps).simulateLocation(fix);
            // Idling after each fix lets the service and the bus deliver it before the next fix.
            idleFor(50);
        }
        // The last fix, 39.985, goes through LocationMonster's transform, and the map's location
        // layer must sit at the result.
        LatLng driver = LocationMonster.transformGoogleLocation(new LatLng(39.985, 116.31));
        assertEquals(driver.latitude, map.getLocationData().latitude, 1e-9);
        assertEquals(driver.longitude, map.getLocationData().longitude, 1e-9);
        mapScreen.findViewById(R.id.btn_find_my_location).performClick();
        assertEquals(driver.latitude, map.getMapStatus().target.latitude, 1e-9);
        // Once a location is known, the button centres the map on it at zoom 15.
        assertEquals(15f, map.getMapStatus().zoom, 0);

        // Sent to the background and back, the screen has its location service started again.
        controller.pause().stop();
        // Stopping the screen stops the service and restarting it starts the service again, as
        // Robolectric's queues of stopped and started services show.
        assertEquals(LocationService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        controller.restart().resume();
        assertEquals(LocationService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}

/*
 * Robolectric tests of the current-campaign tab once the campaign's end date has passed, run
 * against the test server from ServerTestCase. Each test logs in the driver prepared by
 * driverOnCampaign, moves the campaign's dates or the sticker state on the server, and waits for
 * the matching fragment with CampaignTabsTest.waitForCurrentTab. Locations and the tracking
 * service are driven through CampaignStartTest's static helpers, so CampaignStartTest.service is
 * state shared between the two classes and must be cleared before each test. reopen makes the tab
 * load again after a server-side change by switching away and back.
 */
package com.valnolia.som.fragment.tab;

import static com.valnolia.som.fragment.tab.CampaignTabsTest.waitForCurrentTab;
import static com.valnolia.som.fragment.tab.CampaignStartTest.fix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.widget.TabHost;
import android.widget.TextView;

import com.valnolia.som.R;
import com.valnolia.som.ServerTestCase;
import com.valnolia.som.UserEntity.StickerStatus;
import com.valnolia.som.activity.CampaignInfoActivityTest;
import com.valnolia.som.activity.TabsActivity;
import com.valnolia.som.activity.TakePhotoActivity;
import com.valnolia.som.fragment.tab.finish.CampaignFinishFragment;
import com.valnolia.som.fragment.tab.finish.SinglyStickerOffFragment;
import com.valnolia.som.fragment.tab.finish.WaitCallStickerOffFragment;
import com.valnolia.som.fragment.tab.finish.WaitStickerOffFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** The finished campaign's tab: totals, the last steps sent, and how the sticker comes off. */
public class CampaignFinishTest extends ServerTestCase {

    /**
     * Puts the driver on campaign 1 with the sticker confirmed on, so login lands on a campaign
     * tab. The shared service is nulled because runService builds a service only when that field
     * is null, so one left by an earlier test would stop a new one being built.
     */
    @Before
    public void driverOnCampaign() {
        CampaignStartTest.service = null;
        server.user(PHONE).campaignId = 1L;
        server.confirmStickerOn(PHONE);
        server.user(PHONE).km = 12.7;
        server.user(PHONE).points = 30.2;
    }

    @Test
    public void campaignEndStopsTrackingSendsStepsAndWaitsForTheAppointment() {
        // Tracking starts while campaign 1 is still running, so the five locations below belong to
        // the running campaign and have to be sent once it ends.
        TabsActivity tabs = logIn(PHONE, PASSWORD);
        CampaignStartTest.startTracking(waitForCurrentTab(tabs, CampaignStartTabBFragment.class));
        for (int i = 0; i < 5; i++) {
            fix(39.900 + i * 0.001, 116.400);
        }
        // Moving the end date into the past and then reopening the tab makes the app show the
        // finish fragment in place of the start one.
        endCampaign();
        reopen(tabs);
        Fragment finish = waitForCurrentTab(tabs, CampaignFinishFragment.class);
        // Running the service after the switch lets a pending stop request act; service coming
        // back null shows that tracking was stopped by the campaign's end.
        CampaignStartTest.runService();
        assertNull(CampaignStartTest.service);
        // The totals set up earlier are 30.2 points and 12.7 km, and these asserts expect "30" and
        // "12", so the fraction is dropped rather than rounded.
        assertEquals("30", text(finish, R.id.tvPoints));
        assertEquals("12", text(finish, R.id.tvDistance));
        // Waiting for km to pass the 12.7 set up earlier proves that the steps from the five
        // locations reached the server after the campaign ended.
        idleUntil(() -> server.user(PHONE).km > 12.7);

        // The accept option and then the remove button ask for a sticker-off appointment, which
        // the server records as WAIT_CALL_STICKER_OFF.
        finish.getView().findViewById(R.id.rlRippleAccept).performClick();
        finish.getView().findViewById(R.id.btnRemove).performClick();
        waitForCurrentTab(tabs, WaitCallStickerOffFragment.class);
        assertEquals(StickerStatus.WAIT_CALL_STICKER_OFF, server.user(PHONE).sticker);

        // A time and place set on the server show up only when the tab loads again, in the
        // WaitStickerOffFragment's time-and-place text.
        server.setStickerTimePlace(PHONE, "Friday 15:00, Garage 2");
        reopen(tabs);
        assertEquals("Friday 15:00, Garage 2", text(waitForCurrentTab(tabs, WaitStickerOffFragment.class), R.id.tv_time_place));
    }

    @Test
    public void aSecondCampaignTracksInItsOwnZonesAfterAnotherCampaignWasOpened() {
        // Campaign 3 has ended: its tab builds the tracking, and the driver then rides for campaign 2.
        server.user(PHONE).campaignId = 3L;
        // Times are in seconds: campaign 2 started 60 seconds ago and runs for thirty more days,
        // so it is open for subscription.
        long now = System.currentTimeMillis() / 1000;
        server.setCampaignDates(2, now - 60, now + 30 * 86400);
        TabsActivity tabs = logIn(PHONE, PASSWORD);
        waitForCurrentTab(tabs, CampaignFinishFragment.class);
        // Confirming the sticker off ends campaign 3 for the driver, so the reopened tab shows the
        // no-campaign fragment.
        server.confirmStickerOff(PHONE);
        reopen(tabs);
        waitForCurrentTab(tabs, UserNotHaveCurrentCampaignTabFragment.class);
        // Subscribes from the info screen of the list's first entry; the list is newest first, so
        // CampaignTabsTest's list test shows campaign 2 at index 0.
        CampaignInfoActivityTest.subscribe(CampaignInfoActivityTest.openCampaign(tabs, 0).getWindow().getDecorView());
        // Another campaign's info leaves campaign 2's zones stored.
        CampaignInfoActivityTest.openCampaign(tabs, 1).finish();

        server.confirmStickerOn(PHONE);
        reopen(tabs);
        Fragment start = waitForCurrentTab(tabs, CampaignStartTabBFragment.class);
        CampaignStartTest.startTracking(start);
        for (int i = 0; i < 5; i++) {
            fix(39.980 + i * 0.001, 116.310);
        }
        // A green statistics panel means these locations were judged against campaign 2's zones,
        // not against those of the campaign opened last.
        assertEquals(tabs.getResources().getColor(R.color.green_statistical_panel),
                ((ColorDrawable) start.getView().findViewById(R.id.ll_statistical_panel).getBackground()).getColor());
    }

    /** Drawn as the start command draws the screens, so the photos are decoded for real. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void driverTakesTheStickerOffAndSendsFourPhotos() throws IOException {
        // Ending campaign 1 before login makes the finish fragment the first tab shown.
        endCampaign();
        TabsActivity tabs = logIn(PHONE, PASSWORD);
        Fragment finish = waitForCurrentTab(tabs, CampaignFinishFragment.class);
        // Choosing to take the sticker off alone leads to SinglyStickerOffFragment and the server
        // status USER_STICKER_OFF_HIMSELF.
        finish.getView().findViewById(R.id.rlRemoveSticer).performClick();
        finish.getView().findViewById(R.id.btnRemove).performClick();
        Fragment photos = waitForCurrentTab(tabs, SinglyStickerOffFragment.class);
        assertEquals(StickerStatus.USER_STICKER_OFF_HIMSELF, server.user(PHONE).sticker);

        // Three car photo slots and a speedometer slot; only the first three are filled before the
        // first send.
        int[] slots = {R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.iv_photo_speedometer};
        for (int i = 0; i < 3; i++) {
            takePhoto(tabs, photos, slots[i]);
        }
        // With the speedometer slot still empty, sending is refused with the empty-car-photo
        // toast.
        photos.getView().findViewById(R.id.btnSent).performClick();
        assertEquals(tabs.getString(R.string.msg_empty_car_photo), ShadowToast.getTextOfLatestToast());

        takePhoto(tabs, photos, slots[3]);
        photos.getView().findViewById(R.id.btnSent).performClick();
        waitForCurrentTab(tabs, WaitStickerOffFragment.class);
        assertEquals(StickerStatus.WAIT_CONFIRM_STICKER_OFF, server.user(PHONE).sticker);
        // Every upload is stored on the server under a key starting with "unstick_", so a count of
        // 4 means each slot was sent.
        assertEquals(4, server.user(PHONE).photos.keySet().stream().filter(k -> k.startsWith("unstick_")).count());
    }

    private void endCampaign() {
        long now = System.currentTimeMillis() / 1000;
        // Sets a thirty-day span for campaign 1 that ended 60 seconds ago; the clock's
        // milliseconds are divided by 1000 because the server takes seconds.
        server.setCampaignDates(1, now - 30 * 86400, now - 60);
    }

    /** Taps a photo box and answers TakePhotoActivity as the camera does, with a small image. */
    private static void takePhoto(TabsActivity tabs, Fragment photos, int slot) throws IOException {
        photos.getView().findViewById(slot).performClick();
        // The tap must have started TakePhotoActivity for a result; that request is answered here
        // without running the activity.
        ShadowActivity.IntentForResult started = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(TakePhotoActivity.class.getName(), started.intent.getComponent().getClassName());
        // The file sits in the app's files directory and holds a real 8x8 PNG, which the NATIVE
        // graphics mode of the calling test can decode.
        File image = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getFilesDir());
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        shadowOf(tabs).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(TakePhotoActivity.EXT_IMG_PATH, image.getAbsolutePath()));
        // Idles so the fragment handles the result before the next slot is tapped.
        CampaignStartTest.idle();
    }

    /** The driver comes back to the current campaign tab from the campaign list. */
    private static void reopen(TabsActivity tabs) {
        // Switching to tab 1 and back to tab 0 makes the current-campaign tab load again, picking
        // up what changed on the server.
        TabHost tabHost = (TabHost) tabs.findViewById(android.R.id.tabhost);
        tabHost.setCurrentTab(1);
        tabHost.setCurrentTab(0);
    }

    private static String text(Fragment fragment, int id) {
        // The view must be a TextView; String.valueOf turns its CharSequence into the String the
        // asserts compare.
        return String.valueOf(((TextView) fragment.getView().findViewById(id)).getText());
    }
}

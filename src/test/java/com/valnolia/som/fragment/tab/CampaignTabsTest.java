/*
 * Robolectric tests of the current-campaign tab for drivers under moderation, waiting for a
 * sticker or with no campaign, and of the campaign list and the info screens opened from both. The
 * static helpers text, currentTab, waitForCurrentTab, tapTab, openList and unsubscribe are used by
 * the other tab tests too; waitForCurrentTab finds the tab's fragment by tag and waits until it
 * has the expected class and is resumed. Server state is set on the SomServer from ServerTestCase
 * before login, or before a tab switch that makes the app ask again. Two tests close a screen
 * while holding the server's lock, right after the app has sent requests.
 */
package com.valnolia.som.fragment.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.valnolia.som.CampaignEntity;
import com.valnolia.som.R;
import com.valnolia.som.ServerTestCase;
import com.valnolia.som.UserEntity;
import com.valnolia.som.activity.CampaignInfoActivity;
import com.valnolia.som.activity.CampaignInfoActivityTest;
import com.valnolia.som.activity.CurrentCampaignInfoActivity;
import com.valnolia.som.activity.LoginActivity;
import com.valnolia.som.activity.TabsActivity;
import com.valnolia.som.activity.TarificationsActivity;
import com.valnolia.som.app.SomApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import som.server.SomServer;

/** The current-campaign tab in each of the driver's states, and the campaign list tab. */
public class CampaignTabsTest extends ServerTestCase {

    public static String text(View root, int id) {
        // The view must be a TextView with text set; unlike CampaignStartTest's text this reads
        // the view itself, not a switcher's next view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Fragment currentTab(TabsActivity tabs) {
        // The fragment is looked up by the tag "TAB_CURRENT_CAMPAIGN", so this is null until the
        // tab has been added.
        return tabs.getSupportFragmentManager().findFragmentByTag("TAB_CURRENT_CAMPAIGN");
    }

    public static Fragment waitForCurrentTab(TabsActivity tabs, Class<? extends Fragment> type) {
        // Every condition matters: the fragment changes class as server answers come in, it must
        // be resumed before its views are read, and the screen must not be finishing, as it is
        // when the driver is sent to login.
        idleUntil(() -> currentTab(tabs) != null && currentTab(tabs).getClass() == type
                && currentTab(tabs).isResumed() && !tabs.isFinishing());
        // Idling a further 300 ms of clock lets delayed posts from the new fragment run before the
        // caller reads it.
        idleFor(300);
        return currentTab(tabs);
    }

    /** Taps the tab: 0 current campaign, 1 campaign list, 2 profile. */
    static void tapTab(TabsActivity tabs, int tab) {
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
    }

    /** Taps the list tab and waits until its campaigns are there. */
    public static ListView openList(TabsActivity tabs) {
        tapTab(tabs, 1);
        ListView list = (ListView) tabs.findViewById(R.id.lv_campaign);
        // Waits for exactly the two campaigns the test server offers; an adapter that is still
        // missing or short keeps the wait going.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return list;
    }

    public static void unsubscribe(SomServer server, TabsActivity tabs, Fragment waitingTab) {
        // On a waiting tab the subscribe button unsubscribes once the alert is confirmed; the tab
        // then falls back to the no-campaign fragment and the server clears campaignId.
        waitingTab.getView().findViewById(R.id.btn_subscribe).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForCurrentTab(tabs, UserNotHaveCurrentCampaignTabFragment.class);
        assertNull(server.user(PHONE).campaignId);
    }

    @Test
    public void driverAwaitingModerationSeesBannersAndIsRefusedUntilAccepted() {
        // With moderation NOT_YET the no-campaign tab shows the moderation banner, and subscribing
        // from the info screen is refused with a toast.
        server.user(PHONE).moderation = UserEntity.ModerationStatus.NOT_YET;
        TabsActivity tabs = logIn(PHONE, PASSWORD);
        Fragment tab = waitForCurrentTab(tabs, UserNotHaveCurrentCampaignTabFragment.class);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_moderation_status).getVisibility());
        CampaignInfoActivity info = CampaignInfoActivityTest.openCampaign(tabs, 0);
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.ll_moderation_status).getVisibility());
        info.findViewById(R.id.btn_subscribe).performClick();
        assertEquals(tabs.getString(R.string.msg_only_finish_register_user), ShadowToast.getTextOfLatestToast());

        // The driver is now accepted but campaign 2 has no free slots, so the next subscribe
        // passes moderation and is refused for slots.
        server.acceptDriver(PHONE, 3);
        server.setFreeSlots(2, 0);
        tapTab(tabs, 0);
        // Both answers in (the sticker status closes the progress dialog), else a late one takes the tab back.
        idleUntil(() -> currentTab(tabs).getView().findViewById(R.id.ll_moderation_status).getVisibility() == View.GONE
                && !ShadowDialog.getLatestDialog().isShowing());
        currentTab(tabs).getView().findViewById(R.id.btn_no_current_campaign).performClick();
        info = CampaignInfoActivityTest.openCampaign(tabs, 0);
        assertEquals(View.GONE, tabs.findViewById(R.id.ll_moderation_status).getVisibility());
        info.findViewById(R.id.btn_subscribe).performClick();
        // The slots refusal comes from the server, so the test waits for its toast; campaignId
        // stays null.
        idleUntil(() -> tabs.getString(R.string.msg_no_free_slots_in_capmaign).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.user(PHONE).campaignId);
    }

    @Test
    public void tabFollowsTheStickerStatusAndItsInfoShowsTheCampaign() {
        // WAIT_CALL_STICKER_ON on campaign 2 gives WeitCallStickerOnTabFragment with the
        // campaign's name.
        server.user(PHONE).campaignId = 2L;
        server.user(PHONE).sticker = UserEntity.StickerStatus.WAIT_CALL_STICKER_ON;
        TabsActivity tabs = logIn(PHONE, PASSWORD);
        assertEquals("Summer Running Shoes", text(waitForCurrentTab(tabs, WeitCallStickerOnTabFragment.class).getView(), R.id.tv_name));
        // The info menu opens CurrentCampaignInfoActivity with campaign 2's title, description and
        // the tariff for the workday 7 to 10 slot.
        shadowOf(tabs).clickMenuItem(R.id.action_info);
        CurrentCampaignInfoActivity info = startedActivity(tabs, CurrentCampaignInfoActivity.class);
        assertEquals("Summer Running Shoes", info.getSupportActionBar().getTitle());
        assertEquals("A new shoe line: the sticker rides for a month.", text(info.getWindow().getDecorView(), R.id.tv_description));
        assertEquals("x1.5", text(info.getWindow().getDecorView(), R.id.tv_workday_time_from_7_to_10));

        // Each server change shows only when the tab loads again, hence the switch to the list and
        // back: a time and place gives WeitStickerOnTabFragment, and a confirmed sticker gives
        // UserReadyToStartCampaignTabFragment.
        server.setStickerTimePlace(PHONE, "Monday 10:00, 5 Sanlitun Road");
        tapTab(tabs, 1);
        tapTab(tabs, 0);
        Fragment tab = waitForCurrentTab(tabs, WeitStickerOnTabFragment.class);
        assertEquals("Monday 10:00, 5 Sanlitun Road", text(tab.getView(), R.id.tv_time_place));

        server.confirmStickerOn(PHONE);
        tapTab(tabs, 1);
        tapTab(tabs, 0);
        assertEquals("Summer Running Shoes", text(waitForCurrentTab(tabs, UserReadyToStartCampaignTabFragment.class).getView(), R.id.tv_name));
    }

    @Test
    public void unsubscribesFromTheStickerWaitingTab() {
        server.user(PHONE).campaignId = 2L;
        // With a time and place set, login lands on the sticker-waiting tab, where unsubscribe
        // runs.
        server.setStickerTimePlace(PHONE, "Monday 10:00, 5 Sanlitun Road");
        TabsActivity tabs = logIn(PHONE, PASSWORD);
        unsubscribe(server, tabs, waitForCurrentTab(tabs, WeitStickerOnTabFragment.class));
    }

    @Test
    public void listsCampaignsNewestFirstAndItsInfoShowsTheTariffs() {
        // An accepted driver sees no moderation banner over the list.
        server.acceptDriver(PHONE, 12);
        TabsActivity tabs = logIn(PHONE, PASSWORD);
        ListView list = openList(tabs);
        // Newest first: campaign 2 comes before campaign 1.
        assertEquals(2L, (long) ((CampaignEntity) list.getAdapter().getItem(0)).getId());
        assertEquals(1L, (long) ((CampaignEntity) list.getAdapter().getItem(1)).getId());
        assertEquals("30", text(list.getAdapter().getView(0, null, list), R.id.tv_count_free_slots));
        assertEquals(View.GONE, tabs.findViewById(R.id.ll_moderation_status).getVisibility());

        shadowOf(tabs).clickMenuItem(R.id.action_info);
        View tariffs = startedActivity(tabs, TarificationsActivity.class).getWindow().getDecorView();
        assertEquals("x0.7", text(tariffs, R.id.tv_yellow_tarifications));
        assertEquals("Your car's tariff: x2.0", text(tariffs, R.id.tv_car_tarifications));

        // A campaign's details, stored when it is opened, stay through the next list sync.
        CampaignInfoActivityTest.openCampaign(tabs, 0);
        tapTab(tabs, 0);
        openList(tabs);
        // Loads campaign 2 directly from the greenDAO store after the second list sync; its slots
        // and green points must still be the values saved when it was opened.
        CampaignEntity stored = SomApplication.getGreenDao().getDaoSession().getCampaignEntityDao().load(2L);
        assertEquals(30, (int) stored.getSlots());
        assertEquals(1.2f, stored.getGreenPoints(), 1e-6);

        // Another tabs screen's rows are built in that screen.
        TabsActivity second = Robolectric.buildActivity(TabsActivity.class).setup().get();
        ListView rows = openList(second);
        // The row's first child must have the second screen as its context, so rows are not
        // inflated with the first screen.
        assertSame(second, ((ViewGroup) rows.getAdapter().getView(0, null, rows)).getChildAt(0).getContext());
    }

    @Test
    public void sendsARejectedDriverBackToLogin() {
        server.user(PHONE).moderation = UserEntity.ModerationStatus.NOT_YET;
        TabsActivity tabs = logIn(PHONE, PASSWORD);
        waitForCurrentTab(tabs, UserNotHaveCurrentCampaignTabFragment.class);
        // The rejection is set after login; the list tab's request sees it, starts LoginActivity
        // and finishes the tabs screen.
        server.rejectDriver(PHONE);
        tapTab(tabs, 1);
        startedActivity(tabs, LoginActivity.class);
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void aRejectionAnsweredAfterTheScreenClosedStillSendsTheDriverToLogin() {
        server.user(PHONE).moderation = UserEntity.ModerationStatus.NOT_YET;
        ActivityController<TabsActivity> controller = logInController(PHONE, PASSWORD);
        TabsActivity tabs = controller.get();
        waitForCurrentTab(tabs, UserNotHaveCurrentCampaignTabFragment.class);
        server.rejectDriver(PHONE);
        // Both tabs ask for the moderation status again; the screen closes before they answer.
        synchronized (server) {
            tapTab(tabs, 1);
            tapTab(tabs, 0);
            controller.pause().stop().destroy();
        }
        startedActivity(tabs, LoginActivity.class);
    }
}

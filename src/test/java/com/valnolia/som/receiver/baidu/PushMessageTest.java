package com.valnolia.som.receiver.baidu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.valnolia.som.R;
import com.valnolia.som.ServerTestCase;
import com.valnolia.som.activity.CampaignInfoActivity;
import com.valnolia.som.activity.LoginActivity;
import com.valnolia.som.activity.TabsActivity;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.fragment.tab.CampaignTabsTest;
import com.valnolia.som.fragment.tab.ProfileTabTest;
import com.valnolia.som.receiver.baidu.pojo.PushType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class PushMessageTest extends ServerTestCase {

    /**
     * Two %d slots, push_type then campaign_id: deliver(1, 2) sends push_type 1 with campaign_id
     * 2.
     */
    private static final String MESSAGE = "{\"push_type\":%d,\"campaign_id\":%d,"
            + "\"title\":\"New campaign\",\"description\":\"Summer shoes need drivers\"}";

    private static List<Notification> deliver(int pushType, long campaignId) {
        Context app = RuntimeEnvironment.getApplication();
        PushManager.deliverMessage(app, String.format(MESSAGE, pushType, campaignId));
        // The broadcast and any work it posts run only when the main looper idles, so
        // notifications are read after this.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void plainMessageShowsItsTitleAndDescription() {
        // PushType has CAMPAIGN alone, at ordinal 0, so type 1 matches no PushType and stands for
        // a plain message.
        List<Notification> shown = deliver(1, 2);
        assertEquals(1, shown.size());
        assertEquals("New campaign", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Summer shoes need drivers", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Only a campaign message is told apart: it alone carries its campaign on.
        assertArrayEquals(new PushType[]{PushType.CAMPAIGN}, PushType.values());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertFalse(tap.hasExtra(SomBaseActivity.EXTRA_CAMPAIGN_AD_NOTIFICATION));
    }

    @Test
    public void nothingShowsWithNotificationsSwitchedOffInTheProfile() {
        TabsActivity tabs = ProfileTabTest.selectProfile(logIn(PHONE, PASSWORD));
        // The test expects this click in the profile tab to switch notifications off.
        tabs.findViewById(R.id.rlNotify).performClick();

        assertTrue(deliver(PushType.CAMPAIGN.ordinal(), 2).isEmpty());
    }

    @Test
    public void tappedCampaignNotificationOpensThatCampaignAfterLogin() {
        Notification shown = deliver(PushType.CAMPAIGN.ordinal(), 2).get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // A tap goes through LoginActivity first rather than straight to the campaign.
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());

        // The activity is built with the saved tap intent, so after login it can still see which
        // campaign was pushed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, tap).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        TabsActivity tabs = startedActivity(login, TabsActivity.class);
        // Logging in also records a push token for this user on the test server.
        assertNotNull(server.user(PHONE).pushToken);

        CampaignInfoActivity info = startedActivity(tabs, CampaignInfoActivity.class);
        // Campaign 2 is expected to be named this by the test server.
        assertEquals("Summer Running Shoes", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());

        // The list loads again when its tab comes back, and the campaign does not open again.
        CampaignTabsTest.openList(ProfileTabTest.selectProfile(tabs));
        // One second lets the reloaded list finish before checking that no activity was started
        // after it.
        idleFor(1000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}

package com.valnolia.som;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valnolia.som.activity.LoginActivity;
import com.valnolia.som.activity.TabsActivity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.background.BackgroundMonster;
import com.valnolia.som.background.location.LocationMonster;
import com.valnolia.som.background.statistics.StatisticsMonster;
import com.valnolia.som.fragment.tab.EmptyTabFragment;
import com.valnolia.som.otto.BusProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import som.server.SomServer;

/** Starts the server replacement for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ServerTestCase {

    public static final String PHONE = "+86-138-0013-8000";
    public static final String PASSWORD = "driver1";

    protected SomServer server;

    @Before
    public void startServer() throws Exception {
        // The bus and the tracking singletons outlive an application: each test starts with new ones.
        ReflectionHelpers.setStaticField(BusProvider.class, "sBusProvider", null);
        ReflectionHelpers.setStaticField(BackgroundMonster.class, "sBackgroundMonster", null);
        ReflectionHelpers.setStaticField(LocationMonster.class, "sLocationMonster", null);
        ReflectionHelpers.setStaticField(StatisticsMonster.class, "sStatisticsMonster", null);
        server = new SomServer();
        server.start();
        System.setProperty("som.server", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        // Answers still under way would reach the next test's screens.
        SomApplication.getVolley().cancelAllRequest();
        server.stop();
    }

    /**
     * Runs the main looper, its clock going on with real time, until the condition holds (Volley
     * answers arrive from its threads; Picasso delivers after a delay).
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /** Idles the main looper long enough for the requests under way to be answered. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs in through the login screen, as a user does, and returns the tabs screen. */
    public static TabsActivity logIn(String phone, String password) {
        return logInController(phone, password).get();
    }

    /** logIn, returning the controller that moves the tabs screen through its lifecycle. */
    public static ActivityController<TabsActivity> logInController(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        ActivityController<TabsActivity> controller = startedController(login, TabsActivity.class);
        TabsActivity tabs = controller.get();
        // The current campaign tab asks for the sticker status first and then shows its state.
        idleUntil(() -> tabs.getSupportFragmentManager().findFragmentByTag("TAB_CURRENT_CAMPAIGN").getClass() != EmptyTabFragment.class);
        return controller;
    }

    /** Waits for the activity to start the given screen, and builds it with that intent. */
    public static <T extends Activity> T startedActivity(Activity from, Class<T> type) {
        return startedController(from, type).get();
    }

    /** startedActivity, returning the controller that moves the screen through its lifecycle. */
    public static <T extends Activity> ActivityController<T> startedController(Activity from, Class<T> type) {
        idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && type.getName().equals(next.getComponent().getClassName());
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup();
    }
}

/*
 * Robolectric tests of the profile tab and the screens it opens: points and the push switch,
 * campaign history, editing the profile with a new password and photo, cash-out, the support call,
 * log-out and a revoked token. Each test logs in through ServerTestCase, selects tab 2 and waits
 * for the latest dialog to close before reading views. Screens started for a result are answered
 * through Robolectric shadows instead of being run, and idleWithClockUntil moves the looper clock
 * while it waits for delayed work. Several tests pause, stop or destroy the screen inside
 * synchronized (server) to check what happens when an answer arrives after the screen has gone.
 */
package com.valnolia.som.fragment.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.valnolia.som.IntermediateStatisticsEntity;
import com.valnolia.som.R;
import com.valnolia.som.ServerTestCase;
import com.valnolia.som.UserEntity;
import com.valnolia.som.activity.EditProfileActivity;
import com.valnolia.som.activity.LoginActivity;
import com.valnolia.som.activity.TabsActivity;
import com.valnolia.som.activity.TakePhotoActivity;
import com.valnolia.som.activity.UserHistoryActivity;
import com.valnolia.som.activity.UserHistoryDetailActivity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.app.SomSettings;
import com.valnolia.som.background.polygon.SomPolygonType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Results are checked mostly on the test server's user at PHONE, so what the server holds after an
 * action shows what the app sent.
 */
public class ProfileTabTest extends ServerTestCase {

    /** Logs in, selects the profile tab as the user does and waits for the points. */
    private static TabsActivity profile() {
        return profileController().get();
    }

    /**
     * Returns the controller so a test can pause, stop or destroy the profile screen.
     */
    private static ActivityController<TabsActivity> profileController() {
        ActivityController<TabsActivity> controller = logInController(PHONE, PASSWORD);
        selectProfile(controller.get());
        return controller;
    }

    public static TabsActivity selectProfile(TabsActivity tabs) {
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Waits until the latest dialog no longer shows, which these tests take to mean the
        // profile answer has been applied.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return tabs;
    }

    /** Taps a view and runs what it posts. */
    private static void tap(Activity activity, int id) {
        // performClick alone does not run work the click posts; idling the main looper runs it.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** idleUntil, moving the clock on too (the rows start their screen 300 ms late; Picasso batches). */
    private static void idleWithClockUntil(BooleanSupplier condition) {
        // Each poll first moves the main looper clock on by 100 ms, so delayed posts that plain
        // idling would leave waiting run while the condition is checked.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static <T extends Activity> T opens(Activity from, Class<T> type) {
        // Waits for the next started activity without taking it off the queue, then passes it on
        // to startedActivity.
        idleWithClockUntil(() -> isStarted(type));
        return startedActivity(from, type);
    }
    private static boolean isStarted(Class<?> type) {
        // peek leaves the intent queued, so a later startedActivity or isStarted still sees it;
        // false when nothing has been started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && type.getName().equals(next.getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills a dialog fragment's three fields and taps its send button. */
    private static DialogFragment fill(FragmentActivity activity, String tag, int[] ids, String... values) {
        // Finds the dialog by its fragment tag; ids and values are paired by index, so values must
        // have at least as many entries as ids.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        for (int i = 0; i < ids.length; i++) {
            ((EditText) dialog.getDialog().findViewById(ids[i])).setText(values[i]);
        }
        dialog.getDialog().findViewById(R.id.btn_send).performClick();
        // Idles after send so the toasts or dismissals posted by the click are in place when the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
    /**
     * Cash-out field order: phone, password, purse.
     */
    private static final int[] CASH_OUT = {R.id.et_phone, R.id.et_password, R.id.et_purse};
    /**
     * Password dialog field order: old, new, confirmation.
     */
    private static final int[] PASSWORDS = {R.id.et_old_password, R.id.et_new_password, R.id.et_confirm};

    @Test
    public void showsConfirmedPointsAndKeepsTheNotificationChoice() {
        TabsActivity tabs = profile();
        // The tab shows the server's 120 in tvAcceptedPoints and 15 in tvAffPoints.
        assertEquals("120", text(tabs, R.id.tvAcceptedPoints));
        assertEquals("15", text(tabs, R.id.tvAffPoints));
        assertTrue(((SwitchCompat) tabs.findViewById(R.id.scNotify)).isChecked());
        // Tapping the row turns the switch off and stores the choice in SomSettings.
        tap(tabs, R.id.rlNotify);
        assertFalse(((SwitchCompat) tabs.findViewById(R.id.scNotify)).isChecked());
        assertFalse(new SomSettings(tabs).isPushEnable());

        // A new TabsActivity reads the stored choice back, so its switch starts unchecked.
        ActivityController<TabsActivity> controller = Robolectric.buildActivity(TabsActivity.class).setup();
        TabsActivity restarted = selectProfile(controller.get());
        assertFalse(((SwitchCompat) restarted.findViewById(R.id.scNotify)).isChecked());

        // A screen opened from the tabs closes: the bus hands the same state again, the tab stays.
        controller.pause().stop().restart().resume(); // restart() runs onStart too
        shadowOf(Looper.getMainLooper()).idle();
        // Tab index 2 must still be selected after the stop and restart.
        assertEquals(2, ((TabHost) restarted.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void historyListsPastCampaignsAndOpensOne() {
        TabsActivity tabs = profile();
        tap(tabs, R.id.rlRippleHistory);
        UserHistoryActivity history = opens(tabs, UserHistoryActivity.class);
        ListView list = (ListView) history.findViewById(R.id.lvCampUserHistory);
        idleUntil(() -> list.getAdapter() != null);
        // Rows are built only once the adapter arrives; populateItems lays them out so the first
        // one can be clicked.
        shadowOf(list).populateItems();
        assertTrue(shadowOf(list).performItemClick(0));
        UserHistoryDetailActivity detail = startedActivity(history, UserHistoryDetailActivity.class);
        assertEquals("Winter Hot Pot", detail.getSupportActionBar().getTitle());
        assertEquals("A restaurant chain's winter campaign.", text(detail, R.id.tv_description));
    }

    @Test
    public void historyKeepsTheEmptyViewWithoutPastCampaigns() {
        // With no history on the server the list gets no adapter, and the ll_car view stays shown.
        server.user(PHONE).history.clear();
        TabsActivity tabs = profile();
        tap(tabs, R.id.rlRippleHistory);
        UserHistoryActivity history = opens(tabs, UserHistoryActivity.class);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(history.findViewById(R.id.ll_car).isShown());
        assertNull(((ListView) history.findViewById(R.id.lvCampUserHistory)).getAdapter());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editsTheProfileWithANewPasswordAndPhoto() throws Exception {
        TabsActivity tabs = profile();
        tap(tabs, R.id.rlRippleEdit);
        EditProfileActivity edit = opens(tabs, EditProfileActivity.class);
        // The current name is shown as the field's hint, not as its text.
        assertEquals("Li Wei", ((EditText) edit.findViewById(R.id.et_name)).getHint().toString());
        assertEquals("+86-138-0013-8000", text(edit, R.id.tvPhone));
        // Slot 3's drawable appearing shows the stored photos have loaded before anything is
        // edited.
        idleWithClockUntil(() -> ((ImageView) edit.findViewById(R.id.iv_photo3)).getDrawable() != null);

        // Tapping the new-password field opens the ChangePasswordFragDialog that fill works on.
        tap(edit, R.id.et_new_password);
        // A confirmation that differs from the new password is refused with confirm_error;
        // matching ones put the new password into the field.
        fill(edit, "ChangePasswordFragDialog", PASSWORDS, PASSWORD, "secret2", "secret3");
        assertEquals(edit.getString(R.string.confirm_error), ShadowToast.getTextOfLatestToast());
        fill(edit, "ChangePasswordFragDialog", PASSWORDS, PASSWORD, "secret2", "secret2");
        assertEquals("secret2", text(edit, R.id.et_new_password));

        ((EditText) edit.findViewById(R.id.et_name)).setText("Li Wei Jr");
        // Kept to prove that the photo saved under car_img_2 changed.
        String oldPhoto = server.user(PHONE).photos.get("car_img_2");
        // A picked file that is no image leaves the slot's preview as it was.
        Drawable preview = ((ImageView) edit.findViewById(R.id.iv_photo2)).getDrawable();
        pickPhoto(edit, R.id.iv_photo2, false);
        assertSame(preview, ((ImageView) edit.findViewById(R.id.iv_photo2)).getDrawable());
        // The second pick is a 64 by 48 JPEG, which replaces the preview and is uploaded with the
        // save.
        pickPhoto(edit, R.id.iv_photo2, true);
        tap(edit, R.id.btnSave);
        // The save goes to the server, and the change_was_accept toast marks its answer.
        idleUntil(() -> edit.getString(R.string.change_was_accept).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Li Wei Jr", server.user(PHONE).name);
        // The car model was not edited, so it keeps its server value.
        assertEquals("Volkswagen Passat", server.user(PHONE).carModel);
        assertNotEquals(oldPhoto, server.user(PHONE).photos.get("car_img_2"));
        assertEquals("secret2", server.user(PHONE).pass);
        assertEquals("secret2", new SomSettings(edit).getPassword());
        // After the save, the local user is back at NOT_YET moderation.
        assertEquals(UserEntity.ModerationStatus.NOT_YET, SomApplication.getCurrentUser().getModerationStatusAsEnumElement());
    }

    @Test
    public void theProfileAnsweredAfterTheScreenClosedOpensNoEditor() {
        ActivityController<TabsActivity> controller = profileController();
        // The lock is held from the edit tap until the screen is destroyed, so the profile answer
        // comes after destroy; the editor must then not be started.
        synchronized (server) {
            tap(controller.get(), R.id.rlRippleEdit);
            controller.pause().stop().destroy();
        }
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A further 400 ms gives a late start time to appear before it is ruled out.
        idleFor(400);
        assertFalse(isStarted(EditProfileActivity.class));
    }

    @Test
    public void aPasswordTheServerCallsWrongIsNotStored() {
        TabsActivity tabs = profile();
        tap(tabs, R.id.rlRippleEdit);
        EditProfileActivity edit = opens(tabs, EditProfileActivity.class);
        tap(edit, R.id.et_new_password);
        // An old password the server does not accept: the save still ends with change_was_accept,
        // but neither the server nor SomSettings keeps secret2.
        fill(edit, "ChangePasswordFragDialog", PASSWORDS, "wrong1", "secret2", "secret2");
        tap(edit, R.id.btnSave);
        idleUntil(() -> edit.getString(R.string.change_was_accept).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PASSWORD, server.user(PHONE).pass);
        assertEquals(PASSWORD, new SomSettings(edit).getPassword());
    }

    @Test
    public void aDriverWithAStickerCannotEdit() {
        // A campaign with a sticker time and place set puts the driver in a sticker state, where
        // save shows an alert instead of sending.
        server.user(PHONE).campaignId = 1L;
        server.setStickerTimePlace(PHONE, "Beijing, Dongcheng, tomorrow 10:00");
        TabsActivity tabs = profile();
        tap(tabs, R.id.rlRippleEdit);
        EditProfileActivity edit = opens(tabs, EditProfileActivity.class);
        tap(edit, R.id.btnSave);
        assertEquals(edit.getString(R.string.msg_you_can_not_change_information),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After 300 ms more, moderation on the server is still ACCEPT, so no change reached it.
        idleFor(300);
        assertEquals(UserEntity.ModerationStatus.ACCEPT, server.user(PHONE).moderation);
    }

    /** Taps a photo slot and picks a small JPEG, or a file that is no image, from the gallery. */
    private static void pickPhoto(EditProfileActivity edit, int photo, boolean image) throws Exception {
        tap(edit, photo);
        // The alert's positive button makes the editor start TakePhotoActivity for the gallery
        // pick.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent takePhotoIntent = shadowOf(edit).getNextStartedActivity();
        // TakePhotoActivity is built from the intent the editor started, so its own gallery
        // request and result can be answered by hand.
        TakePhotoActivity takePhoto = Robolectric.buildActivity(TakePhotoActivity.class, takePhotoIntent).setup().get();
        File picked = new File(edit.getCacheDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            if (image) {
                // A 64 by 48 bitmap compressed as JPEG at quality 90 gives a small real image; the
                // other case writes plain text bytes.
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write("no image".getBytes());
            }
        }
        // Answers TakePhotoActivity's gallery request with the file's Uri, then passes its result
        // code and intent back to the editor as the editor's result.
        shadowOf(takePhoto).receiveResult(shadowOf(takePhoto).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(edit).receiveResult(takePhotoIntent, shadowOf(takePhoto).getResultCode(), shadowOf(takePhoto).getResultIntent());
    }

    @Test
    public void cashOutChecksItsFieldsSendsTheMoneyAndIsRefusedWithoutPoints() {
        ActivityController<TabsActivity> controller = profileController();
        TabsActivity tabs = controller.get();
        tap(tabs, R.id.rv_cash_out);
        // Three bad inputs, each refused with its own toast: a phone that is too short, a wrong
        // password and an empty purse.
        fill(tabs, "CashOutDialog", CASH_OUT, "+86-138-0013", PASSWORD, "wallet-1");
        assertEquals(tabs.getString(R.string.msg_incorrect_number), ShadowToast.getTextOfLatestToast());
        fill(tabs, "CashOutDialog", CASH_OUT, PHONE, "abc", "wallet-1");
        assertEquals(tabs.getString(R.string.msg_incorrect_password), ShadowToast.getTextOfLatestToast());
        fill(tabs, "CashOutDialog", CASH_OUT, PHONE, PASSWORD, "");
        assertEquals(tabs.getString(R.string.msg_empty_purse), ShadowToast.getTextOfLatestToast());
        // The driver leaves the app before the answer comes.
        DialogFragment dialog;
        synchronized (server) {
            dialog = fill(tabs, "CashOutDialog", CASH_OUT, PHONE, PASSWORD, "wallet-1");
            // The state is saved before stop, as when the app goes to the background; the
            // msg_wait_cash toast still comes and the dialog is gone.
            controller.pause().saveInstanceState(new Bundle()).stop();
        }
        idleUntil(() -> tabs.getString(R.string.msg_wait_cash).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog.getDialog());
        controller.restart().resume();
        // The cash-out has taken every point, so ownPoints plus affPoints is 0.
        assertEquals(0, server.user(PHONE).ownPoints + server.user(PHONE).affPoints, 0);

        // Now without confirmed points: the server refuses and the dialog closes.
        tap(tabs, R.id.rv_cash_out);
        DialogFragment again = fill(tabs, "CashOutDialog", CASH_OUT, PHONE, PASSWORD, "wallet-1");
        // The refusal toast comes first; one more idle lets the dialog's dismissal run.
        idleUntil(() -> tabs.getString(R.string.msg_you_dont_have_confirmed_points).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getDialog());
    }

    @Test
    public void supportCallsTheSupportNumber() {
        TabsActivity tabs = profile();
        shadowOf(tabs).clickMenuItem(R.id.action_support);
        // The support alert's positive button starts an ACTION_CALL intent to the support_phone
        // string.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + tabs.getString(R.string.support_phone), call.getDataString());
    }

    @Test
    public void logOutSendsTheStepsDropsTheTokenAndClearsTheUser() {
        ActivityController<TabsActivity> controller = profileController();
        TabsActivity tabs = controller.get();
        // Waits for the push token to reach the server, so its removal by log-out can be seen.
        idleUntil(() -> server.user(PHONE).pushToken != null);
        IntermediateStatisticsEntity step = new IntermediateStatisticsEntity(null, "step-1", 1L, 2.5f, 1.5f, null, 10, null);
        step.setPolygonAsEnum(SomPolygonType.GREEN);
        // A step inserted directly into greenDAO; after log-out the server's points read 2.5 and
        // the step table is empty, so it was sent and then cleared.
        SomApplication.getGreenDao().getDaoSession().getIntermediateStatisticsEntityDao().insert(step);

        tap(tabs, R.id.rlRippleLogout);
        // The screen closes while the log-out is sent.
        synchronized (server) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
        }
        // The login screen is not built: the first one, never destroyed here, would take its push id.
        idleUntil(() -> isStarted(LoginActivity.class));
        assertEquals(2.5, server.user(PHONE).points, 0.001);
        assertNull(server.user(PHONE).pushToken);
        // Log-out leaves the saved password empty, turns autologin off, drops the access token and
        // empties both local tables.
        assertEquals("", new SomSettings(tabs).getPassword());
        assertFalse(new SomSettings(tabs).isAutologinIsUsed());
        assertNull(SomApplication.getAccessToken());
        assertEquals(0, SomApplication.getGreenDao().getDaoSession().getIntermediateStatisticsEntityDao().count());
        assertEquals(0, SomApplication.getGreenDao().getDaoSession().getUserEntityDao().count());
    }

    @Test
    public void anInvalidTokenForcesANewLogin() {
        TabsActivity tabs = profile();
        // With the token revoked, the edit tap's request fails with the msg_unlogin alert;
        // confirming it starts LoginActivity and clears the token.
        server.revokeToken(PHONE);
        tap(tabs, R.id.rlRippleEdit);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(tabs.getString(R.string.msg_unlogin), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> isStarted(LoginActivity.class));
        assertNull(SomApplication.getAccessToken());
    }
}

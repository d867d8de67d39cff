/*
 * Drives the login screen under Robolectric against the test server that ServerTestCase provides.
 * The tests cover a successful login, input checks that must fail before any request is queued,
 * automatic login from saved settings, a rejected driver's dialog and the SMS password reset. Each
 * test builds a LoginActivity, fills the phone and password fields through type, clicks a button,
 * then waits with idleUntil for a toast, dialog or started activity, because server answers reach
 * the app through the main looper. queuedRequests reads the shared request queue to prove a check
 * stopped the request, and requestReset and confirm walk the reset dialog.
 */
package com.valnolia.som.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.valnolia.som.R;
import com.valnolia.som.ServerTestCase;
import com.valnolia.som.UserEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.app.SomSettings;
import com.valnolia.som.dialog.ConfirmResetPasswordFragDialog;
import com.valnolia.som.dialog.RejectedUserDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestCase {

    @Test
    public void logsInAndStoresTheUser() {
        // logIn returns the TabsActivity that a successful login opens, and the asserts then check
        // that the application state holds a token, an accepted user and the tariffs.
        TabsActivity tabs = logIn(PHONE, PASSWORD);
        assertNotNull(tabs);
        assertNotNull(SomApplication.getAccessToken());
        assertEquals(UserEntity.ModerationStatus.ACCEPT,
                SomApplication.getCurrentUser().getModerationStatusAsEnumElement());
        assertNotNull(SomApplication.getAppState().getTarificationEntity());
    }

    @Test
    public void startsToTheLoginScreenWhoseChecksSendNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent must name LoginActivity, so the screen built from it is the one a
        // user sees first.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // Each row pairs by index with the toast in toasts: an empty phone, a malformed phone, an
        // empty password, and a four-character password that the activity rejects as incorrect.
        String[][] cases = {{"", PASSWORD}, {"+86-138-0013", PASSWORD}, {PHONE, ""}, {PHONE, "driv"}};
        int[] toasts = {R.string.msg_empty_number, R.string.msg_incorrect_number,
                R.string.msg_empty_password, R.string.msg_incorrect_password};
        for (int i = 0; i < cases.length; i++) {
            type(login, cases[i][0], cases[i][1]);
            login.findViewById(R.id.btn_login).performClick();
            assertEquals(app.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            // No queued request shows the check raised its toast before anything was sent to the
            // server.
            assertEquals(0, queuedRequests());
        }
    }

    @Test
    public void savedCredentialsLogInByThemselvesOnTheNextStart() {
        // The controller is kept so the first activity can be taken through the rest of its
        // lifecycle after it opens TabsActivity.
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        type(first.get(), PHONE, PASSWORD);
        first.get().findViewById(R.id.btn_login).performClick();
        startedActivity(first.get(), TabsActivity.class);
        String token = SomApplication.getAccessToken();
        // With the first screen destroyed, the next one can rely only on what the login saved.
        first.pause().stop().destroy(); // what Android does after finish()

        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The new screen reaches TabsActivity without any typing, and the changed token shows that
        // a new login request really went to the server.
        assertNotNull(startedActivity(next, TabsActivity.class));
        assertNotEquals(token, SomApplication.getAccessToken());
    }

    @Test
    public void wrongPasswordToastsAndRejectedDriverSeesTheDialog() {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, PHONE, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        // The server, not a local check, refuses this password, so the toast appears only once the
        // looper delivers the reply.
        idleUntil(() -> app.getString(R.string.msg_wrong_user_phone_or_password)
                .equals(ShadowToast.getTextOfLatestToast()));

        // The server now marks the driver rejected, and the settings are written directly so the
        // next LoginActivity tries an automatic login with them.
        server.rejectDriver(PHONE);
        SomSettings settings = new SomSettings(app);
        settings.setIsAutologinIsUsed(true);
        settings.setPhone("8613800138000");
        settings.setPassword(PASSWORD);
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The rejected answer must show RejectedUserDialog and, as the asserts below check, turn
        // automatic login off and clear the stored password.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RejectedUserDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(settings.isAutologinIsUsed());
        assertEquals("", settings.getPassword());
    }

    @Test
    public void resetsThePasswordBySms() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ConfirmResetPasswordFragDialog dialog = requestReset(login);
        assertEquals(login.getString(R.string.msg_finish_reset_password_request),
                ShadowToast.getTextOfLatestToast());
        // The driver leaves the app before the answer comes.
        synchronized (server) {
            // The confirmation and the stop both happen inside one block synchronized on server,
            // so the activity is already paused, its state saved and stopped when the test later
            // lets the looper handle the reply.
            confirm(dialog, server.lastSms(PHONE), "newpass1", "newpass1");
            controller.pause().saveInstanceState(new Bundle()).stop();
        }
        idleUntil(() -> login.getString(R.string.msg_was_done_reset_password)
                .equals(ShadowToast.getTextOfLatestToast()));
        // A login with the new password proves that the server stored it.
        assertNotNull(logIn(PHONE, "newpass1"));
    }

    @Test
    public void resetDialogChecksItsFieldsAndTheSmsPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ConfirmResetPasswordFragDialog dialog = requestReset(login);
        String sms = server.lastSms(PHONE);
        // Rows pair by index with toasts: an empty SMS code, a three-character new password, and
        // two new passwords that differ.
        String[][] cases = {{"", "newpass1", "newpass1"}, {sms, "new", "new"}, {sms, "newpass1", "newpass2"}};
        int[] toasts = {R.string.msg_empty_sms_password, R.string.msg_incorrect_password, R.string.confirm_error};
        for (int i = 0; i < cases.length; i++) {
            confirm(dialog, cases[i][0], cases[i][1], cases[i][2]);
            assertEquals(login.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            assertEquals(0, queuedRequests());
        }
        // If the real code is 000000 the test sends 111111, and otherwise it sends 000000, so the
        // code always differs from the one sent by SMS.
        confirm(dialog, sms.equals("000000") ? "111111" : "000000", "newpass1", "newpass1");
        idleUntil(() -> login.getString(R.string.msg_wrong_sms_password).equals(ShadowToast.getTextOfLatestToast()));
        // The refused code leaves the stored password unchanged.
        assertEquals(PASSWORD, server.user(PHONE).pass);
        // An empty new password is optional: the one from the SMS stays.
        confirm(dialog, sms, "", "");
        idleUntil(() -> login.getString(R.string.msg_was_done_reset_password).equals(ShadowToast.getTextOfLatestToast()));
        // The server's password is now the SMS code itself.
        assertEquals(sms, server.user(PHONE).pass);
    }

    private static void type(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
    }

    /** Requests still queued or under way (the main looper has not delivered their answers). */
    private static int queuedRequests() {
        int[] count = {0};
        // The filter never cancels anything, because count[0] starts at 0 and count[0]++ < 0 is
        // false for each request. It still counts each one, so the result is the number of
        // requests the queue holds.
        SomApplication.getVolley().getRequestQueue().cancelAll(request -> count[0]++ < 0);
        return count[0];
    }

    private static ConfirmResetPasswordFragDialog requestReset(LoginActivity login) {
        type(login, PHONE, "");
        login.findViewById(R.id.btn_reset_password).performClick();
        // The dialog is looked up by its simple class name, which is the tag it is shown under.
        String tag = ConfirmResetPasswordFragDialog.class.getSimpleName();
        // The dialog can appear only after the reset request is answered, so the test idles until
        // the fragment manager holds it.
        idleUntil(() -> login.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (ConfirmResetPasswordFragDialog) login.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void confirm(ConfirmResetPasswordFragDialog dialog, String sms, String password, String repeat) {
        // The fields belong to the dialog's window, not to the activity, so they are found through
        // getDialog().
        Dialog window = dialog.getDialog();
        ((EditText) window.findViewById(R.id.et_old_password)).setText(sms);
        ((EditText) window.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) window.findViewById(R.id.et_confirm)).setText(repeat);
        window.findViewById(R.id.btn_send).performClick();
    }
}

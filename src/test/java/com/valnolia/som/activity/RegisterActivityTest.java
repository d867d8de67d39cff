/*
 * Walks the three-part driver registration that starts from the login screen's register button.
 * Part 1 takes the phone, name, password and referral, part 2 takes an SMS code that the test
 * server records, and part 3 takes the car and three photos. toPart2 and toPart3 chain the parts,
 * each waiting until the content frame holds the next fragment, so a test can start at whichever
 * part it checks. takePhoto plays the photo picker, TakePhotoActivity and the camera by hand: it
 * writes the file the camera would write and passes each result back. The asserts then read the
 * new driver from the server's state.
 */
package com.valnolia.som.activity;

import static org.junit.Assert.assertEquals;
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
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnolia.som.R;
import com.valnolia.som.ServerTestCase;
import com.valnolia.som.UserEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.fragment.register.RegisterPart2Fragment;
import com.valnolia.som.fragment.register.RegisterPart3Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import som.server.SomState.User;

public class RegisterActivityTest extends ServerTestCase {

    /**
     * A phone the server does not know yet, so server.user returns null for it until part 1
     * succeeds.
     */
    private static final String NEW_PHONE = "+86-139-0000-1111";

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registersWithCarAndPhotosAndAwaitsModeration() throws Exception {
        RegisterActivity register = toPart3();
        fillCar(register);
        // A photo that cannot be decoded leaves the slot's preview as it was.
        ImageView slot = (ImageView) register.findViewById(R.id.iv_photo1);
        Drawable preview = slot.getDrawable();
        takePhoto(register, R.id.iv_photo1, false);
        // The same Drawable instance shows that the undecodable photo did not replace the preview.
        assertSame(preview, slot.getDrawable());
        for (int photo : new int[]{R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3}) {
            takePhoto(register, photo, true);
        }
        // With all three photos taken, this click submits part 3.
        register.findViewById(R.id.btn_next_register).performClick();

        startedActivity(register, TabsActivity.class);
        assertEquals(UserEntity.ModerationStatus.NOT_YET,
                SomApplication.getCurrentUser().getModerationStatusAsEnumElement());
        // The server record holds the car fields, joined here as model, year, colour and plate,
        // along with the three photos and a pending moderation.
        User user = server.user(NEW_PHONE);
        assertEquals("Geely Emgrand 2012 white A12345", user.carModel + " " + user.carYear + " "
                + user.carColor + " " + user.carNumber);
        assertEquals(3, user.photos.size());
        assertEquals(UserEntity.ModerationStatus.NOT_YET, user.moderation);
    }

    @Test
    public void part1ChecksShowTheirToastAndSendNothing() {
        RegisterActivity register = openRegister();
        // Each row gives phone, name, password, confirmation, referral and the expected toast, and
        // each row fails at a different field in check order.
        Object[][] cases = {
                {"", "Li Wei", "secret1", "secret1", "", R.string.msg_empty_number},
                {"1390000", "Li Wei", "secret1", "secret1", "", R.string.msg_incorrect_number},
                {NEW_PHONE, "", "secret1", "secret1", "", R.string.msg_empty_name},
                {NEW_PHONE, "Li Wei", "", "", "", R.string.msg_empty_password},
                {NEW_PHONE, "Li Wei", "abc", "abc", "", R.string.msg_incorrect_password},
                {NEW_PHONE, "Li Wei", "secret1", "", "", R.string.msg_empty_confirm_password},
                {NEW_PHONE, "Li Wei", "secret1", "secret2", "", R.string.msg_incorrect_confirm_password},
                {NEW_PHONE, "Li Wei", "secret1", "secret1", "1380013", R.string.msg_incorrect_referral_number},
        };
        for (Object[] c : cases) {
            fillPart1(register, (String) c[0], (String) c[1], (String) c[2], (String) c[3], (String) c[4]);
            assertEquals(register.getString((Integer) c[5]), ShadowToast.getTextOfLatestToast());
        }
        // Waiting 300 ms gives any request that was sent by mistake time to reach the server
        // before the test checks that no user exists.
        idleFor(300);
        assertNull(server.user(NEW_PHONE));
    }

    @Test
    public void wrongSmsCodeToastsAndResendWorks() {
        RegisterActivity register = toPart2();
        String code = server.lastSms(NEW_PHONE);
        // The test sends 1111 when the real code is 0000, and 0000 otherwise, so the code typed is
        // always wrong.
        type(register, R.id.et_sms_code, code.equals("0000") ? "1111" : "0000");
        register.findViewById(R.id.btn_next_register).performClick();
        idleUntil(() -> register.getString(R.string.msg_sms_code_wrong).equals(ShadowToast.getTextOfLatestToast()));

        register.findViewById(R.id.btn_resend_sms_code).performClick();
        idleUntil(() -> register.getString(R.string.msg_sms_was_resended).equals(ShadowToast.getTextOfLatestToast()));
        // Resending keeps the user on part 2, and sendSmsCode then proves that the latest code
        // still passes.
        assertTrue(register.getSupportFragmentManager().findFragmentById(R.id.fl_register_content)
                instanceof RegisterPart2Fragment);
        sendSmsCode(register);
    }

    @Test
    public void part3WithoutPhotosToasts() {
        RegisterActivity register = toPart3();
        fillCar(register);
        register.findViewById(R.id.btn_next_register).performClick();
        // The photo check raises its toast at once, with no request.
        assertEquals(register.getString(R.string.msg_empty_car_photo), ShadowToast.getTextOfLatestToast());
        idleFor(300);
        // The server still records step 2, so part 3 was not submitted.
        assertEquals(2, server.user(NEW_PHONE).step);
    }

    private RegisterActivity openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        // The register button must start RegisterActivity.
        return startedActivity(login, RegisterActivity.class);
    }

    private RegisterActivity toPart2() {
        RegisterActivity register = openRegister();
        fillPart1(register, NEW_PHONE, "Li Wei", "secret1", "secret1", "");
        // Part 1 is checked by the server, so the test idles until part 2's fragment replaces it
        // in the content frame.
        idleUntil(() -> register.getSupportFragmentManager().findFragmentById(R.id.fl_register_content)
                instanceof RegisterPart2Fragment);
        return register;
    }

    private RegisterActivity toPart3() {
        RegisterActivity register = toPart2();
        sendSmsCode(register);
        return register;
    }

    private void sendSmsCode(RegisterActivity register) {
        // lastSms gives the latest code the server sent to this phone, including one that was
        // resent.
        type(register, R.id.et_sms_code, server.lastSms(NEW_PHONE));
        register.findViewById(R.id.btn_next_register).performClick();
        idleUntil(() -> register.getSupportFragmentManager().findFragmentById(R.id.fl_register_content)
                instanceof RegisterPart3Fragment);
    }

    private static void fillPart1(RegisterActivity register, String phone, String name, String password,
                                  String confirm, String referral) {
        type(register, R.id.et_phone, phone);
        type(register, R.id.et_name, name);
        type(register, R.id.et_password, password);
        type(register, R.id.et_confirm_password, confirm);
        type(register, R.id.et_referral_phone, referral);
        // The click submits whatever is typed, even empty fields, so that the activity's checks
        // run.
        register.findViewById(R.id.btn_next_register).performClick();
    }

    private static void fillCar(RegisterActivity register) {
        type(register, R.id.et_brand, "Geely Emgrand");
        type(register, R.id.et_number_plate, "A12345");
        type(register, R.id.et_year_release, "2012");
        type(register, R.id.et_color, "white");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a photo slot, picks "new photo" and answers the camera with a small JPEG, or with bytes that are no image. */
    private static void takePhoto(RegisterActivity register, int photo, boolean image) throws Exception {
        register.findViewById(photo).performClick();
        // The neutral button is the new-photo choice, and idling runs its click so that the
        // activity starts TakePhotoActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent takePhotoIntent = shadowOf(register).getNextStartedActivity();
        TakePhotoActivity takePhoto = Robolectric.buildActivity(TakePhotoActivity.class, takePhotoIntent)
                .setup().get();
        // Once set up, TakePhotoActivity launches the camera with an output uri.
        Intent camera = shadowOf(takePhoto).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The FileProvider uri names the file in files/photos/ that the camera writes.
        try (OutputStream out = new FileOutputStream(new File(takePhoto.getFilesDir(), output.getPath()))) {
            // A 64 × 48 bitmap saved as a JPEG at quality 90 is enough to give a decodable photo.
            if (image) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write("no image".getBytes());
            }
        }
        // The RESULT_OK answer must make TakePhotoActivity finish. Its result code and intent are
        // then passed to RegisterActivity as the answer to the intent that started it.
        shadowOf(takePhoto).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(takePhoto.isFinishing());
        shadowOf(register).receiveResult(takePhotoIntent, shadowOf(takePhoto).getResultCode(),
                shadowOf(takePhoto).getResultIntent());
    }
}

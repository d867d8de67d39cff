package com.valnolia.som;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.valnolia.som.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import som.server.SomServer;

/**
 * The start command (see README): starts the server replacement, points the app at it, launches
 * SomApplication with the launcher activity under Robolectric and writes the screen to a PNG; with
 * -Dphone and -Dpassword it logs in through that screen and writes the tabs screen too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        SomServer server = new SomServer();
        server.start();
        System.setProperty("som.server", server.getBaseUrl());
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screenshot(activity, "login").getAbsolutePath());
        String phone = System.getProperty("phone");
        if (phone != null) {
            activity = ServerTestCase.logIn(phone, System.getProperty("password"));
            System.out.println("Screen: " + screenshot(activity, "tabs").getAbsolutePath());
        }
        server.stop();
    }

    static File screenshot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

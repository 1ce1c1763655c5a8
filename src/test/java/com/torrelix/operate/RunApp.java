/*
 * Drives LoginActivity by typing the phone number and password and clicking login, then polls for
 * up to ten seconds until the application records a started activity. That intent builds
 * MainActivity, whose main looper runs for about two more seconds before its decor view is drawn
 * to a PNG.
 */
package com.torrelix.operate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.torrelix.login.view.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Runs the app against the running backend stand-in (README: mvn -q test -Dtest=RunApp): opens the
 * launcher screen, logs in as the data file's user and writes pictures of both screens to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        picture(login, "target/launcher.png");
        ((EditText) login.findViewById(R.id.et_forget_phone_input)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password_input)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        Intent home = null;
        // Each pass sleeps 50 ms, runs queued main-looper work and reads the next recorded
        // activity start.
        for (long end = System.currentTimeMillis() + 10000; home == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            home = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // A null intent at the deadline means login started nothing, so the run stops before
        // building MainActivity.
        if (home == null) {
            throw new AssertionError("no answer from the backend at the base_url setting");
        }
        // Building from the recorded intent keeps any extras the login flow put on it.
        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        picture(main, "target/home.png");
    }

    private static void picture(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either side
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

package com.torrelix.test;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import backend.BackendServer;

import com.torrelix.common.bean.Site;
import com.torrelix.common.util.SharedPrefsUtils;
import com.torrelix.login.api.LoginApi;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app against one backend stand-in started in-process for the whole test run; the app
 * reaches it through the "operate.baseUrl" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Static, so one server serves every test class run in the same JVM.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        // @BeforeClass runs once per subclass, so the null check starts the server only for the
        // first class.
        if (server == null) {
            // Port 0 lets the OS choose a free port, and getPort then reads the port actually
            // bound.
            server = BackendServer.start(0);
            System.setProperty("operate.baseUrl", "http://127.0.0.1:" + server.getPort() + "/");
        }
    }

    /** Lets the main looper run until the condition holds (server answers arrive on it). */
    protected static void until(BooleanSupplier condition) {
        // Gives up after 10 s, and fail raises an AssertionError for the test.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not reached in time");
            }
            try {
                // The sleep gives the answers time to arrive, and idling then runs whatever they
                // posted to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Logs the data file's user in through the app's LoginApi and stores what login stores. */
    protected static void loginUser() {
        // blockingFirst waits on the test thread, so login needs the server to be running already.
        SharedPrefsUtils.putString("token", LoginApi.getInstance()
                .login("13800000000", "123456", "test").blockingFirst().getData().getToken());
        SharedPrefsUtils.putString("site", Site.listToString(LoginApi.getInstance().getSites().blockingFirst().getData()));
    }

    protected static Intent nextStartedActivity() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Texts of the visible TextViews under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is GONE or INVISIBLE is skipped with everything beneath it, so only shown
        // texts are listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The views under root of the given type, in layout order. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** The first TextView under root showing the text. */
    protected static TextView withText(View root, String text) {
        // Returns the first match in depth-first layout order, so duplicate texts resolve to the
        // earliest one.
        for (TextView view : views(root, TextView.class)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** A finger drag by dy pixels over the view: DOWN, MOVE, UP. */
    protected static void pull(View layout, float dy) {
        // The start point is chosen so the drag spans 100 to 100 + |dy|. For example, dy 50 runs
        // 100 to 150 and dy -50 runs 150 to 100.
        float y = dy > 0 ? 100 : 100 - dy;
        long t = SystemClock.uptimeMillis();
        // All three events share down time t and are spaced 50 ms apart.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    /** Turns the open picker's wheels to the values (none: leaves them) and confirms it. */
    protected static void pick(int... values) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = views(dialog, NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            // Turns wheels in layout order. Passing more values than there are wheels throws
            // IndexOutOfBoundsException.
            wheels.get(i).setValue(values[i]);
        }
        // Confirms through the button showing that text. withText throws if no such button exists.
        withText(dialog, "确定").performClick();
    }
}

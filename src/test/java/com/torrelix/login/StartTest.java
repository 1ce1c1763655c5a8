/*
 * Checks the manifest setup: the application is a BaseApplication, exactly one activity of this
 * package answers the launcher intent, and it is LoginActivity, which builds with phone and
 * password fields and a labelled login button.
 */
package com.torrelix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import com.torrelix.common.base.BaseApplication;
import com.torrelix.login.view.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void manifestStartsTheLoginScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // setPackage limits the query to this app's activities, so the count of one is not
        // affected by other launchers on the device.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        // Loads the resolved name as a class, so the screen built below is the one the manifest
        // declares.
        Class<? extends Activity> start = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        assertEquals(LoginActivity.class, start);

        Activity login = Robolectric.buildActivity(start).setup().get();
        assertNotNull(login.findViewById(R.id.et_forget_phone_input));
        assertNotNull(login.findViewById(R.id.et_password_input));
        assertTrue(((Button) login.findViewById(R.id.btn_login)).getText().length() > 0);
    }
}

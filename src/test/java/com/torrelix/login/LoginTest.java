/*
 * Drives the login screen through its views. openLogin builds a fresh LoginActivity before each
 * test and binds its phone, password and button views, and submit types into both fields and taps
 * login. The tests cover a good login that stores the token, names and site list and then opens
 * MainActivity, and a rejected password that keeps the screen open with the server's message and
 * stores nothing. They also cover how the field contents enable the button, how the clear icons
 * empty the fields, and how the eye icon toggles masking.
 */
package com.torrelix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.torrelix.common.bean.Site;
import com.torrelix.common.util.InputUtils;
import com.torrelix.common.util.SharedPrefsUtils;
import com.torrelix.login.view.activity.LoginActivity;
import com.torrelix.operate.MainActivity;
import com.torrelix.test.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

    private LoginActivity login;
    private EditText phone;
    private EditText password;
    private View loginButton;

    @Before
    public void openLogin() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phone = login.findViewById(R.id.et_forget_phone_input);
        password = login.findViewById(R.id.et_password_input);
        loginButton = login.findViewById(R.id.btn_login);
        // InputUtils.lastClickTime is static and outlives each test, so it is zeroed to keep the
        // first tap of every test from being treated as a repeat.
        InputUtils.lastClickTime = 0;
    }

    private void submit(String phoneText, String passwordText) {
        phone.setText(phoneText);
        password.setText(passwordText);
        loginButton.performClick();
    }

    @Test
    public void loginStoresTheSessionAndSitesThenOpensHome() {
        submit("13800000000", "123456");
        until(login::isFinishing);
        assertEquals(32 + 4, SharedPrefsUtils.getString("token").length());
        assertFalse(SharedPrefsUtils.getString("entName").isEmpty());
        assertFalse(SharedPrefsUtils.getString("realName").isEmpty());
        // The sites are stored as one string that Site.stringToList parses back; the second site
        // must be S002.
        assertEquals("S002", Site.stringToList(SharedPrefsUtils.getString("site")).get(1).getContainerId());
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        submit("13800000000", "654321");
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // No started activity and an empty token show that a failed login neither stores nor opens
        // anything.
        assertNull(nextStartedActivity());
        assertEquals("", SharedPrefsUtils.getString("token"));
    }

    @Test
    public void inputsControlTheButtonDeleteIconsAndEye() {
        // The button is enabled only while both fields have text; clearing either field disables
        // it again.
        assertFalse(loginButton.isEnabled());
        phone.setText("13800000000");
        assertFalse(loginButton.isEnabled());
        password.setText("123456");
        assertTrue(loginButton.isEnabled());

        login.findViewById(R.id.iv_delete_input).performClick();
        assertEquals("", phone.getText().toString());
        assertFalse(loginButton.isEnabled());
        // Runs any tasks posted to the main looper by the clear tap before the next view is used.
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.iv_delete_pwd_input).performClick();
        assertEquals("", password.getText().toString());
        ShadowLooper.idleMainLooper();

        // Each eye tap flips the password between masked and plain text, starting masked.
        View eye = login.findViewById(R.id.iv_forget_eye);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}

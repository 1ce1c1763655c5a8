package com.torrelix.common;

import static org.junit.Assert.assertEquals;

import com.torrelix.common.util.SharedPrefsUtils;
import com.torrelix.login.view.activity.LoginActivity;
import com.torrelix.message.view.activity.MessageActivity;
import com.torrelix.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

public class SessionTest extends AppTestCase {

    @Test
    public void unknownTokenOpensLoginAndEndsTheSession() {
        loginUser();
        SharedPrefsUtils.putString2("token", "expired");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        until(messages::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPrefsUtils.getString2("token"));
    }

    @Test
    public void unreachableServerShowsTheConnectError() {
        loginUser();
        int port = server.getPort();
        server.stop();
        try {
            Robolectric.buildActivity(MessageActivity.class).setup();
            until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connect_error),
                    ShadowToast.getTextOfLatestToast());
        } finally {
            server = BackendServer.start(port);
        }
    }
}

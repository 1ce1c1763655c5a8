/*
 * Checks session and error handling after loginUser against the BackendServer in server. A token
 * the server does not know sends the user to login and clears the stored token. A stopped server
 * gives the connection-error toast. A server-side error shows the server's own message, and
 * BaseObserver maps each failure kind to its own toast string. Tests that stop the server restart
 * it on the same port in finally.
 */
package com.torrelix.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.torrelix.common.base.model.BaseResponse;
import com.torrelix.common.net.BaseObserver;
import com.torrelix.common.util.SharedPrefsUtils;
import com.torrelix.login.view.activity.LoginActivity;
import com.torrelix.message.view.activity.MessageActivity;
import com.torrelix.module_business.view.activity.HistoryBillListActivity;
import com.torrelix.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import java.net.SocketTimeoutException;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.HttpException;

public class SessionTest extends AppTestCase {

    @Test
    public void unknownTokenOpensLoginAndEndsTheSession() {
        loginUser();
        // Replaces the token saved by loginUser with one the server does not accept, so the
        // message screen's first request is refused.
        SharedPrefsUtils.putString("token", "expired");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The message screen finishes on its own once the refused response comes back, and the
        // waits poll for that.
        until(messages::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // An empty string shows that the stored token was cleared, not just left unused.
        assertEquals("", SharedPrefsUtils.getString("token"));
    }

    @Test
    public void unreachableServerShowsTheConnectError() {
        loginUser();
        // The port is kept so the finally block can restart the server at the same address for
        // later tests.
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

    @Test
    public void serverErrorsShowTheirMessageAndFailuresTheirKind() {
        loginUser();
        // S999 is a station the server rejects; its error text reaches the toast exactly as the
        // server sent it.
        Intent unknownStation = new Intent(RuntimeEnvironment.getApplication(), HistoryBillListActivity.class)
                .putExtra("energyStationId", "S999").putExtra("titleName", "?");
        Robolectric.buildActivity(HistoryBillListActivity.class, unknownStation).setup();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("站点不存在: S999", ShadowToast.getTextOfLatestToast());

        Context app = RuntimeEnvironment.getApplication();
        // An observer with an empty onSuccess, so onError can be called directly with one
        // exception per failure kind.
        BaseObserver<BaseResponse> observer = new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
            }
        };
        // HTTP 500 with an empty body maps to bad_network; below, a socket timeout, a JSON syntax
        // error and any other exception each map to their own string.
        observer.onError(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        assertEquals(app.getString(R.string.bad_network), ShadowToast.getTextOfLatestToast());
        observer.onError(new SocketTimeoutException("timeout"));
        assertEquals(app.getString(R.string.connect_timeout), ShadowToast.getTextOfLatestToast());
        observer.onError(new JsonSyntaxException("bad json"));
        assertEquals(app.getString(R.string.parse_error), ShadowToast.getTextOfLatestToast());
        observer.onError(new IllegalStateException("other"));
        assertEquals(app.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
    }
}

package com.belvalin.ybtproduct.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.function.account.LoginAgent;
import com.belvalin.ybtproduct.function.account.LoginManager;
import com.belvalin.ybtproduct.function.account.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AccountTestBase {

    private final List<String> events = new ArrayList<>();

    private LoginAgent agent() {
        return new LoginAgent(2) {
            @Override
            public void execute() {
                events.add("execute");
            }

            @Override
            public void onLoginFail(String msg) {
                events.add("fail:" + msg);
            }
        };
    }

    /** LoginManager.run without a session opens LoginActivity; the agent waits for the login. */
    private LoginActivity openLogin() {
        LoginManager.run(app, agent());
        Intent started = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(events.isEmpty());
        return Robolectric.buildActivity(LoginActivity.class, started).setup().get();
    }

    private void typeAndLogin(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.autoCompleteTextViewAcc)).setText(account);
        ((EditText) activity.findViewById(R.id.editTextPwd)).setText(password);
        activity.findViewById(R.id.buttonLogin).performClick();
    }

    @Test
    public void passwordLoginStoresSessionAndRunsWaitingAgent() throws Exception {
        LoginActivity activity = openLogin();
        typeAndLogin(activity, "320102199003071239", "Abc12345");
        waitFor(() -> events.contains("execute"));

        assertTrue(LoginModel.hasLogin());
        assertEquals("张三", LoginModel.getLoginName());
        assertEquals("13800001234", LoginModel.getLoginPhone());
        // stored encrypted in the prefs, read back as the next start would
        assertEquals("320102199003071239", LoginModel.Instance(app).readLoginAccount());
        // the session token the server handed out is the cookie for its host
        String token = LoginModel.readLoginAuthDTO().getToken();
        assertTrue(server.account.sessions.containsKey(token));
        assertEquals(token, new PersistentCookieStore(app).get(new URI(server.url())).get(0).getValue());
        // the password went RSA-encrypted with the device id
        String sent = server.calls("/login/v1.1.action").get(0).bodyText();
        assertFalse(sent.contains("Abc12345"));
        assertTrue(sent.contains("deviceId"));
        boolean broadcast = false;
        for (Intent i : shadowOf((Application) app).getBroadcastIntents()) {
            broadcast |= "MAINACTIVITY_LOGIN_ACTION".equals(i.getAction());
        }
        assertTrue(broadcast);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServersErrorAndKeepsNoSession() throws Exception {
        LoginActivity activity = openLogin();
        typeAndLogin(activity, "320102199003071239", "wrong1234");
        waitFor(() -> !events.isEmpty());

        assertEquals("fail:用户名或密码错误", events.get(0));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginModel.hasLogin());
        assertNull(LoginModel.readLoginAuthDTO());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyOrShortAccountNeverReachesServer() {
        LoginActivity activity = openLogin();
        typeAndLogin(activity, "", "");
        assertEquals(app.getString(R.string.error_account_no_acc_pwd), ShadowToast.getTextOfLatestToast());
        typeAndLogin(activity, "12345", "Abc12345");
        assertEquals(app.getString(R.string.error_account_acc_length), ShadowToast.getTextOfLatestToast());
        typeAndLogin(activity, "320102199003071238", "Abc12345");
        assertEquals(app.getString(R.string.error_account_no_idcard_validate), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("/login/v1.1.action").isEmpty());
    }

    @Test
    public void loggedInRunsAgentAtOnceAndSessionSurvivesRestart() throws Exception {
        LoginActivity activity = openLogin();
        typeAndLogin(activity, "13800001234", "Abc12345");
        waitFor(() -> events.contains("execute"));
        events.clear();

        LoginManager.run(app, agent());
        assertEquals(1, events.size());
        assertNull(shadowOf((Application) app).getNextStartedActivity());

        // a restart: statics gone, the stored session is restored
        startServerStateOnlyReset();
        LoginModel.Instance(app).refreshLoginForStart();
        assertTrue(LoginModel.hasLogin());
        assertEquals("320102199003071239", LoginModel.getLoginAccount());

        // after logout the next start stays logged out
        LoginModel.Instance(app).logout();
        startServerStateOnlyReset();
        LoginModel.Instance(app).refreshLoginForStart();
        assertFalse(LoginModel.hasLogin());
        assertNotNull(LoginModel.Instance(app).readLoginType());
    }

    private void startServerStateOnlyReset() throws Exception {
        java.lang.reflect.Field h = LoginModel.class.getDeclaredField("hasLoginned");
        h.setAccessible(true);
        h.set(null, false);
        java.lang.reflect.Field a = LoginModel.class.getDeclaredField("loginAccount");
        a.setAccessible(true);
        a.set(null, null);
    }
}

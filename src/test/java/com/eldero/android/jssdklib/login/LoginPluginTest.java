package com.eldero.android.jssdklib.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.account.AccountTestBase;
import com.belvalin.ybtproduct.account.LoginActivity;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.settings.SettingsActivity;
import com.belvalin.ybtproduct.stub.AppServer;
import com.eldero.android.jssdklib.CordovaTestSupport;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utilslibrary.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPluginTest extends CordovaTestSupport {

    @Test
    public void loginOpensTheAppsLoginThenUserInfoTicketAndLogout() throws Exception {
        AppServer server = startAppServer();
        ActivityController<LoginActivity> screen = null;
        try {
            Page login = call("LoginPlugin", "loginApp", "[]");
            Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
            assertTrue(login.results.isEmpty());

            // the user logs in on the app's login screen, which hands the SDK the user and answers OK
            screen = logInOnTheAppsScreen(opened);
            LoginActivity app = screen.get();
            String token = LoginModel.readLoginAuthDTO().getToken();
            gateway.addUser(token, new JSONObject().put("name", "张三"));
            SPUtils.init().putBoolean("authUser", true);
            shadowOf(activity).receiveResult(opened, shadowOf(app).getResultCode(), shadowOf(app).getResultIntent());
            String answer = await(login);
            String ticket = gateway.usersByToken.get(token).getString("ticket");
            assertEquals("{\"result\":\"true\",\"ticket\":\"" + ticket + "\"}", answer);

            SPUtils.init().putBoolean("authUser", false);
            Page info = call("LoginPlugin", "getUserInfo", "[]");
            AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(token, new JSONObject(info.message()).getString("token"));

            assertEquals("注销成功", call("LoginPlugin", "logout", "[]").message());
            assertEquals("未登录", call("LoginPlugin", "getTicket", "[]").message());
        } finally {
            if (screen != null) screen.destroy();
            AccountTestBase.newSession();
            server.stop();
        }
    }

    @Test
    public void loginLeftWithBackAnswersNotLoggedIn() throws Exception {
        AppServer server = startAppServer();
        try {
            Page login = call("LoginPlugin", "loginApp", "[]");
            Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(opened, Activity.RESULT_CANCELED, null);
            assertEquals("未登录", await(login));
        } finally {
            AccountTestBase.newSession();
            server.stop();
        }
    }

    @Test
    public void appsLogoutOnTheSettingsScreenLogsTheSdkOut() throws Exception {
        AppServer server = startAppServer();
        ActivityController<LoginActivity> screen = null;
        try {
            call("LoginPlugin", "loginApp", "[]");
            Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
            screen = logInOnTheAppsScreen(opened);
            assertEquals("已登录", call("LoginPlugin", "loginApp", "[]").message());

            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            settings.findViewById(R.id.layoutLogout).performClick();
            assertEquals("未登录", call("LoginPlugin", "getUserInfo", "[]").message());
            call("LoginPlugin", "loginApp", "[]");
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        } finally {
            if (screen != null) screen.destroy();
            AccountTestBase.newSession();
            server.stop();
        }
    }

    /** Starts the app's stand-in server, points the app's base URLs at it and begins with no user. */
    private AppServer startAppServer() throws Exception {
        AppServer server = AppServer.start(0);
        HttpHelper.saveBaseHttpUrl(activity, server.url());
        HttpHelper.saveStoreHttpUrl(activity, server.url());
        HttpHelper.savePassportHttpUrl(activity, server.url());
        AccountTestBase.newSession();
        return server;
    }

    /** The user logs in on the app's login screen that the page's loginApp opened, until the screen closes. */
    private ActivityController<LoginActivity> logInOnTheAppsScreen(Intent opened) throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, opened).setup();
        LoginActivity app = screen.get();
        shadowOf(app).setCallingActivity(activity.getComponentName());
        ((EditText) app.findViewById(R.id.autoCompleteTextViewAcc)).setText("320102199003071239");
        ((EditText) app.findViewById(R.id.editTextPwd)).setText("Abc12345");
        app.findViewById(R.id.buttonLogin).performClick();
        for (int i = 0; i < 400 && !app.isFinishing(); i++) idleFor(25);
        return screen;
    }

    @Test
    public void refusedAuthorizationClosesThePage() throws Exception {
        ElderoJSSDKUtil.TransmittingUserInfo("{\"token\":\"tok-2\"}", 1);
        Page info = call("LoginPlugin", "getUserInfo", "[]");
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(info.results.isEmpty());
        assertTrue(activity.isFinishing());
    }
}

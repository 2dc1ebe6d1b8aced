package com.eldero.android.jssdklib.login;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.eldero.android.jssdklib.CordovaTestSupport;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utilslibrary.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
    public void loginOpensTheConfiguredPageThenUserInfoTicketAndLogout() throws Exception {
        Page login = call("LoginPlugin", "loginApp", "[]");
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.belvalin.ybtproduct.account.LoginActivity", opened.getComponent().getClassName());
        assertTrue(login.results.isEmpty());

        // the login page stores the user and answers OK: the plug-in fetches a ticket
        gateway.addUser("tok-1", new JSONObject().put("name", "张三"));
        ElderoJSSDKUtil.TransmittingUserInfo("{\"token\":\"tok-1\",\"userType\":\"1\"}", 1);
        SPUtils.init().putBoolean("authUser", true);
        shadowOf(activity).receiveResult(opened, android.app.Activity.RESULT_OK, null);
        String answer = await(login);
        String ticket = gateway.usersByToken.get("tok-1").getString("ticket");
        assertEquals("{\"result\":\"true\",\"ticket\":\"" + ticket + "\"}", answer);

        SPUtils.init().putBoolean("authUser", false);
        Page info = call("LoginPlugin", "getUserInfo", "[]");
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("{\"token\":\"tok-1\",\"userType\":\"1\"}", info.message());

        assertEquals("注销成功", call("LoginPlugin", "logout", "[]").message());
        assertEquals("未登录", call("LoginPlugin", "getTicket", "[]").message());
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

package com.eldero.android.jssdklib.intent;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cloudwalk.live.CwLiveCapture;
import com.eldero.android.jssdklib.R;
import com.eldero.android.jssdklib.login.JSLoginActivity;
import com.eldero.android.jssdklib.realauth.JSFouthAuthActivity;
import com.eldero.android.user.FrLoginCallback;
import com.eldero.android.user.JSLoginUtils;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.stub.JssdkGatewayServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** the three screens, opened the way the SDK's callers open them */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreensTest {
    private JssdkGatewayServer gateway;
    private final java.util.List<ActivityController<?>> pages = new java.util.ArrayList<>();

    @Before
    public void start() throws Exception {
        gateway = new JssdkGatewayServer(18431, "/jmopen/");
        gateway.start();
    }

    @After
    public void stop() {
        // a destroyed CordovaWebView cancels its load-timeout timer (else its error dialog pops up in a later test)
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
        gateway.stop();
    }

    private <T extends Activity> T opened(ActivityController<T> page) {
        pages.add(page);
        return page.get();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void webviewActivityOpensWithTitleAndBackCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebviewActivity.intentActivity(host, "file:///android_asset/www/index.html", "办事指南", "1", "0");
        Intent started = shadowOf(host).getNextStartedActivity();
        WebviewActivity page = opened(Robolectric.buildActivity(WebviewActivity.class, started).setup());
        assertEquals("办事指南", ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.top_rl).getVisibility());
        page.findViewById(R.id.top_back_iv).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void httpPageLoadsOpensTheBridgeAndFollowsLinks() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://127.0.0.1:18431/jmopen/frlogin.html";
        WebviewActivity.intentActivity(host, url, "登录", "0", "0");
        WebviewActivity page = opened(Robolectric.buildActivity(WebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup());
        WebView web = page.findViewById(R.id.cordova_webview);
        // a refused request is answered empty; an allowed one goes to the network
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, url));
        JsPromptResult init = new JsPromptResult(r -> { });
        shadowOf(web).getWebChromeClient().onJsPrompt(web, url, "", "gap_init:0", init);
        assertTrue(init.getStringResult(), init.getStringResult().matches("-?\\d+"));
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://127.0.0.1:18431/jmopen/frusercenter.html"));
    }

    @Test
    public void loginPageAnswersTheLoginBroadcastAndTheTokenGetsATicket() throws Exception {
        gateway.addUser("tok-5", new JSONObject().put("name", "某法人"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final JSONObject[] got = new JSONObject[1];
        JSLoginUtils.getInstance().toLogin(host, new FrLoginCallback() {
            @Override
            public void loginSuccess(JSONObject jsonObject) {
                got[0] = jsonObject;
            }

            @Override
            public void loginCancel() {
            }
        });
        JSLoginActivity login = opened(Robolectric.buildActivity(JSLoginActivity.class, shadowOf(host).getNextStartedActivity()).setup());
        LocalBroadcastManager.getInstance(login).sendBroadcastSync(
                new Intent("action.broadcast.login").putExtra("result", "{\"ntbtUserInfo\":\"{\\\"token\\\":\\\"tok-5\\\"}\"}"));
        assertTrue(login.isFinishing());
        settle();
        assertEquals("2", got[0].getString("userType"));
        assertEquals(gateway.usersByToken.get("tok-5").getString("ticket"), got[0].getString("ticket"));
    }

    @Test
    public void loginPageBackGoesBackInTheWebHistoryFirst() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://127.0.0.1:18431/jmopen/frlogin.html";
        JSLoginActivity.intentActivity(host, url, "登录", "0", "0");
        JSLoginActivity login = opened(Robolectric.buildActivity(JSLoginActivity.class, shadowOf(host).getNextStartedActivity()).setup());
        WebView web = login.findViewById(R.id.cordova_webview);
        // the page follows a link: two entries in the web history
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:18431/jmopen/frusercenter.html");
        login.onBackPressed();
        assertFalse(login.isFinishing());
        assertEquals(url, web.getUrl());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void authLevelOfAnUnknownUserClosesTheSpinner() throws Exception {
        gateway.appWords.put(Constant.NEW_APPMARK, Constant.NEW_APPWORD);
        ElderoJSSDKUtil.TransmittingUserInfo("{\"token\":\"tok-gone\",\"userType\":\"1\"}", 1);

        JSFouthAuthActivity auth = Robolectric.buildActivity(JSFouthAuthActivity.class).setup().get();
        settle();
        assertFalse(auth.pDialog.isShowing());
    }

    @Test
    public void authLevelFromPortalThenLiveCheckRaisesIt() throws Exception {
        gateway.appWords.put(Constant.NEW_APPMARK, Constant.NEW_APPWORD);
        gateway.addUser("tok-9", new JSONObject().put("name", "李四").put("cardid", "320102198001010012")
                .put("uuid", "u9").put("authlevel", "3").put("mobile", "13800000000"));
        ElderoJSSDKUtil.TransmittingUserInfo("{\"token\":\"tok-9\",\"userType\":\"1\"}", 1);

        JSFouthAuthActivity auth = Robolectric.buildActivity(JSFouthAuthActivity.class).setup().get();
        settle();
        assertEquals("认证等级:三级", ((TextView) auth.findViewById(R.id.reallevel)).getText().toString());

        shadowOf((Application) auth.getApplicationContext())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        auth.findViewById(R.id.tv_level4).performClick();
        CwLiveCapture.answer(shadowOf(auth).getNextStartedActivity(), new byte[]{(byte) 0xFF, (byte) 0xD8, 9});
        settle();

        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertEquals("true", shadowOf(auth).getResultIntent().getStringExtra("result"));
        assertEquals("4", gateway.usersByToken.get("tok-9").getString("authlevel"));
    }
}

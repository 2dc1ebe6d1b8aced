package com.vallalor.cloudmeeting.base.verfication;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jess.arms.base.MeetingApp;
import com.vallalor.cloudmeeting.base.dialog.PermissionDialog;
import com.vallalor.cloudmeeting.base.environment.EnvironmentActivity;
import com.vallalor.cloudmeeting.base.environment.EnvironmentConfig;
import com.vallalor.cloudmeeting.base.ui.ComWebViewActivity;
import com.vallalor.cloudmeeting.base.ui.WebBean;
import com.vallalor.cloudmeeting.base.utils.MmkvCache;
import com.vallalor.cloudmeeting.mobilesdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.config.FeatureFlags;
import pub.ydl.android.YdlUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The meeting SDK's base screens, each opened as its intent or entry opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MeetingApp.attachBaseContext(app);
        YdlUtil.init(app);
        EnvironmentConfig.switchEnvironment(EnvironmentConfig.CONFIG_CUSTOM);
        EnvironmentConfig.userServiceUrl = "http://127.0.0.1:18470";
        EnvironmentConfig.portalUrl = "http://127.0.0.1:18471/portal";
        EnvironmentConfig.webUrl = "http://127.0.0.1:18471/web";
    }

    @After
    public void tearDown() {
        EnvironmentConfig.switchEnvironment(EnvironmentConfig.CONFIG_CUSTOM);
    }

    @Test
    public void environmentScreenShowsTheUrlsAndPersistsANewChoice() {
        EnvironmentActivity screen = Robolectric.buildActivity(EnvironmentActivity.class).setup().get();
        assertEquals("http://127.0.0.1:18470", ((TextView) screen.findViewById(R.id.cm_api_url)).getText().toString());
        assertEquals("http://127.0.0.1:18471/portal", ((TextView) screen.findViewById(R.id.cm_static_url)).getText().toString());

        // choosing dev stores it and restarts the app after 2 s (not run here: it ends the process)
        screen.findViewById(R.id.switch_dev).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(EnvironmentConfig.isDevConfig());
        assertEquals(EnvironmentConfig.CONFIG_DEV, MmkvCache.getInstance().getString("EnvironmentType", ""));
        assertEquals(EnvironmentConfig.getUserServiceUrl(), ((TextView) screen.findViewById(R.id.cm_api_url)).getText().toString());
        assertEquals("正在重启,请稍等...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosingTheStoredCkEnvironmentAgainDoesNotRestart() {
        EnvironmentConfig.switchEnvironment(EnvironmentConfig.CONFIG_CK1);
        EnvironmentActivity screen = Robolectric.buildActivity(EnvironmentActivity.class).setup().get();

        screen.findViewById(R.id.switch_ck1).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(EnvironmentConfig.isCk1Config());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webScreenOpensThePrivacyPageOnThePortal() {
        ComWebViewActivity screen = Robolectric.buildActivity(ComWebViewActivity.class,
                new Intent(app, ComWebViewActivity.class).putExtra("type", ComWebViewActivity.TYPE_PRIVACY_POLICY)).setup().get();

        WebView web = screen.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:18471/portal/privacyPolicy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(screen.getString(R.string.privacy_policy), ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        // no page type and no page: the screen closes
        assertTrue(Robolectric.buildActivity(ComWebViewActivity.class).setup().get().isFinishing());
    }

    @Test
    public void webScreenHidesAPageThatFailsToLoad() {
        String url = "http://127.0.0.1:18471/web/userServiceProtocol_intl.html?lang=tc";
        ComWebViewActivity screen = Robolectric.buildActivity(ComWebViewActivity.class,
                new Intent(app, ComWebViewActivity.class).putExtra("url", new WebBean("agreement", url))).setup().get();
        WebView web = screen.findViewById(R.id.webView);
        // the page itself fails to load: the broken page is hidden
        shadowOf(web).getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        assertEquals(View.INVISIBLE, web.getVisibility());
    }

    @Test
    public void permissionDialogNamesTheAppAndCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PermissionDialog.showCameraPermissionDialog(host);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.base_dialog_allow_camera_title), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_left).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void securityCheckLoadsTheCaptchaPageAndReportsItsResult() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Object[] result = new Object[3];
        VerifyCallback callback = new VerifyCallback() {
            @Override
            public void onResult(boolean success, String cipher, String error) {
                result[0] = success;
                result[1] = cipher;
                result[2] = error;
            }

            @Override
            public void onSkipped() {
                result[0] = "skipped";
            }
        };

        FeatureFlags.securityVerifyEnabled = false;
        SecurityVerifier.showVerifyDialog("login", callback);
        assertEquals("skipped", result[0]);

        FeatureFlags.securityVerifyEnabled = true;
        SecurityVerifier.showVerifyDialog("login", callback);
        ShadowLooper.idleMainLooper();
        Fragment dialog = host.getSupportFragmentManager().findFragmentByTag("");
        WebView web = findWebView(dialog.getView());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:18471/web/manMachine.html?clientType=android&version="));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&bizCode=login"));

        // the page's JS reports success with its cipher
        ((SecurityVerifyDialog.JsInterface) shadowOf(web).getJavascriptInterface("Android")).onVerifyResult(true, "c1pher");
        ShadowLooper.idleMainLooper();
        assertEquals(true, result[0]);
        assertEquals("c1pher", result[1]);
        assertNull(result[2]);
        assertNull(host.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void securityCheckShowsTheSamePageAfterRotation() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FeatureFlags.securityVerifyEnabled = true;
        SecurityVerifier.showVerifyDialog("login", null);
        ShadowLooper.idleMainLooper();

        host.recreate();
        Fragment dialog = host.get().getSupportFragmentManager().findFragmentByTag("");
        assertTrue(shadowOf(findWebView(dialog.getView())).getLastLoadedUrl().endsWith("&bizCode=login"));
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

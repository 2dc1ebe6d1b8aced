package com.belvalin.ybtproduct.epay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.ServicesTestBase;
import com.belvalin.ybtproduct.epay.util.EpayUtil;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.navview.WebViewActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EpayTest extends ServicesTestBase {

    /**
     * The e-voucher from the home screen: a person without one goes to the application; the
     * application page's redirect with the auth code activates it on the server, and the screen
     * returns the voucher's QR page.
     */
    @Test
    public void applicationThenAuthorisedRedirectActivatesTheVoucher() throws Exception {
        Map<String, Object> self = person("0011", "320100", false);
        login();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new EpayUtil(home).startEpay();
        final Intent[] started = {null};
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(EpayApplyActivity.class.getName(), started[0].getComponent().getClassName());
        PersonInfoEntity person = (PersonInfoEntity) started[0].getSerializableExtra("PersonInfoEntity");
        assertEquals("0011", person.getId());

        Intent page = new Intent(app, EpayWebviewActivity.class)
                .putExtra(EpayWebviewActivity.HOME_PAGE, server.url() + "/chs/apply.html?personId=0011")
                .putExtra(EpayWebviewActivity.TITLE_TYPE, 1)
                .putExtra(EpayWebviewActivity.PERSON_INFO, person);
        EpayWebviewActivity epay = Robolectric.buildActivity(EpayWebviewActivity.class, page).setup().get();
        WebView webView = epay.findViewById(R.id.webView);
        assertEquals(server.url() + "/chs/apply.html?personId=0011", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, server.url() + "/chs/redirect.html?authCode=AC1");
        waitFor(epay::isFinishing);

        ShadowActivity shadow = shadowOf(epay);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(server.url() + "/chs/qrcode.html?personId=0011", shadow.getResultIntent().getStringExtra("QrUrl"));
        assertEquals(Boolean.TRUE, self.get("auth"));
    }

    /**
     * The page's navigation to the redirect reaches both the navigation check (UI thread) and the
     * request interceptor (a WebView thread): the auth code is sent once and the screen returns.
     */
    @Test
    public void redirectSeenByNavigationAndInterceptorIsAuthorisedOnce() throws Exception {
        Map<String, Object> self = person("0011", "320100", false);
        login();
        PersonInfoEntity person = new PersonInfoEntity();
        person.setId("0011");
        Intent page = new Intent(app, EpayWebviewActivity.class)
                .putExtra(EpayWebviewActivity.HOME_PAGE, server.url() + "/chs/apply.html?personId=0011")
                .putExtra(EpayWebviewActivity.TITLE_TYPE, 1)
                .putExtra(EpayWebviewActivity.PERSON_INFO, person);
        EpayWebviewActivity epay = Robolectric.buildActivity(EpayWebviewActivity.class, page).setup().get();
        WebView webView = epay.findViewById(R.id.webView);
        String redirect = server.url() + "/chs/redirect.html?authCode=AC1";
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.shouldOverrideUrlLoading(webView, redirect);
        Thread io = new Thread(() -> client.shouldInterceptRequest(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(redirect); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        }));
        io.start();
        io.join();
        waitFor(epay::isFinishing);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        assertEquals(1, server.calls("/chs/v1.0/saveAuthCode.do").size());
        assertEquals(Activity.RESULT_OK, shadowOf(epay).getResultCode());
        assertEquals(Boolean.TRUE, self.get("auth"));
    }

    /**
     * The application screen: with the camera allowed, the face check's token from the server,
     * the face verify passing, the activation on the server, then the application page; its OK
     * result opens the voucher's QR page.
     */
    @Test
    public void applyScreenChecksTheFaceThenOpensTheApplicationPage() throws Exception {
        person("0011", "320100", false);
        login();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new EpayUtil(home).startEpay();
        final Intent[] started = {null};
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        com.alipay.mobile.android.verify.sdk.ServiceFactory.setResultStatus("9000");
        EpayApplyActivity apply = Robolectric.buildActivity(EpayApplyActivity.class, started[0]).setup().get();
        assertEquals(app.getString(R.string.epay_button_apply), ((android.widget.Button) apply.findViewById(R.id.buttonOk)).getText().toString());
        apply.findViewById(R.id.buttonOk).performClick();

        ShadowActivity.IntentForResult[] found = {null};
        waitFor(() -> {
            ShadowActivity.IntentForResult r;
            while ((r = shadowOf(apply).getNextStartedActivityForResult()) != null) {
                if (r.requestCode == EpayApplyActivity.REQUEST_EPAY_APPLY) found[0] = r;
            }
            return found[0] != null;
        });
        ShadowActivity.IntentForResult page = found[0];
        assertEquals(EpayWebviewActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals(server.url() + "/chs/apply.html?personId=0011", page.intent.getStringExtra("HOME_PAGE_HTML"));
        String reqId = com.alipay.mobile.android.verify.sdk.ServiceFactory.lastRequest().getString("certifyId");
        assertEquals(reqId, server.services.activations.get(0).get("facePhotoId"));

        shadowOf(apply).receiveResult(page.intent, Activity.RESULT_OK,
                new Intent().putExtra("QrUrl", server.url() + "/chs/qrcode.html?personId=0011"));
        Intent qr = shadowOf(apply).getNextStartedActivity();
        assertEquals(server.url() + "/chs/qrcode.html?personId=0011", qr.getStringExtra("HOME_PAGE_HTML"));
        assertEquals(1, qr.getIntExtra("HOME_PAGE_NEWAPPLY", 0));
        assertTrue(apply.isFinishing());
    }

    /** The application screen's second agreement link opens the server's authorisation agreement page. */
    @Test
    public void agreementLinkOpensTheServedAgreementPage() throws Exception {
        EpayApplyActivity apply = Robolectric.buildActivity(EpayApplyActivity.class).setup().get();
        android.widget.TextView rules = apply.findViewById(R.id.textViewRuleStr);
        android.text.Spanned text = (android.text.Spanned) rules.getText();
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[1].onClick(rules);
        EpayAgreementActivity agreement = Robolectric.buildActivity(EpayAgreementActivity.class,
                shadowOf(apply).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) agreement.findViewById(R.id.webViewAgreement)).getLastLoadedUrl();
        assertEquals(server.url() + "/license/chs/authorize.htm", url);
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<title>用户授权协议</title>"));
    }

    /** The page's legacy file chooser answers a picked gallery picture with the picture's file. */
    @Test
    public void legacyChooserAnswersThePickedPicturesFile() {
        Robolectric.setupContentProvider(WebViewActivityTest.Pictures.class, "pictures");
        EpayWebviewActivity epay = Robolectric.buildActivity(EpayWebviewActivity.class, new Intent(app, EpayWebviewActivity.class)
                .putExtra(EpayWebviewActivity.HOME_PAGE, server.url() + "/chs/home.html")).setup().get();
        WebView webView = epay.findViewById(R.id.webView);
        Uri[] picked = {null};
        ((EpayWebviewActivity.navWebChromeClient) shadowOf(webView).getWebChromeClient()).openFileChooser(uri -> picked[0] = uri);
        shadowOf(epay).receiveResult(shadowOf(epay).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://pictures/images/7")));
        assertEquals(new File("/sdcard/DCIM/photo.jpg"), new File(picked[0].getPath()));
    }
}

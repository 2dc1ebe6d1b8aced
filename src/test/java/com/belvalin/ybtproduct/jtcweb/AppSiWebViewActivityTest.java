package com.belvalin.ybtproduct.jtcweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belvalin.ybtproduct.ServicesTestBase;
import com.belvalin.ybtproduct.city.data.AreaEntity;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.jtcweb.subs.activity.AppSiWebViewActivity;
import com.neusoft.si.j2clib.webview.views.TenWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;

@RunWith(RobolectricTestRunner.class)
public class AppSiWebViewActivityTest extends ServicesTestBase {

    /**
     * A service page opened with the login parameters; the page asks the native side through the
     * handlers AppTenView registers, and back twice leaves it.
     */
    @Test
    public void servicePageGetsLoginTokenAndCityThroughTheBridge() throws Exception {
        person("0011", "320100", true);
        login();
        AreaEntity city = new AreaEntity();
        city.setCode("320100");
        city.setName("南京市");
        CityUtils.saveCity(app, city);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // the default person is known once the insured list was read (as the home screen does)
        new com.belvalin.ybtproduct.insurance.utils.DefaultInsuranceAgent(home) {
            @Override protected void onGetDataSuccess(com.belvalin.ybtproduct.insurance.data.PersonInfoEntity p) { done = true; }
            @Override protected void onGetDataError(int s, java.util.List<retrofit.client.Header> h, int e, String m, Throwable t) { }
        }.getData();
        waitFor(() -> done);

        String page = server.url() + "/chs/service.html";
        AppSiWebViewActivity.startActivityWithParams(home, page, "医保服务", true);
        Intent started = shadowOf(home).getNextStartedActivity();
        String token = LoginModel.readLoginAuthDTO().getToken();
        assertEquals(page + "?tokenid=" + token + "&aac002=" + ID_NUMBER + "&aac003=张三",
                started.getStringExtra("INTENT_PARAM_URL"));

        AppSiWebViewActivity activity = Robolectric.buildActivity(AppSiWebViewActivity.class, started).setup().get();
        TenWebView web = activity.tenViewNow.getTenWebView();
        assertEquals(started.getStringExtra("INTENT_PARAM_URL"), shadowOf(web).getLastLoadedUrl());

        assertTrue(web.callHandler("Native.requestISLogin", "{}"));
        assertEquals("javascript:J2C.requestISLoginSuccessed('yes')", shadowOf(web).getLastLoadedUrl());
        web.callHandler("Native.requestGetToken4Nanning", "{}");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:J2C.onGetTokenSuccessed4NanNing('"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains(token));
        web.callHandler("Native.requestCurCity", "{}");
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer.startsWith("javascript:J2C.requestCurCitySuccessed('{"));
        assertTrue(answer.contains("\"cityCode\":\"320100\"") && answer.contains("\"cityName\":\"南京市\""));
        assertFalse(web.callHandler("Native.noSuchHandler", "{}"));

        // a face check the person does not pass: the page gets Alipay's refusal
        ServiceFactory.setResultStatus("6001");
        web.callHandler("Native.openAliPayVerify", "{\"url\":\"" + server.url() + "/verify\",\"certifyId\":\"C1\"}");
        ShadowLooper.idleMainLooper();
        assertEquals("C1", ServiceFactory.lastRequest().getString("certifyId"));
        assertEquals("javascript:J2C.openAliPayVerifyCallback('{\"resultStatus\":\"6001\"}')", shadowOf(web).getLastLoadedUrl());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private boolean done;
}

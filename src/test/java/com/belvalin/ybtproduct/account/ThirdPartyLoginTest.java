package com.belvalin.ybtproduct.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.insurance.InsuranceGuideActivity;
import com.belvalin.ybtproduct.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest extends AccountTestBase {

    private static final String ID = "320102199003071239";

    @After
    public void noChoice() {
        WXAPIFactory.reset();
        Tencent.reset();
    }

    @Test
    public void wechatCodeComesBackThroughEntryActivityAndLogsIn() throws Exception {
        server.account.wechatCodes.put("wx-code-1", ID);
        WXAPIFactory.userAuthorizes("wx-code-1");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.textViewWechat).performClick();

        Intent toEntry = next();
        assertEquals(WXEntryActivity.class.getName(), toEntry.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, toEntry).setup();
        Intent back = next();
        assertEquals("wx-code-1", back.getStringExtra("code"));
        login.newIntent(back);

        waitFor(LoginModel::hasLogin);
        assertEquals("张三", LoginModel.getLoginName());
        // a first login without insured persons opens the insurance guide
        waitFor(() -> {
            Intent i = next();
            return i != null && InsuranceGuideActivity.class.getName().equals(i.getComponent().getClassName());
        });
    }

    @Test
    public void qqTokenLogsInAndUnboundQqIsRefused() throws Exception {
        Tencent.userAuthorizes("qq-token", "openid-unbound");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.textViewQQ).performClick();
        waitFor(() -> "该QQ未绑定账号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginModel.hasLogin());

        server.account.qqOpenids.put("openid-1", ID);
        Tencent.userAuthorizes("qq-token", "openid-1");
        login.findViewById(R.id.textViewQQ).performClick();
        waitFor(LoginModel::hasLogin);
        assertTrue(server.calls("/thirdLogin/qq/login.action").get(1).bodyText().contains("openid-1"));
    }
}

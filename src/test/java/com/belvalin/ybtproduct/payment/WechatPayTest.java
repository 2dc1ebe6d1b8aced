package com.belvalin.ybtproduct.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvalin.ybtproduct.ServicesTestBase;
import com.belvalin.ybtproduct.function.payment.payment.data.OrderType;
import com.belvalin.ybtproduct.payment.utils.PayManager;
import com.belvalin.ybtproduct.payment.wechat.WechatPayAgent;
import com.belvalin.ybtproduct.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WechatPayTest extends ServicesTestBase {

    private final List<String> results = new ArrayList<>();

    private WechatPayAgent agent() {
        return new WechatPayAgent(app) {
            @Override public void onPaySuccess(String notes) { results.add("success"); }
            @Override public void onPayToConfirm(String notes) { results.add("confirm"); }
            @Override public void onPayError(String notes) { results.add("error " + notes); }
            @Override public void onPayCancel(String notes) { results.add("cancel"); }
        };
    }

    /** Server prepay, WeChat PayReq, WeChat's answer through WXPayEntryActivity: not paid. */
    @Test
    public void wechatPayOfAnOrderIsAnsweredUnpaid() throws Exception {
        WXAPIFactory.reset();
        server.services.orders.put("clinic/A100", 2550);
        PayManager.startPay("A100", OrderType.clinic, agent());
        waitFor(() -> WXAPIFactory.lastPayReq != null);
        assertEquals("wxA100-2550", WXAPIFactory.lastPayReq.prepayId);
        assertEquals("Sign=WXPay", WXAPIFactory.lastPayReq.packageValue);

        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        assertEquals("[cancel]", results.toString());
        assertTrue(PayManager.getAgent() == null);
    }

    @Test
    public void unknownOrderEndsInPayError() throws Exception {
        PayManager.startPay("NOPE", OrderType.register, agent());
        waitFor(() -> !results.isEmpty());
        assertEquals("[error 订单不存在]", results.toString());
    }
}

package com.belvalin.ybtproduct.orderscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belvalin.ybtproduct.ServicesTestBase;
import com.belvalin.ybtproduct.jtcweb.subs.activity.AppSiWebViewActivity;
import com.belvalin.ybtproduct.paycost.clinic.ClinicPaymentDetailActivity;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/** What the home screen does with the scanner's "value": ScanResultModel.onResult. */
@RunWith(RobolectricTestRunner.class)
public class ScanResultModelTest extends ServicesTestBase {

    private Activity home;
    private Map<String, Object> self;

    @Before
    public void loggedIn() throws Exception {
        self = person("0011", "320100", true);
        login();
        Field f = ScanResultModel.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent nextStarted() throws Exception {
        final Intent[] started = {null};
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void clinicBillCodeOpensThePaymentOfTheBill() throws Exception {
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("jls", "B2");
        balance.put("amount", "35.50");
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("hisBalanceInfoEntity", balance);
        bill.put("personInfoDto", self);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("siType", "A");
        entry.put("hosId", "C");
        entry.put("bill", bill);
        server.services.clinicBills.put("B2", entry);

        ScanResultModel.getInstance(home).onResult("FA+B2+C");
        Intent started = nextStarted();
        assertEquals(ClinicPaymentDetailActivity.class.getName(), started.getComponent().getClassName());
        ClinicPaymentDetailActivity detail = Robolectric.buildActivity(ClinicPaymentDetailActivity.class, started).setup().get();
        assertEquals("缴费金额：35.50元", ((TextView) detail.findViewById(R.id.textViewAmount)).getText().toString());

        // paid by WeChat: the bill's prepay order, then WeChat's answer (the stand-in's: not paid)
        WXAPIFactory.reset();
        detail.findViewById(R.id.buttonPay).performClick();
        waitFor(() -> WXAPIFactory.lastPayReq != null);
        assertEquals("wxB2-3550", WXAPIFactory.lastPayReq.prepayId);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals("未支付", ((TextView) detail.findViewById(R.id.textViewState)).getText().toString());
    }

    @Test
    public void employerPortalLoginCodeOpensTheJ2CPageAfterTheTicketCheck() throws Exception {
        String code = ScanResultModel.SCAN_DWWT_PREFIX + "?ticket=T1";
        server.services.loginTickets.add(code);
        ScanResultModel.getInstance(home).onResult(code);
        Intent started = nextStarted();
        assertEquals(AppSiWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(server.services.loginTickets.isEmpty());
    }

    @Test
    public void unknownCodeIsIgnored() throws Exception {
        int calls = server.received.size();
        ScanResultModel.getInstance(home).onResult("HELLO-WORLD");
        Thread.sleep(100);
        waitFor(() -> true);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(calls, server.received.size());
    }
}

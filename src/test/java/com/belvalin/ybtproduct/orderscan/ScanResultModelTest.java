package com.belvalin.ybtproduct.orderscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belvalin.ybtproduct.ServicesTestBase;
import com.belvalin.ybtproduct.city.data.AreaEntity;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.home.HomeActivity;
import com.belvalin.ybtproduct.jtcweb.subs.activity.AppSiWebViewActivity;
import com.belvalin.ybtproduct.paycost.clinic.ClinicPaymentDetailActivity;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.wxapi.WXPayEntryActivity;
import com.belvalin.ybtproduct.ytj.YtjLoginActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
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
    public void clinicCodeWithoutItsThirdFieldOpensNothing() throws Exception {
        // the self person is known, so the check passes at once
        waitFor(() -> com.belvalin.ybtproduct.insurance.utils.InsuranceUtils.getSelf(app) != null);
        ScanResultModel.getInstance(home).onResult("FA+B2");
        assertNull(shadowOf(home).getNextStartedActivity());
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
        int calls;
        do {  // the login's own follow-up requests end first
            calls = server.received.size();
            Thread.sleep(300);
            waitFor(() -> true);
        } while (calls != server.received.size());
        ScanResultModel.getInstance(home).onResult("HELLO-WORLD");
        Thread.sleep(100);
        waitFor(() -> true);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(calls, server.received.size());
    }

    /** The home screen, started, hands a scanned code to one of its own steps (orderByScan, ytjLogin). */
    private void homeScreenRuns(String step, String code) throws Exception {
        AreaEntity nanjing = new AreaEntity();
        nanjing.setCode("320100");
        nanjing.setName("南京市");
        CityUtils.saveCity(app, nanjing);
        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home screen opens by itself is not part of these jobs
        }
        Method m = HomeActivity.class.getDeclaredMethod(step, String.class);
        m.setAccessible(true);
        m.invoke(homeScreen, code);
    }

    private Intent started(Class<?> cls) throws Exception {
        final Intent[] found = {null};
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void pharmacyOrderCodeShowsTheOrder() throws Exception {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("drugName", "阿莫西林胶囊");
        item.put("num", 2);
        item.put("price", "12.5");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNo", "M1001");
        order.put("storeName", "鼓楼大药房");
        order.put("totalPrice", "25.00");
        order.put("items", Collections.singletonList(item));
        server.services.scanOrders.put("MED-M1001", order);

        homeScreenRuns("orderByScan", "MED-M1001");
        OrderScanActivity shown = Robolectric.buildActivity(OrderScanActivity.class, started(OrderScanActivity.class)).setup().get();
        assertEquals("药店：鼓楼大药房", ((TextView) shown.findViewById(R.id.textViewStore)).getText().toString());
        assertEquals("合计：25.00元", ((TextView) shown.findViewById(R.id.textViewAmount)).getText().toString());
        android.widget.ListView list = shown.findViewById(R.id.listview);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("阿莫西林胶囊", ((TextView) row.findViewById(R.id.order_item_name)).getText().toString());
        assertEquals("12.50", ((TextView) row.findViewById(R.id.order_item_price)).getText().toString());
    }

    @Test
    public void terminalCodeLogsTheTerminalInOnceWithTheAccount() throws Exception {
        server.services.terminalCodes.add("YTJ-0007-5f2c");
        homeScreenRuns("ytjLogin", "YTJ-0007-5f2c");
        Intent started = started(YtjLoginActivity.class);
        TextView result = Robolectric.buildActivity(YtjLoginActivity.class, started).setup().get().findViewById(R.id.textViewResult);
        waitFor(() -> app.getString(R.string.ytj_login_success).equals(result.getText().toString()));
        assertEquals(ID_NUMBER, server.services.terminalLogins.get("YTJ-0007-5f2c"));

        // the code is spent: sent again, the server's message is shown
        TextView again = Robolectric.buildActivity(YtjLoginActivity.class, started).setup().get().findViewById(R.id.textViewResult);
        waitFor(() -> "二维码已失效，请在一体机上刷新".equals(again.getText().toString()));
    }
}

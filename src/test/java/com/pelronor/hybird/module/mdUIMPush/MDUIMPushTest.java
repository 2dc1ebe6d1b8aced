package com.pelronor.hybird.module.mdUIMPush;

import android.content.Intent;
import android.os.Looper;

import com.pelronor.hybird.md.engine.EngineTestBase;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.webview.MDWebview;
import com.hihonor.push.sdk.HonorMessageService;
import com.pelronor.messagepush.platform.honorpush.MyHonorMsgService;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.push.UimPushServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page's mdUIMPush calls: vendor token, login and upload at the push server, messages, notification clicks. */
public class MDUIMPushTest extends EngineTestBase {
    private UimPushServer server;
    private int seq;

    @Before
    public void startServer() throws Exception {
        server = new UimPushServer(0).start();
        server.addAccount("u1", "pw1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private JSONObject push(String method, String json) throws Exception {
        MDWebview page = root();
        String id = "push" + (++seq);
        page.call("mdUIMPush", method, json, id);
        return new JSONObject(awaitCallback(page, id).getString(0));
    }

    private String params() {
        return "{\"pushServer\":\"" + server.baseUrl() + "\",\"uid\":\"u1\",\"password\":\"pw1\",\"appId\":\"app9\","
                + "\"clientType\":\"2\",\"deviceId\":\"dev-1\",\"xiaoMi\":{\"appId\":\"2882303761\",\"appKey\":\"5601\"}}";
    }

    @Test
    public void xiaomiRegistersLogsInUploadsTokenAndPassesMessages() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        JSONObject r = push("registPush", params());
        assertEquals(r.toString(), 0, r.getInt("code"));

        List<Map<String, String>> devices = server.devicesOf("u1");
        assertEquals(1, devices.size());
        assertEquals("xiaomi", devices.get(0).get("pushModel"));
        assertEquals("dev-1", devices.get(0).get("deviceId"));
        String token = devices.get(0).get("deviceToken");
        assertEquals(token, new JSONObject(r.getString("result")).getJSONObject("data").getString("deviceToken"));

        // a message that MiPush delivers reaches the page's receive listener
        root().call("mdUIMPush", "registReceiveMsgListner", "{}", "msg");
        Intent arrived = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(activity.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_TYPE, PushMessageReceiver.TYPE_ARRIVED)
                .putExtra(PushMessageReceiver.EXTRA_PAYLOAD, new MiPushMessage("m1", 0, "title", "hello",
                        Collections.singletonMap("msg", "extra1")));
        activity.sendBroadcast(arrived);
        JSONObject m = new JSONObject(awaitCallback(root(), "msg").getString(0));
        assertEquals("收到消息", m.getString("msg"));
        assertTrue(m.getString("result"), m.getString("result").contains("message='hello'"));
    }

    @Test
    public void notificationClickStartsAppAndPageGetsItsData() throws Exception {
        Intent clicked = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(activity.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_TYPE, PushMessageReceiver.TYPE_CLICKED)
                .putExtra(PushMessageReceiver.EXTRA_PAYLOAD, new MiPushMessage("m2", 0, "t", "{\"page\":\"news\"}", null));
        activity.sendBroadcast(clicked);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("mdlife://com.belvalin.ybtproduct/push?", open.getDataString());

        MDMainActivity started = Robolectric.buildActivity(MDMainActivity.class, open).setup().get();
        MDWebview page = started.findWindow("root").getMainWebview();
        page.call("mdUIMPush", "registEnterAppByNotifyListner", "{}", "enter");
        JSONObject r = new JSONObject(awaitCallback(page, "enter").getString(0));
        assertEquals("{\"page\":\"news\"}", new JSONObject(r.getString("result")).getString("notifyData"));
    }

    @Test
    public void honorPhoneRegistersAsHonorAndFollowsTokenRefresh() throws Exception {
        ShadowBuild.setManufacturer("HONOR");
        JSONObject r = push("registPush", params().replace("\"xiaoMi\"", "\"haWei\""));
        assertEquals(r.toString(), 0, r.getInt("code"));
        assertEquals("honor", server.devicesOf("u1").get(0).get("pushModel"));

        // the Honor push service hands the app a new token: it is uploaded again, as Honor's
        Intent refresh = new Intent(HonorMessageService.ACTION).putExtra(HonorMessageService.EXTRA_TYPE, HonorMessageService.TYPE_NEW_TOKEN)
                .putExtra(HonorMessageService.EXTRA_TOKEN, "HN-new-token");
        Robolectric.buildService(MyHonorMsgService.class, refresh).create().startCommand(0, 1);
        for (int i = 0; i < 200 && !"HN-new-token".equals(server.devicesOf("u1").get(0).get("deviceToken")); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("HN-new-token", server.devicesOf("u1").get(0).get("deviceToken"));
        assertEquals("honor", server.devicesOf("u1").get(0).get("pushModel"));
    }

    @Test
    public void noVendorOnThisRomAnswersEmptyToken() throws Exception {
        JSONObject r = push("registPush", params());
        assertEquals(-96, r.getInt("code"));
        assertTrue(server.devicesOf("u1").isEmpty());
    }
}

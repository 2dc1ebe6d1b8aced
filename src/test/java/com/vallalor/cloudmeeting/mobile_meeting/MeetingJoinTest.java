package com.vallalor.cloudmeeting.mobile_meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.pelronor.hybird.md.engine.context.MDApplication;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.module.mdTYYMeeting;
import com.vallalor.cloudmeeting.mobile_meeting.ui.MeetingActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.meeting.session.MeetingManager;
import go.meeting.SignalServer;

/** The page's mdTYYMeeting.joinMeeting, with the RTC engine and signalling stand-ins, to the meeting screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
public class MeetingJoinTest {
    private static final String NO = "8800123";
    private final List<String> states = Collections.synchronizedList(new ArrayList<>());
    private MDApplication app;
    private mdTYYMeeting module;
    private SignalServer server;
    private ActivityController<MeetingActivity> screen;

    @Before
    public void start() throws Exception {
        server = SignalServer.start(0);
        app = (MDApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        module = new mdTYYMeeting(app, null) {
            @Override
            public void excuteCallback(CallbackInfo info) {
                if ("cb-join".equals(info.callbackId)) states.add(info.data);
            }
        };
        module.init("{\"apiKey\":\"app-7\",\"apiSecret\":\"secret-7\",\"isDebug\":true}", "cb-init");
    }

    @After
    public void stop() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        MeetingManager.getInstance().onDestroy();
        server.stop();
    }

    private String joinJson(String nid) throws Exception {
        long now = System.currentTimeMillis();
        return new JSONObject()
                .put("userInfo", new JSONObject().put("nid", nid).put("nickname", "Alice")
                        .put("ctoken", "app-token").put("token", "ws-token"))
                .put("meetingOptions", new JSONObject().put("cid", NO).put("meetingName", "Weekly")
                        .put("beginTime", now).put("endTime", now + 3_600_000L).put("serverTimeStamp", now))
                .put("joinMeetingOptions", new JSONObject().put("muteMic", false).put("openCamera", false))
                .put("meetingServerOptions", new JSONObject().put("appid", "app-id").put("domain", "127.0.0.1")
                        .put("meetingSDKWSUrl", "ws://127.0.0.1:" + server.port() + "/signal"))
                .toString();
    }

    /** The page's call; ARouter starts the meeting screen, which is then brought up. */
    private MeetingActivity open(String json) throws Exception {
        module.joinMeeting(new JSONObject().put("json", json).toString(), "cb-join");
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(MeetingActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(MeetingActivity.class, intent).setup();
        return screen.get();
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private boolean reported(int code, int result) {
        synchronized (states) {
            for (String s : states) {
                if (s.equals("{\"code\":" + code + ",\"result\":" + result + "}")) return true;
            }
        }
        return false;
    }

    @Test
    public void joinOpensTheMeeting() throws Exception {
        MeetingActivity activity = open(joinJson("1001"));
        // state 2 = Open, result 0 = OK, reported to the page's callback
        await(() -> reported(2, 0));
        // the loading cover goes 200 ms after the open state
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.findViewById(com.vallalor.cloudmeeting.mobilesdk.R.id.fmLoading).getVisibility());
        assertEquals(1001, MeetingManager.getInstance().getUserId());
        assertTrue(server.membersOf(NO).contains("\"Id\":\"1001\""));
    }
}

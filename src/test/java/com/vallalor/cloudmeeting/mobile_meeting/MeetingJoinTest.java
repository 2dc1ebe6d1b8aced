package com.vallalor.cloudmeeting.mobile_meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouterForTest;
import com.vallalor.cloudmeeting.meet.ui.InMeetingTestBase;
import com.pelronor.hybird.md.engine.context.MDApplication;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.module.mdTYYMeeting;
import com.vallalor.cloudmeeting.base.receiver.NetStateReceiver;
import com.vallalor.cloudmeeting.meet.service.MeetingForegroundService;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.meeting.session.MeetingManager;
import go.meeting.SignalServer;
import video.pano.engine.PanoEngine;

/** The page's mdTYYMeeting.joinMeeting, with the RTC engine and signalling stand-ins, to the meeting screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
public class MeetingJoinTest {
    private static final String NO = InMeetingTestBase.NO;
    private final List<String> states = Collections.synchronizedList(new ArrayList<>());
    private MDApplication app;
    private mdTYYMeeting module;
    private SignalServer server;
    private ActivityController<MeetingActivity> screen;

    @Before
    public void start() throws Exception {
        InMeetingTestBase.deliverMainThreadEvents();
        server = SignalServer.start(0);
        app = (MDApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT);
        module = new mdTYYMeeting(app, null) {
            @Override
            public void excuteCallback(CallbackInfo info) {
                if ("cb-join".equals(info.callbackId)) states.add(info.data);
            }
        };
        module.init("{\"apiKey\":\"app-7\",\"apiSecret\":\"secret-7\",\"isDebug\":true}", "cb-init");
        ARouterForTest.bind(app);
    }

    @After
    public void stop() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        MeetingManager.getInstance().onDestroy();
        server.stop();
    }

    private String joinJson(String nid) throws Exception {
        return joinJson(nid, "ws-token");
    }

    private String joinJson(String nid, String wsToken) throws Exception {
        return InMeetingTestBase.joinJson(nid, wsToken, server.port());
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
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("states " + states, condition.getAsBoolean());
    }

    /** The screen closes: a refusal's toast shows for 800 ms of looper time first. */
    private void awaitClosed(MeetingActivity activity) throws InterruptedException {
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return activity.isFinishing();
        });
    }

    private boolean reportedState(int code) {
        synchronized (states) {
            for (String s : states) {
                if (s.startsWith("{\"code\":" + code + ",")) return true;
            }
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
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
        // the in-meeting foreground service runs while the screen is up
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MeetingForegroundService.class.getName(), service.getComponent().getClassName());
        assertTrue(server.membersOf(NO).contains("\"Id\":\"1001\",\"Name\":\"Alice\""));
        // the member's own tile carries the name the page gave
        await(() -> shows(activity.getWindow().getDecorView(), "Alice"));
    }

    @Test
    public void remoteMemberAppearsOnTheScreen() throws Exception {
        MeetingActivity activity = open(joinJson("1001"));
        await(() -> reported(2, 0));
        server.remoteJoin(NO, "2002", "Bob");
        PanoEngine.latest().remoteUserJoin(2002, "Bob");
        await(() -> MeetingManager.getInstance().getUserCount() == 2);
        // the member views follow the user list a moment later
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shows(activity.getWindow().getDecorView(), "Bob");
        });
    }

    @Test
    public void networkLossIsShownInTheMeeting() throws Exception {
        MeetingActivity activity = open(joinJson("1001"));
        await(() -> reported(2, 0));
        // the network goes: the connectivity broadcast reaches the screen through NetStateReceiver
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NetStateReceiver.sendConnectivityBroadcast(app);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(com.vallalor.cloudmeeting.mobilesdk.R.string.meet_network_status_no),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedParamsCloseTheScreen() throws Exception {
        MeetingActivity activity = open("{\"userInfo\":");
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(com.vallalor.cloudmeeting.mobilesdk.R.string.meet_init_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinRefusedBySignallingIsReported() throws Exception {
        // the signalling server refuses a join without its token
        MeetingActivity activity = open(joinJson("1001", ""));
        // state 8 = Closed with a failed result (-1), and never Open; the screen closes
        await(() -> reported(8, -1));
        awaitClosed(activity);
        assertTrue(!reportedState(2));
        assertTrue(!server.membersOf(NO).contains("\"Id\":\"1001\""));
    }

    @Test
    public void joinWithABlankMeetingNumberIsRefused() throws Exception {
        MeetingActivity activity = open(joinJson("1001").replace("\"cid\":\"" + NO + "\"", "\"cid\":\"   \""));
        await(() -> reported(8, -1));
        awaitClosed(activity);
        assertTrue(!reportedState(2));
    }

    @Test
    public void attendeeLeavesAndTheScreenCloses() throws Exception {
        server.remoteJoin(NO, "2002", "Bob");
        MeetingActivity activity = open(joinJson("1001"));
        await(() -> reported(2, 0));
        // the top bar's end button, then the leave dialog's confirm (MeetLeaveDialog)
        activity.findViewById(com.vallalor.cloudmeeting.mobilesdk.R.id.tv_meet_end).performClick();
        ShadowLooper.idleMainLooper();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            View confirm = d.isShowing() ? d.findViewById(com.vallalor.cloudmeeting.mobilesdk.R.id.tv_confirm) : null;
            if (confirm != null) confirm.performClick();
        }
        await(() -> server.membersOf(NO).contains("\"Status\":\"offline\"") && activity.isFinishing());
    }

    @Test
    public void hostEndsTheMeetingForAll() throws Exception {
        MeetingActivity activity = open(joinJson("1001"));
        await(() -> reported(2, 0));
        // Back: the host first picks leave or end (MeetHostQuitOptionsDialog), then confirms (MeetLeaveDialog)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(com.vallalor.cloudmeeting.mobilesdk.R.id.tv_end).performClick();
        ShadowLooper.idleMainLooper();
        String end = activity.getString(com.vallalor.cloudmeeting.mobilesdk.R.string.meet_end);
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            TextView confirm = d.findViewById(com.vallalor.cloudmeeting.mobilesdk.R.id.tv_confirm);
            if (confirm != null && end.contentEquals(confirm.getText())) confirm.performClick();
        }
        // the server closed the meeting (its room is gone) and the page hears state 8 = Closed, OK
        await(() -> !server.membersOf(NO).contains("\"Id\":\"1001\"") && reported(8, 0));
        await(activity::isFinishing);
    }
}

package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import android.Manifest;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouterForTest;
import com.tencent.mmkv.MMKV;
import com.vallalor.cloudmeeting.base.utils.RepeatCallGuard;
import butterknife.internal.DebouncingOnClickListener;
import com.pelronor.hybird.md.engine.context.MDApplication;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.module.mdTYYMeeting;
import com.vallalor.cloudmeeting.mobile_meeting.ui.MeetingActivity;

import org.json.JSONObject;
import org.robolectric.android.controller.ActivityController;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.meeting.session.MeetingManager;
import app.meeting.session.MeetingSession;
import go.meeting.SignalServer;

import com.jess.arms.integration.EventBusManager;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.event.StateResultEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.meet.adapter.MoreControlAdapter;

import com.elrozo.chad.library.adapter.base.BaseQuickAdapter;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetMoreControlInfo;
import com.vallalor.cloudmeeting.mobilesdk.R;

/**
 * One member in a meeting, reached as a page does it (mdTYYMeeting.joinMeeting opens the meeting screen,
 * MeetingActivity, over the RTC and signalling stand-ins); the jobs start from its control bar.
 */
public abstract class InMeetingTestBase {
    public static final String NO = "8800123";
    protected SignalServer server;
    protected AppCompatActivity activity;
    protected ActivityController<MeetingActivity> screen;
    protected MeetingControllerView controller;

    /** The JSON a page sends to mdTYYMeeting.joinMeeting for meeting NO on the signal stand-in at port. */
    public static String joinJson(String nid, String wsToken, int port) throws Exception {
        long now = System.currentTimeMillis();
        return new JSONObject()
                .put("userInfo", new JSONObject().put("nid", nid).put("nickname", "Alice")
                        .put("ctoken", "app-token").put("token", wsToken))
                .put("meetingOptions", new JSONObject().put("cid", NO).put("meetingName", "Weekly")
                        .put("beginTime", now).put("endTime", now + 3_600_000L).put("serverTimeStamp", now))
                .put("joinMeetingOptions", new JSONObject().put("muteMic", false).put("openCamera", false))
                .put("meetingServerOptions", new JSONObject().put("appid", "app-id").put("domain", "127.0.0.1")
                        .put("meetingSDKWSUrl", "ws://127.0.0.1:" + port + "/signal"))
                .toString();
    }

    /** Runs the main looper (its clock stays) until condition holds, for 10 s at least: a loaded machine is slow. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Someone already in the meeting before this member joins (the first member is host). */
    protected String firstMember() {
        return null;
    }

    /** The meeting's Open state, told after every subscriber of the screen has had it (lowest priority, main thread). */
    public static class MeetingStates {
        volatile boolean open;

        @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
        public void on(StateResultEvent event) {
            if (event.state == CtsiConstants.State.Open) open = true;
        }
    }

    private final MeetingStates states = new MeetingStates();

    @Before
    public void joinMeeting() throws Exception {
        // sticky events (media states, an open whiteboard...) of an earlier test's meeting would reach this screen
        EventBusManager.getInstance().removeAllStickyEvent();
        deliverMainThreadEvents();
        server = SignalServer.start(0);
        if (firstMember() != null) {
            server.remoteJoin(NO, "2002", firstMember());
        }
        MDApplication app = (MDApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the MMKV stand-in keeps the first test's context: stores start empty in this test's application
        MMKV.initialize(app);
        mdTYYMeeting module = new mdTYYMeeting(app, null) {
            @Override
            public void excuteCallback(CallbackInfo info) {
            }
        };
        module.init("{\"apiKey\":\"app-7\",\"apiSecret\":\"secret-7\",\"isDebug\":true}", "cb-init");
        ARouterForTest.bind(app);
        String json = joinJson("1001", "ws-token", server.port());
        // the page's call: the SDK starts the meeting screen
        module.joinMeeting(new JSONObject().put("json", json).toString(), "cb-join");
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        EventBusManager.getInstance().register(states);
        screen = Robolectric.buildActivity(MeetingActivity.class, intent).setup();
        activity = screen.get();
        MeetingSession manager = MeetingManager.getInstance();
        await(() -> manager.getMeeting() != null && manager.getMeeting().getMember(1001) != null
                && manager.getMeeting().getMeetingConfig() != null);
        controller = activity.findViewById(R.id.meetingControllerView);
        // The Open state reaches the screen from the meeting's own thread, maybe after the member and config (under
        // load): once it has, the screen shows the meeting 200 ms of looper time later
        await(() -> states.open);
    }

    /** Taps control-bar view {@code id} (a tap within 200 ms of the last one is dropped as a repeat). */
    protected void click(int id) {
        RepeatCallGuard.lastCallTime = 0;
        controller.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The last shown dialog or popup holding view {@code id}. */
    protected static android.app.Dialog shown(int id) {
        android.app.Dialog found = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) found = d;
        }
        return found;
    }

    /** The control-bar entry the more menu (MeetMoreDialogNew) lists, as it shows them. */
    protected RecyclerView openMoreMenu() {
        controller.findViewById(R.id.ll_more).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            RecyclerView r = d.isShowing() ? d.findViewById(R.id.recyclerview) : null;
            if (r != null && r.getAdapter() instanceof MoreControlAdapter) list = r;
        }
        return layout(list);
    }

    /** Measures and lays out {@code view} on a 1080 x 1920 screen, so that its rows exist. */
    protected static <T extends View> T layout(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    @SuppressWarnings("unchecked")
    protected static List<MeetMoreControlInfo.ControlType> entries(RecyclerView list) {
        return ((BaseQuickAdapter<MeetMoreControlInfo.ControlType, ?>) list.getAdapter()).getData();
    }

    protected static void tap(RecyclerView list, MeetMoreControlInfo.ControlType type) {
        int position = entries(list).indexOf(type);
        assertTrue(type + " listed", position >= 0);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.root).performClick();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void leaveMeeting() throws Exception {
        EventBusManager.getInstance().unregister(states);
        screen.pause().stop().destroy();
        MeetingManager.getInstance().onDestroy();
        server.stop();
    }

    /**
     * ButterKnife's click listeners drop every click until a runnable they post to the main looper has run; a test
     * that ends before that (Robolectric drops queued runnables between tests, AudioReportTest does so) leaves the
     * next class's ButterKnife clicks dropped.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * EventBus hands events to main-thread subscribers by one message at a time on the main looper and sends no new
     * message while it thinks one is pending: a test that ends while an event posted from another thread waits
     * (Robolectric drops the queued message) leaves every later test's main-thread subscribers without events.
     * Drops that test's waiting events and lets EventBus send again.
     */
    public static void deliverMainThreadEvents() throws Exception {
        Field posterField = org.greenrobot.eventbus.EventBus.class.getDeclaredField("mainThreadPoster");
        posterField.setAccessible(true);
        Object poster = posterField.get(org.greenrobot.eventbus.EventBus.getDefault());
        if (poster == null) return;
        Field queueField = poster.getClass().getDeclaredField("queue");
        queueField.setAccessible(true);
        Object queue = queueField.get(poster);
        java.lang.reflect.Method poll = queue.getClass().getDeclaredMethod("poll");
        poll.setAccessible(true);
        synchronized (poster) {
            while (poll.invoke(queue) != null) ;
            Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            active.setBoolean(poster, false);
        }
    }
}

package com.vallalor.cloudmeeting.meet.component.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.vallalor.cloudmeeting.base.event.EventRecorder;
import com.vallalor.cloudmeeting.base.api.DispatchApi;
import com.vallalor.cloudmeeting.base.api.event.EventMeetingNotifyType;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingRequest;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ReqMeetingCreate;
import com.vallalor.cloudmeeting.base.environment.EnvironmentConfig;
import com.vallalor.cloudmeeting.base.event.MeetingStateEvent;
import com.vallalor.cloudmeeting.base.module_http.NetworkModule;
import com.vallalor.cloudmeeting.mobile_meeting.ui.MeetingActivity;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.vallalor.cloudmeeting.sdk.MeetingSdk;
import com.vallalor.cloudmeeting.service.meeting.service.IDispatchMeetingService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import pub.ydl.android.util.TestSigning;
import pub.ydl.android.util.SPUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.meetingserver.MeetingDispatchServer;

/** A dispatch (push "dial" event) handed to the dispatch service, joined through the meeting server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DispatchJoinTest {
    private MeetingDispatchServer server;
    private Application app;
    private AppCompatActivity top;
    private String cid;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSigning.sign(app);
        // the stored key belongs to this test's application, not to an earlier one
        SPUtil.init(app);
        MeetingSdk.init(app, "app-id", "app-secret", true);
        // ARouter starts once per process and keeps the Application of the first test that started
        // it; the screens it opens here belong to this test's application
        Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        server = MeetingDispatchServer.start(0);
        server.addUser("alice", "pw-alice", "13900000001", "Alice");
        server.setSignalAddress("ws://127.0.0.1:9/signal");
        EnvironmentConfig.switchEnvironment(EnvironmentConfig.CONFIG_CUSTOM);
        EnvironmentConfig.userServiceUrl = server.url();
        NetworkModule.getInstance().clearCacheMap();
        DispatchApi.authLogin("alice", "pw-alice", null).take(3).blockingLast();
        ReqMeetingCreate create = new ReqMeetingCreate();
        create.setName("Weekly");
        cid = DispatchApi.createMeeting(create).blockingFirst().getResult().getCid();
        top = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** The dispatch service as the push side reaches it: through its route. */
    private IDispatchMeetingService service() {
        return (IDispatchMeetingService) ARouter.getInstance().build("/common_meeting/DispatchService").navigation();
    }

    private static String dial(String cid) {
        return "{\"dialCode\":\"d-77\",\"dialType\":1,\"dialer\":{\"name\":\"Dispatcher\",\"nid\":\"u1\"},"
                + "\"meeting\":{\"cid\":\"" + cid + "\",\"name\":\"Weekly\"},"
                + "\"config\":{\"mic\":1,\"camera\":2,\"speaker\":0}}";
    }

    private DialogFragment tipsDialog() {
        return (DialogFragment) top.getSupportFragmentManager().findFragmentByTag("meetingKnownTipsDialog");
    }

    @Test
    public void dispatchTipsCountDownThenJoinTheMeetingScreen() throws Exception {
        service().startDispatchTask(dial(cid));
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = tipsDialog();
        assertNotNull(dialog);
        TextView content = dialog.getDialog().findViewById(R.id.tv_content);
        assertEquals("Dispa... moves you to meeting Weekly", content.getText().toString());

        EventRecorder<MeetingStateEvent> screen = new EventRecorder<>(MeetingStateEvent.class);
        EventBus.getDefault().register(screen);
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(screen);

        // the countdown's end joins the dispatched meeting with an empty password and hands it on
        // to the meeting screen (MeetingJoiner posts the meeting state, then routes with the params)
        assertFalse(dialog.isAdded());
        assertEquals("meeting.join", server.methods().get(server.methods().size() - 1));
        assertEquals(1, screen.events.size());
        assertTrue(screen.events.get(0).enabled);
        // the router hands the navigation back to the main thread
        Intent meeting = null;
        for (int i = 0; i < 200 && meeting == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            meeting = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MeetingActivity.class.getName(), meeting.getComponent().getClassName());
        JSONObject params = new JSONObject(meeting.getStringExtra("meetingParams"));
        assertEquals(cid, params.getJSONObject("meetingOptions").getString("cid"));
        assertEquals("d-77", params.getJSONObject("meetingOptions").getString("dialCode"));
        assertEquals("ws://127.0.0.1:9/signal", params.getJSONObject("meetingServerOptions").getString("meetingSDKWSUrl"));
        // mic 1 opens the microphone, camera 2 keeps the camera off, speaker 0 turns it on
        JSONObject options = params.getJSONObject("joinMeetingOptions");
        assertEquals("false", options.getString("muteMic"));
        assertEquals("false", options.getString("openCamera"));
        assertTrue(options.getBoolean("openSpeaker"));
    }

    @Test
    public void dispatchWithoutMeetingNumberShowsNothing() {
        service().startDispatchTask(dial(""));
        ShadowLooper.idleMainLooper();
        assertNull(tipsDialog());
    }

    @Test
    public void endedMeetingIsRefusedWithTheServerMessage() {
        DispatchApi.cancelMeeting(new MeetingRequest(0, cid)).blockingFirst();
        service().startDispatchTask(dial(cid));
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);

        assertEquals("meeting not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rejectedInviteCallIsReportedToTheServer() {
        String call = "{\"mid\":1,\"cid\":\"" + cid + "\",\"action\":\"call\",\"name\":\"Weekly\","
                + "\"operatorName\":\"Bob\",\"callCode\":\"c-9\",\"meetPasswd\":\"\"}";
        service().startMeetingNotifyTask(EventMeetingNotifyType.MEET_INVITE_CALL.notifyType, call);
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) top.getSupportFragmentManager().findFragmentByTag("MeetJoinMeetingNotifyDialog");
        assertEquals("Bob", ((TextView) dialog.getDialog().findViewById(R.id.tv_title)).getText().toString());

        dialog.getDialog().findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isAdded());
        JsonObject report = server.callReports().get(0);
        assertEquals(cid, report.get("cid").getAsString());
        assertEquals("c-9", report.get("callCode").getAsString());
        assertEquals("reject", report.get("action").getAsString());
    }
}

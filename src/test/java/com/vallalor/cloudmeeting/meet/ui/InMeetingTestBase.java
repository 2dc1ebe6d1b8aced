package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.meeting.session.MeetingManager;
import app.meeting.session.MeetingSession;
import go.meeting.SignalServer;

import com.vallalor.cloudmeeting.sdk.MeetingSdk;

import com.elrozo.chad.library.adapter.base.BaseQuickAdapter;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetMoreControlInfo;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingAttribute;
import com.vallalor.cloudmeeting.mobilesdk.R;

/**
 * One member in a meeting: MeetingManager joined through the RTC and signalling stand-ins, and the
 * meeting screen's control bar (MeetingControllerView) on an activity.
 */
public abstract class InMeetingTestBase {
    protected static final String NO = "8800123";
    protected SignalServer server;
    protected AppCompatActivity activity;
    protected MeetingControllerView controller;

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
        }
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected Map<String, String> joinParams(String userId) {
        Map<String, String> p = new HashMap<>();
        p.put("token", "app-token");
        p.put("userId", userId);
        p.put("wsurl", "ws://127.0.0.1:" + server.port() + "/signal");
        p.put("wstoken", "ws-token");
        p.put("mic", "open");
        p.put("camera", "close");
        p.put("platform", "android");
        return p;
    }

    /** Someone already in the meeting before this member joins (the first member is host). */
    protected String firstMember() {
        return null;
    }

    @Before
    public void joinMeeting() throws Exception {
        server = SignalServer.start(0);
        if (firstMember() != null) {
            server.remoteJoin(NO, "2002", firstMember());
        }
        Application context = RuntimeEnvironment.getApplication();
        MeetingSdk.init(context, "app-id", "app-secret", true);
        ShadowCameraManager cameras = Shadow.extract(context.getSystemService(CameraManager.class));
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(front)).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        cameras.addCamera("1", front);
        Map<String, String> config = new HashMap<>();
        config.put("appId", "app-id");
        config.put("server", "127.0.0.1");
        config.put("videoHwAccelerationType", "0");
        config.put("maxSimulcastLayerNum", "2");
        config.put("audio3AEnable", "1");
        MeetingSession manager = MeetingManager.getInstance();
        MeetingAttribute attribute = new MeetingAttribute();
        attribute.setUserId(1001);
        manager.setAttribute(attribute);
        boolean[] ready = new boolean[1];
        manager.initSdk(context, config, (ok, message) -> ready[0] = ok);
        await(() -> ready[0]);
        manager.joinMeeting(NO, "Alice", true, false, joinParams("1001"));
        await(() -> manager.getMeeting().getMyUserId() == 1001 && server.membersOf(NO).contains("\"Id\":\"1001\""));
        manager.getMeeting().meetingReady();
        await(() -> manager.getMeeting().getMember(1001) != null);
        activity = Robolectric.buildActivity(Host.class).setup().get();
        controller = new MeetingControllerView(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(controller);
        ShadowLooper.idleMainLooper();
    }

    /** The control-bar entry the more menu (MeetMoreDialogNew) lists, as it shows them. */
    protected RecyclerView openMoreMenu() {
        controller.findViewById(R.id.ll_more).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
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
        if (MeetingManager.getInstance().getMeeting() != null) {
            MeetingManager.getInstance().getMeeting().leaveMeeting(false);
        }
        server.stop();
    }
}

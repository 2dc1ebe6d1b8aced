package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeetingEventHandler;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeetingTest;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.sdk.MeetingSdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.List;

import go.meeting.SignalServer;
import video.pano.engine.MeetingJni;
import video.pano.engine.PanoEngine;

/** In a meeting: pick the member who cannot be heard, describe it, and the report goes out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioReportTest {
    private static final String NO = "8800777";
    private SignalServer server;
    private CtsiMeeting meeting;

    @After
    public void tearDown() throws Exception {
        meeting.destroy();
        server.stop();
    }

    private void joinWithBob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MeetingSdk.init(app, "app-id", "app-secret", true);
        CtsiMeetingTest.forgetEngine();
        server = SignalServer.start(0);
        meeting = CtsiMeeting.create(app, (ok, message) -> { }, CtsiMeetingTest.engineConfig());
        meeting.setMeetingCallback((CtsiMeetingEventHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CtsiMeetingEventHandler.class}, (p, m, a) -> m.getReturnType() == boolean.class ? false : null));
        assertEquals(0, meeting.joinMeeting(NO, "Alice", true, false, CtsiMeetingTest.joinParams("1001", server.port())));
        server.remoteJoin(NO, "2002", "Bob");
        for (int i = 0; i < 300 && !(PanoEngine.latest() != null && PanoEngine.latest().isJoined() && meeting.getAllMembers().size() == 2); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(2, meeting.getAllMembers().size());
    }

    @Test
    public void chosenMemberAndDescriptionGoOutAsBroadcastAndFeedback() throws Exception {
        joinWithBob();
        Activity report = Robolectric.buildActivity(MeetAudioDisabilitiesActivity.class).setup().get();
        ShadowActivity shadowReport = shadowOf(report);

        // nothing chosen yet: the report is refused
        ((EditText) report.findViewById(R.id.ev_collec)).setText("Bob cannot be heard");
        report.findViewById(R.id.tv_start_collec).performClick();
        assertTrue(server.broadcastsOf(NO).isEmpty());

        // the member list it opens (with startActivityIfNeeded, request 1001)
        Activity check = Robolectric.buildActivity(MenbersCheckActivity.class, new Intent(report, MenbersCheckActivity.class)).setup().get();
        RecyclerView members = check.findViewById(R.id.meet_rv_participants_list);
        members.measure(0, 0);
        members.layout(0, 0, 1000, 1000);
        assertEquals(2, members.getAdapter().getItemCount());
        // the user's own row comes first
        assertTrue(((TextView) members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString().endsWith(" (me)"));
        assertEquals("Bob", ((TextView) members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name)).getText().toString());
        members.findViewHolderForAdapterPosition(1).itemView.performClick();
        check.findViewById(R.id.btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        Intent chosen = shadowOf(check).getResultIntent();
        shadowReport.callOnActivityResult(1001, Activity.RESULT_OK, chosen);
        assertEquals("1 members selected", ((TextView) report.findViewById(R.id.tv_check_number)).getText().toString());

        report.findViewById(R.id.tv_start_collec).performClick();

        List<String> sent = server.broadcastsOf(NO);
        assertEquals(1, sent.size());
        JSONObject message = new JSONObject(sent.get(0));
        assertEquals("AudioReportError", message.getString("method"));
        JSONObject params = message.getJSONObject("params");
        assertEquals("1001", params.getString("senderUserId"));
        assertEquals("Bob cannot be heard", params.getString("content"));
        assertEquals("2002", params.getJSONArray("userList").getString(0));
        assertTrue(MeetingJni.feedback.get(MeetingJni.feedback.size() - 1).contains("Bob cannot be heard"));
        assertFalse(report.findViewById(R.id.tv_start_collec).isClickable());
    }

    @Test
    public void memberCheckOpenedAfterTheMeetingEndedJustCloses() throws Exception {
        joinWithBob();
        meeting.destroy();
        Activity check = Robolectric.buildActivity(MenbersCheckActivity.class).setup().get();
        assertTrue(check.isFinishing());
    }
}

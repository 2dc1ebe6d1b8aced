package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.pelronor.hybird.md.engine.context.MDApplication;
import com.vallalor.cloudmeeting.base.utils.RepeatCallGuard;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetMoreControlInfo.ControlType;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingAttribute;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants.RecordStatusType;
import com.vallalor.cloudmeeting.mobilesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.meeting.session.MeetingManager;

/** The host (an enterprise user, in a meeting that may be extended): the meeting's countdowns; recording. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
public class CountdownRecordTest extends InMeetingTestBase {

    @Override
    protected String firstMember() {
        server.remoteOrg(NO, "1001", 7);
        try {
            server.remoteConfig(NO, "ExtendedFinish", 1);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    /** More menu → the recording entry {@code entry} → the row {@code row} of MeetRecordActionDialog. */
    private void recordAction(ControlType entry, int row) {
        RepeatCallGuard.lastCallTime = 0;
        tap(openMoreMenu(), entry);
        shown(row).findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static RecordStatusType status() {
        return MeetingManager.getInstance().getRecordStatus();
    }

    @Test
    public void meetingEndingWithinFiveMinutesOffersExtensionThenCountsDown() throws Exception {
        await(() -> MeetingManager.getInstance().isHost());
        MeetingAttribute meeting = MeetingManager.getInstance().getMeetingAttribute();
        meeting.setEndTime(meeting.getServerTimeStamp() + 4 * 60_000L);
        View container = controller.findViewById(R.id.count_down_container);
        // the meeting clock ticks each second on server time: the host is offered the extension first
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shown(R.id.content_text_view).findViewById(R.id.tv_confirm).performClick();
        assertEquals(View.GONE, container.getVisibility());
        for (int i = 0; i < 3 && container.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        String left = ((TextView) controller.findViewById(R.id.tv_count_down)).getText().toString();
        assertTrue(left, left.startsWith("03:5"));
    }

    @Test
    public void countdownSetOnTheServerShowsAndClears() throws Exception {
        server.remoteJoin(NO, "2002", "Bob");
        // the meeting takes server events once the screen is ready
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View bar = controller.findViewById(R.id.count_down_func_container);
        TextView text = controller.findViewById(R.id.tv_count_down_func);
        assertEquals(View.GONE, bar.getVisibility());
        server.remoteCountDown(NO, "2002", 5);
        await(() -> bar.getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.meet_notify_countdown_create, "Bob")));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("04:59", text.getText().toString());
        server.remoteCountDown(NO, "2002", 0);
        await(() -> bar.getVisibility() == View.GONE);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.meet_notify_countdown_clean, "Bob")));
    }

    @Test
    public void hostPausesResumesAndStopsRecording() throws Exception {
        RepeatCallGuard.lastCallTime = 0;
        tap(openMoreMenu(), ControlType.RECORD_OPEN);
        shown(R.id.tv_know).findViewById(R.id.tv_confirm).performClick();
        await(() -> status() == RecordStatusType.Recording);
        TextView bar = controller.findViewById(R.id.tv_meet_record_status);

        recordAction(ControlType.RECORD_RUNNING, R.id.ll_record_pause);
        await(() -> status() == RecordStatusType.Pause);
        String paused = activity.getString(R.string.meet_record_status_pause);
        await(() -> paused.equals(bar.getText().toString()));

        recordAction(ControlType.RECORD_PAUSE, R.id.ll_record_resume);
        await(() -> status() == RecordStatusType.Recording);
        String running = activity.getString(R.string.meet_record_status_running);
        await(() -> running.equals(bar.getText().toString()));

        // stop asks first, telling the host the file is theirs
        recordAction(ControlType.RECORD_RUNNING, R.id.ll_record_stop);
        Dialog confirm = shown(R.id.tv_know);
        assertEquals(activity.getString(R.string.meet_record_stop_content_1),
                ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        await(() -> status() == RecordStatusType.Stop);
        await(() -> bar.getVisibility() == View.GONE);
    }
}

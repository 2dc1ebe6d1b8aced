package video.pano.meet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import video.pano.engine.PanoEngine;
import video.pano.rtc.impl.screen.PanoScreenCaptureAssistantActivity;

/** Screen sharing through the media-projection permission that PanoScreenCaptureAssistantActivity asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PanoSharingTest {
    private final List<Constants.QResult> results = new ArrayList<>();

    private PanoSharing joinedSharing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PanoMeeting.InitParams init = new PanoMeeting.InitParams();
        init.appId = "app-id";
        init.server = "127.0.0.1";
        PanoMeeting meeting = PanoMeeting.create(app, init, new PanoMeeting.Callback() {});
        assertNotNull(meeting);
        PanoMeeting.JoinParams join = new PanoMeeting.JoinParams();
        join.meetingId = " 8800123 ";
        join.appToken = "app-token";
        join.userId = 1001;
        join.userName = "a/b";
        assertEquals(Constants.QResult.InvalidArgs, meeting.join(join));
        join.userName = "Alice";
        assertEquals(Constants.QResult.OK, meeting.join(join));
        ShadowLooper.idleMainLooper();
        assertEquals(PanoMeeting.State.Open, meeting.getMeetingState());
        PanoSharing sharing = meeting.getSharingService();
        sharing.setCallback(new PanoSharing.Callback() {
            @Override
            public void onSharingStartResult(Constants.QResult errCode) {
                results.add(errCode);
            }
        });
        return sharing;
    }

    /** Starts sharing and answers the permission dialog. */
    private void answer(PanoSharing sharing, int resultCode) throws Exception {
        assertEquals(Constants.QResult.OK, sharing.start());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity assistant = Robolectric.buildActivity(PanoScreenCaptureAssistantActivity.class, started).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(assistant).getNextStartedActivityForResult();
        shadowOf(assistant).receiveResult(request.intent, resultCode, resultCode == Activity.RESULT_OK ? new Intent() : null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void grantedPermissionStartsScreenCapture() throws Exception {
        PanoSharing sharing = joinedSharing();
        answer(sharing, Activity.RESULT_OK);
        assertEquals(Constants.QResult.OK, results.get(0));
        PanoEngine engine = PanoEngine.latest();
        assertTrue(engine.isSharing());
        assertTrue(engine.getCapturedFrames() > 0);
        assertEquals(Constants.QResult.OK, sharing.stop());
    }

    @Test
    public void deniedPermissionReportsAuthFailed() throws Exception {
        answer(joinedSharing(), Activity.RESULT_CANCELED);
        assertEquals(Constants.QResult.AuthFailed, results.get(0));
    }
}

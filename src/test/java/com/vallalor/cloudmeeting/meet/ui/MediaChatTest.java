package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelronor.hybird.md.engine.context.MDApplication;
import com.vallalor.cloudmeeting.base.utils.RepeatCallGuard;
import com.vallalor.cloudmeeting.mobilesdk.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.meeting.session.MeetingManager;

/**
 * Speaker, camera switch, mic permission and hands up; chat to one member, chat permission and the message overlay.
 * Tests named attendee* join after Bob, the host; the others join first and are host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
public class MediaChatTest extends InMeetingTestBase {
    @Rule
    public TestName test = new TestName();

    @Override
    protected String firstMember() {
        return test.getMethodName().startsWith("attendee") ? "Bob" : null;
    }

    private void click(int id) {
        RepeatCallGuard.lastCallTime = 0;
        controller.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Dialog shown(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) found = d;
        }
        return found;
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        T last = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) last = type.cast(f);
        }
        return last;
    }

    @Test
    public void speakerButtonSwitchesBetweenSpeakerAndEarpiece() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        click(R.id.iv_speaker_status);
        await(() -> activity.getString(R.string.meet_select_earpiece).equals(ShadowToast.getTextOfLatestToast()));
        android.media.AudioManager audio = (android.media.AudioManager) activity.getSystemService(android.content.Context.AUDIO_SERVICE);
        assertFalse(audio.isSpeakerphoneOn());
        click(R.id.iv_speaker_status);
        await(() -> activity.getString(R.string.meet_select_speakerphone).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(audio.isSpeakerphoneOn());
    }

    /** A device's SurfaceView holder always has a Surface (Robolectric's has none), which the video views release. */
    @org.robolectric.annotation.Implements(android.view.SurfaceView.class)
    public static class SurfaceViewWithSurface extends org.robolectric.shadows.ShadowSurfaceView {
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            final android.view.Surface surface = new android.view.Surface(new android.graphics.SurfaceTexture(false));

            @Override
            public android.view.Surface getSurface() {
                return surface;
            }
        };

        @Override
        @org.robolectric.annotation.Implementation
        protected android.view.SurfaceHolder getHolder() {
            return holder;
        }
    }

    @Test
    @Config(shadows = SurfaceViewWithSurface.class)
    public void cameraSwitchTurnsToTheOtherCamera() throws Exception {
        android.hardware.camera2.CameraManager cameras = (android.hardware.camera2.CameraManager) activity.getSystemService(android.content.Context.CAMERA_SERVICE);
        for (int facing = 0; facing < 2; facing++) {
            android.hardware.camera2.CameraCharacteristics c = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(c).set(android.hardware.camera2.CameraCharacteristics.LENS_FACING, facing);
            shadowOf(cameras).addCamera(String.valueOf(facing), c);
        }
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        app.meeting.permission.FunctionPermissionStore.setFunctionPermissionAllow(com.vallalor.cloudmeeting.base.ui.dialog.FunctionType.CAMERA_ON_MEETING.type, true);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        click(R.id.ll_camera);
        await(() -> controller.findViewById(R.id.iv_camera_switch).getVisibility() == View.VISIBLE);
        boolean front = MeetingManager.getInstance().getMeetingAttribute().isFrontCamara();
        String before = video.pano.engine.PanoEngine.latest().sendingStreams().toString();
        click(R.id.iv_camera_switch);
        assertEquals(!front, MeetingManager.getInstance().getMeetingAttribute().isFrontCamara());
        assertFalse(before, before.equals(video.pano.engine.PanoEngine.latest().sendingStreams().toString()));
    }

    @Test
    public void attendeeMayNotReopenTheSpeakerTheHostClosed() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        server.remoteCommand(NO, "2002", "closeSpeaker", "1001");
        await(() -> controller.findViewById(R.id.iv_speaker_close).getVisibility() == View.VISIBLE);
        click(R.id.iv_speaker_close);
        assertEquals(activity.getString(R.string.meet_cannot_open_speaker), ShadowToast.getTextOfLatestToast());
    }
}

package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.pelronor.hybird.md.engine.context.MDApplication;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.base.ui.dialog.FunctionPermissionDialog;
import com.vallalor.cloudmeeting.base.utils.RepeatCallGuard;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.meeting.session.MeetingManager;

/** The host's own controls on the meeting screen: mic, camera, speaker; participants; recording. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
public class HostControlsTest extends InMeetingTestBase {

    private void click(int id) {
        // a tap within 200 ms of the last one is dropped as a repeat
        RepeatCallGuard.lastCallTime = 0;
        controller.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the confirm button of the function-permission prompt, once per function. */
    private void agree() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FunctionPermissionDialog) f.getView().findViewById(R.id.tv_confirm).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void micAndCameraButtonsSwitchOwnMedia() throws Exception {
        // once the meeting opens, the screen asks for the mic (joined with muteMic false)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        agree();
        // isAudioOn() answers whether the mic is off (may be unmuted)
        await(() -> !MeetingManager.getInstance().isAudioOn());
        click(R.id.ll_audio);
        await(() -> MeetingManager.getInstance().isAudioOn());
        assertEquals(activity.getString(R.string.meet_mic_close), ShadowToast.getTextOfLatestToast());
        click(R.id.ll_audio);
        await(() -> !MeetingManager.getInstance().isAudioOn());
        assertEquals(activity.getString(R.string.meet_mic_open), ShadowToast.getTextOfLatestToast());

        // the camera button goes through its permission prompt to the engine, which finds no camera here
        // (a camera would open, but Robolectric's SurfaceView then has no Surface for the view to release)
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(R.id.ll_camera);
        agree();
        await(() -> activity.getString(R.string.meet_camera_invaid).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MeetingManager.getInstance().isVideoOn());
    }
}

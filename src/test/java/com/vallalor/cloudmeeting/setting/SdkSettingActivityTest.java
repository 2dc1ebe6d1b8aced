package com.vallalor.cloudmeeting.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import pub.ydl.android.util.TestSigning;
import android.app.Application;

import androidx.appcompat.widget.SwitchCompat;

import com.vallalor.cloudmeeting.base.event.EventRecorder;
import com.vallalor.cloudmeeting.meet.event.RefreshSettingEvent;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.sdk.MeetingSdk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.meeting.setting.MeetingSetting;
import app.meeting.setting.MeetingSettingStore;

/** The SDK settings screen saves its switches and, on leaving, refreshes the running meeting through the meeting service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkSettingActivityTest {

    @Test
    public void switchesAreSavedAndSentToTheMeeting() {
        Application app = RuntimeEnvironment.getApplication();
        TestSigning.sign(app);
        MeetingSdk.init(app, "app-id", "app-secret", true);
        EventRecorder<RefreshSettingEvent> meeting = new EventRecorder<>(RefreshSettingEvent.class);
        EventBus.getDefault().register(meeting);
        ActivityController<SdkSettingActivity> controller = Robolectric.buildActivity(SdkSettingActivity.class).setup();
        SdkSettingActivity activity = controller.get();

        ((SwitchCompat) activity.findViewById(R.id.sw_mirror)).setChecked(true);
        ((SwitchCompat) activity.findViewById(R.id.sw_close_pip)).setChecked(true);
        ((SwitchCompat) activity.findViewById(R.id.sw_text_tip)).setChecked(true);
        ((SwitchCompat) activity.findViewById(R.id.sw_audio_tip)).setChecked(false);
        ((SwitchCompat) activity.findViewById(R.id.sw_open_camera)).setChecked(true);
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(meeting);

        MeetingSetting saved = MeetingSettingStore.loadSetting();
        assertTrue(saved.isMirror());
        assertTrue(saved.isDisablePip());
        assertTrue(saved.isShowParticipants());
        assertFalse(saved.isShowToolbar());
        assertTrue(saved.isOpenCamera());
        assertEquals(1, meeting.events.size());
        RefreshSettingEvent event = meeting.events.get(0);
        assertTrue(event.mirror);
        assertTrue(event.disablePip);
        assertTrue(event.openTextTip);
        assertFalse(event.openAudioTip);
    }
}

package com.vallalor.cloudmeeting.mobile_meeting.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.vallalor.cloudmeeting.base.event.EventRecorder;
import com.vallalor.cloudmeeting.base.datastore.effect.EffectDataStore;
import com.vallalor.cloudmeeting.base.event.StateMessageEvent;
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
import org.robolectric.shadows.ShadowLooper;

/** The debug panel a host screen adds with DebugController.init: its buttons write the effect store; its preview screen reports the change to the meeting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugPanelTest {

    @Test
    public void panelButtonsWriteTheEffectStoreAndOpenThePreviewScreen() {
        Application app = RuntimeEnvironment.getApplication();
        MeetingSdk.init(app, "app-id", "app-secret", true);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FrameLayout root = new FrameLayout(host.get());
        root.setId(R.id.ll_list);
        host.get().setContentView(root);

        DebugController.init(host.get(), R.id.ll_list);
        Button entrance = (Button) root.getChildAt(0);
        assertEquals("DEBUG", entrance.getText().toString());
        entrance.performClick();
        ShadowLooper.idleMainLooper();

        host.get().findViewById(R.id.apply_blur).performClick();
        assertEquals(1, EffectDataStore.getStickerInfo().getType());
        assertTrue(EffectDataStore.generateEffectConfigString(app).contains("background_blur"));
        host.get().findViewById(R.id.cancel_blur).performClick();
        assertEquals(0, EffectDataStore.getStickerInfo().getType());

        host.get().findViewById(R.id.mock_preview_beauty).performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), preview.getComponent().getClassName());

        // the preview screen brackets its change with the meeting service's effect-setting events
        EventRecorder<StateMessageEvent> meeting = new EventRecorder<>(StateMessageEvent.class);
        EventBus.getDefault().register(meeting);
        ActivityController<DebugActivity> screen = Robolectric.buildActivity(DebugActivity.class, preview).setup();
        screen.get().findViewById(R.id.apply_blur).performClick();
        screen.pause().stop().destroy();
        EventBus.getDefault().unregister(meeting);
        assertEquals(2, meeting.events.size());
        assertTrue(meeting.events.get(0).flag);
        assertFalse(meeting.events.get(1).flag);
        assertTrue(meeting.events.get(1).message.contains("background_blur"));
    }
}

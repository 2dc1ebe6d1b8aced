package com.vallalor.cloudmeeting.rooms;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.MeetingApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomsUtilsTest {

    /** A phone has no conference-room vendor service, so the speaker volume goes to the music stream. */
    @Test
    public void withoutAVendorServiceTheSystemVolumeIsSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MeetingApp.attachBaseContext(app);
        ARouter.init(app);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int min = audio.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, min, 0);

        assertNull(RoomsServiceHelper.getRoomsThirdPartService());
        assertEquals("", RoomsUtils.getClientType());
        RoomsUtils.setRoomsSpeakerVolume(50, false);

        int expected = (int) Math.ceil(0.5f * (max - min)) + min;
        long end = System.currentTimeMillis() + 5000;
        while (audio.getStreamVolume(AudioManager.STREAM_MUSIC) != expected && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(expected, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}

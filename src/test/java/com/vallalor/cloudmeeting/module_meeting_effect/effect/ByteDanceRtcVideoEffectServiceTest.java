package com.vallalor.cloudmeeting.module_meeting_effect.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelronor.hybird.md.engine.context.MDApplication;
import com.vallalor.cloudmeeting.base.datastore.effect.EffectDataStore;
import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.sdk.MeetingSdk;
import com.vallalor.cloudmeeting.service.meeting.service.texture.IRtcTextureService;

import com.alibaba.android.arouter.launcher.ARouterForTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.effect.config.LicenseConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
public class ByteDanceRtcVideoEffectServiceTest {

    /** The stored beauty and blur reach the RTC texture hook; with the expired licence every frame passes through. */
    @Test
    public void framesPassThroughWhileTheLicenceIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        MeetingSdk.init(app, "app-7", "secret-7");
        ARouterForTest.bind(app);
        LicenseConfig.licenseFileName = "zgdx_20220101_20241231_com.vallalor.cloudmeeting_4.2.3.licbag";
        EffectDataStore.setVirtualBlurInfo(app);
        // the meeting looks the effect module up by its route (ARouter runs the provider's init)
        IRtcTextureService service = (IRtcTextureService) AppUtils.navigateForResult("/meeting_effect/meeting_effect_service");
        assertTrue(service instanceof ByteDanceRtcVideoEffectService);
        service.refreshEffects(EffectDataStore.generateEffectConfigString(app));

        for (int frame = 0; frame < 5; frame++) {
            assertEquals(41, service.onVideoFrame(41, 640, 360, 90, null));
        }
        service.releaseOnGlThread();
        assertEquals(41, service.onVideoFrame(41, 640, 360, 0, null));
    }
}

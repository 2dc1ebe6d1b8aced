package com.vallalor.cloudmeeting.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jess.arms.base.MeetingApp;
import com.vallalor.cloudmeeting.base.datastore.effect.EffectDataStore;
import com.vallalor.cloudmeeting.base.datastore.effect.model.EffectConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.effect.config.LicenseConfig;

@RunWith(RobolectricTestRunner.class)
public class BeautyEffectServiceTest {

    @Test
    public void openBlurAndCloseGoThroughTheEffectStore() {
        MeetingApp.attachBaseContext(RuntimeEnvironment.getApplication());
        BeautyEffectService service = MeetingSdk.getBeautyEffectService();

        service.openEffect("meeting.licbag");
        service.openEffect("");
        assertEquals("meeting.licbag", LicenseConfig.licenseFileName);

        EffectConfig blur = service.getBlurEffectConfig();
        assertEquals(1, blur.getStickerInfo().getType());
        assertTrue(blur.getStickerInfo().getPath().endsWith("background_blur"));
        assertEquals(1, EffectDataStore.getStickerInfo().getType());

        service.closeEffect();
        assertEquals("", LicenseConfig.licenseFileName);
        assertEquals(0, EffectDataStore.getStickerInfo().getType());
        assertNull(EffectDataStore.getStickerInfo().getPath());
    }
}

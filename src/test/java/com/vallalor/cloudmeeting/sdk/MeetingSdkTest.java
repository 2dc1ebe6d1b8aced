package com.vallalor.cloudmeeting.sdk;


import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.MeetingApp;
import com.jess.arms.integration.AppManager;
import com.pelronor.hybird.md.engine.context.MDApplication;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.module.mdTYYMeeting;

import org.json.JSONObject;

import java.lang.reflect.Field;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MeetingSdkTest {

    @Test
    public void a_meetingServiceBeforeInitFailsOnTheRouter() throws Exception {
        // as in a fresh process: ARouter not started yet (an earlier test class may have started it)
        Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.set(null, false);
        Field service = MeetingSdk.class.getDeclaredField("meetingServiceImp");
        service.setAccessible(true);
        service.set(null, null);
        // the service looks its provider up through ARouter, which init starts
        assertThrows(InitException.class, MeetingSdk::getMeetingService);
    }

    /** The page calls the engine's module mdTYYMeeting.init, which starts the SDK and answers code 0. */
    @Test
    public void b_initFromThePageBringsTheSdkUp() throws Exception {
        MDApplication app = (MDApplication) RuntimeEnvironment.getApplication();
        CallbackInfo[] answer = new CallbackInfo[1];
        mdTYYMeeting module = new mdTYYMeeting(app, null) {
            @Override
            public void excuteCallback(CallbackInfo info) {
                answer[0] = info;
            }
        };
        module.init("{\"apiKey\":\"app-7\",\"apiSecret\":\"secret-7\",\"isDebug\":true}", "cb-1");

        assertEquals("cb-1", answer[0].callbackId);
        assertEquals(0, new JSONObject(answer[0].data).getInt("code"));
        assertEquals("app-7", MeetingSdk.getAppId());
        assertEquals("secret-7", MeetingSdk.getAppSecret());
        assertTrue(AppConfig.isDebug);
        // MobileSdkAppLifecycles (manifest) ran AppConfig.init; the base ConfigModule started ARouter
        assertTrue(AppConfig.enabled);
        assertNotNull(ARouter.getInstance());
        assertSame(app, AppManager.getAppManager().getApplication());
        assertNotNull(MeetingApp.getAppComponent().repositoryManager());
        MeetingService service = MeetingSdk.getMeetingService();
        assertNotNull(service);
        assertSame(service, MeetingSdk.getMeetingService());
    }

    /** A state change reported off the main thread, with the callback cleared before it is delivered. */
    @Test
    public void c_stateChangeAfterTheCallbackIsClearedIsDropped() throws Exception {
        MeetingServiceImp service = (MeetingServiceImp) MeetingSdk.getMeetingService();
        boolean[] called = new boolean[1];
        service.setMeetingStateCallback((type, state) -> called[0] = true);
        Thread meetingThread = new Thread(() -> service.onMeetingSateCallback(1, 0));
        meetingThread.start();
        meetingThread.join();
        service.setMeetingStateCallback(null);
        ShadowLooper.idleMainLooper();
        assertFalse(called[0]);
    }
}

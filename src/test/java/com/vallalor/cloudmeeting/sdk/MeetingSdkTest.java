package com.vallalor.cloudmeeting.sdk;

import android.app.Application;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.MeetingApp;
import com.jess.arms.integration.AppManager;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** ARouter and MeetingSdk keep static state across tests: the before-init case runs first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MeetingSdkTest {

    @Test
    public void a_meetingServiceBeforeInitFailsOnTheRouter() {
        // the service looks its provider up through ARouter, which init starts
        assertThrows(InitException.class, MeetingSdk::getMeetingService);
    }

    /** The engine's mdTYYMeeting.init passes the page's apiKey/apiSecret/isDebug straight on. */
    @Test
    public void b_initBringsTheSdkUp() {
        Application app = RuntimeEnvironment.getApplication();
        MeetingSdk.init(app, "app-7", "secret-7", true);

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
}

package com.vallalor.cloudmeeting.base.api;

import android.app.Application;

import com.jess.arms.base.MeetingApp;
import com.vallalor.cloudmeeting.base.environment.EnvironmentConfig;
import com.vallalor.cloudmeeting.base.module_http.NetworkModule;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import pub.ydl.android.util.TestSigning;
import pub.ydl.android.YdlUtil;
import pub.ydl.android.util.SPUtil;
import standin.meetingserver.MeetingDispatchServer;

/** The meeting SDK's stores and the dispatch API pointed at a fresh stand-in meeting server (custom environment). */
public final class DispatchServerSetup {
    private DispatchServerSetup() {
    }

    /** Starts the server; the caller stops it and resets RxAndroidPlugins. */
    public static MeetingDispatchServer start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MeetingApp.attachBaseContext(app);
        SPUtil.init(app);
        YdlUtil.init(app);
        TestSigning.sign(app);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        MeetingDispatchServer server = MeetingDispatchServer.start(0);
        EnvironmentConfig.switchEnvironment(EnvironmentConfig.CONFIG_CUSTOM);
        EnvironmentConfig.userServiceUrl = server.url();
        NetworkModule.getInstance().clearCacheMap();
        return server;
    }
}

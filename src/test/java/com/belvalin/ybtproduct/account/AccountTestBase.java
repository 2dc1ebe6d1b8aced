package com.belvalin.ybtproduct.account;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.function.account.LoginManager;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.stub.AppServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** The app's stand-in server on a free port, the app pointed at it, and no session. */
public abstract class AccountTestBase {

    protected AppServer server;
    protected Context app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppServer.start(0);
        HttpHelper.saveBaseHttpUrl(app, server.url());
        HttpHelper.saveStoreHttpUrl(app, server.url());
        HttpHelper.savePassportHttpUrl(app, server.url());
        // a new process: the session singleton starts empty
        Field f = LoginModel.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        Field h = LoginModel.class.getDeclaredField("hasLoginned");
        h.setAccessible(true);
        h.set(null, false);
        LoginManager.cancel();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the HTTP calls answer on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}

package com.belvalin.ybtproduct;

import android.app.Application;

import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.stub.AccountEndpoints;
import com.belvalin.ybtproduct.stub.AppServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** The service screens' tests: the app's stand-in server on a free port, the app pointed at it. */
public abstract class ServicesTestBase {

    protected AppServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppServer.start(0);
        HttpHelper.saveBaseHttpUrl(app, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A user with one insured person (self) on the server; returns the person. */
    protected Map<String, Object> person(String id, String cityId, boolean auth) {
        AccountEndpoints.User u = server.account.addUser("32010219800101" + id, "1380000" + id, "张三", "Pass1234");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("name", "张三");
        p.put("idCardNo", u.idNumber);
        p.put("relation", "0");
        p.put("auth", auth);
        p.put("sitype", true);
        p.put("cityId", Integer.parseInt(cityId));
        u.persons.add(p);
        return p;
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

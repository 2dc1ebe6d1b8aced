package com.belvalin.ybtproduct;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.belvalin.ybtproduct.account.LoginActivity;
import com.belvalin.ybtproduct.function.account.LoginAgent;
import com.belvalin.ybtproduct.function.account.LoginManager;
import com.belvalin.ybtproduct.function.account.LoginModel;

import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.stub.AccountEndpoints;
import com.belvalin.ybtproduct.stub.AppServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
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
        HttpHelper.saveStoreHttpUrl(app, server.url());
        HttpHelper.savePassportHttpUrl(app, server.url());
        // a new process: no session
        for (String name : new String[]{"instance", "hasLoginned"}) {
            Field f = LoginModel.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("instance") ? null : (Object) false);
        }
        LoginManager.cancel();
    }

    /** The account's user logs in on the login screen, as LoginManager.run opens it. */
    protected void login() throws Exception {
        final boolean[] done = {false};
        LoginManager.run(app, new LoginAgent(2) {
            @Override
            public void execute() {
                done[0] = true;
            }
        });
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.autoCompleteTextViewAcc)).setText(ID_NUMBER);
        ((EditText) login.findViewById(R.id.editTextPwd)).setText("Abc12345");
        login.findViewById(R.id.buttonLogin).performClick();
        try { waitFor(() -> done[0]); } catch (AssertionError e) { for (AppServer.Call c : server.received) System.err.println("DBG " + c.path); System.err.println("DBG toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); throw e; }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the login's own follow-up screens are not part of these jobs
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static final String ID_NUMBER = "320102199003071239";

    /** An insured person (self) of the account's user on the server; returns the person. */
    protected Map<String, Object> person(String id, String cityId, boolean auth) {
        AccountEndpoints.User u = server.account.users.get(ID_NUMBER);
        if (u == null) {
            u = server.account.addUser(ID_NUMBER, "13800001234", "张三", "Abc12345");
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("name", "张三");
        p.put("idCardNo", u.idNumber);
        p.put("relation", "0");
        p.put("def", true);
        p.put("auth", auth);
        p.put("sitype", true);
        p.put("siTypeCode", u.siTypeCode);
        p.put("siTypeName", u.siTypeName);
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

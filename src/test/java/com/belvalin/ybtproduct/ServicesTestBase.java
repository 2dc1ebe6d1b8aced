package com.belvalin.ybtproduct;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.belvalin.ybtproduct.account.AccountTestBase;
import com.belvalin.ybtproduct.account.LoginActivity;
import com.belvalin.ybtproduct.function.account.LoginAgent;
import com.belvalin.ybtproduct.function.account.LoginManager;

import com.belvalin.ybtproduct.stub.AccountEndpoints;
import com.belvalin.ybtproduct.stub.AppServer;

import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

/** The service screens' tests: AccountTestBase's stand-in server and empty session, and a logged-in user. */
public abstract class ServicesTestBase extends AccountTestBase {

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
        waitFor(() -> done[0]);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the login's own follow-up screens are not part of these jobs
        }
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
}

package com.belvalin.ybtproduct.gesturelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.account.AccountTestBase;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;
import com.belvalin.ybtproduct.function.account.LoginAgent;
import com.belvalin.ybtproduct.function.account.LoginManager;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.gesturelock.utils.GestureUtil;
import com.belvalin.ybtproduct.gesturelock.view.GopayGestureView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GestureLoginActivityTest extends AccountTestBase {

    private static final String ID = "320102199003071239";
    private final List<String> events = new ArrayList<>();

    @Before
    public void lastUserHasGesture() {
        // this user logged in here before and set the gesture 1-2-3-6-9
        server.account.setGesture(ID, "12369");
        AppGlobalHelper.setSharePref(app, "pref_history", ID + ",");
        GestureUtil.addToHistory(ID);
    }

    private GestureLoginActivity open() {
        LoginManager.run(app, new LoginAgent(2) {
            @Override
            public void execute() {
                events.add("execute");
            }

            @Override
            public void onLoginFail(String msg) {
                events.add("fail");
            }
        });
        Intent started = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(GestureLoginActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(GestureLoginActivity.class, started).setup().visible().get();
    }

    @Test
    public void rightGestureLogsInAndRunsAgent() throws Exception {
        GestureLoginActivity a = open();
        assertEquals("3201**********1239", ((TextView) a.findViewById(R.id.textViewAcc)).getText().toString());
        draw((GopayGestureView) a.findViewById(R.id.gestureView), 1, 2, 3, 6, 9);
        waitFor(() -> events.contains("execute"));
        assertTrue(LoginModel.hasLogin());
        assertEquals("张三", LoginModel.getLoginName());
    }

    @Test
    public void fiveWrongGesturesLockThePad() throws Exception {
        GestureLoginActivity a = open();
        GopayGestureView pad = (GopayGestureView) a.findViewById(R.id.gestureView);
        // fewer than four points never reach the server
        draw(pad, 1, 2, 3);
        assertEquals(0, server.calls("/gesture/v1.0/login.action").size());
        for (int i = 1; i <= GopayGestureView.MAX_FAILED; i++) {
            draw(pad, 7, 8, 9, 6);
            final int n = i;
            waitFor(() -> pad.getFailedCount() == n);
        }
        assertEquals(5, events.size());
        assertTrue(pad.isLocked());
        assertTrue(((TextView) a.findViewById(R.id.textViewTip)).getText().toString().contains("次数过多"));
        draw(pad, 1, 2, 3, 6, 9);
        assertEquals(5, server.calls("/gesture/v1.0/login.action").size());
        assertFalse(LoginModel.hasLogin());
    }
}

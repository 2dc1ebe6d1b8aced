package com.belvalin.ybtproduct.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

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
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppServer.start(0);
        HttpHelper.saveBaseHttpUrl(app, server.url());
        HttpHelper.saveStoreHttpUrl(app, server.url());
        HttpHelper.savePassportHttpUrl(app, server.url());
        newSession();
    }

    /** A new process: the session singleton starts empty (statics outlive a test's preferences). */
    public static void newSession() throws Exception {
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

    /** The next screen the app started, or null. */
    protected Intent next() {
        return org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
    }

    /** Types the text into the screen's field, as the user does. */
    protected static void set(Activity screen, int id, String text) {
        ((android.widget.EditText) screen.findViewById(id)).setText(text);
    }

    /** Solves the slider captcha as the user does: drags the block onto the gap shown and lets go. */
    protected static void solvePuzzle(com.belvalin.ybtproduct.base.ui.captcha.widget.BlockPuzzleDialog puzzle) throws Exception {
        waitFor(() -> puzzle.getGapX() >= 0);
        android.widget.SeekBar bar = puzzle.getSeekBar();
        bar.setProgress(puzzle.getGapX());
        ((org.robolectric.shadows.ShadowSeekBar) org.robolectric.Shadows.shadowOf(bar)).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitFor(() -> !puzzle.isShowing());
        ShadowLooper.idleMainLooper(1200, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Logs in on the login screen with the account and password. */
    protected void loginAs(String account, String password) throws Exception {
        LoginActivity login = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(com.belvalin.ybtproduct.R.id.autoCompleteTextViewAcc)).setText(account);
        ((android.widget.EditText) login.findViewById(com.belvalin.ybtproduct.R.id.editTextPwd)).setText(password);
        login.findViewById(com.belvalin.ybtproduct.R.id.buttonLogin).performClick();
        waitFor(LoginModel::hasLogin);
    }

    /** Draws through the pad's points (1 to 9, row by row) with one finger. */
    protected static void draw(com.belvalin.ybtproduct.gesturelock.view.GopayGestureView pad, int... points) {
        float cw = pad.getWidth() / 3f, ch = pad.getHeight() / 3f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int p = points[i] - 1;
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i == points.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 10, action, (p % 3 + 0.5f) * cw, (p / 3 + 0.5f) * ch, 0);
            pad.dispatchTouchEvent(e);
            e.recycle();
        }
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

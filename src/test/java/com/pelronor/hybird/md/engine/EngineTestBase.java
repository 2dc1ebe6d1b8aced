package com.pelronor.hybird.md.engine;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.webview.MDWebview;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts the engine by its deep link (under the app's Application) and calls the root page's bridge as the page would. */
@RunWith(RobolectricTestRunner.class)
public abstract class EngineTestBase {
    protected ActivityController<MDMainActivity> controller;
    protected MDMainActivity activity;
    private int seq;

    @Before
    public void startEngine() {
        // engine statics outlive an activity within this test JVM (a photo browser another test left open)
        com.pelronor.hybird.md.engine.util.MDModlueUtil.PHOTOBROWSER_VIEW = null;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mdlife://start?from=test"));
        controller = Robolectric.buildActivity(MDMainActivity.class, intent).setup();
        activity = controller.get();
    }

    protected MDWebview root() {
        return activity.findWindow("root").getMainWebview();
    }

    /** A page's call through the webview's JS interface without a callback; returns the synchronous result. */
    protected String callSync(MDWebview page, String method, String json) {
        String r = page.call("md", method, json, "");
        ShadowLooper.idleMainLooper();
        return r;
    }

    /** A page's call with a callback id; returns [data, error] of the callback (JSON texts or null). */
    protected JSONArray call(MDWebview page, String method, String json) throws Exception {
        String id = "cb" + (++seq);
        page.call("md", method, json, id);
        return awaitCallback(page, id);
    }

    protected JSONArray awaitCallback(MDWebview page, String id) throws Exception {
        String prefix = "md.callback(\"" + id + "\",";
        ShadowWebView shadow = shadowOf(page);
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            String js = shadow.getLastEvaluatedJavascript();
            if (js != null && js.startsWith(prefix)) {
                JSONArray args = new JSONArray("[" + js.substring("md.callback(".length(), js.length() - 1) + "]");
                JSONArray out = new JSONArray();
                out.put(args.isNull(1) ? JSONObjectNull() : args.getString(1));
                out.put(args.isNull(2) ? JSONObjectNull() : args.getString(2));
                return out;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no callback " + id + "; last js: " + shadow.getLastEvaluatedJavascript());
    }

    /** Keeps every script a page is given, in order (the host's own shadow keeps only the last); a test takes it with @Config(shadows = ScriptLog.class). */
    @Implements(WebView.class)
    public static class ScriptLog extends ShadowWebView {
        public final List<String> scripts = new ArrayList<>();

        @Override
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    private static Object JSONObjectNull() {
        return org.json.JSONObject.NULL;
    }
}

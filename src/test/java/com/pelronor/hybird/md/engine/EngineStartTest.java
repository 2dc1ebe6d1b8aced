package com.pelronor.hybird.md.engine;

import com.pelronor.AppStorage;
import com.pelronor.hybird.md.engine.webview.MDWebview;
import com.pelronor.hybird.md.engine.window.MDWindow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deep link starts the engine on its start page; windows and frames open and close as pages ask. */
public class EngineStartTest extends EngineTestBase {

    @Test
    public void deepLinkOpensRootWindowOnStartPage() {
        assertEquals("file:///android_asset/widget/index.html", shadowOf(root()).getLastLoadedUrl());
        assertEquals("start?from=test", AppStorage.getInstance(activity).get(activity, "schemeData"));
        assertEquals("start?from=test", activity.getSchemeData());
        assertTrue(com.pelronor.hybird.md.engine.util.MDModlueUtil.getPathStream("widget://index.html", activity) != null);
    }

    @Test
    public void pageFindsItsParamsOnceLoaded() {
        MDWebview root = root();
        callSync(root, "openFrame", "{\"name\":\"f\",\"url\":\"f.html\",\"pageParam\":{\"a\":1}}");
        MDWebview frame = activity.findWindow("root").findWebview("f");
        for (MDWebview page : new MDWebview[]{root, frame}) {
            page.evaluateJavascript("var md={}", null); // the page's own script, as it loads
            page.getWebViewClient().onPageFinished(page, page.getUrl());
        }
        assertEquals("window.md=window.md||{};window.md[\"appParam\"]=\"start?from=test\";", shadowOf(root).getLastEvaluatedJavascript());
        assertTrue(shadowOf(frame).getLastEvaluatedJavascript().endsWith("[\"pageParam\"]=\"{\\\"a\\\":1}\";"));
    }

    @Test
    public void frameOpenedAfterColdStartFindsAppParam() {
        callSync(root(), "openFrame", "{\"name\":\"f\",\"url\":\"f.html\"}");
        MDWebview frame = activity.findWindow("root").findWebview("f");
        frame.evaluateJavascript("var md={}", null);
        frame.getWebViewClient().onPageFinished(frame, frame.getUrl());
        assertEquals("window.md=window.md||{};window.md[\"appParam\"]=\"start?from=test\";", shadowOf(frame).getLastEvaluatedJavascript());
    }

    @Test
    @Config(shadows = ScriptLog.class)
    public void reopenedWindowGetsOnlyItsOwnPageParam() {
        callSync(root(), "openWin", "{\"name\":\"detail\",\"url\":\"detail.html\",\"pageParam\":{\"id\":8}}");
        callSync(activity.findWindow("detail").getMainWebview(), "closeWin", "");
        callSync(root(), "openWin", "{\"name\":\"detail\",\"url\":\"detail.html\"}");
        MDWebview page = activity.findWindow("detail").getMainWebview();
        page.getWebViewClient().onPageFinished(page, page.getUrl());
        List<String> scripts = ((ScriptLog) Shadow.extract(page)).scripts;
        assertEquals("window.md=window.md||{};window.md[\"appParam\"]=\"start?from=test\";", scripts.get(scripts.size() - 1));
        for (String js : scripts) {
            assertFalse(js, js.contains("pageParam"));
        }
    }

    @Test
    public void windowsAndFrames() throws Exception {
        MDWebview root = root();
        callSync(root, "openWin", "{\"name\":\"second\",\"url\":\"second.html\",\"pageParam\":{\"a\":1}}");
        assertEquals("second", activity.getMdFragmentManager().getTopWindowName());
        MDWindow second = activity.findWindow("second");
        assertEquals("file:///android_asset/widget/second.html", shadowOf(second.getMainWebview()).getLastLoadedUrl());

        callSync(second.getMainWebview(), "openFrame", "{\"name\":\"f1\",\"url\":\"frame.html\"}");
        assertNotNull(second.getFrames().get("f1"));
        callSync(second.getMainWebview(), "execScript", "{\"frameName\":\"f1\",\"script\":\"x=1\"}");
        assertEquals("x=1", shadowOf(second.findWebview("f1")).getLastEvaluatedJavascript());
        callSync(second.getMainWebview(), "closeFrame", "{\"name\":\"f1\"}");
        assertNull(second.getFrames().get("f1"));

        callSync(second.getMainWebview(), "closeWin", "");
        assertEquals("root", activity.getMdFragmentManager().getTopWindowName());

        callSync(root, "openWin", "{\"name\":\"a\",\"url\":\"a.html\"}");
        callSync(activity.findWindow("a").getMainWebview(), "openWin", "{\"name\":\"b\",\"url\":\"b.html\"}");
        callSync(activity.findWindow("b").getMainWebview(), "closeToWin", "{\"name\":\"root\"}");
        assertEquals("root", activity.getMdFragmentManager().getTopWindowName());
        assertNull(activity.findWindow("a"));

        callSync(root, "openWin", "{\"name\":\"c\",\"url\":\"c.html\"}");
        activity.onBackPressed();
        assertEquals("root", activity.getMdFragmentManager().getTopWindowName());

        callSync(root, "setAppResult", "{\"done\":true}");
        assertEquals("{\"done\":true}", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void unknownMethodAndBadParamsAnswerErrors() throws Exception {
        JSONArray r = call(root(), "noSuchMethod", "{}");
        assertTrue(r.isNull(0));
        assertEquals(-1, new JSONObject(r.getString(1)).getInt("code"));
        // sms without params fails inside the method: the page hears an error, the app goes on
        JSONArray bad = call(root(), "sms", "");
        assertTrue(new JSONObject(bad.getString(1)).getString("msg").startsWith("sms"));
    }
}

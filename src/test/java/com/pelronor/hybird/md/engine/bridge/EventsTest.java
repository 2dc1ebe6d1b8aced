package com.pelronor.hybird.md.engine.bridge;

import com.pelronor.hybird.md.engine.EngineTestBase;
import com.pelronor.hybird.md.engine.webview.MDWebview;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A page listens to an event, another page of the window or another window sends it; system events cannot be sent. */
public class EventsTest extends EngineTestBase {

    @Test
    public void sentEventReachesListener() throws Exception {
        MDWebview root = root();
        root.call("md", "addEventListener", "{\"name\":\"paid\"}", "ev1");
        ShadowLooper.idleMainLooper();
        assertEquals("[\"paid\"]", callSync(root, "getEventList", "{}"));

        callSync(root, "openFrame", "{\"name\":\"f\",\"url\":\"f.html\"}");
        MDWebview frame = activity.findWindow("root").findWebview("f");
        callSync(frame, "sendEvent", "{\"name\":\"paid\",\"extra\":\"{\\\"n\\\":3}\"}");
        JSONArray r = awaitCallback(root, "ev1");
        JSONObject data = new JSONObject(r.getString(0));
        assertEquals("paid", data.getString("name"));
        assertEquals("{\"n\":3}", data.getString("extra"));

        // from another window: the root window's listener hears it too
        callSync(root, "openWin", "{\"name\":\"cart\",\"url\":\"cart.html\"}");
        callSync(activity.findWindow("cart").getMainWebview(), "sendEvent", "{\"name\":\"paid\",\"extra\":\"2\"}");
        assertEquals("cart", new JSONObject(awaitCallback(root, "ev1").getString(0)).getString("from"));

        String before = shadowOf(root).getLastEvaluatedJavascript();
        root.call("md", "addEventListener", "{\"name\":\"keyback\"}", "ev2");
        ShadowLooper.idleMainLooper();
        callSync(frame, "sendEvent", "{\"name\":\"keyback\"}");
        assertEquals(before, shadowOf(root).getLastEvaluatedJavascript());

        callSync(root, "removeEventListener", "{\"name\":\"paid\"}");
        assertEquals("[\"keyback\"]", callSync(root, "getEventList", "{}"));
    }
}

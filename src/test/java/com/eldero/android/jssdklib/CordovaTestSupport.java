package com.eldero.android.jssdklib;

import android.app.Activity;
import android.app.Application;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.stub.JssdkGatewayServer;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** a started WebviewActivity (a CordovaActivity), its plug-in manager, and the stand-in gateway */
public abstract class CordovaTestSupport {
    protected JssdkGatewayServer gateway;
    protected ActivityController<WebviewActivity> controller;
    protected WebviewActivity activity;

    @Before
    public void startPage() throws Exception {
        gateway = new JssdkGatewayServer(18431, "/jmopen/");
        gateway.start();
        controller = Robolectric.buildActivity(WebviewActivity.class,
                new android.content.Intent().putExtra(WebviewActivity.URL, "file:///android_asset/www/index.html")
                        .putExtra(WebviewActivity.TITLE, "JSSDK")).setup();
        activity = controller.get();
    }

    @After
    public void stopGateway() {
        // a destroyed CordovaWebView cancels its load-timeout timer (else its error dialog pops up in a later test)
        controller.pause().stop().destroy();
        gateway.stop();
    }

    protected void grant(String... permissions) {
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(permissions);
    }

    protected static CordovaWebView appView(CordovaActivity a) throws Exception {
        Field f = CordovaActivity.class.getDeclaredField("appView");
        f.setAccessible(true);
        return (CordovaWebView) f.get(a);
    }

    /** what the page gets back from one plug-in call */
    public static class Page extends CallbackContext {
        public final List<PluginResult> results = new CopyOnWriteArrayList<>();
        public boolean handled;

        Page(CordovaWebView webView) {
            super("cb" + System.nanoTime(), webView);
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            results.add(pluginResult);
        }

        public String message() {
            if (results.isEmpty()) return null;
            PluginResult r = results.get(results.size() - 1);
            return r.getMessageType() == PluginResult.MESSAGE_TYPE_STRING ? r.getStrMessage() : r.getMessage();
        }

        public boolean ok() {
            return results.get(results.size() - 1).getStatus() == PluginResult.Status.OK.ordinal();
        }
    }

    /** the page's cordova.exec(service, action, args): the plug-in from config.xml, then its execute */
    protected Page call(String service, String action, String argsJson) throws Exception {
        CordovaWebView web = appView(activity);
        CordovaPlugin plugin = web.getPluginManager().getPlugin(service);
        assertNotNull("plug-in " + service + " registered", plugin);
        Page page = new Page(web);
        page.handled = plugin.execute(action, new JSONArray(argsJson), page);
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** runs the main looper until the page has a result (network answers come on it) */
    protected static String await(Page page) throws InterruptedException {
        for (int i = 0; i < 200 && page.results.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        if (page.results.isEmpty()) fail("no callback");
        return page.message();
    }

    protected static void idleFor(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 25) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

}

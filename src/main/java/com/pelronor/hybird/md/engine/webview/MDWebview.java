package com.pelronor.hybird.md.engine.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelronor.ThreadModelUtil;
import com.pelronor.WebViewParamWriter;
import com.pelronor.hybird.md.engine.bridge.INativieMethod;
import com.pelronor.hybird.md.engine.bridge.MDModule;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.util.MDConstants;
import com.pelronor.hybird.md.engine.window.MDWindow;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine's WebView. A page calls {@code window.mdBridge.call(module, method, params, callbackId)};
 * answers come back as {@code md.callback(callbackId, data, error)} evaluated in the page.
 */
public class MDWebview extends WebView {
    public static final String JS_INTERFACE = "mdBridge";
    /** Camera output of the page's file chooser. */
    public static Uri imageUri;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String name;
    private MDWindow window;
    private final MDModuleManager mdModleManager;
    /** event name -> callback ids listening. */
    private final Map<String, List<String>> events = new LinkedHashMap<>();
    /** key -> value written into each page loaded as window.md[key]. */
    private final Map<String, String> params = new LinkedHashMap<>();

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public MDWebview(Context context, String name, MDWindow window) {
        super(context);
        this.name = name;
        this.window = window;
        this.mdModleManager = new MDModuleManager(context, this);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                for (Map.Entry<String, String> p : new ArrayList<>(params.entrySet())) {
                    WebViewParamWriter.writeParam(MDWebview.this, p.getKey(), p.getValue());
                }
            }
        });
        addJavascriptInterface(this, JS_INTERFACE);
        MDConstants.webviewList.add(this);
    }

    public String getName() {
        return name;
    }

    public MDWindow getMdWindow() {
        return window;
    }

    public void setWindow(MDWindow window) {
        this.window = window;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public MDModuleManager getMdModleManager() {
        return mdModleManager;
    }

    /**
     * The page's call: finds the module, asks its thread model and runs the method there. A method
     * of thread model {@link INativieMethod#THREAD_SYNC} answers with its return value.
     */
    @JavascriptInterface
    public String call(String moduleName, final String method, final String params, final String callbackId) {
        MDModule module = mdModleManager.getModule(moduleName);
        if (module == null) {
            callbackError(callbackId, "module not found: " + moduleName);
            return null;
        }
        // a module without its own dispatcher is called by method name
        final INativieMethod target = module instanceof INativieMethod ? (INativieMethod) module
                : ThreadModelUtil.byName(module);
        int model = target.threadModel(method);
        switch (model) {
            case INativieMethod.THREAD_UNKNOWN:
                callbackError(callbackId, "method not found: " + moduleName + "." + method);
                return null;
            case INativieMethod.THREAD_SYNC:
                return run(target, method, params, callbackId);
            case INativieMethod.THREAD_BACKGROUND:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MDWebview.this.run(target, method, params, callbackId);
                    }
                }, "md-" + method).start();
                return null;
            default:
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        MDWebview.this.run(target, method, params, callbackId);
                    }
                });
                return null;
        }
    }

    /** A method that throws (bad params from the page) answers an error instead of ending the app. */
    private String run(INativieMethod target, String method, String params, String callbackId) {
        try {
            return target.callNative(method, params, callbackId);
        } catch (RuntimeException e) {
            android.util.Log.w("MDWebview", method + " failed", e);
            callbackError(callbackId, method + ": " + e);
            return null;
        }
    }

    private void callbackError(String callbackId, String msg) {
        CallbackInfo info = new CallbackInfo();
        info.callbackId = callbackId;
        info.error = "{\"code\":-1,\"msg\":" + JSONObject.quote(msg) + "}";
        excuteCallback(info);
    }

    /** The answer as JavaScript the page evaluates, on the main thread. */
    public void excuteCallback(CallbackInfo info) {
        if (info == null || info.callbackId == null || info.callbackId.length() == 0) {
            return;
        }
        final String js = "md.callback(" + JSONObject.quote(info.callbackId) + ","
                + (info.data == null ? "null" : JSONObject.quote(info.data)) + ","
                + (info.error == null ? "null" : JSONObject.quote(info.error)) + ")";
        evaluate(js);
    }

    public void evaluate(final String js) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(js, null);
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(js, null);
                }
            });
        }
    }

    public synchronized void addEvent(String name, String callbackId) {
        List<String> ids = events.get(name);
        if (ids == null) {
            ids = new ArrayList<>();
            events.put(name, ids);
        }
        if (!ids.contains(callbackId)) {
            ids.add(callbackId);
        }
    }

    public synchronized void removeEvent(String name) {
        events.remove(name);
    }

    public synchronized boolean hasEvent(String name) {
        return events.containsKey(name);
    }

    /** The events listened to, as a JSON array of names. */
    public synchronized String getEventListeners() {
        return new org.json.JSONArray(events.keySet()).toString();
    }

    /** Answers every listener of the event with {"name":..,"extra":..,"from":..}. */
    public void dispatchEvent(String name, String extra, MDWebview from) {
        List<String> ids;
        synchronized (this) {
            ids = events.get(name);
            ids = ids == null ? null : new ArrayList<>(ids);
        }
        if (ids == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("name", name);
            data.put("extra", extra);
            data.put("from", from == null ? null : from.getName());
        } catch (Exception ignored) {
        }
        for (String id : ids) {
            CallbackInfo info = new CallbackInfo();
            info.callbackId = id;
            info.data = data.toString();
            excuteCallback(info);
        }
    }

    @Override
    public void destroy() {
        MDConstants.webviewList.remove(this);
        mdModleManager.clean();
        super.destroy();
    }
}

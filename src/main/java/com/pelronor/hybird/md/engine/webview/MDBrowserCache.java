package com.pelronor.hybird.md.engine.webview;

import android.content.Context;
import android.view.ViewGroup;

import com.pelronor.hybird.md.engine.window.MDWindow;

import java.util.HashMap;
import java.util.Map;

/** The main webviews of the windows, by window name, kept until the window goes. */
public class MDBrowserCache {
    private static final Map<String, MDWebview> CACHE = new HashMap<>();

    /** The window's webview: the cached one of that name (moved to this window), else a new one. */
    public static MDWebview obtain(Context context, String name, MDWindow window) {
        MDWebview webview = CACHE.get(name);
        if (webview == null || webview.getContext() != context) {
            webview = new MDWebview(context, name, window);
            CACHE.put(name, webview);
        } else {
            ViewGroup parent = (ViewGroup) webview.getParent();
            if (parent != null) {
                parent.removeView(webview);
            }
            webview.setWindow(window);
        }
        return webview;
    }

    public static void destroyWebview(MDWebview webview) {
        if (webview == null) {
            return;
        }
        if (CACHE.get(webview.getName()) == webview) {
            CACHE.remove(webview.getName());
        }
        ViewGroup parent = (ViewGroup) webview.getParent();
        if (parent != null) {
            parent.removeView(webview);
        }
        webview.destroy();
    }

    public static void removeAllCacheWebview() {
        for (MDWebview w : new java.util.ArrayList<>(CACHE.values())) {
            destroyWebview(w);
        }
        CACHE.clear();
    }
}

package com.pelronor;

import com.pelronor.hybird.md.engine.window.MDActivity;
import com.pelronor.hybird.md.engine.window.MDWindow;

import java.lang.ref.WeakReference;

/**
 * Keeps the engine activity in front, so that views and webviews are made for (and put in) the
 * window the user sees.
 */
public class WebViewCreateCache {
    private static WebViewCreateCache instance;
    private WeakReference<MDActivity> activity;

    public WebViewCreateCache() {
        instance = this;
    }

    public static synchronized WebViewCreateCache getInstance() {
        if (instance == null) {
            instance = new WebViewCreateCache();
        }
        return instance;
    }

    public void attach(MDActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public MDActivity getActivity() {
        return activity == null ? null : activity.get();
    }

    /** The host of the given window; with no window, of the attached activity's top window. */
    public WindowHost getWindowHost(MDWindow window) {
        MDActivity a = getActivity();
        return new WindowHost(window != null ? window : (a == null ? null : a.getTopWindow()));
    }

    public void release() {
        if (activity != null) {
            activity.clear();
        }
    }

    public static class WindowHost {
        private final MDWindow window;

        WindowHost(MDWindow window) {
            this.window = window;
        }

        public MDWindow getHostWindow() {
            return window;
        }
    }
}

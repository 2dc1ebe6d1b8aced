package com.pelronor;

import android.app.Activity;

/** Counts the engine's resumed screens: the app is in front while one is. */
public class ActivityLifecycleTracker {
    private static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();
    private int resumed;

    public static ActivityLifecycleTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onActivityResumed() {
        resumed++;
    }

    public synchronized void onActivityPaused(Activity activity) {
        if (resumed > 0) {
            resumed--;
        }
    }

    public synchronized boolean isForeground() {
        return resumed > 0;
    }
}

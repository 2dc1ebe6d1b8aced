package com.pelronor.hybird.md.engine.context;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's application: it keeps the stack of the activities that are alive.
 */
public class MDApplication extends Application {
    private static MDApplication instance;
    private static final ActivityStack STACK = new ActivityStack();

    public static MDApplication getInstance() {
        return instance;
    }

    public static ActivityStack getStack() {
        return STACK;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(STACK);
    }

    public static class ActivityStack implements ActivityLifecycleCallbacks {
        private final List<Activity> activities = new ArrayList<>();

        public synchronized Activity getTopActivity() {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }

        public synchronized void removeTopActivity() {
            if (!activities.isEmpty()) {
                activities.remove(activities.size() - 1);
            }
        }

        public synchronized void finishAllActivities() {
            for (Activity a : new ArrayList<>(activities)) {
                a.finish();
            }
            activities.clear();
        }

        @Override
        public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public synchronized void onActivityResumed(Activity activity) {
            // the resumed activity is the top one
            if (activities.remove(activity)) {
                activities.add(activity);
            }
        }

        @Override
        public synchronized void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}

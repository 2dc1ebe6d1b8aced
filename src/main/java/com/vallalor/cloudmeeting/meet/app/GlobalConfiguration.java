/*
 * Configuration module that the arms framework calls while the application starts. It adds
 * DefaultAppLifecycles to the application callbacks and ActivityLifecycleCallbacksImpl to the
 * activity callbacks. It changes no global options and adds no fragment callbacks, so those two
 * hooks leave their lists as they were.
 */
package com.vallalor.cloudmeeting.meet.app;

import com.vallalor.cloudmeeting.base.core.ActivityLifecycleCallbacksImpl;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new DefaultAppLifecycles());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        // Each call adds one new callbacks object to the list, so calling this twice would
        // register it twice.
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
    }
}

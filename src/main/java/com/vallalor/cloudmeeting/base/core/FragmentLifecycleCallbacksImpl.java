/*
 * Fragment lifecycle observer that logs every callback through Timber as the fragment's toString
 * plus the callback name. Only onFragmentCreated does more: it also logs the fragment's package
 * name and turns on instance retention for fragments from selected packages. The observer holds no
 * state, so one instance can serve every FragmentManager it is registered with.
 */
package com.vallalor.cloudmeeting.base.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallalor.cloudmeeting.base.utils.AppLogger;

import timber.log.Timber;

public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        Timber.i(f.toString() + " - onFragmentActivityCreated");
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        Timber.i(f.toString() + " - onFragmentAttached");
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        // Retention is decided once, when the fragment is first created. Because a retained
        // fragment is kept across configuration changes instead of being recreated, this callback
        // does not fire for it again after such a change.
        Timber.i(f.toString() + " - onFragmentCreated");
        // getPackage() is read from the fragment's runtime class, so an anonymous or subclassed
        // fragment is judged by the package its class actually lives in.
        String fragmentName = f.getClass().getPackage().getName();

        AppLogger.info("FragmentLifecycleCallbacksImpl","fragmentName="+fragmentName);
        //保留本应用相关包下Fragment的实例
        if (fragmentName.contains("com.vallalor") || fragmentName.contains("com.elrozo") || fragmentName.contains("pub.ydl") ) {
            // The test uses contains, not startsWith, so any of the three listed strings anywhere
            // in the package name qualifies. Fragments in other packages keep the default of being
            // destroyed and recreated on configuration changes.
            f.setRetainInstance(true);
            AppLogger.info("FragmentLifecycleCallbacksImpl",fragmentName+",setRetainInstance true");
        }
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Timber.i(f.toString() + " - onFragmentDestroyed");
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Timber.i(f.toString() + " - onFragmentDetached");
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Timber.i(f.toString() + " - onFragmentPaused");
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Timber.i(f.toString() + " - onFragmentResumed");
    }

    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
        Timber.i(f.toString() + " - onFragmentSaveInstanceState");
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Timber.i(f.toString() + " - onFragmentStarted");
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Timber.i(f.toString() + " - onFragmentStopped");
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        Timber.i(f.toString() + " - onFragmentViewCreated");
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Timber.i(f.toString() + " - onFragmentViewDestroyed");
    }
}

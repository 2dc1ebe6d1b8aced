/*
 * Application lifecycle hooks for the arms framework. All four callbacks have empty bodies, so
 * registering this class through GlobalConfiguration adds no work at startup or shutdown.
 */
package com.vallalor.cloudmeeting.meet.app;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.delegate.AppLifecycles;

public class DefaultAppLifecycles implements AppLifecycles {

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void initAfterUserAgree(Application application) {
    }

    @Override
    public void onCreate(Application application) {

    }

    @Override
    public void onTerminate(Application application) {
    }

}

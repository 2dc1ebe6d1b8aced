/*
 * Takes part in the framework's app lifecycle: attachBaseContext calls AppConfig.init() when the
 * base context is attached, and the other three callbacks are empty.
 */
package com.vallalor.cloudmeeting.mobilesdk.app;

import android.app.Application;
import android.content.Context;

import app.config.AppConfig;
import com.jess.arms.base.delegate.AppLifecycles;

public class MobileSdkAppLifecycles implements AppLifecycles {
    @Override
    public void attachBaseContext(Context base) {
        AppConfig.init();
    }

    @Override
    public void onCreate(Application application) {

    }

    @Override
    public void onTerminate(Application application) {

    }

    @Override
    public void initAfterUserAgree(Application application) {

    }
}

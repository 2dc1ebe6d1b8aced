// Stand-in for the MVPArms (me.jessyan:arms 2.5, customised fork) class of this name, which no
// registry serves here: only the members the project calls, doing the plain work they name.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

/** The fork adds initAfterUserAgree (from UserAgreeCallback). */
public interface AppLifecycles extends UserAgreeCallback {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}

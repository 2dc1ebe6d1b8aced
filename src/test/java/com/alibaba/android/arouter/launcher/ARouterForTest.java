package com.alibaba.android.arouter.launcher;

import android.app.Application;

/**
 * ARouter keeps the first Application it was initialised with for good; Robolectric makes a new
 * one for each test. This points ARouter at the current one (the route table stays).
 */
public final class ARouterForTest {
    private ARouterForTest() {
    }

    public static void bind(Application application) {
        _ARouter.init(application);
        _ARouter.afterInit();
    }
}

/*
 * ARouter degrade hook: when navigation finds no route for a path, onLost only logs that path
 * under the "meetapp" tag, and init does nothing.
 */
package com.vallalor.cloudmeeting.base.core;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.vallalor.cloudmeeting.base.utils.AppLogger;

public class DegradeServiceImpl implements DegradeService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void onLost(Context context, Postcard postcard) {
        AppLogger.debug("meetapp", "DegradeServiceImpl onLost path=" + postcard.getPath());
    }


}

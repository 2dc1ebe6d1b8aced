/*
 * Builds and tears down meeting engines. createEngine picks an implementation from the config's
 * manufacturer entry, constructs it and returns it only if its init succeeds. destroy treats the
 * engine as a CtsiMeetingService and calls release.
 */
package com.vallalor.cloudmeeting.meet.sdk;

import android.content.Context;

import com.vallalor.cloudmeeting.meet.sdk.third_party.p.CtsiP;

import java.util.Map;

/* package */ class CtsiMeetingFactory {
    private static final String TAG = "CtsiMeetingFactory";
    private Context mContext;
    private Map<String, String> mConfiguration;

    CtsiMeetingFactory(Context context, CtsiMeeting.InitializeEventHandler callback, Map<String, String> config) {
        mContext = context;
        mConfiguration = config;
    }

    /**
     * The engine must be a CtsiMeetingService, otherwise the cast throws ClassCastException.
     */
    static void destroy(CtsiMeeting engine) {
        CtsiLogging.d(TAG, "do destroy");
        CtsiMeetingService service = (CtsiMeetingService)engine;
        service.release();
    }

    /**
     * A missing manufacturer entry or the one supported value selects CtsiP. Any other value, or
     * init returning false, yields null, so callers must check the result.
     */
    static CtsiMeeting createEngine(Context context, CtsiMeeting.InitializeEventHandler callback, Map<String, String> config) {
        String manufacturer = config.get("manufacturer");
        if (manufacturer == null || manufacturer.equals("pano")) {
            CtsiP service = new CtsiP(context, callback, config);
            if (service.init()) {
                return service;
            }
        }
        return null;
    }
}

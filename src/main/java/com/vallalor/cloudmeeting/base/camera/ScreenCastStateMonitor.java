/*
 * Process-wide singleton holding screen-cast flags and timestamps that other components set and
 * read. The only side effect is in setCaptureCardAvailable, which posts an AudioStateEvent
 * carrying the new value.
 */
package com.vallalor.cloudmeeting.base.camera;

import com.vallalor.cloudmeeting.base.event.AudioStateEvent;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.jess.arms.integration.EventBusManager;

public class ScreenCastStateMonitor {

    private static final String TAG = "ScreenCastStateMonitor";
    private boolean captureCardAvailable;
    private long lastExceptionStopCaptureTime;
    private long lastOpenLocalCameraTime;
    private boolean screenCasting = false;
    private boolean captureStarted = false;


    private ScreenCastStateMonitor() {
    }

    private static class StateMonitorHolder {
        private static final ScreenCastStateMonitor INSTANCE = new ScreenCastStateMonitor();
    }

    public static ScreenCastStateMonitor getInstance() {
        return StateMonitorHolder.INSTANCE;
    }

    /**
     * Stored as given; this class neither checks nor interprets the time value.
     */
    public void setLastExceptionStopCaptureTime(long lastExceptionStopCaptureTime) {
        AppLogger.info(TAG, "setLastExceptionStopCaptureTime:" + lastExceptionStopCaptureTime);
        this.lastExceptionStopCaptureTime = lastExceptionStopCaptureTime;
    }

    /**
     * Posts the event on every call, even when the value has not changed, so subscribers can see
     * repeated values.
     */
    public void setCaptureCardAvailable(boolean captureCardAvailable) {
        AppLogger.info(TAG, "setCaptureCardAvailable:" + captureCardAvailable);
        this.captureCardAvailable = captureCardAvailable;
        EventBusManager.getInstance().post(new AudioStateEvent(captureCardAvailable));
    }

    public long getLastExceptionStopCaptureTime() {
        return lastExceptionStopCaptureTime;
    }

    public void reset() {
    }

    public void setLastOpenLocalCameraTime(long lastOpenLocalCameraTime) {
        AppLogger.info(TAG, "setLastOpenLocalCameraTime:" + lastOpenLocalCameraTime);
        this.lastOpenLocalCameraTime = lastOpenLocalCameraTime;
    }

    public void setCaptureStarted(boolean captureStarted) {
        this.captureStarted = captureStarted;
    }

    public long getLastOpenLocalCameraTime() {
        return lastOpenLocalCameraTime;
    }

    public void setScreenCasting(boolean screenCasting) {
        this.screenCasting = screenCasting;
    }

    /**
     * Reflects the last setCaptureCardAvailable value, and is false until that is first called.
     */
    public boolean isCaptureCardAvailable() {
        return captureCardAvailable;
    }

    public boolean isCaptureStarted() {
        return captureStarted;
    }

    public boolean isScreenCasting() {
        return screenCasting;
    }
}

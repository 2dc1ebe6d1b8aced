/*
 * Runs after a meeting release and joins the dispatched meeting, using the parameters and service
 * held by the dismiss handler that started the release.
 */
package com.vallalor.cloudmeeting.meet.component.service;

class RejoinRunnable implements Runnable {
    final ReleaseMeetingCallback releaseCallback;

    RejoinRunnable(ReleaseMeetingCallback releaseCallback) {
        this.releaseCallback = releaseCallback;
    }

    @Override
    public void run() {
        DispatchTipsDismissHandler dismissHandler = this.releaseCallback.dismissHandler;
        dismissHandler.service.joinScheduledMeeting(dismissHandler.meetingNumber, dismissHandler.dialCode, dismissHandler.dialType, dismissHandler.allowMute, dismissHandler.allowSwitchScreen, dismissHandler.allowRename);
    }
}

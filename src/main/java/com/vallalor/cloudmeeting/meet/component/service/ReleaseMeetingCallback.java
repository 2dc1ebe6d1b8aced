/*
 * Receives the end of releaseMeeting and, whatever leaveEnd says, posts a RejoinRunnable to the
 * main thread with an 800 ms delay. The join therefore starts only after the release callback has
 * fired.
 */
package com.vallalor.cloudmeeting.meet.component.service;

import app.tracking.BuriedPointTracker;
import app.meeting.layout2.MainThreadUtil;

import com.vallalor.cloudmeeting.service.meeting.service.MeetingCallback;

class ReleaseMeetingCallback implements MeetingCallback.LeaveMeetStateCallback {
    final DispatchTipsDismissHandler dismissHandler;

    ReleaseMeetingCallback(DispatchTipsDismissHandler dismissHandler) {
        this.dismissHandler = dismissHandler;
    }

    @Override
    public void onStateChanged(boolean leaveEnd) {
        BuriedPointTracker.getInstance().logAndTrackEvent("schedule_event_track",
                "startDispatchTask releaseMeeting success");
        MainThreadUtil.runOnMainThreadDelayed(new RejoinRunnable(this), 800);
    }
}

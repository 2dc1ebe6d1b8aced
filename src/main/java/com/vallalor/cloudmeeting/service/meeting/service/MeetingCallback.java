/*
 * Groups three single-method callbacks: a boolean leave result, integer meeting state changes and
 * the invite menu click.
 */
package com.vallalor.cloudmeeting.service.meeting.service;

public interface MeetingCallback {
    interface LeaveMeetStateCallback {
        void onStateChanged(boolean result);
    }

    interface MeetingStateChangeCallback {
        void onMeetingSateCallback(int type, int state);
    }

    interface MeetingMenuCallback {
        void onMenuInviteClick();
    }
}

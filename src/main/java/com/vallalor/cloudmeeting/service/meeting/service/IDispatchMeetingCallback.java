/*
 * Namespace for the signal callback that opens and closes a meeting notification dialog, each call
 * carrying the notify time and content.
 */
package com.vallalor.cloudmeeting.service.meeting.service;

public interface IDispatchMeetingCallback {
    interface SignalCallback {
        void onOpenNotifyDialog(int notifyTime,String notifyContent);
        void onCloseNotifyDialog(int notifyTime,String notifyContent,String intent);
    }
}

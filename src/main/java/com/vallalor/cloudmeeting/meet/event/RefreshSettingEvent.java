package com.vallalor.cloudmeeting.meet.event;

/** The host app changed meeting settings (MeetingService.refreshMeetingSettings). */
public class RefreshSettingEvent {
    public boolean showSimulcast;
    public boolean hostVideo;
    public boolean attendeeVideo;
    public boolean showHiddenFunctions;

    public RefreshSettingEvent(boolean showSimulcast, boolean hostVideo, boolean attendeeVideo, boolean showHiddenFunctions) {
        this.showSimulcast = showSimulcast;
        this.hostVideo = hostVideo;
        this.attendeeVideo = attendeeVideo;
        this.showHiddenFunctions = showHiddenFunctions;
    }
}

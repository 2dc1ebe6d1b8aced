package com.vallalor.cloudmeeting.meet.event;

/**
 * The host app changed meeting settings (MeetingService.refreshMeetingSettings passes them in this
 * order; MeetingActivity copies them to the meeting attribute under these names).
 */
public class RefreshSettingEvent {
    public boolean disablePip;
    public boolean mirror;
    public boolean openAudioTip;
    public boolean openTextTip;

    public RefreshSettingEvent(boolean disablePip, boolean mirror, boolean openAudioTip, boolean openTextTip) {
        this.disablePip = disablePip;
        this.mirror = mirror;
        this.openAudioTip = openAudioTip;
        this.openTextTip = openTextTip;
    }
}

/*
 * Carries a changed meeting config and, optionally, the kind of update that was applied.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;

/**
 * 会议配置改变的事件
 */
public class MeetingConfigUpdateEvent {
    public CtsiMeetingConfig config;
    public CtsiMeetingConfig.ConfigUpdateType updateType;

    /**
     * This form leaves updateType null, so readers must handle an update type that is absent.
     */
    public MeetingConfigUpdateEvent(CtsiMeetingConfig config){
        this.config = config;
    }

    public MeetingConfigUpdateEvent(CtsiMeetingConfig config, CtsiMeetingConfig.ConfigUpdateType updateType){
        this.config = config;
        this.updateType = updateType;
    }
}

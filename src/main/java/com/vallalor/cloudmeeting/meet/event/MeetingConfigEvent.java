/*
 * Carries a meeting config and, optionally, the kind of update applied to it.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;

/**
 * 会议配置被改变时的事件
 */
public class MeetingConfigEvent {
    public CtsiMeetingConfig config;
    public CtsiMeetingConfig.ConfigUpdateType updateType;

    /**
     * This form leaves updateType null, so readers must handle a missing update type.
     */
    public MeetingConfigEvent(CtsiMeetingConfig config){
        this.config = config;
    }

    public MeetingConfigEvent(CtsiMeetingConfig config, CtsiMeetingConfig.ConfigUpdateType updateType){
        this.config = config;
        this.updateType = updateType;
    }
}

/*
 * Gives each call action its lowercase text, "cancel" or "call", in the public action field.
 */
package com.vallalor.cloudmeeting.base.api.event;

/**
 * 会议呼叫动作{取消/呼叫}
 */
public enum EventMeetingCallAction {
    CANCEL_CALL_ACTION("cancel"),
    CALL_ACTION("call");
    public String action;

    EventMeetingCallAction(String action) {
        this.action = action;
    }
}

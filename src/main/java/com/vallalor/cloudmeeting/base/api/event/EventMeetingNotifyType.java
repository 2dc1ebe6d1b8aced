/*
 * Gives the two meeting notification kinds int codes: 0 for an invite call and 1 for a
 * meeting-start notice.
 */
package com.vallalor.cloudmeeting.base.api.event;

/**
 * 会议通知类型
 */
public enum EventMeetingNotifyType {
    /**
     * 会议呼叫通知,与会人的来电通知。
     */
    MEET_INVITE_CALL(0),
    /**
     * 当会议召开时的临时通知。
     */
    MEET_ARRIVED(1);
    public int notifyType;

    EventMeetingNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }
}

package com.vallalor.cloudmeeting.meet.event;

/**
 * 会议事件的标记接口
 */
public interface MeetingEvent {
}

/*
 * Wraps one meeting notification in public fields: an int eventType, an arrival or a call payload,
 * and a long countdown value.
 */
package com.vallalor.cloudmeeting.base.api.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 会议通知
 */
public class EventMeetingNotify implements Serializable {
    @SerializedName(value = "eventType")
    public int eventType;
    @SerializedName(value = "eventMeetingArrived")
    public EventMeetingArrived eventMeetingArrived;
    @SerializedName(value = "eventMeetingCall")
    public EventMeetingCall eventMeetingCall;
    @SerializedName(value = "eventCountDownTime")
    public long eventCountDownTime;
}

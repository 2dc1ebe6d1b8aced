/*
 * Carries a notice that a meeting is being held: its number, password, id, name, organiser action,
 * and begin and end times kept as strings. Every field has a getter and a setter, and
 * EventMeetingNotify embeds an instance as its eventMeetingArrived payload.
 */
package com.vallalor.cloudmeeting.base.api.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 有会议召开通知
 */
public class EventMeetingArrived implements Serializable {
    /**
     * 会议号
     */
    @SerializedName(value = "cid")
    private String meetNumber;
    /**
     * 会议密码
     */
    @SerializedName(value = "meetPasswd")
    private String meetPasswd;
    /**
     * 会议ID
     */
    @SerializedName(value = "mid")
    private long mid;
    /**
     * 会议名称
     */
    @SerializedName(value = "name")
    private String name;
    /**
     * 组织人操作
     */
    @SerializedName(value = "action")
    private String action;
    /**
     * 会议结束时间("yyyy-MM-dd HH:mm:ss")为空时长会议
     */
    @SerializedName(value = "endTime")
    private String endTime;
    /**
     * 会议开始时间("yyyy-MM-dd HH:mm:ss")
     */
    @SerializedName(value = "beginTime")
    private String beginTime;

    public String getAction() {
        return action;
    }

    public String getBeginTime() {
        return beginTime;
    }

    /**
     * Times are raw strings in the stated pattern and callers parse them; an empty endTime marks a
     * long meeting, so it must be checked before any parsing.
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * The field is named meetNumber in Java but mapped to the JSON key "cid", so the meeting
     * number goes by different names in code and payload.
     */
    public String getMeetNumber() {
        return meetNumber;
    }

    public String getMeetPasswd() {
        return meetPasswd;
    }

    public long getMid() {
        return mid;
    }

    public String getName() {
        return name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMeetNumber(String meetNumber) {
        this.meetNumber = meetNumber;
    }

    public void setMeetPasswd(String meetPasswd) {
        this.meetPasswd = meetPasswd;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public void setName(String name) {
        this.name = name;
    }
}

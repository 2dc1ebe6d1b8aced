/*
 * Carries an incoming call to a participant: a call code; the meeting's id, number, password and
 * name; the creator and operator, each as a nid with a display name; a start timestamp; and the
 * organiser's action. EventMeetingNotify embeds it as eventMeetingCall, and every field has a
 * getter and a setter.
 */
package com.vallalor.cloudmeeting.base.api.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 有用户呼叫参会人
 */
public class EventMeetingCall implements Serializable {
    /**
     * 通话代码
     */
    @SerializedName(value = "callCode")
    private String callCode;
    /**
     * 会议id
     */
    @SerializedName(value = "mid")
    private int mid;
    /**
     * 会议号
     */
    @SerializedName(value = "cid")
    private String cid;
    /**
     * 会议密码
     */
    @SerializedName(value = "meetPasswd")
    private String meetPasswd;
    /**
     * 会议名称
     */
    @SerializedName(value = "name")
    private String name;
    /**
     * 创建人nid
     */
    @SerializedName(value = "creator")
    private String creator;
    /**
     * 创建人名称
     */
    @SerializedName(value = "creatorName")
    private String creatorName;
    /**
     * 操作人nid
     */
    @SerializedName(value = "operator")
    private String operator;
    /**
     * 操作人名称
     */
    @SerializedName(value = "operatorName")
    private String operatorName;
    /**
     * 会议开始时间戳
     */
    @SerializedName(value = "timestamp")
    private long timestamp;
    /**
     * 组织人操作
     */
    @SerializedName(value = "action")
    private String action;

    /**
     * action is a String. EventMeetingCallAction holds the strings "call" and "cancel", so compare
     * against its text, such as CALL_ACTION.action, not against the enum constant.
     */
    public String getAction() {
        return action;
    }

    public String getCallCode() {
        return callCode;
    }

    public String getCid() {
        return cid;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getMeetPasswd() {
        return meetPasswd;
    }

    /**
     * mid is an int here but a long in EventMeetingArrived and EventDocumentAdd; passing it to
     * them widens silently, while going the other way needs an explicit cast.
     */
    public int getMid() {
        return mid;
    }

    public String getName() {
        return name;
    }

    /**
     * operator is a nid and its readable name is in operatorName, just as creator pairs with
     * creatorName.
     */
    public String getOperator() {
        return operator;
    }

    public String getOperatorName() {
        return operatorName;
    }

    /**
     * The start time is a long timestamp, unlike the formatted beginTime string of
     * EventMeetingArrived.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCallCode(String callCode) {
        this.callCode = callCode;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setMeetPasswd(String meetPasswd) {
        this.meetPasswd = meetPasswd;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

/*
 * Models a dial event read from JSON: the action and dial code, who dialed whom in which meeting,
 * the device settings, and, once the call ends, its duration and outcome. The nested DialTarget,
 * DialDialer, DialMeeting and DialConfig classes map the sub-objects under the keys of the same
 * names. Every outer field has a getter and a setter, so an event can be parsed or built by hand.
 */
package com.vallalor.cloudmeeting.base.api.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 呼叫拨号事件回调
 */
public class EventDial implements Serializable {
    @SerializedName(value = "action")
    private int action;
    @SerializedName(value = "dialCode")
    private String dialCode;
    @SerializedName(value = "target")
    private DialTarget target;
    @SerializedName(value = "dialer")
    private DialDialer dialer;
    @SerializedName(value = "meeting")
    private DialMeeting meeting;
    /**
     * Starts as a DialConfig with mic, speaker and camera all 0. An event built through the
     * implicit no-arg constructor, or parsed by Gson from JSON with no "config" key, therefore
     * still returns an object from getConfig instead of null.
     */
    @SerializedName(value = "config")
    private DialConfig config = new DialConfig();
    /**
     * 本次呼叫开始到结束通话的时间(单位s) (呼叫结束时有效)
     */
    @SerializedName(value = "dialDuration")
    private int dialDuration;
    /*
    呼叫被拒的原因:
        -1-拒绝
        -2-不在线
        -3-对方正在通话中
        0-接受
     */
    @SerializedName(value = "dialType")
    private int dialType;

    public int getAction() {
        return action;
    }

    public DialConfig getConfig() {
        return config;
    }

    public String getDialCode() {
        return dialCode;
    }

    public int getDialDuration() {
        return dialDuration;
    }

    /**
     * A dialType of 0 means accepted, while -1, -2 and -3 give the refusal reason; for example, a
     * caller seeing -2 knows the callee was offline.
     */
    public int getDialType() {
        return dialType;
    }

    public DialDialer getDialer() {
        return dialer;
    }

    public DialMeeting getMeeting() {
        return meeting;
    }

    public DialTarget getTarget() {
        return target;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setConfig(DialConfig config) {
        this.config = config;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public void setDialDuration(int dialDuration) {
        this.dialDuration = dialDuration;
    }

    public void setDialType(int dialType) {
        this.dialType = dialType;
    }

    public void setDialer(DialDialer dialer) {
        this.dialer = dialer;
    }

    public void setMeeting(DialMeeting meeting) {
        this.meeting = meeting;
    }

    public void setTarget(DialTarget target) {
        this.target = target;
    }

    public static class DialConfig {
        @SerializedName(value = "mic")
        public int mic = 0;
        @SerializedName(value = "speaker")
        public int speaker = 0;
        @SerializedName(value = "camera")
        public int camera = 0;
    }

    public static class DialMeeting {
        @SerializedName(value = "name")
        public String name;
        @SerializedName(value = "cid")
        public String cid;
    }

    /**
     * DialTarget and DialDialer have the same name and nid fields but are separate types.
     */
    public static class DialTarget {
        @SerializedName(value = "name")
        public String name;
        @SerializedName(value = "nid")
        public String nid;
    }

    public static class DialDialer {
        @SerializedName(value = "name")
        public String name;
        @SerializedName(value = "nid")
        public String nid;
    }
}

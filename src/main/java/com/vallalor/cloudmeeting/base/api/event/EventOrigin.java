/*
 * Describes a terminal joining or leaving a meeting by origin, nid and origin name, with a disjoin
 * mode and an event type string.
 */
package com.vallalor.cloudmeeting.base.api.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 可能以任何方式,加入会议,包括但不限于终端中途加入会议等
 */
public class EventOrigin implements Serializable {
    @SerializedName(value = "origin")
    public String origin;
    @SerializedName(value = "nid")
    public String nid;
    @SerializedName(value = "originName")
    public String originName;
    //disjoinMode 0 退出会议（默认）；1 结束会议
    @SerializedName(value = "disjoinMode")
    public int disjoinMode;
    /**
     * disjoin/join
     */
    @SerializedName(value = "evntType")
    public String evntType;

    /**
     * evntType is a plain String, so compare it with JOIN.type or DIS_JOIN.type ("join",
     * "disjoin") rather than with the enum constants.
     */
    public enum EventType {
        DIS_JOIN("disjoin"),
        JOIN("join");
        public String type;

        EventType(String type) {
            this.type = type;
        }
    }
}

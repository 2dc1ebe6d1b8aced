/*
 * Request body reporting an int state for the meeting named by cid, stamped with the user's nid.
 * The class has no accessors.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import app.session.UserSession;

import com.google.gson.annotations.SerializedName;

/**
 * 会议状态
 */
public class MeetingStateReq {

    public MeetingStateReq(String cid, int state) {
        this.cid = cid;
        this.state = state;
    }

    /**
     * Taken from UserSession at construction and cannot be changed afterwards.
     */
    @SerializedName("nid")
    private String nid = UserSession.getUserNid();

    @SerializedName("cid")
    private String cid;

    @SerializedName("state")
    private int state;
}

/*
 * Join request that adds a waiting-room token and a joinWaitingRoom flag, 1 by default, to
 * ReqCommonJoinMeeting.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReqJoinMeeting extends ReqCommonJoinMeeting implements Serializable {

    @SerializedName("temporaryApprovicedToken")//等候室入会一次性token
    public String waitRoomJoinMeetingOnceToken;//等候室入会标识符
    @SerializedName("joinWaitingRoom")
    public int joinWaitingRoom = 1;//等候室入会

    /**
     * Every constructor here goes through the two-argument super constructor, which strips spaces
     * from cid. Even the joinSource variant therefore sends a space-free cid, and a null cid
     * throws.
     */
    public ReqJoinMeeting(String cid, String pwd) {
        super(cid.replaceAll(" ", ""), pwd);
    }

    public ReqJoinMeeting(String cid, String pwd, int joinSource) {
        super(cid, pwd);
        this.joinSource = joinSource;
    }

    public ReqJoinMeeting(String cid, String pwd, String waitRoomJoinMeetingOnceToken) {
        super(cid, pwd);
        this.waitRoomJoinMeetingOnceToken = waitRoomJoinMeetingOnceToken;
    }

}

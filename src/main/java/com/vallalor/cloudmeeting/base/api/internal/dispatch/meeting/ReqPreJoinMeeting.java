/*
 * Join request that adds isPreJoin = 1 and inherits joinWaitingRoom = 1 from ReqJoinMeeting.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReqPreJoinMeeting extends ReqJoinMeeting implements Serializable {
    @SerializedName("isPreJoin")
    public int isPreJoin = 1;


    /**
     * Both constructors strip spaces before calling super, which strips them again with no further
     * change.
     */
    public ReqPreJoinMeeting(String cid, String pwd) {
        super(cid.replaceAll(" ",""), pwd);
    }

    public ReqPreJoinMeeting(String cid, String pwd, String token) {
        super(cid.replaceAll(" ",""), pwd, token);
    }

}

/*
 * Request body for VoteApi.switchCastVote: the vote, given by voteCode, and an int action.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.google.gson.annotations.SerializedName;

public class SwitchCastVoteReq {

    @SerializedName("voteCode")
    private String voteCode;


    /**
     * A primitive int, so an action that was never set is sent as 0 rather than left out.
     */
    @SerializedName("action")
    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setVoteCode(String voteCode) {
        this.voteCode = voteCode;
    }

    public String getVoteCode() {
        return voteCode;
    }
}

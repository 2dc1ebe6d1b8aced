/*
 * Request body for VoteApi.deleteVote, naming the vote to remove only by its voteCode.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.google.gson.annotations.SerializedName;

public class VoteCodeReq {

    @SerializedName("voteCode")
    private String voteCode;

    public String getVoteCode() {
        return voteCode;
    }

    public void setVoteCode(String voteCode) {
        this.voteCode = voteCode;
    }
}

/*
 * Request body for VoteApi.fetchVoteDetail, with the same single voteCode field as VoteCodeReq but
 * kept as its own type for this call.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.google.gson.annotations.SerializedName;

public class VoteDetailReq {

    @SerializedName("voteCode")
    private String voteCode;

    public String getVoteCode() {
        return voteCode;
    }

    public void setVoteCode(String voteCode) {
        this.voteCode = voteCode;
    }
}

/*
 * Request body for VoteApi.fetchVoteList, naming the conference by a long id; an id that was never
 * set is sent as 0.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.google.gson.annotations.SerializedName;

public class VoteListReq {

    @SerializedName("conferenceId")
    private long conferenceId;

    public long getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(long conferenceId) {
        this.conferenceId = conferenceId;
    }
}

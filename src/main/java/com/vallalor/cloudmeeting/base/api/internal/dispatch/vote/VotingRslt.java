/*
 * Per-option result held in VoteOptions.votingRslt: a vote count, a percent kept as text and a
 * list of Voter entries.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VotingRslt implements Serializable {
    @SerializedName("count")
    private int count;

    /**
     * A String, not a number, so any formatting comes from the server and it must be parsed before
     * any arithmetic.
     */
    @SerializedName("percent")
    private String percent;

    /**
     * Null when the key is absent, so check it before iterating.
     */
    @SerializedName("voters")
    private List<Voter> voters;

    public int getCount() {
        return count;
    }

    public String getPercent() {
        return percent;
    }

    public List<Voter> getVoters() {
        return voters;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setVoters(List<Voter> voters) {
        this.voters = voters;
    }
}

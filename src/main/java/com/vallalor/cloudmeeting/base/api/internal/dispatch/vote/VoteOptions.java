/*
 * One vote option, used in the create and edit request bodies and in detail replies. It holds a
 * code, display text, an int flag and a VotingRslt, each mapped by Gson under its annotated key.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoteOptions implements Serializable {
    /**
     * Same key name as in CastVoteSelection and MyselfSelected, which refer to options by this
     * code.
     */
    @SerializedName("optionCode")
    private String optionCode;

    @SerializedName("optionText")
    private String optionText;

    @SerializedName("voteOptionFlag")
    private int voteOptionFlag;

    /**
     * Null unless the JSON carries votingRslt. When this object is reused in a create or edit
     * request, a non-null value is written out as well.
     */
    @SerializedName("votingRslt")
    private VotingRslt votingRslt;

    public String getOptionCode() {
        return optionCode;
    }

    public String getOptionText() {
        return optionText;
    }

    public int getVoteOptionFlag() {
        return voteOptionFlag;
    }

    public VotingRslt getVotingRslt() {
        return votingRslt;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public void setVoteOptionFlag(int voteOptionFlag) {
        this.voteOptionFlag = voteOptionFlag;
    }

    public void setVotingRslt(VotingRslt votingRslt) {
        this.votingRslt = votingRslt;
    }
}

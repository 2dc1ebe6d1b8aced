/*
 * Request body for casting a ballot, sent through VoteApi.castVote inside a WrapReq, with each
 * field written under the JSON key in its SerializedName annotation. The vote is picked by
 * voteCode and the chosen options by a list of CastVoteSelection entries, each holding only an
 * option code. Free text travels separately in voteOptionOtherText.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 投票
 */
public class CastVoteReq {


    @SerializedName("voteCode")
    private String voteCode;

    /**
     * Stored by reference, not copied, so changes the caller makes to the list after setSelected
     * show up when the request is serialized.
     */
    @SerializedName("selected")
    private List<CastVoteSelection> selected;

    @SerializedName("voteOptionOtherText")
    private String voteOptionOtherText;

    public List<CastVoteSelection> getSelected() {
        return selected;
    }

    public void setVoteCode(String voteCode) {
        this.voteCode = voteCode;
    }

    public void setSelected(List<CastVoteSelection> selected) {
        this.selected = selected;
    }

    public String getVoteCode() {
        return voteCode;
    }

    public void setVoteOptionOtherText(String voteOptionOtherText) {
        this.voteOptionOtherText = voteOptionOtherText;
    }

    public String getVoteOptionOtherText() {
        return voteOptionOtherText;
    }

    /**
     * Carries only the optionCode key for one chosen option, whereas MyselfSelected in detail
     * replies also carries a text.
     */
    public static class CastVoteSelection {
        @SerializedName("optionCode")
        private String optionCode;

        public String getOptionCode() {
            return optionCode;
        }

        public void setOptionCode(String optionCode) {
            this.optionCode = optionCode;
        }
    }
}

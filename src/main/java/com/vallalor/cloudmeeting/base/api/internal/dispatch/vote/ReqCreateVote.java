/*
 * Request body for VoteApi.createVote, sent inside a WrapReq. It holds the conference the vote
 * belongs to, its subject and description, the choice type and limit, three int flags and the
 * option list, each written under the JSON key in its annotation. It holds the same settings as
 * EditVoteReq, with conferenceId where that class has voteCode, so the two can be filled from the
 * same form values. It implements Serializable, and every field is either a primitive, a String or
 * a list of Serializable VoteOptions.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReqCreateVote implements Serializable {

    /**
     * The flags and choiceType are primitive ints, so Gson always writes them, and any that were
     * never set go out as 0.
     */
    @SerializedName("abstentionFlag")
    private int abstentionFlag;
    @SerializedName("anonymousFlag")
    private int anonymousFlag;
    /**
     * The only boxed number here: it may stay null, while every primitive field always carries a
     * value.
     */
    @SerializedName("choiceMaxCount")
    private Integer choiceMaxCount;
    @SerializedName("choiceType")
    private int choiceType;
    /**
     * Same key and long type as VoteListReq.conferenceId.
     */
    @SerializedName("conferenceId")
    private long conferenceId;
    @SerializedName("description")
    private String description;
    /**
     * Each VoteOptions is written with all the fields it carries, so an option reused from a
     * detail reply would send its votingRslt along too.
     */
    @SerializedName("options")
    private List<VoteOptions> options;
    @SerializedName("otherOptionFlag")
    private int otherOptionFlag;
    @SerializedName("subject")
    private String subject;

    public int getAbstentionFlag() {
        return abstentionFlag;
    }

    public int getAnonymousFlag() {
        return anonymousFlag;
    }

    public Integer getChoiceMaxCount() {
        return choiceMaxCount;
    }

    public int getChoiceType() {
        return choiceType;
    }

    public long getConferenceId() {
        return conferenceId;
    }

    public String getDescription() {
        return description;
    }

    public List<VoteOptions> getOptions() {
        return options;
    }

    public int getOtherOptionFlag() {
        return otherOptionFlag;
    }

    public String getSubject() {
        return subject;
    }

    public void setAbstentionFlag(int abstentionFlag) {
        this.abstentionFlag = abstentionFlag;
    }

    public void setAnonymousFlag(int anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public void setChoiceMaxCount(Integer choiceMaxCount) {
        this.choiceMaxCount = choiceMaxCount;
    }

    public void setChoiceType(int choiceType) {
        this.choiceType = choiceType;
    }

    public void setConferenceId(long conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOptions(List<VoteOptions> options) {
        this.options = options;
    }

    public void setOtherOptionFlag(int otherOptionFlag) {
        this.otherOptionFlag = otherOptionFlag;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}

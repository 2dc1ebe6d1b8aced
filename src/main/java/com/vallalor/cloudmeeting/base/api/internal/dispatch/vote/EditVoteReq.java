/*
 * Request body for VoteApi.editVote. It holds the same settings as ReqCreateVote (subject,
 * description, choice type and limit, three int flags and the option list), with voteCode in place
 * of conferenceId. Gson writes each field under its annotated key.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EditVoteReq {

    /**
     * Selects the existing vote the edit applies to; the same key is used by the detail, delete,
     * cast, switch and result requests.
     */
    @SerializedName("voteCode")
    private String voteCode;


    @SerializedName("subject")
    private String subject;

    @SerializedName("description")
    private String description;

    /**
     * choiceType and the flags below are primitive ints, so Gson always writes them, and any
     * setter never called sends 0.
     */
    @SerializedName("choiceType")
    private int choiceType;

    @SerializedName("anonymousFlag")
    private int anonymousFlag;

    @SerializedName("abstentionFlag")
    private int abstentionFlag;


    /**
     * Reuses VoteOptions, the type detail replies return, so if options are copied from a reply,
     * every field they carry, votingRslt included, goes out with the edit.
     */
    @SerializedName("options")
    private List<VoteOptions> options;


    /**
     * The only boxed number in this class: it can stay null, while every int field always has a
     * value.
     */
    @SerializedName("choiceMaxCount")
    private Integer choiceMaxCount;

    @SerializedName("otherOptionFlag")
    private int otherOptionFlag;

    public int getAbstentionFlag() {
        return abstentionFlag;
    }

    public void setAbstentionFlag(int abstentionFlag) {
        this.abstentionFlag = abstentionFlag;
    }

    public void setChoiceMaxCount(Integer choiceMaxCount) {
        this.choiceMaxCount = choiceMaxCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOptions(List<VoteOptions> options) {
        this.options = options;
    }

    public int getAnonymousFlag() {
        return anonymousFlag;
    }

    public void setAnonymousFlag(int anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Integer getChoiceMaxCount() {
        return choiceMaxCount;
    }

    public void setChoiceType(int choiceType) {
        this.choiceType = choiceType;
    }

    public void setVoteCode(String voteCode) {
        this.voteCode = voteCode;
    }

    public int getChoiceType() {
        return choiceType;
    }

    public void setOtherOptionFlag(int otherOptionFlag) {
        this.otherOptionFlag = otherOptionFlag;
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

    public String getVoteCode() {
        return voteCode;
    }
}

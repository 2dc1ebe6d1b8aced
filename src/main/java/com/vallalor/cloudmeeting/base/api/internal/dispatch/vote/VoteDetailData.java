/*
 * Full state of one vote, as returned in RepVoteDetail.data. It holds the settings (subject,
 * description, choice type and limit, three flags), the option list with per-option results, the
 * myselfSelected entries, free texts and a voter count. Gson fills each field from the key in its
 * annotation. Missing keys leave ints at 0 and strings, lists and choiceMaxCount at null. Its
 * settings mirror ReqCreateVote and EditVoteReq, so an edit request can be seeded from it field by
 * field, adding voteCode, which this class does not hold.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoteDetailData implements Serializable {
    @SerializedName("abstentionFlag")
    private int abstentionFlag;
    @SerializedName("anonymousFlag")
    private int anonymousFlag;

    /**
     * Boxed, so a missing or null choiceMaxCount stays null here instead of turning into 0.
     */
    @SerializedName("choiceMaxCount")
    private Integer choiceMaxCount;

    @SerializedName("choiceType")
    private int choiceType;

    @SerializedName("cid")
    private String cid;

    @SerializedName("description")
    private String description;

    /**
     * Kept as the raw string from the JSON. Nothing here parses it, so its format is whatever the
     * reply sends.
     */
    @SerializedName("endTime")
    private String endTime;

    /**
     * Each entry pairs an option code with its own text. Match the codes against options to tell
     * which options these entries refer to.
     */
    @SerializedName("myselfSelected")
    private List<MyselfSelected> myselfSelected;


    /**
     * Plain strings with no option code attached, unlike the text in each MyselfSelected entry.
     */
    @SerializedName("optionOtherTexts")
    private List<String> optionOtherTexts;

    /**
     * Each option may carry a votingRslt with its count, percent and voter list; that field is
     * null when the reply has none for it.
     */
    @SerializedName("options")
    private List<VoteOptions> options;
    @SerializedName("otherOptionFlag")
    private int otherOptionFlag;
    @SerializedName("subject")
    private String subject;

    /**
     * A single int here, while VotingRslt.voters under the same key is a list of Voter. Gson maps
     * keys per class, so the two do not clash.
     */
    @SerializedName("voters")
    private int voters;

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

    public String getCid() {
        return cid;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<MyselfSelected> getMyselfSelected() {
        return myselfSelected;
    }

    public List<String> getOptionOtherTexts() {
        return optionOtherTexts;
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

    public int getVoters() {
        return voters;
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

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMyselfSelected(List<MyselfSelected> myselfSelected) {
        this.myselfSelected = myselfSelected;
    }

    public void setOptionOtherTexts(List<String> optionOtherTexts) {
        this.optionOtherTexts = optionOtherTexts;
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

    public void setVoters(int voters) {
        this.voters = voters;
    }
}

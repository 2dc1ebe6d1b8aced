/*
 * One vote summary from RepVoteList's votes array: subject, description, end time, voteCode and
 * three int states (showFlag, status, votedFlag). Its voteCode is the key that the detail, edit,
 * delete, cast, switch and result requests all take, so one list entry is enough to drive any of
 * those calls.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoteInfoData implements Serializable {
    @SerializedName("description")
    private String description;
    /**
     * Raw string, as in VoteDetailData.endTime; not parsed here.
     */
    @SerializedName("endTime")
    private String endTime;
    /**
     * These int states default to 0 when a key is absent, so a 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("showFlag")
    private int showFlag;
    @SerializedName("status")
    private int status;
    @SerializedName("subject")
    private String subject;
    @SerializedName("voteCode")
    private String voteCode;
    @SerializedName("votedFlag")
    private int votedFlag;

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public int getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getVoteCode() {
        return voteCode;
    }

    public int getVotedFlag() {
        return votedFlag;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setVoteCode(String voteCode) {
        this.voteCode = voteCode;
    }

    public void setVotedFlag(int votedFlag) {
        this.votedFlag = votedFlag;
    }
}

/*
 * Holds a conference reference as a numeric conferenceId plus a string cid, mapped to JSON keys of
 * the same names. It can be built with or without the numeric id.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.google.gson.annotations.SerializedName;

public class ConferenceRef {
    public ConferenceRef(Long conferenceId, String cid) {
        this.conferenceId = conferenceId;
        this.cid = cid;
    }

    /**
     * Leaves conferenceId null, so with Gson's default settings the key is left out and only cid
     * is sent.
     */
    public ConferenceRef(String cid) {
        this.cid = cid;
    }

    @SerializedName("conferenceId")
    private Long conferenceId;
    @SerializedName("cid")
    private String cid;

    public String getCid() {
        return cid;
    }

    public void setConferenceId(Long conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public Long getConferenceId() {
        return conferenceId;
    }
}

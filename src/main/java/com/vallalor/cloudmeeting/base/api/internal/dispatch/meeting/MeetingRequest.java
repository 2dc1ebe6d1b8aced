/*
 * Request body naming a meeting by id and cid, tagged with the current user's nid.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import app.session.UserSession;

import com.google.gson.annotations.SerializedName;

public class MeetingRequest {
    public MeetingRequest(long id, String cid) {
        this.id = id;
        this.cid = cid;
    }

    /**
     * Read from UserSession when the object is constructed, not when it is sent, so a later
     * session change does not reach it unless setNid is called.
     */
    @SerializedName("nid")
    private String nid = UserSession.getUserNid();

    @SerializedName("cid")
    private String cid;

    public String getCid() {
        return cid;
    }

    @SerializedName("id")
    private long id;

    /**
     * Takes an int that is widened into the long field, so ids above the int range cannot be set
     * through this method.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public long getId() {
        return id;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getNid() {
        return nid;
    }
}
